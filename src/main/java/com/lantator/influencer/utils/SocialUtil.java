package com.lantator.influencer.utils;

import android.content.Context;

import com.lantator.influencer.database.UserFollowDao;
import com.lantator.influencer.event.SocialAction;
import com.lantator.influencer.event.SocialEvent;

import de.greenrobot.event.EventBus;

/**
 * Spreads a social change that the server has confirmed to the rest of the app.
 */
public class SocialUtil {

    /**
     * A user was followed or unfollowed. An unfollow also leaves the local following list, which
     * the current user's following screen reads. The SocialEvent carries the uidstr as extra.
     */
    public static void postFollowEvent(SocialAction action, Context context, String uidstr, boolean isFollow) {
        if (!isFollow) {
            UserFollowDao.removeFollow(context, uidstr);
        }
        EventBus.getDefault().post(new SocialEvent(action, context, uidstr, null));
    }
}
