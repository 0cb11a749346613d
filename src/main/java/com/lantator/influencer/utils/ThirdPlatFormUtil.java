package com.lantator.influencer.utils;

import android.content.Context;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.Platform.ShareParams;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import com.facebook.Session;
import com.sromku.simple.fb.SimpleFacebook;
import com.sromku.simple.fb.listeners.OnLoginListener;

import java.util.HashMap;

/**
 * Sign-in and sharing on third platforms: Weibo and the others through ShareSDK, Facebook through
 * SimpleFacebook, whose session holds the access token.
 */
public class ThirdPlatFormUtil {

    /**
     * Result of login and share. The callbacks may come on any thread.
     */
    public interface ThirdPlatCallBack {
        void onComplete(Platform platform, int action, HashMap<String, Object> res);

        void onError(Platform platform, Throwable throwable);

        void onCancel(Platform platform);
    }

    public ThirdPlatFormUtil(Context context) {
        ShareSDK.initSDK(context);
    }

    public Session getFacebookSession() {
        return Session.getActiveSession();
    }

    public boolean isLoginFacebook() {
        return SimpleFacebook.getInstance().isLogin();
    }

    public void loginFacebook(OnLoginListener onLoginListener) {
        SimpleFacebook.getInstance().login(onLoginListener);
    }

    /**
     * Signs in on the platform of this name. An account already signed in completes at once, so
     * its token can be read from platform.getDb().
     */
    public void login(String name, ThirdPlatCallBack callBack) {
        Platform platform = ShareSDK.getPlatform(name);
        if (platform.isValid()) {
            callBack.onComplete(platform, Platform.ACTION_AUTHORIZING, new HashMap<String, Object>());
            return;
        }
        platform.setPlatformActionListener(new CallBackListener(callBack));
        platform.authorize();
    }

    public void share(String name, ShareParams params, ThirdPlatCallBack callBack) {
        Platform platform = ShareSDK.getPlatform(name);
        platform.setPlatformActionListener(new CallBackListener(callBack));
        platform.share(params);
    }

    private static class CallBackListener implements PlatformActionListener {
        private final ThirdPlatCallBack callBack;

        CallBackListener(ThirdPlatCallBack callBack) {
            this.callBack = callBack;
        }

        @Override
        public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
            callBack.onComplete(platform, action, res);
        }

        @Override
        public void onError(Platform platform, int action, Throwable throwable) {
            callBack.onError(platform, throwable);
        }

        @Override
        public void onCancel(Platform platform, int action) {
            callBack.onCancel(platform);
        }
    }
}
