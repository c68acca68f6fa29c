package com.api.btsdk.spec;

import com.api.btsdk.logger.Logger;

import java.io.File;
import java.util.zip.CRC32;

/**
 * Byte helpers for the BLE frames. Multi-byte numbers are little-endian, as BleUtils.bytesToInt32
 * reads them.
 */
public class ByteUtil {
    private static final String TAG = "ByteUtil";

    /**
     * Hex dumps in the request/response logs stop after this many bytes.
     */
    private static final int MAX_PRINT = 50;

    /**
     * The low four bytes, least significant first: 513 gives {0x01, 0x02, 0, 0}.
     */
    public static byte[] get4BytesByLong(long value) {
        return new byte[]{(byte) value, (byte) (value >> 8), (byte) (value >> 16), (byte) (value >> 24)};
    }

    /**
     * Little-endian signed int of the four bytes at offset.
     */
    public static int getIntOfBuffer(byte[] buffer, int offset) {
        return (buffer[offset] & 0xff)
                | (buffer[offset + 1] & 0xff) << 8
                | (buffer[offset + 2] & 0xff) << 16
                | (buffer[offset + 3] & 0xff) << 24;
    }

    /**
     * CRC-32 of the whole array, as an int.
     */
    public static int getCRC(byte[] data) {
        CRC32 crc32 = new CRC32();
        crc32.update(data);
        return (int) crc32.getValue();
    }

    /**
     * high in the upper byte, low in the lower: (0x0B, 0x1B) gives 0x0B1B.
     */
    public static int byte2Int(int high, int low) {
        return (high & 0xff) << 8 | (low & 0xff);
    }

    /**
     * The first len bytes as uppercase hex pairs separated by spaces.
     */
    public static String bytes2HexString(byte[] data, int len) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < len; i++) {
            if (i > 0) {
                sb.append(' ');
            }
            sb.append(String.format("%02X", data[i] & 0xff));
        }
        return sb.toString();
    }

    public static void printRequestHex(byte funcID, byte moduleID, byte[] data) {
        int size = data == null ? 0 : data.length;
        Logger.d(TAG, "REQ module=" + moduleID + " func=" + funcID + " size=" + size
                + (size > 0 ? " data=" + hex(data) : ""));
    }

    public static void printRequestHex(byte funcID, byte moduleID, File file) {
        Logger.d(TAG, "REQ module=" + moduleID + " func=" + funcID
                + " file=" + (file == null ? null : file.getPath() + " size=" + file.length()));
    }

    public static void printResponseHex(byte funcID, int moduleID, byte[] data) {
        int size = data == null ? 0 : data.length;
        Logger.d(TAG, "RSP module=" + moduleID + " func=" + funcID + " size=" + size
                + (size > 0 ? " data=" + hex(data) : ""));
    }

    public static void printResponseString(String field, String value) {
        Logger.d(TAG, "RSP " + field + " = " + value);
    }

    private static String hex(byte[] data) {
        return bytes2HexString(data, Math.min(data.length, MAX_PRINT)) + (data.length > MAX_PRINT ? " ..." : "");
    }
}
