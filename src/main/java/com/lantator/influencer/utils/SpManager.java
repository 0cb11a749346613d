package com.lantator.influencer.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The preference store of the app: it keeps the application context that opens each preference
 * file. initSpManager runs in InfluencersApplication.onCreate; SharePrefUtil reads and writes
 * through it.
 */
public class SpManager {
    private static SpManager instance;
    private Context context;

    private SpManager() {
    }

    public static synchronized SpManager getInstance() {
        if (instance == null) {
            instance = new SpManager();
        }
        return instance;
    }

    public void initSpManager(Context c) {
        context = c.getApplicationContext();
    }

    /**
     * The private preference file of that name. Throws IllegalStateException before initSpManager.
     */
    public SharedPreferences getSharedPreferences(String name) {
        if (context == null) {
            throw new IllegalStateException("SpManager.initSpManager has not run");
        }
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }
}
