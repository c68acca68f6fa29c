/*
 * Computes file MD5 digests and packs or unpacks zip archives with the same 8 KB copy loop,
 * writing straight to the file system. getFileMd5 and zipDecompress log a failure and carry on,
 * while zipCompress passes its IOException to the caller.
 */
package com.api.btsdk.util;

import com.api.btsdk.logger.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * File MD5 and zip packing/unpacking for the OTA, AGPS, app-install and log-share paths.
 */
public class ZipUtil {
    private static final String TAG = "ZipUtil";

    /**
     * Lowercase hex MD5 of the file's content, or null when it cannot be read.
     */
    public static String getFileMd5(File file) {
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int len;
            // Feeds the digest only the bytes actually read, since the last chunk is usually
            // shorter than the buffer.
            while ((len = in.read(buffer)) != -1) {
                digest.update(buffer, 0, len);
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : digest.digest()) {
                // Masking gives the unsigned value, so byte -1 becomes "ff"; the 16-byte digest
                // yields 32 characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (IOException | NoSuchAlgorithmException e) {
            Logger.e(TAG, "getFileMd5 " + file.getPath(), e);
            return null;
        }
    }

    /**
     * Writes the files into zipFile as top-level entries named after them. Files that do not exist
     * are left out.
     */
    public static void zipCompress(File zipFile, File[] files) throws IOException {
        // An existing zipFile is overwritten.
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zipFile))) {
            byte[] buffer = new byte[8192];
            for (File file : files) {
                if (!file.exists()) {
                    continue;
                }
                // Only the file name is kept, so folders are flattened; two files with the same
                // name make ZipOutputStream throw ZipException.
                out.putNextEntry(new ZipEntry(file.getName()));
                try (InputStream in = new FileInputStream(file)) {
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                    }
                }
                out.closeEntry();
            }
        }
    }

    /**
     * Unpacks zipFile into destDir, keeping the entries' folders. A failure is only logged.
     */
    public static void zipDecompress(File zipFile, File destDir) {
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zipFile))) {
            byte[] buffer = new byte[8192];
            ZipEntry entry;
            while ((entry = in.getNextEntry()) != null) {
                File out = new File(destDir, entry.getName());
                String destPath = destDir.getCanonicalPath();
                String outPath = out.getCanonicalPath();
                // Canonical paths resolve "..", so an entry like "../x" that lands outside destDir
                // ends the unpacking with an IOException; files written before it stay on disk.
                if (!outPath.equals(destPath) && !outPath.startsWith(destPath + File.separator)) {
                    throw new IOException("Entry outside target dir: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                // Entries may come without their own folder entries, so the parent is created
                // here.
                out.getParentFile().mkdirs();
                try (OutputStream os = new FileOutputStream(out)) {
                    int len;
                    // Reads return -1 at the end of the current entry, not of the whole archive.
                    while ((len = in.read(buffer)) != -1) {
                        os.write(buffer, 0, len);
                    }
                }
            }
        } catch (IOException e) {
            Logger.e(TAG, "zipDecompress " + zipFile.getPath(), e);
        }
    }
}
