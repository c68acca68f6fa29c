/*
 * Reads whole files into memory and unpacks zip streams to disk, creating folders as the entries
 * need them.
 */
package com.jalberio.bleserver.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * File reading and zip unpacking.
 */
public class FileUtil {

    /**
     * The whole file, or null when it cannot be read.
     */
    public static byte[] readFile(File file) {
        try (InputStream in = new FileInputStream(file)) {
            // Sized from the file's current length, so the whole content lands in one array.
            byte[] data = new byte[(int) file.length()];
            int off = 0;
            int len;
            // read may return fewer bytes than asked, so this loops until the array is full or the
            // stream ends early; a file shorter than expected leaves trailing zero bytes.
            while (off < data.length && (len = in.read(data, off, data.length - off)) != -1) {
                off += len;
            }
            return data;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Unpacks the zip stream under outDir, keeping the entries' folders, and returns the paths of
     * the files written, in archive order.
     */
    public static List<String> unZip(InputStream inputStream, String outDir) throws IOException {
        List<String> files = new ArrayList<>();
        // Closing the ZipInputStream also closes inputStream, so the caller's stream is used up
        // and closed on both return and failure.
        try (ZipInputStream in = new ZipInputStream(inputStream)) {
            byte[] buffer = new byte[8192];
            // Computed once, as the base that every entry's canonical path must lie under.
            String dir = new File(outDir).getCanonicalPath();
            ZipEntry entry;
            while ((entry = in.getNextEntry()) != null) {
                File out = new File(outDir, entry.getName());
                String path = out.getCanonicalPath();
                // An entry such as "../x" that resolves outside outDir aborts with an IOException;
                // files already written stay on disk.
                if (!path.equals(dir) && !path.startsWith(dir + File.separator)) {
                    throw new IOException("Zip entry outside target directory: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                out.getParentFile().mkdirs();
                try (OutputStream os = new FileOutputStream(out)) {
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        os.write(buffer, 0, len);
                    }
                }
                // Directory entries are not listed; each path is outDir joined with the entry
                // name, not a canonical path.
                files.add(out.getPath());
            }
        }
        return files;
    }
}
