/*
 * Keeps the user's profile, session code, login type and linked-account flags in the "ife_user"
 * preference file through SharePrefUtil. It also holds a few UI switches there, and unsaved
 * profile edits in a separate file. Saving runs through the chained saveUserInfo overloads, which
 * end in saveLoginType and the bind flags, and the matching getters read the values back. login
 * starts the home screen, notification settings and push; logout signs out of third-party
 * platforms first, then clears the preference files and reopens home with a session-time-out flag.
 */
package com.lantator.influencer.utils;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;

import com.baidu.android.pushservice.PushManager;
import com.lantator.influencer.InfluencersApplication;
import com.lantator.influencer.api.NotificationRequest;
import com.lantator.influencer.model.UserModel;
import com.lantator.influencer.push.PushUtil;
import com.sromku.simple.fb.SimpleFacebook;
import com.sromku.simple.fb.listeners.OnLogoutListener;

public class UserUtil {

    /**
     * 存储用户各种资料的数据
     */
    private static final String SHARE_USER = "ife_user";

    /**
     * Constants are stored by name() and read back with valueOf, so renaming one makes previously
     * saved values throw IllegalArgumentException in getLoginType.
     */
    public enum LOGIN_TYPE {
        LOGIN_TYPE_NONE,
        LOGIN_TYPE_EMAIL,
        LOGIN_TYPE_FACEBOOK,
        LOGIN_TYPE_SINA_WEIBO,//新浪微博
    }

    /**
     * Each constant's name() is itself the preference key of its bind flag, so renaming a constant
     * loses the value stored under the old name.
     */
    public enum THIRD_ACCOUNT_CONNECT_TYPE {

        THIRD_ACCOUNT_NONE,
        THIRD_ACCOUNT_FACEBOOK,
        THIRD_ACCOUNT_WEIBO,

    }

    /**
     * Only navigates and starts services; it saves no user data, so getUidStr and getCode return
     * whatever was stored before this call.
     */
    public static void login(Context context) {

        ActivityUtils.startHomeActivity(context);
        NotificationRequest.getSetting(InfluencersApplication.getInstance());
        PushUtil.startPush(InfluencersApplication.getInstance());

    }


    public static void logout(Context context) {

        // Must run before the preference file is cleared: logoutThirdPlatform reads the stored
        // login type, which would fall back to LOGIN_TYPE_NONE afterwards and leave the Weibo
        // account in place.
        logoutThirdPlatform(context);
        PushManager.stopWork(context);
        SharePrefUtil.clearSharedPref(SHARE_USER);
        SharePrefUtil.clearSharedPref("bell_switch");
        clearUserTempInfo();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancelAll();


        // Home receives user_session_time_out = true; the calling Activity is finished only after
        // home is started, and a non-Activity context is left as is.
        Bundle bundle = new Bundle();
        bundle.putBoolean("user_session_time_out", true);
        ActivityUtils.startHomeActivity(context, bundle);
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }

    }

    /**
     * Facebook is signed out whenever its SDK reports a session, whatever the stored login type,
     * and the empty listener ignores the outcome; Weibo is cleared only when the stored type is
     * Weibo.
     */
    private static void logoutThirdPlatform(Context context) {
        if (SimpleFacebook.getInstance().isLogin()) {
            SimpleFacebook.getInstance().logout(new OnLogoutListener() {
                @Override
                public void onLogout() {

                }

                @Override
                public void onThinking() {

                }

                @Override
                public void onException(Throwable e) {

                }

                @Override
                public void onFail(String reason) {

                }
            });
            SimpleFacebook.getInstance().clean();

        }
        if (getLoginType() == LOGIN_TYPE.LOGIN_TYPE_SINA_WEIBO) {
            // ShareSDK is initialised, the Weibo account and authorisation cookies are removed,
            // and the SDK is stopped again, all within this one call.
            ShareSDK.initSDK(context);
            Platform weibo = ShareSDK.getPlatform(SinaWeibo.NAME);
            weibo.removeAccount();
            ShareSDK.removeCookieOnAuthorize(true);
            ShareSDK.stopSDK();
        }
    }

    /**
     * @return true 第一次使用应用
     */
    public static boolean firstRegister() {
        // Only the exact string "1" counts; a missing or empty value, or any other value such as
        // "0", gives false.
        String firstFlag = SharePrefUtil.getSharedStr(SHARE_USER, "first_register");
        if (!TextUtils.isEmpty(firstFlag) && firstFlag.equals("1")) {
            return true;
        }
        return false;
    }

    public static void setFirstRegister(String firstRegisterFlag) {
        SharePrefUtil.saveShared(SHARE_USER, "first_register", firstRegisterFlag);
    }

    /**
     * 保存令牌是否获取到
     *
     * @param code
     */
    public static void saveCode(String code) {
        SharePrefUtil.saveShared(SHARE_USER, "code", code);
    }

    public static String getCode() {
        return SharePrefUtil.getSharedStr(SHARE_USER, "code");
    }

    /**
     * Writes five profile fields, then copies the model's first_register value, which
     * firstRegister later tests against "1".
     */
    public static void saveUserInfo(UserModel user) {
        SharePrefUtil.saveShared(SHARE_USER, "fullname", user.getFullname());
        SharePrefUtil.saveShared(SHARE_USER, "uid", user.getUidstr());
        SharePrefUtil.saveShared(SHARE_USER, "user_headimg", user.getUser_headimg());
        SharePrefUtil.saveShared(SHARE_USER, "ife_user_class_id", user.getClass_id());
        SharePrefUtil.saveShared(SHARE_USER, "email", user.getEmail());
        String uid = UserUtil.getUidStr();
        setFirstRegister(user.getFirst_register());

    }

    public static void saveUserInfo(UserModel user, String code) {
        saveUserInfo(user);
        saveCode(code);
    }

    /**
     * Chains through the shorter overloads: profile first, then the session code, then
     * saveLoginType, which also sets the matching bind flag.
     */
    public static void saveUserInfo(UserModel user, String code, LOGIN_TYPE type) {
        saveUserInfo(user, code);
        saveLoginType(type);
    }

    public static String getFullName() {
        return SharePrefUtil.getSharedStr(SHARE_USER, "fullname");
    }

    public static String getEmail() {
        return SharePrefUtil.getSharedStr(SHARE_USER, "email");
    }

    public static String getUidStr() {
        return SharePrefUtil.getSharedStr(SHARE_USER, "uid");
    }

    /**
     * True once a uid has been saved; logout clears the file, so afterwards this returns false.
     */
    public static boolean isVaildUid() {
        String uid = getUidStr();
        if (TextUtils.isEmpty(uid)) {
            return false;
        }
        return true;
    }

    public static String getUserHeadimg() {
        return SharePrefUtil.getSharedStr(SHARE_USER, "user_headimg");
    }

    public static void saveUserHeadimg(String userHeadimg) {
        SharePrefUtil.saveShared(SHARE_USER, "user_headimg", userHeadimg);
    }


    public static void saveLastAlbumDirPath(String path) {
        SharePrefUtil.saveShared(SHARE_USER, "album_dir_path", path);
    }

    public static String getLastAlbumDirPath() {
        return SharePrefUtil.getSharedStr(SHARE_USER, "album_dir_path");
    }

    public static void saveLoginType(LOGIN_TYPE type) {
        SharePrefUtil.saveShared(SHARE_USER, "login_type", type.name());
        saveThirdAccountBindType(type);
    }

    /**
     * 保存账号关联的信息
     *
     * @param account
     * @param flag
     */
    public static void saveThirdAccountBindType(THIRD_ACCOUNT_CONNECT_TYPE account, boolean flag) {
        SharePrefUtil.saveShared(SHARE_USER, account.name(), flag);
    }

    /**
     * Writes true only for Facebook or Weibo; a flag set earlier for the other platform is not
     * reset here and stays until logout clears the file. Email or none writes false under the
     * THIRD_ACCOUNT_NONE key.
     */
    public static void saveThirdAccountBindType(LOGIN_TYPE type) {
        if (type == LOGIN_TYPE.LOGIN_TYPE_FACEBOOK) {
            saveThirdAccountBindType(THIRD_ACCOUNT_CONNECT_TYPE.THIRD_ACCOUNT_FACEBOOK, true);
        } else if (type == LOGIN_TYPE.LOGIN_TYPE_SINA_WEIBO) {
            saveThirdAccountBindType(THIRD_ACCOUNT_CONNECT_TYPE.THIRD_ACCOUNT_WEIBO, true);
        } else {
            saveThirdAccountBindType(THIRD_ACCOUNT_CONNECT_TYPE.THIRD_ACCOUNT_NONE, false);
        }
    }

    public static Boolean getThirdAccountBind(THIRD_ACCOUNT_CONNECT_TYPE type) {
        return SharePrefUtil.getSharedBool(SHARE_USER, type.name());
    }

    public static LOGIN_TYPE getLoginType() {
        String loginType = SharePrefUtil.getSharedStr(SHARE_USER, "login_type");
        // A missing or empty value maps to LOGIN_TYPE_NONE; a non-empty string that matches no
        // constant makes valueOf throw.
        return LOGIN_TYPE.valueOf(TextUtils.isEmpty(loginType) ? LOGIN_TYPE.LOGIN_TYPE_NONE.name() : loginType);
    }


    public static boolean isSelf(String uid) {
        if (TextUtils.isEmpty(uid)) {
            return false;
        }
        // With no stored uid, for example after logout, equals fails for any non-empty argument,
        // so nobody counts as self.
        return uid.equals(getUidStr());
    }

    public static boolean getFristGuide(String key) {
        // Uses the separate first_guide file, which logout does not clear, so guide flags outlast
        // sessions.
        return SharePrefUtil.getSharedBool("first_guide", key);
    }

    public static void setFirstGuide(String key, boolean isFrist) {
        SharePrefUtil.saveShared("first_guide", key, isFrist);
    }

    /**
     * 保存是否显示发现到亲友的view
     *
     * @param isShow
     */
    public static void setFindFriendView(boolean isShow) {
        SharePrefUtil.saveShared(SHARE_USER, "findfriend_view", isShow);
    }

    public static boolean showFindFriendView() {
        return SharePrefUtil.getSharedBool(SHARE_USER, "findfriend_view");
    }

    /**
     * 是否使用照相相机 滤镜
     *
     * @param isUse
     */
    public static void saveCameraFilter(boolean isUse) {
        SharePrefUtil.saveShared(SHARE_USER, "camera_filter", isUse);
    }

    public static boolean getCameraFilter() {
        return SharePrefUtil.getSharedBool(SHARE_USER, "camera_filter");
    }

    /**
     * Kept in temp_user_info and read back one field at a time through getUserTempInfo with these
     * same keys (first_name, last_name, description, url, location); clearUserTempInfo and logout
     * wipe it.
     */
    public static void saveUserTempEditInfo(String firstName, String lastName,
                                            String description, String url, String location) {
        SharePrefUtil.saveShared("temp_user_info", "first_name", firstName);
        SharePrefUtil.saveShared("temp_user_info", "last_name", lastName);
        SharePrefUtil.saveShared("temp_user_info", "description", description);
        SharePrefUtil.saveShared("temp_user_info", "url", url);
        SharePrefUtil.saveShared("temp_user_info", "location", location);
    }

    public static String getUserTempInfo(String info) {
        return SharePrefUtil.getSharedStr("temp_user_info", info);
    }

    public static void clearUserTempInfo() {
        SharePrefUtil.clearSharedPref("temp_user_info");
    }
}
