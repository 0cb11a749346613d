package com.lantator.influencer.manager;

import android.content.Context;

/**
 * App-wide session holder, set up once from InfluencersApplication.onCreate with the application
 * context.
 */
public class AppSessionManager {
    private static AppSessionManager instance;
    private Context context;

    private AppSessionManager() {
    }

    public static synchronized AppSessionManager getInstance() {
        if (instance == null) {
            instance = new AppSessionManager();
        }
        return instance;
    }

    public void init(Context c) {
        context = c.getApplicationContext();
    }
}
