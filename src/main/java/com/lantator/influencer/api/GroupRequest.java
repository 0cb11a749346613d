/*
 * Builds group requests for the "user_lists" and "accept_invite" actions. Each one pairs a
 * GroupParam and a GroupTask named by the same action string with a GroupAsk that carries the
 * group id.
 */
package com.lantator.influencer.api;

import android.content.Context;

import com.lantator.influencer.event.GroupTask;
import com.lantator.influencer.model.param.GroupParam;
import com.lantator.influencer.model.request.GroupAsk;

public class GroupRequest extends RequestHelper {

    public static void getUserList(Context context,String _id,int page) {
        GroupParam param = new GroupParam(context, "user_lists");
        GroupAsk ask = new GroupAsk();
        ask.setGroup_id(_id);
        // Only user_lists sends a page number; accept_invite leaves the page at its default.
        ask.setPage(page);
        sendRequest(param,new GroupTask(context,"user_lists"),ask);
    }

    public static void acceptInvite(Context context,String _id) {
        GroupParam param = new GroupParam(context, "accept_invite");
        GroupAsk ask = new GroupAsk();
        ask.setGroup_id(_id);
        sendRequest(param,new GroupTask(context,"accept_invite"),ask);
    }

    public static void acceptInviteWithFlag(Context context,String _id, int flag) {
        GroupParam param = new GroupParam(context, "accept_invite");
        GroupAsk ask = new GroupAsk();
        ask.setGroup_id(_id);

        GroupTask task = new GroupTask(context,"accept_invite");
        // The flag rides on the task's count field for the subscriber that receives the posted
        // task. It is never put into the ask, so the server gets the same request as from
        // acceptInvite.
        task.count = flag;

        sendRequest(param,task,ask);
    }

}
