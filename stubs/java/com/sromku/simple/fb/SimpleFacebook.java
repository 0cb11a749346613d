// Stand-in for simple-facebook's SimpleFacebook (Facebook sign-in and publishing), not served by any registry.
// No service is reached: login() signs in at once as the local account, whose token is "facebook-token-<id>"
// with id the system property influencer.account.id (default 1); publish() answers done (with the number of photos) when signed in.
package com.sromku.simple.fb;

import android.app.Activity;
import android.content.Intent;

import com.facebook.Session;
import com.sromku.simple.fb.entities.Photo;
import com.sromku.simple.fb.listeners.OnLoginListener;
import com.sromku.simple.fb.listeners.OnLogoutListener;
import com.sromku.simple.fb.listeners.OnPublishListener;

import java.util.List;

public class SimpleFacebook {
    private static final SimpleFacebook instance = new SimpleFacebook();
    private static SimpleFacebookConfiguration configuration;

    public static SimpleFacebook getInstance(Activity activity) {
        return instance;
    }

    public static SimpleFacebook getInstance() {
        return instance;
    }

    public static void setConfiguration(SimpleFacebookConfiguration simpleFacebookConfiguration) {
        configuration = simpleFacebookConfiguration;
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    public boolean isLogin() {
        return Session.getActiveSession() != null;
    }

    public void login(OnLoginListener listener) {
        Session.setActiveSession(new Session("facebook-token-" + System.getProperty("influencer.account.id", "1")));
        listener.onLogin();
    }

    public void logout(OnLogoutListener listener) {
        Session.setActiveSession(null);
        listener.onLogout();
    }

    public void clean() {
    }

    public void publish(List<Photo> photos, OnPublishListener listener) {
        if (isLogin()) {
            listener.onComplete(String.valueOf(photos.size()));
        } else {
            listener.onFail("not logged in");
        }
    }
}
