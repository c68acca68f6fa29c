package com.jalberio.wear.phone.ui.health.util;

/**
 * Byte helpers for the health payload parsers.
 */
public class CHexConver {

    /**
     * Two bytes as one unsigned big-endian value, so 0x01 0x2C gives 300.
     */
    public static int bytesToInt(byte high, byte low) {
        return ((high & 0xFF) << 8) | (low & 0xFF);
    }

    /**
     * Upper-case hex of each byte separated by spaces, for logs: {0x0A, 0xFF} gives "0A FF".
     */
    public static String byte2HexStr(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            if (i > 0) {
                sb.append(' ');
            }
            sb.append(String.format("%02X", bytes[i] & 0xFF));
        }
        return sb.toString();
    }
}
