/*
 * Sizes and empties the app's internal and external cache folders by walking them recursively. The
 * size is turned into text with a unit.
 */
package com.ixlera.apps.utils;

import android.content.Context;

import java.io.File;

/**
 * Measures and empties the app's cache folders.
 */
public class DataCleanManager {
    private static final String[] UNITS = {"Byte", "KB", "MB", "GB", "TB"};

    /**
     * The size of the internal and external cache as text, for example 0.0Byte or 12.5KB.
     */
    public static String getTotalCacheSize(Context context) throws Exception {
        // getExternalCacheDir can return null; getFolderSize counts that as 0 bytes.
        double size = getFolderSize(context.getCacheDir()) + getFolderSize(context.getExternalCacheDir());
        int unit = 0;
        // Divides by 1024 until the value is below 1024 or the unit reaches TB. For example, 12800
        // bytes becomes 12.5 after one division, giving "12.5KB".
        while (size >= 1024 && unit < UNITS.length - 1) {
            size /= 1024;
            unit++;
        }
        // Rounds to one decimal: 12.54 * 10 = 125.4, which rounds to 125 and divides to 12.5.
        return Math.round(size * 10) / 10.0 + UNITS[unit];
    }

    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // Only reached for an existing non-file, so listFiles is called on a directory.
        for (File child : file.listFiles()) {
            size += getFolderSize(child);
        }
        return size;
    }

    private static void deleteContents(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        for (File child : dir.listFiles()) {
            deleteContents(child);
            // Each child is emptied before it is deleted, because a directory can only be deleted
            // when empty. The cache folder itself is kept.
            child.delete();
        }
    }
}
