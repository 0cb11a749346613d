package com.lantator.influencer.people;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lantator.influencer.InfluencersApplication;
import com.lantator.influencer.R;
import com.lantator.influencer.api.UserRequest;
import com.lantator.influencer.database.UserDao;
import com.lantator.influencer.database.UserFollowDao;
import com.lantator.influencer.event.BaseResponseTask;
import com.lantator.influencer.event.EventTask;
import com.lantator.influencer.event.UserListTask;
import com.lantator.influencer.model.UserModel;
import com.lantator.influencer.ui.HomeActivity;
import com.lantator.influencer.ui.UserProfileActivity;
import com.lantator.influencer.utils.ActivityUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Follow and unfollow from another user's profile; the server's refusals. */
public class FollowTest extends PeopleTest {

    static boolean followedOnServer(JsonObject me, JsonObject other) {
        JsonObject who = new JsonObject();
        who.addProperty("uidstr", uid(other));
        return first(api(code(me), "User/profile", who)).get("is_follow").getAsBoolean();
    }

    @Test
    public void profileButtonFollowsAndUnfollows() {
        JsonObject me = signIn("Follow Clicker");
        UserDao.saveUser(new Gson().fromJson(first(me), UserModel.class)); // as the e-mail login does
        JsonObject other = newAccount("Followed Fiona");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.nav_me_btn).performClick();
        waitFor(() -> home.findViewById(R.id.following) != null);
        TextView myFollowing = home.findViewById(R.id.following);
        assertEquals("0", myFollowing.getText().toString());

        ActivityUtils.startUserProfile(home, uid(other));
        UserProfileActivity profile = Robolectric.buildActivity(UserProfileActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        TextView button = profile.findViewById(R.id.follow_text);
        waitFor(() -> ((View) button.getParent()).getVisibility() == View.VISIBLE);
        // A reply answered before the follow would set the stored following stamp back and reload the table again.
        awaitReply(EventTask.class, profile, "lists");
        assertEquals(profile.getString(R.string.fan_follow), button.getText().toString());

        ((View) button.getParent()).performClick();
        waitFor(() -> button.getText().toString().equals(profile.getString(R.string.fan_followed)));
        assertTrue(followedOnServer(me, other));
        assertTrue(UserFollowDao.isFollowing(profile, uid(other)));
        // The reply's general handler counts the follow on Home after the profile's own, and its newer following
        // stamp reloads the local table: let that land before the unfollow.
        waitFor(() -> "1".equals(myFollowing.getText().toString()));
        awaitReply(UserListTask.class, InfluencersApplication.getInstance(), "lists");

        ((View) button.getParent()).performClick();
        waitFor(() -> button.getText().toString().equals(profile.getString(R.string.fan_follow)));
        assertFalse(followedOnServer(me, other));
        // The profile drops the row itself, after its button: a reload that lists nobody keeps the old rows.
        waitFor(() -> !UserFollowDao.isFollowing(profile, uid(other)));
        waitFor(() -> "0".equals(myFollowing.getText().toString()));
    }

    /** Waits for the reply of this type and action to a request that the context sent. */
    private void awaitReply(Class<? extends BaseResponseTask<?>> type, Object context, String action) {
        waitFor(() -> posted.stream().anyMatch(e -> type.isInstance(e) && ((BaseResponseTask<?>) e).context == context
                && ((BaseResponseTask<?>) e).action.equals(action)));
    }

    @Test
    public void followingYourselfOrNobodyIsRefusedWithAToast() {
        JsonObject me = signIn("Self Follower");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        UserRequest.followUser(home, uid(me), "other", "", 0);
        waitFor(() -> home.getString(R.string.user_connot_follow_self).equals(ShadowToast.getTextOfLatestToast()));
        UserRequest.followUser(home, "999999999", "other", "", 0);
        waitFor(() -> home.getString(R.string.user_not_exist).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("0", first(api(code(me), "User/profile", new JsonObject())).get("follow_amount").getAsString());
    }
}
