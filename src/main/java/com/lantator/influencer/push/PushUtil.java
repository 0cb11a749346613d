package com.lantator.influencer.push;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.baidu.android.pushservice.PushConstants;
import com.baidu.android.pushservice.PushManager;
import com.lantator.influencer.utils.SharePrefUtil;

/**
 * Baidu push: starts the push work and keeps the bind flags and the push user and channel ids in
 * the "ife_user" preference group, so logging out clears them together with the user.
 */
public class PushUtil {
    private static final String SHARE_USER = "ife_user";

    /**
     * Binds with the "api_key" meta-data of the application unless a bind is already recorded.
     */
    public static void startPush(Context context) {
        if (!SharePrefUtil.getSharedBool(SHARE_USER, "push_bind_flag")) {
            PushManager.startWork(context, PushConstants.LOGIN_TYPE_API_KEY, getApiKey(context));
        }
    }

    private static String getApiKey(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            return metaData == null ? null : metaData.getString("api_key");
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static void saveBindFlag(Context context, boolean flag) {
        SharePrefUtil.saveShared(SHARE_USER, "push_bind_flag", flag);
    }

    /**
     * Whether the server has marked this user's push ids (the is_binding of mark_baidu_user).
     */
    public static void saveServerBindingFlag(Context context, boolean flag) {
        SharePrefUtil.saveShared(SHARE_USER, "push_server_binding", flag);
    }

    public static boolean isServerBindingMarked(Context context) {
        return SharePrefUtil.getSharedBool(SHARE_USER, "push_server_binding");
    }

    public static String getPushUserId(Context context) {
        return SharePrefUtil.getSharedStr(SHARE_USER, "push_user_id");
    }

    public static String getPushChannelId(Context context) {
        return SharePrefUtil.getSharedStr(SHARE_USER, "push_channel_id");
    }
}
