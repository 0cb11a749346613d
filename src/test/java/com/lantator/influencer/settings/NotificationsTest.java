/*
 * Creates one notification of each kind on the server through API calls between two accounts: a
 * like, a comment, a request and a growth. It then opens NotificationActivity from the own
 * profile's bell and checks the main page's unread counts, each sub-page's rows and the intents
 * they start, and back navigation. Further tests allow a request from its row and pull a page down
 * with no network. Screens are opened through screen, so ScreenTest destroys them after each test,
 * and rows are found with shown once their page has loaded.
 */
package com.lantator.influencer.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lantator.influencer.R;
import com.lantator.influencer.adapters.NotifiCommentItem;
import com.lantator.influencer.adapters.NotifiGrowthItem;
import com.lantator.influencer.adapters.NotifiLikeItem;
import com.lantator.influencer.adapters.NotifiRequestItem;
import com.lantator.influencer.event.EventTask;
import com.lantator.influencer.event.NotificationTask;
import com.lantator.influencer.model.PhotoModel;
import com.lantator.influencer.ui.EventCommentActivity;
import com.lantator.influencer.ui.HomeActivity;
import com.lantator.influencer.ui.NotificationActivity;
import com.lantator.influencer.ui.PhotoDetailActivity;
import com.lantator.influencer.ui.StoryDetailActivity;
import com.lantator.influencer.ui.UserProfileActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The notification pages, opened from the own profile's bell. */
public class NotificationsTest extends ScreenTest {

    /**
     * Creates a story with the given tag and "allow" set true, and returns the first item of the
     * reply, which carries its story_id.
     */
    private static JsonObject story(JsonObject owner, String tag) {
        JsonObject story = new JsonObject();
        story.addProperty("tag", tag);
        story.addProperty("permission", 3);
        story.addProperty("allow", true);
        return first(api(code(owner), "Story/create", story));
    }

    /**
     * Reads the text of the TextView with this id under row. A missing view makes the call throw.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void pagesShowUnreadCountsAndRowsOpenWhatTheyAreAbout() {
        JsonObject me = signIn("Bell Owner");
        JsonObject friend = newAccount("Bell Friend");
        // One notification of each kind: the friend likes my photo, comments on my moment and posts to my story
        // (a request); my story ends (growth).
        JsonObject moment = new JsonObject();
        moment.add("story_id", story(me, "garden").get("story_id"));
        moment.addProperty("text", "first roses");
        // The photo URL is built on the test server's url so the photo viewer's intent can be
        // compared with it exactly.
        String photoUrl = server.url() + "/roses.jpg";
        // This is an images array with one entry whose large url is photoUrl.
        moment.add("images", JsonParser.parseString("[{\"large\":{\"url\":\"" + photoUrl + "\"}}]"));
        JsonObject mine = first(api(code(me), "Event/create", moment));
        // The same request object is reused for the later moments. Removing images leaves the
        // photo on the first moment only.
        moment.remove("images");
        // The friend likes the first photo in the created moment's photo_lists.
        api(code(friend), "Photo/like", mine.getAsJsonArray("photo_lists").get(0));
        JsonObject onMoment = new JsonObject();
        onMoment.add("event_id", mine.get("event_id"));
        onMoment.addProperty("text", "lovely roses");
        api(code(friend), "Event/comment", onMoment);
        // The reused object keeps my story_id, so the friend's moment goes into my story.
        moment.addProperty("text", "may I add mine");
        api(code(friend), "Event/create", moment);
        moment.addProperty("text", "all done");
        moment.addProperty("progress_finish", "true");
        // This last moment of mine carries progress_finish.
        api(code(me), "Event/create", moment);

        HomeActivity home = screen(HomeActivity.class, null).get();
        home.findViewById(R.id.nav_me_btn).performClick();
        // Every reply's head brings the unread counts; the profile's dot shows them.
        waitFor(() -> home.findViewById(R.id.notification_unread_view) != null
                && home.findViewById(R.id.notification_unread_view).isShown());
        // The bell click is recorded as an intent, and NotificationActivity is built from that
        // intent.
        home.findViewById(R.id.user_me_notification).performClick();
        Intent bell = shadowOf(home).getNextStartedActivity();
        assertEquals(NotificationActivity.class.getName(), bell.getComponent().getClassName());

        NotificationActivity notes = screen(NotificationActivity.class, bell).get();
        TextView title = notes.findViewById(R.id.title);
        assertEquals(notes.getString(R.string.message_title), title.getText().toString());
        // Each of the four counters reads "1", one for each notification created above.
        for (int id : new int[]{R.id.notification_comment_count, R.id.notification_request_count,
                R.id.notification_like_count, R.id.notification_growth_count}) {
            assertEquals("1", text(notes.getWindow().getDecorView(), id));
        }

        // Comments: the row opens the moment's comments; back shows the main page, with the comment now read.
        notes.findViewById(R.id.notification_comment_layout).performClick();
        // The title names the page that is open and returns to message_title when back is pressed.
        assertEquals(notes.getString(R.string.notification_item_comment), title.getText().toString());
        // shown waits until a row of the comment item class is visible, that is, after the page's
        // list has loaded.
        View row = shown(notes, NotifiCommentItem.class);
        assertEquals("Bell Friend", text(row, R.id.user_name_tv));
        assertEquals("lovely roses", text(row, R.id.event_content_textview));
        row.performClick();
        Intent next = shadowOf(notes).getNextStartedActivity();
        assertEquals(EventCommentActivity.class.getName(), next.getComponent().getClassName());
        // The comment page receives the commented moment's event_id as a string in the "id" extra.
        assertEquals(onMoment.get("event_id").getAsString(), next.getStringExtra("id"));
        notes.onBackPressed();
        assertEquals(notes.getString(R.string.message_title), title.getText().toString());
        // After its page has been opened, the comment counter is no longer shown.
        assertFalse(notes.findViewById(R.id.notification_comment_count).isShown());

        // Likes: the avatar opens the liker's profile, the photo the photo viewer.
        notes.findViewById(R.id.notification_like_layout).performClick();
        assertEquals(notes.getString(R.string.notification_item_like), title.getText().toString());
        row = shown(notes, NotifiLikeItem.class);
        // Tapping the avatar starts the liker's profile with the uid in "uidstr".
        row.findViewById(R.id.imageview_head).performClick();
        next = shadowOf(notes).getNextStartedActivity();
        assertEquals(UserProfileActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(uid(friend), next.getStringExtra("uidstr"));
        shadowOf(Looper.getMainLooper()).idle(); // the row's views take one tap a frame
        row.findViewById(R.id.photo_iamgeview).performClick();
        next = shadowOf(notes).getNextStartedActivity();
        assertEquals(PhotoDetailActivity.class.getName(), next.getComponent().getClassName());
        // The first PhotoModel's large url must be the url posted with the moment.
        assertEquals(photoUrl, next.<PhotoModel>getParcelableArrayListExtra("data_list").get(0).getLarge().getUrl());
        notes.onBackPressed();

        // Growth: the finished story.
        notes.findViewById(R.id.notification_growth_layout).performClick();
        assertEquals(notes.getString(R.string.notification_item_growth), title.getText().toString());
        shown(notes, NotifiGrowthItem.class).performClick();
        next = shadowOf(notes).getNextStartedActivity();
        assertEquals(StoryDetailActivity.class.getName(), next.getComponent().getClassName());
        // The growth row passes the finished story's id as an int extra. The default of 0 applies
        // only when the extra is missing.
        assertEquals(moment.get("story_id").getAsInt(), next.getIntExtra("id", 0));
        notes.onBackPressed();

        // Requests: the story's name opens the story of the moment asking to join.
        notes.findViewById(R.id.notification_request_layout).performClick();
        assertEquals(notes.getString(R.string.notification_item_request), title.getText().toString());
        shown(notes, NotifiRequestItem.class).findViewById(R.id.title_text_view).performClick();
        next = shadowOf(notes).getNextStartedActivity();
        assertEquals(StoryDetailActivity.class.getName(), next.getComponent().getClassName());
        // The request row's title starts the story screen with type "Event".
        assertEquals("Event", next.getStringExtra("type"));

        // Back from a sub-page returns to the main page without finishing. A second back finishes
        // the activity.
        notes.onBackPressed();
        assertEquals(notes.getString(R.string.message_title), title.getText().toString());
        assertFalse(notes.isFinishing());
        notes.onBackPressed();
        assertTrue(notes.isFinishing());
    }

    /** The owner allows a moment someone posted to the story; the request's button goes. */
    @Test
    public void allowingARequestLetsTheMomentInAndRemovesTheButton() {
        JsonObject me = signIn("Story Keeper");
        JsonObject moment = new JsonObject();
        moment.add("story_id", story(me, "kitchen").get("story_id"));
        moment.addProperty("text", "my soup");
        JsonObject asked = new JsonObject();
        // The guest posts a moment into my story, and its event_id is kept for the detail queries.
        asked.add("event_id", first(api(code(newAccount("Story Guest")), "Event/create", moment)).get("event_id"));
        // Before the owner acts, the server reports the moment as not allowed.
        assertFalse(first(api(code(me), "Event/detail", asked)).get("is_allow").getAsBoolean());

        // The activity is built from a plain intent, not through the bell.
        NotificationActivity notes = screen(NotificationActivity.class, null).get();
        notes.findViewById(R.id.notification_request_layout).performClick();
        View row = shown(notes, NotifiRequestItem.class);
        // The row shows the moment's text wrapped in double quotes.
        assertEquals("\"my soup\"", text(row, R.id.event_content_textview));
        assertTrue(row.findViewById(R.id.allow_btn).isShown());
        row.findViewById(R.id.allow_btn).performClick();
        // A null error on the posted "allow" task means the request succeeded.
        assertNull(awaitPosted(EventTask.class, "allow").error);
        // The row is looked up again on each poll, because the list may redraw its rows after the
        // allow.
        waitFor(() -> !shown(notes, NotifiRequestItem.class).findViewById(R.id.allow_btn).isShown());
        // The server now reports the moment as allowed.
        assertTrue(first(api(code(me), "Event/detail", asked)).get("is_allow").getAsBoolean());
    }

    /** Pulling a notification page down without a network fails the request; the page still ends its refresh. */
    @Test
    public void aPullWithoutNetworkEndsTheRefresh() {
        signIn("Offline Reader");
        NotificationActivity notes = screen(NotificationActivity.class, null).get();
        notes.findViewById(R.id.notification_comment_layout).performClick();
        // The first load, made with a network, must succeed. A later error can then only come from
        // the missing network.
        assertNull(awaitPosted(NotificationTask.class, "lists").error);
        PullToRefreshListView list = shown(notes, PullToRefreshListView.class);

        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Setting no active network info makes the device report no connection.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        pull(list, true);
        assertNotNull(awaitPosted(NotificationTask.class, "lists").error);
        // The refresh indicator must be cleared even though the request failed.
        assertFalse(list.isRefreshing());
    }
}
