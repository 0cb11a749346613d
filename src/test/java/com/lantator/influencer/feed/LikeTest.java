/*
 * Exercises the like heart of a moment's feed row and of a photo in the viewer, each checked
 * against the server's like_amount. A click flips the heart before the reply arrives, and a second
 * click removes the like. The viewer disables its heart while the request is out and enables it
 * again after the reply. In the second test the like is already on the server, so the row's
 * request is refused and a failure toast shows.
 */
package com.lantator.influencer.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.google.gson.JsonObject;
import com.lantator.influencer.R;
import com.lantator.influencer.adapters.HomeItemView;
import com.lantator.influencer.event.EventTask;
import com.lantator.influencer.event.PhotoTask;
import com.lantator.influencer.ui.PhotoDetailActivity;
import com.lantator.influencer.ui.fragment.HomeFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Like and unlike a moment from its feed row and a photo in the photo viewer. */
public class LikeTest extends FeedTest {

    @Test
    public void likeAndUnlikeMomentAndPhoto() {
        JsonObject me = signIn("Like Giver");
        JsonObject friend = newAccount("Like Taker");
        JsonObject moment = moment(friend, story(friend, "Garden"), "roses", photo("rose1"), photo("rose2"));
        String eventId = moment.get("event_id").getAsString();
        follow(me, friend);
        HomeFragment feed = openHome();

        // The moment's heart: Event/like, then Event/like type del; the row follows the reply.
        HomeItemView row = row(feed, 0);
        View heart = row.findViewById(R.id.activity_like_img);
        heart.performClick();
        // The heart turns on right away, before the server has answered.
        assertTrue(heart.isSelected());
        awaitPosted(EventTask.class, "like");
        // Looked up again because the row's views may be rebuilt after the reply.
        heart = row(feed, 0).findViewById(R.id.activity_like_img);
        assertTrue(heart.isSelected());
        assertEquals("1 like", text(row(feed, 0), R.id.like_tv));
        assertEquals(1, detail(friend, "Event", "event_id", eventId).get("like_amount").getAsInt());
        // A second click on a liked heart removes the like.
        heart.performClick();
        awaitPosted(EventTask.class, "like");
        assertFalse(row(feed, 0).findViewById(R.id.activity_like_img).isSelected());
        assertEquals("0 likes", text(row(feed, 0), R.id.like_tv));
        assertEquals(0, detail(friend, "Event", "event_id", eventId).get("like_amount").getAsInt());

        // A photo of the grid opens the viewer on it; its heart is Photo/like.
        ((LinearLayout) row(feed, 0).findViewById(R.id.photo_layout)).getChildAt(1).performClick();
        Intent viewer = shadowOf(feed.getActivity()).getNextStartedActivity();
        PhotoDetailActivity photos = Robolectric.buildActivity(PhotoDetailActivity.class, viewer).setup().get();
        assertEquals("2/2", text(photos, R.id.indexTv));
        String photoId = moment.getAsJsonArray("photo_lists").get(1).getAsJsonObject().get("photo_id").getAsString();
        View photoHeart = photos.findViewById(R.id.likeImg);
        photoHeart.performClick();
        assertTrue(photoHeart.isSelected());
        // The photo heart stays disabled until the reply comes, and the count has already moved to
        // 1.
        assertFalse(photoHeart.isEnabled());
        assertEquals("1", text(photos, R.id.likeCountTv));
        awaitPosted(PhotoTask.class, "like");
        assertTrue(photoHeart.isEnabled());
        assertEquals(1, detail(friend, "Photo", "photo_id", photoId).get("like_amount").getAsInt());
        photoHeart.performClick();
        awaitPosted(PhotoTask.class, "like");
        assertFalse(photoHeart.isSelected());
        assertEquals("0", text(photos, R.id.likeCountTv));
        assertEquals(0, detail(friend, "Photo", "photo_id", photoId).get("like_amount").getAsInt());
    }

    @Test
    public void likeRefusedByServerToastsFailure() {
        JsonObject me = signIn("Like Twice");
        JsonObject friend = newAccount("Liked Already");
        String eventId = moment(friend, story(friend, "Lake"), "calm water").get("event_id").getAsString();
        follow(me, friend);
        HomeFragment feed = openHome();

        // Liked meanwhile from another device: the row still shows it unliked, the server answers 141.
        JsonObject like = new JsonObject();
        like.addProperty("event_id", eventId);
        // Liked through the API as the same user, so the feed row, loaded earlier, still shows the
        // moment unliked.
        api(code(me), "Event/like", like);
        row(feed, 0).findViewById(R.id.activity_like_img).performClick();
        awaitPosted(EventTask.class, "like");
        waitFor(() -> "Could not update the like".equals(ShadowToast.getTextOfLatestToast()));
        // The refused request leaves the count at one like.
        assertEquals(1, detail(friend, "Event", "event_id", eventId).get("like_amount").getAsInt());
    }
}
