/*
 * Sends an event request for the given action through RequestHelper.sendRequest, choosing the
 * response task type by action so that subscribers on the EventBus can tell the kinds of reply
 * apart.
 */
package com.lantator.influencer.api;

import android.content.Context;

import com.lantator.influencer.event.EventLikeCommentTask;
import com.lantator.influencer.event.EventTask;
import com.lantator.influencer.model.param.EventParam;
import com.lantator.influencer.model.request.RequestEvent;

public class EventRequest extends RequestHelper {

    public static void requestEvent(Context context,RequestEvent data, String action) {

        EventParam param = new EventParam(context, action);

        // The two list actions and "comment" get an EventLikeCommentTask, and every other action,
        // including an unknown one, gets an EventTask. A null action throws NullPointerException
        // here before anything is sent.
        if(action.equals("comment_lists")||action.equals("like_lists")){
            sendRequest(param,new EventLikeCommentTask(context,action),data);
        }else if(action.equals("comment")){
            sendRequest(param,new EventLikeCommentTask(context,action),data);
        }else {
            sendRequest(param,new EventTask(context,action),data);
        }
    }

}
