/*
 * Holds byte templates and builders for framing data sent over the Bluetooth link. The module
 * templates share a layout in which byte 2 holds a module id and byte 5 a sub value, both filled
 * in by setModuleId. The two check-header builders put a 3-byte lead before two integer fields
 * converted by ByteUtil. bytesToInt32 reads a little-endian integer back out of received bytes.
 */
package com.api.btsdk.bt;

import com.api.btsdk.spec.ByteUtil;

import java.util.Arrays;

public class BleUtils {
    static final String TAG = "BleUtils";
    public static byte[] MODULE_SINGLE_HEADER = new byte[]{0x40, 0x2b,
            0x00,//module id
            0x40, 0x2b, 0x00, 0x40, 0x23, 0x23};
    public static byte[] MODULE_ACK = new byte[]{0x40, 0x2b, 0x00,//module id
            0x40, 0x2b, 0x00, 0x40, 0x23, 0x23, 0x24, 0x00};

    public static byte[] MODULE_HEADER = new byte[]{0x40, 0x2b, 0x00,//module id
            0x40, 0x2b, 0x00, 0x40, 0x40};

    public static byte[] MODULE_WITH_SIZE = new byte[]{0x40, 0x2b, 0x00,//module id
            0x40, 0x2b, 0x00, 0x40, 0x21};

    public static byte[] MODULE_WITH_INDEX = new byte[]{0x40, 0x2b, 100,//module id
            0x40, 0x2b, 0x00, 0x40, 0x21, 0x21};
    /**
     * Offsets into the module templates that setModuleId overwrites.
     */
    static final int INDEX_ID = 2;
    static final int INDEX_SUB_ID = 5;

    public static byte[] HEADER_OTA = new byte[]{
            0x40, 0x40, 0x40
    };
    public static String SIGLE_SYMBOL_END = "@##";
    public static String SYMBOL_END = "@##";
    public static String SYMBOL_DATA = "@@";
    public static String SYMBOL_FUNC = "@+";
    public static String SYMBOL_INDEX = "@!!";
    public static String SYMBOL_SIZE = "@!";

    /**
     * Writes into the given array in place, so passing one of the public static templates changes
     * it for every later caller; copy the template first to get a per-call header. Arrays no
     * longer than INDEX_ID are left unchanged.
     */
    public static void setModuleId(byte[] moduleHeader, byte moduleId, byte subInfo) {
        if (moduleHeader != null && moduleHeader.length > INDEX_ID) {
            moduleHeader[INDEX_ID] = moduleId;
            moduleHeader[INDEX_SUB_ID] = subInfo;
        }
    }

    public static byte[] getOTACheckHeader(int cmd, int sign) {
        // The result is the 3-byte header, then the cmd bytes, then the sign bytes; its length
        // depends on what ByteUtil returns.
        byte[] headerOTA = Arrays.copyOf(HEADER_OTA, HEADER_OTA.length);
        byte[] bufferCmd = ByteUtil.get4BytesByLong(cmd);
        byte[] bufferSign = ByteUtil.get4BytesByLong(sign);
        byte[] result = new byte[headerOTA.length + bufferCmd.length + bufferSign.length];

        System.arraycopy(headerOTA, 0, result, 0, headerOTA.length);

        System.arraycopy(bufferCmd, 0, result, headerOTA.length, bufferCmd.length);
        System.arraycopy(bufferSign, 0, result, headerOTA.length + bufferCmd.length, bufferSign.length);

        return result;
    }

    /**
     * Same layout as getOTACheckHeader, but with a different 3-byte lead.
     */
    public static byte[] getCrcCheckHeader(int cmd, int sinFinstruction) {
        byte[] headerCheck = new byte[]{0x40, 0x2a, 0x2a};
        headerCheck = Arrays.copyOf(headerCheck, 3);
        byte[] bufferCmd = ByteUtil.get4BytesByLong(cmd);
        byte[] bufferSign = ByteUtil.get4BytesByLong(sinFinstruction);
        byte[] result = new byte[headerCheck.length + bufferCmd.length + bufferSign.length];

        System.arraycopy(headerCheck, 0, result, 0, headerCheck.length);

        System.arraycopy(bufferCmd, 0, result, headerCheck.length, bufferCmd.length);
        System.arraycopy(bufferSign, 0, result, headerCheck.length + bufferCmd.length, bufferSign.length);

        return result;
    }

    /**
     * Reads the first four bytes as little-endian, so buffer needs at least four and any extra
     * bytes are ignored; {0x01,0x02,0x00,0x00} gives 0x0201 = 513.
     */
    public static int bytesToInt32(byte[] buffer) {
        int value = 0;
        for (int i = 0; i < 4; i++) {
            int shift = i * 8;
            // The mask stops sign extension, so byte 0xFF adds 255 rather than -1.
            value |= (buffer[i] & 0x0000000ff) << shift;
        }
        return value;
    }
}
