/*
 * Two fans like a friend's moment and one of them likes its first photo; the test then checks both
 * lists of likers. The moment's likers open from the feed row's like count, and the photo's likers
 * open from the viewer, then the comment screen, then its like strip. Both lists are
 * UserListActivity screens; names turns their items into full names.
 */
package com.lantator.influencer.feed;

import static org.junit.Assert.assertEquals;

import android.widget.LinearLayout;

import com.google.gson.JsonObject;
import com.lantator.influencer.R;
import com.lantator.influencer.model.BaseUser;
import com.lantator.influencer.ui.PhotoCommentActivity;
import com.lantator.influencer.ui.PhotoDetailActivity;
import com.lantator.influencer.ui.UserListActivity;
import com.lantator.influencer.ui.fragment.HomeFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Who liked a moment (its row's like count) and a photo (the like strip of its comment screen). */
public class WhoLikedTest extends FeedTest {

    @Test
    public void likersOfMomentAndPhoto() {
        JsonObject me = signIn("Like Watcher");
        JsonObject friend = newAccount("Liked Poster"), fanA = newAccount("Fan Alpha"), fanB = newAccount("Fan Beta");
        JsonObject moment = moment(friend, story(friend, "Cooking"), "bread", photo("bread1"), photo("bread2"));
        JsonObject like = new JsonObject();
        like.add("event_id", moment.get("event_id"));
        // The same request body is sent for both fans; only the account code differs.
        api(code(fanA), "Event/like", like);
        api(code(fanB), "Event/like", like);
        JsonObject photoLike = new JsonObject();
        photoLike.add("photo_id", moment.getAsJsonArray("photo_lists").get(0).getAsJsonObject().get("photo_id"));
        // Only Fan Beta likes the photo, so the comment screen shows the singular "1 like".
        api(code(fanB), "Photo/like", photoLike);
        follow(me, friend);
        HomeFragment feed = openHome();

        // The row's like count: Event/like_lists, titled with the count; the end of the list toasts.
        row(feed, 0).findViewById(R.id.like_list_layout).performClick();
        UserListActivity eventLikers = open(feed.getActivity(), UserListActivity.class);
        // The list fills after its request returns, so the test waits for both items first.
        waitFor(() -> items(eventLikers.mPTRListView).size() == 2);
        assertEquals(List.of("Fan Alpha", "Fan Beta"), names(items(eventLikers.mPTRListView)));
        assertEquals("2 likes", text(eventLikers, R.id.cell_circle_title));
        // The false argument loads further instead of refreshing; both likers are already shown,
        // so the app toasts "No more data" and the list stays at two.
        pull(eventLikers.mPTRListView, false);
        waitFor(() -> "No more data".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, items(eventLikers.mPTRListView).size());

        // The photo viewer's comments, then their like strip: Photo/like_lists.
        ((LinearLayout) row(feed, 0).findViewById(R.id.photo_layout)).getChildAt(0).performClick();
        PhotoDetailActivity viewer = open(feed.getActivity(), PhotoDetailActivity.class);
        viewer.findViewById(R.id.commentLayout).performClick();
        PhotoCommentActivity comments = open(viewer, PhotoCommentActivity.class);
        // The comment screen's count is only of the photo's likes, not the moment's two.
        assertEquals("1 like", text(comments, R.id.text_like_count));
        comments.findViewById(R.id.layout_like).performClick();
        UserListActivity photoLikers = open(comments, UserListActivity.class);
        waitFor(() -> items(photoLikers.mPTRListView).size() == 1);
        assertEquals(List.of("Fan Beta"), names(items(photoLikers.mPTRListView)));
        assertEquals("1 like", text(photoLikers, R.id.cell_circle_title));
    }

    /**
     * Each item is cast to BaseUser; any other item type would throw ClassCastException.
     */
    private static List<String> names(List<?> users) {
        List<String> names = new ArrayList<>();
        users.forEach(u -> names.add(((BaseUser) u).getFullname()));
        return names;
    }
}
