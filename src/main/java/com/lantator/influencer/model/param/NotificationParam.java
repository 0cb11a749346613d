/*
 * Builds Notification endpoints. The tag argument becomes action, and getUrl returns the API root
 * followed by Notification/ and that action.
 */
package com.lantator.influencer.model.param;

import android.content.Context;

public class NotificationParam extends BaseRequestParam {

    public final String notificaBase = "Notification/";

    public NotificationParam(Context context, String tag) {
        super(context);
        this.action = tag;
    }

    @Override
    public String getUrl() {
        return url.append(notificaBase).append(action).toString();
    }
}
