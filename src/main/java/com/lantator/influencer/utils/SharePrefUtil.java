package com.lantator.influencer.utils;

import android.content.SharedPreferences;

/**
 * Static access to the preference files of SpManager by file name and key. A missing string reads
 * as "", a missing int as 0 and a missing boolean as false. Saving a null string removes the key.
 */
public class SharePrefUtil {

    private static SharedPreferences getPref(String name) {
        return SpManager.getInstance().getSharedPreferences(name);
    }

    public static void saveShared(String name, String key, String value) {
        getPref(name).edit().putString(key, value).apply();
    }

    public static void saveShared(String name, String key, int value) {
        getPref(name).edit().putInt(key, value).apply();
    }

    public static void saveShared(String name, String key, boolean value) {
        getPref(name).edit().putBoolean(key, value).apply();
    }

    public static String getSharedStr(String name, String key) {
        return getPref(name).getString(key, "");
    }

    public static int getShareInt(String name, String key) {
        return getPref(name).getInt(key, 0);
    }

    public static boolean getSharedBool(String name, String key) {
        return getPref(name).getBoolean(key, false);
    }

    public static void removeShareStr(String name, String key) {
        getPref(name).edit().remove(key).apply();
    }

    /**
     * Removes every key of the file.
     */
    public static void clearSharedPref(String name) {
        getPref(name).edit().clear().apply();
    }
}
