// Stand-in for MPAndroidChart (a chart library not served here): keeps the directory the chart
// library may use for its files.
package com.github.mikephil.charting.utils;

public final class FileUtils {
    private static String exStorageDir;

    private FileUtils() {
    }

    public static void setExStorageDir(String dir) {
        exStorageDir = dir;
    }
}
