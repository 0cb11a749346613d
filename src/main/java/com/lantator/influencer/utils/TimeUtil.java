package com.lantator.influencer.utils;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateUtils;

import java.util.Locale;

/**
 * Time texts of rows and stories. Server times are Unix seconds; reminder times are seconds after
 * midnight.
 */
public class TimeUtil {

    /**
     * Seconds after midnight as "HH:mm", e.g. 25500 gives "07:05".
     */
    public static String getHourMinute(int seconds) {
        return String.format(Locale.US, "%02d:%02d", seconds / 3600, seconds % 3600 / 60);
    }

    /**
     * How long ago a Unix time in seconds was, e.g. "5 minutes ago" or "2 days ago".
     */
    public static String timeConversion(long time) {
        return DateUtils.getRelativeTimeSpanString(time * 1000L, System.currentTimeMillis(),
                DateUtils.MINUTE_IN_MILLIS).toString();
    }

    /**
     * The expiry of a photo tag (Unix seconds) relative to now: "in 3 days" before it, "2 hours ago"
     * after it. A text that is not a number is returned as it is.
     */
    public static String getPhotoTagExpires(Context context, String expires) {
        if (TextUtils.isEmpty(expires) || !TextUtils.isDigitsOnly(expires)) {
            return expires;
        }
        return timeConversion(Long.parseLong(expires));
    }
}
