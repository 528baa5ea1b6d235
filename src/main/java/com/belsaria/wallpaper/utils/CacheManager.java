package com.belsaria.wallpaper.utils;

import android.content.Context;

import java.io.File;

/**
 * Clears the app's internal cache.
 */
public class CacheManager {

    /**
     * 清除内部缓存: deletes everything under context.getCacheDir(), keeping the folder itself.
     */
    public static void cleanInternalCache(Context context) {
        deleteChildren(context.getCacheDir());
    }

    private static void deleteChildren(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            if (f.isDirectory()) {
                deleteChildren(f);
            }
            f.delete();
        }
    }
}
