package com.lantator.influencer.layout;

import android.content.Context;

/**
 * dp to px for the current screen density, under the spellings the callers use, and the screen
 * width in px.
 */
public class DensityUtil {

    /**
     * Rounds to the nearest pixel, e.g. 10dp at density 1.5 gives 15px.
     */
    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dp2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int dip2px(Context context, int dp) {
        return dpToPx(context, dp);
    }

    public static int dipToPx(Context context, int dp) {
        return dpToPx(context, dp);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
