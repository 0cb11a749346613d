/*
 * Forwards a hashtag request: one action string names both the HashTagParam and the HashTagTask,
 * and the caller's RequestHashTag is sent unchanged as the payload.
 */
package com.lantator.influencer.api;

import android.content.Context;

import com.lantator.influencer.event.HashTagTask;
import com.lantator.influencer.model.param.HashTagParam;
import com.lantator.influencer.model.request.RequestHashTag;

public class HashTagRequest extends RequestHelper {

    public static void requestHashTags(Context context, RequestHashTag itemRequest, String action) {
        sendRequest(new HashTagParam(context, action), new HashTagTask(context, action), itemRequest);
    }
}
