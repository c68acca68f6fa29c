// Part of the stand-in for the app's account server (see AccountServer): reads a
// multipart/form-data request body, as OkHttp's MultipartBody writes it, into its named parts.
package stubs.server;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Multipart {
    private static final Pattern BOUNDARY = Pattern.compile("boundary=\"?([^\";]+)\"?");
    private static final Pattern NAME = Pattern.compile("[; ]name=\"([^\"]*)\"");
    private static final Pattern FILE_NAME = Pattern.compile("filename=\"([^\"]*)\"");

    /**
     * One part: its file name (null for a plain field) and its bytes.
     */
    static final class Part {
        final String fileName;
        final byte[] content;

        Part(String fileName, byte[] content) {
            this.fileName = fileName;
            this.content = content;
        }

        String text() {
            return new String(content, StandardCharsets.UTF_8);
        }
    }

    private Multipart() {
    }

    /**
     * The parts by name, in body order; null when the content type is not multipart or the body
     * is cut short.
     */
    static Map<String, Part> parse(String contentType, byte[] body) {
        if (contentType == null || !contentType.toLowerCase().startsWith("multipart/")) return null;
        Matcher m = BOUNDARY.matcher(contentType);
        if (!m.find()) return null;
        byte[] delimiter = ("--" + m.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        byte[] next = ("\r\n--" + m.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        Map<String, Part> parts = new LinkedHashMap<>();
        int pos = indexOf(body, delimiter, 0);
        if (pos < 0) return null;
        pos += delimiter.length;
        while (true) {
            if (pos + 2 > body.length) return null;
            if (body[pos] == '-' && body[pos + 1] == '-') return parts;
            pos += 2; // CRLF after the delimiter
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), pos);
            if (headersEnd < 0) return null;
            String headers = new String(body, pos, headersEnd - pos, StandardCharsets.UTF_8);
            int start = headersEnd + 4;
            int end = indexOf(body, next, start);
            if (end < 0) return null;
            String name = null;
            String fileName = null;
            for (String line : headers.split("\r\n")) {
                if (!line.toLowerCase().startsWith("content-disposition:")) continue;
                Matcher n = NAME.matcher(line);
                if (n.find()) name = n.group(1);
                Matcher f = FILE_NAME.matcher(line);
                if (f.find()) fileName = f.group(1);
            }
            byte[] content = new byte[end - start];
            System.arraycopy(body, start, content, 0, content.length);
            if (name != null) parts.put(name, new Part(fileName, content));
            pos = end + next.length;
        }
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }
}
