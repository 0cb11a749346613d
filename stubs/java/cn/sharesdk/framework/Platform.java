// Stand-in for ShareSDK's Platform (one sign-in and sharing service), not served by any registry.
// authorize() starts the stand-in sign-in screen (signin.SignInActivity) from the activity last given to
// ShareSDK.initSDK and, once that screen is gone, signs in with the token it gives, "<name>-token-<id>", and answers
// the listener; share() answers done.
package cn.sharesdk.framework;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import java.util.HashMap;

import signin.SignInActivity;

public class Platform {
    public static final int ACTION_AUTHORIZING = 1;
    public static final int ACTION_SHARE = 9;
    private static final int AUTHORIZE_REQUEST = 0x5d4;

    private final String name;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    Platform(String name) {
        this.name = name;
    }

    public static class ShareParams {
        private String text;
        private String imagePath;

        public void setText(String text) {
            this.text = text;
        }

        public void setImagePath(String imagePath) {
            this.imagePath = imagePath;
        }
    }

    public String getName() {
        return name;
    }

    public PlatformDb getDb() {
        return db;
    }

    public void SSOSetting(boolean disabled) {
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public boolean isValid() {
        return db.token != null;
    }

    public void authorize() {
        Activity activity = (Activity) ShareSDK.context;
        activity.startActivityForResult(new Intent(activity, SignInActivity.class)
                .putExtra(SignInActivity.EXTRA_NAME, name)
                .putExtra(SignInActivity.EXTRA_RECEIVER, new ResultReceiver(null) {
                    @Override
                    protected void onReceiveResult(int resultCode, Bundle result) {
                        db.token = result.getString(SignInActivity.EXTRA_TOKEN);
                        if (listener != null) {
                            listener.onComplete(Platform.this, ACTION_AUTHORIZING, new HashMap<String, Object>());
                        }
                    }
                }), AUTHORIZE_REQUEST);
    }

    public void share(ShareParams params) {
        if (listener != null) {
            listener.onComplete(this, ACTION_SHARE, new HashMap<String, Object>());
        }
    }

    public void removeAccount() {
        db.token = null;
    }
}
