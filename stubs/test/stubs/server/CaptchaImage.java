// Part of the stand-in for the app's account server (see AccountServer): draws the captcha
// picture, the answer's digits in a 5x7 dot font on a noisy grey ground, as a PNG written byte by
// byte (no java.awt, so it works the same headless and inside the test sandbox).
package stubs.server;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Random;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

final class CaptchaImage {
    private static final String[] DIGITS = {
            "01110100011001110101110011000101110", // 0
            "00100011000010000100001000010001110", // 1
            "01110100010000100010001000100011111", // 2
            "11111000100010000010000011000101110", // 3
            "00010001100101010010111110001000010", // 4
            "11111100001111000001000011000101110", // 5
            "00110010001000011110100011000101110", // 6
            "11111000010001000100010000100001000", // 7
            "01110100011000101110100011000101110", // 8
            "01110100011000101111000010001001100", // 9
    };
    private static final int SCALE = 3;
    private static final int HEIGHT = 36;

    private CaptchaImage() {
    }

    /**
     * A grey-scale PNG of the digits in text.
     */
    static byte[] png(String text, Random random) {
        int width = 8 + text.length() * 6 * SCALE;
        byte[][] pixels = new byte[HEIGHT][width];
        for (int y = 0; y < HEIGHT; y++) {
            for (int x = 0; x < width; x++) {
                pixels[y][x] = (byte) (200 + random.nextInt(56));
            }
        }
        for (int i = 0; i < text.length(); i++) {
            String glyph = DIGITS[text.charAt(i) - '0'];
            int left = 4 + i * 6 * SCALE;
            int top = 3 + random.nextInt(HEIGHT - 7 * SCALE - 5);
            for (int row = 0; row < 7; row++) {
                for (int col = 0; col < 5; col++) {
                    if (glyph.charAt(row * 5 + col) != '1') continue;
                    for (int dy = 0; dy < SCALE; dy++) {
                        for (int dx = 0; dx < SCALE; dx++) {
                            pixels[top + row * SCALE + dy][left + col * SCALE + dx] = (byte) random.nextInt(80);
                        }
                    }
                }
            }
        }
        for (int i = 0; i < width * HEIGHT / 25; i++) {
            pixels[random.nextInt(HEIGHT)][random.nextInt(width)] = (byte) random.nextInt(256);
        }
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            try (DeflaterOutputStream zip = new DeflaterOutputStream(raw)) {
                for (byte[] row : pixels) {
                    zip.write(0); // filter: none
                    zip.write(row);
                }
            }
            ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
            DataOutputStream header = new DataOutputStream(ihdr);
            header.writeInt(width);
            header.writeInt(HEIGHT);
            header.writeByte(8); // bit depth
            header.writeByte(0); // colour type: grey
            header.writeByte(0); // compression
            header.writeByte(0); // filter method
            header.writeByte(0); // no interlace

            ByteArrayOutputStream png = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(png);
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            chunk(out, "IHDR", ihdr.toByteArray());
            chunk(out, "IDAT", raw.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return png.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(DataOutputStream out, String type, byte[] data) throws IOException {
        byte[] name = type.getBytes("US-ASCII");
        CRC32 crc = new CRC32();
        crc.update(name);
        crc.update(data);
        out.writeInt(data.length);
        out.write(name);
        out.write(data);
        out.writeInt((int) crc.getValue());
    }
}
