package com.lantator.influencer.utils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.lantator.influencer.InfluencersApplication;
import com.lantator.influencer.service.AlarmReceiver;

import java.util.Calendar;

/**
 * Story reminders: one AlarmManager alarm per story id, delivered to AlarmReceiver.
 */
public class AlarmUtil {

    /**
     * The next reminder time in milliseconds, after now. Type 2 repeats weekly on the listed week
     * days ("1" Monday to "7" Sunday, as in "[7, 2]" or "7,2"); other types repeat daily.
     * hourMinute is "HH:mm". Returns 0 when type 2 lists no valid day.
     */
    public static long getNextAlarmTime(int type, String weeks, String hourMinute) {
        String[] time = hourMinute.split(":");
        Calendar now = Calendar.getInstance();
        Calendar alarm = (Calendar) now.clone();
        alarm.set(Calendar.HOUR_OF_DAY, Integer.parseInt(time[0]));
        alarm.set(Calendar.MINUTE, Integer.parseInt(time[1]));
        alarm.set(Calendar.SECOND, 0);
        alarm.set(Calendar.MILLISECOND, 0);
        // Today's time may already be past, so up to a week later is looked at.
        for (int i = 0; i <= 7; i++) {
            // Calendar counts Sunday 1 to Saturday 7; this gives Monday 1 to Sunday 7.
            int weekDay = (alarm.get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1;
            if (alarm.after(now) && (type != 2 || hasWeekDay(weeks, weekDay))) {
                return alarm.getTimeInMillis();
            }
            alarm.add(Calendar.DAY_OF_MONTH, 1);
        }
        return 0;
    }

    private static boolean hasWeekDay(String weeks, int weekDay) {
        if (weeks == null) {
            return false;
        }
        for (String day : weeks.split("[\\[\\]\",\\s]+")) {
            if (day.equals(String.valueOf(weekDay))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sets the story's alarm at triggerAtMillis, replacing an earlier one. A time of 0 or less sets
     * nothing.
     */
    public static void setAlarmClock(int storyId, long triggerAtMillis) {
        if (triggerAtMillis <= 0) {
            return;
        }
        Context context = InfluencersApplication.context;
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.set(AlarmManager.RTC_WAKEUP, triggerAtMillis, getAlarmIntent(context, storyId));
    }

    public static void cancelAlamClock(int storyId) {
        Context context = InfluencersApplication.context;
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        PendingIntent pendingIntent = getAlarmIntent(context, storyId);
        alarmManager.cancel(pendingIntent);
        pendingIntent.cancel();
    }

    /**
     * The story id is the request code, so each story has its own alarm.
     */
    private static PendingIntent getAlarmIntent(Context context, int storyId) {
        Intent intent = new Intent(context, AlarmReceiver.class);
        intent.putExtra("story_id", storyId);
        return PendingIntent.getBroadcast(context, storyId, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
