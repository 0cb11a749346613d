/*
 * Sends notification requests to read settings, write settings, or run any action on a param the
 * caller builds. Each reply comes back as a NotificationTask that RequestCallback posts on the
 * EventBus.
 */
package com.lantator.influencer.api;

import android.content.Context;

import com.lantator.influencer.event.NotificationTask;
import com.lantator.influencer.model.param.BaseRequestParam;
import com.lantator.influencer.model.param.NotificationParam;
import com.lantator.influencer.model.request.NotificationAsk;
import com.lantator.influencer.model.request.NotifySettingAsk;

import java.util.Map;

public class NotificationRequest extends RequestHelper {

    public static void getSetting(Context context) {
        // The payload is an empty NotificationAsk, because get_setting needs nothing beyond the
        // param.
        sendRequest(new NotificationParam(context, "get_setting"), new NotificationTask
                (context, "get_setting"), new NotificationAsk());
    }

    public static void updateSetting(final Context context, String configurationJson, Map<String, String> map) {
        NotificationTask addTask = new NotificationTask(context, "setting");
        // The map is not sent; it rides on the task for the subscriber, and only configurationJson goes
        // out, as configuration.
        addTask.extras = map;
        NotifySettingAsk request = new NotifySettingAsk();
        request.configuration = configurationJson;
        sendRequest(new NotificationParam(context, "setting"), addTask, request);
    }

    /**
     * The task takes its context and action from the param, so the reply is tagged with whatever
     * action the caller set on that param.
     */
    public static void sendNotificationRequest(BaseRequestParam param, NotificationAsk ask) {
        NotificationTask notificationTask = new NotificationTask(param.getContext(), param.action);
        sendRequest(param, notificationTask, ask);
    }


}
