/*
 * Broadcast receiver whose onReceive ignores every broadcast it gets.
 */
package com.lantator.influencer.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class AlarmReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // DO NOTHING
    }
}
