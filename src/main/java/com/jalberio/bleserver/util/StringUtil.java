/*
 * Static string helpers for trimming spaces, decoding a few HTML entities, escaping double quotes,
 * and converting between text, bytes, hex digit strings and backslash-u escapes. The hex
 * conversions share the two uppercase digit tables, so the encoders emit uppercase and the
 * decoders uppercase their input first.
 */
package com.jalberio.bleserver.util;

import android.util.DisplayMetrics;

import com.api.btsdk.logger.Logger;

import java.io.UnsupportedEncodingException;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtil {
    private static final String TAG = "StringUtil";

    private static DisplayMetrics mMetrics;

    private static final char[] mChars = new char[]{'0', '1', '2', '3', '4',
            '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};


    private static final String mHexStr = "0123456789ABCDEF";

    /**
     * Reverses the text so lookingAt can strip the possessive space run from the end, reverses it
     * back, then strips leading spaces. Only ' ' is removed, e.g. "  ab " becomes "ab".
     */
    public static String sideTrim(final String stream) {
        if (!(stream == null || stream.length() == 0)) {
            Pattern pattern = Pattern.compile("[ ]*+", Pattern.CASE_INSENSITIVE);
            StringBuffer sBuffer = new StringBuffer(stream);
            sBuffer = sBuffer.reverse();
            Matcher matcher = pattern.matcher(sBuffer);
            String rtnStr = stream;
            if (matcher.lookingAt()) {
                int e = matcher.end();
                sBuffer = new StringBuffer(sBuffer.substring(e));
                rtnStr = sBuffer.reverse().toString();
            }

            matcher = pattern.matcher(rtnStr);
            if (matcher.lookingAt()) {
                int e = matcher.end();
                rtnStr = rtnStr.substring(e);
            }
            return rtnStr;
        } else {
            return stream;
        }
    }

    /**
     * &amp; is decoded first, so "&amp;lt;" ends up as "<".
     */
    public static String replaceSpecialCharacters(final String stream) {
        if (!(stream == null || stream.length() == 0)) {
            String destStream = stream.replaceAll("&amp;", "&");
            destStream = destStream.replaceAll("&lt;", "<");
            destStream = destStream.replaceAll("&gt;", ">");
            destStream = destStream.replaceAll("&quot;", "\"");
            return destStream;
        } else {
            return stream;
        }
    }

    /**
     * The regex matches a double quote, and the replacement inserts a literal backslash before it,
     * so a"b becomes a\"b.
     */
    public static String replaceSpaceCharacters(final String stream) {
        if (stream == null || stream.length() == 0) {
            return stream;
        }
        String destStream = stream;
        String str = "\\\"";
        String result = "\\\\\"";

        Pattern pattern = Pattern.compile(str);

        Matcher matcher = pattern.matcher(destStream);

        result = matcher.replaceAll(result);

        destStream = result;

        Logger.d(TAG, "destStream : " + destStream);

        return destStream;
    }


    /**
     * After removing spaces and uppercasing, accepts only an even length of at least two made of
     * 0-9 and A-F, e.g. "0a 1B" passes and "ABC" fails. A null argument throws.
     */
    public static boolean checkHexStr(String sHex) {
        String tmpStr = sHex.toString().trim().replace(" ", "").toUpperCase(Locale.US);
        int tmpLen = tmpStr.length();
        if (tmpLen > 1 && tmpLen % 2 == 0) {
            for (int i = 0; i < tmpLen; i++) {
                String str = tmpStr.substring(i, i + 1);
                if (!mHexStr.contains(str)) {
                    return false;
                }
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Encodes with the platform default charset. Masking with 0xFF keeps a negative byte's high
     * nibble in 8-F, e.g. "Hi" gives "48 69".
     */
    public static String str2HexStr(String str) {
        StringBuilder sb = new StringBuilder();
        byte[] bs = str.getBytes();
        for (int i = 0; i < bs.length; i++) {
            sb.append(mChars[(bs[i] & 0xFF) >> 4]);
            sb.append(mChars[bs[i] & 0x0F]);
            sb.append(' ');
        }
        return sb.toString().trim();
    }

    /**
     * Each pair of digits becomes one byte, decoded with the default charset. An odd trailing
     * digit is dropped by the length / 2.
     */
    public static String hexStr2Str(String hexStr) {
        String str = hexStr.toString().trim().replace(" ", "").toUpperCase(Locale.US);
        char[] hexs = str.toCharArray();
        byte[] bytes = new byte[str.length() / 2];
        int n;

        for (int i = 0; i < bytes.length; i++) {
            n = mHexStr.indexOf(hexs[2 * i]) << 4;
            n |= mHexStr.indexOf(hexs[2 * i + 1]);
            bytes[i] = (byte) (n & 0xff);
        }
        return new String(bytes);
    }

    /**
     * Emits the first iLen bytes as digit pairs with no separators. An iLen beyond the array
     * length throws.
     */
    public static String byte2HexStr(byte[] b, int iLen) {
        StringBuilder sb = new StringBuilder();
        for (int n = 0; n < iLen; n++) {
            sb.append(mChars[(b[n] & 0xFF) >> 4]);
            sb.append(mChars[b[n] & 0x0F]);
        }
        return sb.toString().trim().toUpperCase(Locale.US);
    }

    /**
     * Each pair goes through Integer.decode, so a non-hex pair throws NumberFormatException. An
     * odd trailing digit is ignored.
     */
    public static byte[] hexStr2Bytes(String src) {
        String m = "", l = "";
        String tmpStr = src.trim().replace(" ", "").toUpperCase(Locale.US);
        byte[] ret = new byte[tmpStr.length() / 2];
        int iTmp = 0x00;
        for (int i = 0; i < ret.length; i++) {
            m = tmpStr.substring(i * 2, i * 2 + 1);
            l = tmpStr.substring(i * 2 + 1, i * 2 + 2);
            iTmp = 0xff & Integer.decode("0x" + m + l);
            ret[i] = (byte) iTmp;
        }
        return ret;
    }

    public static String strToUnicode(String strText)
            throws Exception {
        char c;
        StringBuilder str = new StringBuilder();
        int intAsc;
        String strHex;
        for (int i = 0; i < strText.length(); i++) {
            c = strText.charAt(i);
            intAsc = (int) c;
            strHex = Integer.toHexString(intAsc);
            // pad to four hex digits
            while (strHex.length() < 4) {
                strHex = "0" + strHex;
            }
            str.append("\\u").append(strHex);
        }
        return str.toString();
    }

    /**
     * convert unicode to String
     * @param string unicode String
     * @return decode String
     */
    public static String unicodeToString( String string) {
        int count = string.length() / 6;
        StringBuilder sb = new StringBuilder();
        for ( int i = 0 ; i<count; i++){
            String str = string.substring(i * 6, (i + 1) * 6);
            String s = str.substring(2, 4);
            String s1 = str.substring(4);
            int n = Integer.valueOf(s, 16) << 8;
            int n1 = Integer.valueOf(s1, 16);
            int n2 = n | n1;
            char[] chars = Character.toChars(n2);
            String s2 = new String(chars);
            sb.append(s2);
        }
        return sb.toString();
    }

    /**
     * Instance method. str stays null only if UTF-8 were unsupported, and every Java platform must
     * support UTF-8.
     */
    public String utfToString(byte[] utf){
        String str = null;
        try {
            str = new String(utf,"UTF-8");
        } catch (UnsupportedEncodingException e) {
        }
         return str;
    }
}
