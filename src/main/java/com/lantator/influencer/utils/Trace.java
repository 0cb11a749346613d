package com.lantator.influencer.utils;

import android.util.Log;

/**
 * Debug log lines. Lines without a tag go under "influencer".
 */
public class Trace {
    private static final String TAG = "influencer";

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        // Log rejects a null message, so it is written as "null".
        Log.d(tag, String.valueOf(msg));
    }
}
