/*
 * Creates, reads, lists, updates and deletes stories. Each call sends the caller's RequestStory
 * under a StoryParam and a StoryTask that share one action string.
 */
package com.lantator.influencer.api;

import android.content.Context;

import com.lantator.influencer.event.StoryTask;
import com.lantator.influencer.model.param.StoryParam;
import com.lantator.influencer.model.request.RequestStory;

public class StoryRequest extends RequestHelper {

    public static void createStory(Context context, RequestStory story) {
        // The same action string goes to the param, which is sent, and to the task, which is
        // posted back. Keeping the two equal is how subscribers match a reply to this call.
        sendRequest(new StoryParam(context, "create"), new
                StoryTask(context, "create"), story);
    }

    public static void getStoryDetail(Context context, RequestStory story) {
        sendRequest(new StoryParam(context, "detail"), new
                StoryTask(context, "detail"), story);
    }

    public static void listStories(Context context, RequestStory story) {
        sendRequest(new StoryParam(context, "lists"), new
                StoryTask(context, "lists"), story);
    }

    public static void updateStory(Context context, RequestStory story) {
        sendRequest(new StoryParam(context, "update"), new
                StoryTask(context, "update"), story);
    }

    public static void deleteStory(Context context, RequestStory story) {
        sendRequest(new StoryParam(context, "delete"), new
                StoryTask(context, "delete"), story);
    }
}
