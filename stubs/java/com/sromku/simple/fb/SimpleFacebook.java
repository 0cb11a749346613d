// Stand-in for simple-facebook's SimpleFacebook (Facebook sign-in and publishing), not served by any registry.
// No service is reached: login() starts the stand-in sign-in screen (signin.SignInActivity) for a result from the
// activity last given to getInstance(activity), and onActivityResult signs in with the token it returns
// ("facebook-token-<id>", see there); publish() answers done (with the number of photos) when signed in.
package com.sromku.simple.fb;

import android.app.Activity;
import android.content.Intent;

import com.facebook.Session;
import com.sromku.simple.fb.entities.Photo;
import com.sromku.simple.fb.listeners.OnLoginListener;
import com.sromku.simple.fb.listeners.OnLogoutListener;
import com.sromku.simple.fb.listeners.OnPublishListener;

import java.util.List;

import signin.SignInActivity;

public class SimpleFacebook {
    private static final SimpleFacebook instance = new SimpleFacebook();
    private static final int LOGIN_REQUEST = 0xface;
    private static SimpleFacebookConfiguration configuration;
    private Activity activity;
    private OnLoginListener loginListener;

    public static SimpleFacebook getInstance(Activity activity) {
        instance.activity = activity;
        return instance;
    }

    public static SimpleFacebook getInstance() {
        return instance;
    }

    public static void setConfiguration(SimpleFacebookConfiguration simpleFacebookConfiguration) {
        configuration = simpleFacebookConfiguration;
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (requestCode == LOGIN_REQUEST && resultCode == Activity.RESULT_OK) {
            Session.setActiveSession(new Session(data.getStringExtra(SignInActivity.EXTRA_TOKEN)));
            loginListener.onLogin();
        }
    }

    public boolean isLogin() {
        return Session.getActiveSession() != null;
    }

    public void login(OnLoginListener listener) {
        loginListener = listener;
        activity.startActivityForResult(new Intent(activity, SignInActivity.class)
                .putExtra(SignInActivity.EXTRA_NAME, "facebook"), LOGIN_REQUEST);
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
