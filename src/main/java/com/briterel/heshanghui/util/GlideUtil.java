/*
 * Lazy singleton that reports and clears the on-disk image cache: getCacheSize walks the cache
 * folder recursively and formats the byte total, and cleanCatchDisk asks Glide to delete its disk
 * cache.
 */
package com.briterel.heshanghui.util;

import com.bumptech.glide.Glide;
import com.briterel.heshanghui.base.BaseApplication;

import java.io.File;
import java.util.Locale;

/**
 * Size and clearing of Glide's disk cache (the folder set in config.GlideConfiguration).
 */
public class GlideUtil {

    private static GlideUtil instance;

    public static synchronized GlideUtil getInstance() {
        if (instance == null) {
            instance = new GlideUtil();
        }
        return instance;
    }

    public String getCacheSize() {
        double size = folderSize(new File(BaseApplication.getInstance().getCacheDir(), "gmy_image_catch"));
        // Below 1 MiB the size is shown in KB, e.g. 524288 bytes gives "512.00KB"; 3145728 bytes
        // gives "3.00MB".
        if (size < 1024 * 1024) {
            return String.format(Locale.US, "%.2fKB", size / 1024);
        }
        return String.format(Locale.US, "%.2fMB", size / 1024 / 1024);
    }

    /**
     * Clears the disk cache on a background thread, as Glide requires.
     */
    public void cleanCatchDisk() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Glide.get(BaseApplication.getInstance()).clearDiskCache();
            }
        }).start();
    }

    private long folderSize(File file) {
        File[] files = file.listFiles();
        // listFiles is null for a plain file or a missing path, so a file adds its length and a
        // missing folder adds 0.
        if (files == null) {
            return file.length();
        }
        long size = 0;
        for (File f : files) {
            size += folderSize(f);
        }
        return size;
    }
}
