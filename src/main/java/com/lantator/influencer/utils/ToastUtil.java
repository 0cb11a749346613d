/*
 * Every form ends in show, which builds a short Toast on the main thread: directly when the caller
 * is already there, otherwise through a posted runnable. A resource id is turned into its text on
 * the caller's thread before that.
 */
package com.lantator.influencer.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.lantator.influencer.InfluencersApplication;
import com.lantator.influencer.R;

/**
 * Short toasts. Calls from other threads are passed to the main thread, so event handlers may
 * call these directly. The showShortToast forms use the application context.
 */
public class ToastUtil {

    public static void message(Context context, int resId) {
        show(context, context.getString(resId));
    }

    public static void message(Context context, String text) {
        show(context, text);
    }

    public static void showShortToast(int resId) {
        message(InfluencersApplication.context, resId);
    }

    public static void showShortToast(String text) {
        message(InfluencersApplication.context, text);
    }

    /**
     * 请求服务器数据失败
     */
    public static void errorGetServerData(Context context) {
        message(context, R.string.qingqiushibai);
    }

    private static void show(final Context context, final CharSequence text) {
        // Comparing the current looper with the main one decides whether to show the toast now or
        // post it.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        } else {
            // A new main-looper Handler is made for each call, and the posted runnable captures
            // the context and text.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
