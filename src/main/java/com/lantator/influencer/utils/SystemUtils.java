package com.lantator.influencer.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.FragmentActivity;

import com.lantator.influencer.layout.FileUtil;

import java.io.File;
import java.util.Locale;

/**
 * App version, cache size text and clearing of the app's own cache folders.
 */
public class SystemUtils {

    /**
     * The versionName of this package, or "" when it cannot be read.
     */
    public static String getAppVersion(Context context) {
        try {
            String version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return version == null ? "" : version;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * Bytes as B, KB, MB or GB with two decimals, e.g. 5000 gives "4.88KB".
     */
    public static String formatFileSize(long size) {
        if (size < 1024) {
            return size + "B";
        }
        String[] units = {"KB", "MB", "GB"};
        double value = size / 1024.0;
        int unit = 0;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.2f%s", value, units[unit]);
    }

    /**
     * Deletes what the internal and external cache folders of the app hold (the package cache).
     * The image cache is cleared separately by FileUtil.clearImageCache.
     */
    public static void clearCache(FragmentActivity activity) {
        clearFolder(activity.getCacheDir());
        clearFolder(activity.getExternalCacheDir());
    }

    private static void clearFolder(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files != null) {
            for (File file : files) {
                FileUtil.deletePath(file.getPath());
            }
        }
    }
}
