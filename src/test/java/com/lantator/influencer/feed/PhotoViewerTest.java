/*
 * Drives the photo viewer end to end. It first builds, through the server API, a friend's moment
 * of three photos where only the middle one has a caption and a like, and follows that friend; it
 * then opens the viewer from the first photo of the feed's top row. As the pager moves it checks
 * the index and like count on each page, then the caption's expand and collapse and the overlay
 * that taps toggle. Last, it checks the single-photo mode reached from the friend's profile
 * avatar. The tap helper finds the page in view and sends a down/up pair to its photo.
 */
package com.lantator.influencer.feed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lantator.influencer.R;
import com.lantator.influencer.ui.PhotoDetailActivity;
import com.lantator.influencer.ui.UserProfileActivity;
import com.lantator.influencer.ui.fragment.HomeFragment;

import org.junit.Test;

import java.time.Duration;

/** The photo viewer: swipe through a moment's photos, the i/n index and counts, the caption, the overlay. */
public class PhotoViewerTest extends FeedTest {

    @Test
    public void swipeCaptionAndOverlay() {
        JsonObject me = signIn("Photo Viewer");
        JsonObject friend = newAccount("Photo Taker");
        int storyId = story(friend, "Coast");
        JsonArray images = new JsonArray();
        // Only index 1 has a caption, so page "2/3" is the captioned one and pages 1 and 3 cover
        // the empty case.
        for (String caption : new String[]{"", "the lighthouse at dusk", ""}) {
            JsonObject large = new JsonObject();
            // images.size() is read before this pass's add, so the URLs go coast0, coast1, coast2.
            large.addProperty("url", photo("coast" + images.size()));
            large.addProperty("text", caption);
            JsonObject image = new JsonObject();
            image.add("large", large);
            images.add(image);
        }
        JsonObject create = new JsonObject();
        create.addProperty("story_id", storyId);
        create.addProperty("text", "coast walk");
        create.add("images", images);
        JsonObject moment = first(api(code(friend), "Event/create", create));
        JsonObject like = new JsonObject();
        // Likes the photo at index 1, the captioned one, so the like count reads 0 on the first
        // page and 1 on the second.
        like.add("photo_id", moment.getAsJsonArray("photo_lists").get(1).getAsJsonObject().get("photo_id"));
        api(code(me), "Photo/like", like);
        follow(me, friend);
        HomeFragment feed = openHome();

        ((LinearLayout) row(feed, 0).findViewById(R.id.photo_layout)).getChildAt(0).performClick();
        // The viewer starts on page 1 because the click was on child 0 of the row's photo strip.
        PhotoDetailActivity viewer = open(feed.getActivity(), PhotoDetailActivity.class);
        assertEquals("1/3", text(viewer, R.id.indexTv));
        assertEquals("Photo Taker", text(viewer, R.id.userNameTv));
        assertEquals("0", text(viewer, R.id.likeCountTv));
        // flashLayout is the caption's expand control; it stays hidden on this page because its
        // caption is empty.
        assertEquals(View.GONE, viewer.findViewById(R.id.flashLayout).getVisibility());

        // Swipe to the next photo: its index, counts and caption.
        ((ViewPager) viewer.findViewById(R.id.viewpager)).setCurrentItem(1);
        // Idling the main looper runs what the page change queued, so the index, counts and
        // caption are updated before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2/3", text(viewer, R.id.indexTv));
        assertEquals("1", text(viewer, R.id.likeCountTv));
        assertEquals("the lighthouse at dusk", text(viewer, R.id.textTv));
        assertEquals(View.VISIBLE, viewer.findViewById(R.id.flashLayout).getVisibility());

        // The caption expands, then collapses.
        viewer.findViewById(R.id.flashLayout).performClick();
        // Moving the clock a second lets timed work from the click finish before the visibility
        // checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, viewer.findViewById(R.id.showTextHint).getVisibility());
        assertEquals(View.VISIBLE, viewer.findViewById(R.id.textMaskLayout).getVisibility());
        viewer.findViewById(R.id.textMaskLayout).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, viewer.findViewById(R.id.showTextHint).getVisibility());
        assertEquals(View.GONE, viewer.findViewById(R.id.textMaskLayout).getVisibility());

        // A tap on the photo hides the overlay, another shows it again.
        tap(viewer.findViewById(R.id.viewpager));
        // contentLayout holds the overlay of name, counts and caption that a single tap hides.
        assertEquals(View.GONE, viewer.findViewById(R.id.contentLayout).getVisibility());
        tap(viewer.findViewById(R.id.viewpager));
        assertEquals(View.VISIBLE, viewer.findViewById(R.id.contentLayout).getVisibility());

        // The next photo has no caption: none shows, nor the expand control.
        ((ViewPager) viewer.findViewById(R.id.viewpager)).setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", text(viewer, R.id.textTv));
        assertEquals(View.GONE, viewer.findViewById(R.id.flashLayout).getVisibility());

        viewer.findViewById(R.id.backLayout).performClick();
        // isFinishing turns true once the back control has finished the viewer.
        assertEquals(true, viewer.isFinishing());

        // Another user's avatar, from their profile: a single photo without the bottom bar and index.
        row(feed, 0).findViewById(R.id.avatar_img).performClick();
        UserProfileActivity profile = open(feed.getActivity(), UserProfileActivity.class);
        profile.findViewById(R.id.head_avatar).performClick();
        PhotoDetailActivity avatar = open(profile, PhotoDetailActivity.class);
        // In avatar mode the bottom bar, the index and the share button are all hidden.
        assertEquals(View.GONE, avatar.findViewById(R.id.bottomLayout).getVisibility());
        assertEquals(View.GONE, avatar.findViewById(R.id.indexTv).getVisibility());
        assertEquals(View.GONE, avatar.findViewById(R.id.shareImg).getVisibility());
    }

    /** A single tap in the middle of the pager's current photo, confirmed once the double-tap time has passed. */
    private static void tap(ViewPager viewPager) {
        // photo stays null if no page is scrolled into view.
        ImageView photo = null;
        for (int i = 0; i < viewPager.getChildCount(); i++) {
            View page = viewPager.getChildAt(i);
            // The pager keeps neighbouring pages as children too, so the page in view is the one
            // whose left edge equals scrollX; for example, with 1080-pixel pages and item 1
            // current, scrollX is 1080 and only the second page matches.
            if (page.getLeft() == viewPager.getScrollX()) {
                photo = page.findViewById(R.id.detail_photo_view);
            }
        }
        // An effectively final copy so the lambda can read it.
        ImageView shown = photo;
        waitFor(() -> shown.getDrawable() != null); // the photo view takes touches once its image is in
        float x = photo.getWidth() / 2f, y = photo.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        photo.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up comes 50 ms after the down, a short press; the 400 ms idle then passes Android's
        // default 300 ms double-tap timeout, so the gesture is taken as one tap.
        photo.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    }
}
