/*
 * Sends a photo request for the given action through RequestHelper.sendRequest, choosing the
 * response task type by action so that subscribers can tell the kinds of reply apart.
 */
package com.lantator.influencer.api;

import android.content.Context;

import com.lantator.influencer.event.PhotoLikeCommentTask;
import com.lantator.influencer.event.PhotoTask;
import com.lantator.influencer.model.param.PhotoParam;
import com.lantator.influencer.model.request.RequestPhoto;

public class PhotoRequest extends RequestHelper {

    public static void requestPhoto(Context context,RequestPhoto data, String action) {

        PhotoParam param = new PhotoParam(context, action);

        // The two list actions and "comment" get a PhotoLikeCommentTask, and every other action
        // gets a PhotoTask. A null action throws NullPointerException before anything is sent.
        if(action.equals("comment_lists")||action.equals("like_lists")){
            sendRequest(param,new PhotoLikeCommentTask(context,action),data);
        }else if(action.equals("comment")){
            sendRequest(param,new PhotoLikeCommentTask(context,action),data);
        }else {
            sendRequest(param,new PhotoTask(context,action),data);
        }
    }

}
