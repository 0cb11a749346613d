/*
 * Runs the two comment screens against the test server and checks both what they show and what the
 * server stores. Each test builds its accounts, stories, moments and follows with FeedTest
 * helpers, then opens the home feed. From there it navigates by clicks, opening each started
 * screen with open(). The event test also checks @-mention suggestions, which come only from
 * people the user follows, and the like heart on the comment screen. The photo test checks refresh
 * on pull-down. The last test sends a comment before the screen has processed any reply.
 */
package com.lantator.influencer.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.MultiAutoCompleteTextView;

import com.google.gson.JsonObject;
import com.lantator.influencer.R;
import com.lantator.influencer.database.UserFollowDao;
import com.lantator.influencer.event.EventLikeCommentTask;
import com.lantator.influencer.event.EventTask;
import com.lantator.influencer.event.PhotoLikeCommentTask;
import com.lantator.influencer.model.LikeCommentModel;
import com.lantator.influencer.ui.EventCommentActivity;
import com.lantator.influencer.ui.PhotoCommentActivity;
import com.lantator.influencer.ui.PhotoDetailActivity;
import com.lantator.influencer.ui.fragment.HomeFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Comments on a moment (from its feed row) and on a photo (from the photo viewer). */
public class CommentTest extends FeedTest {

    @Test
    public void commentOnMomentWithMentionAndLikeFromCommentScreen() {
        JsonObject me = signIn("Comment Writer");
        JsonObject friend = newAccount("Comment Poster"), ada = newAccount("Ada Lovelace");
        String eventId = moment(friend, story(friend, "Breakfast"), "pancakes").get("event_id").getAsString();
        JsonObject earlier = new JsonObject();
        earlier.addProperty("event_id", eventId);
        earlier.addProperty("text", "first!");
        // Ada's comment is already on the server, so the comment screen's list must open with
        // exactly one item.
        api(code(ada), "Event/comment", earlier);
        follow(me, friend);
        // Following Ada makes her the one candidate for the @ suggestion below; the friend's name
        // does not start with "ad".
        follow(me, ada);
        HomeFragment feed = openHome();
        // The replies' following stamp makes the app reload the people it follows.
        waitFor(() -> UserFollowDao.queryFollowing(RuntimeEnvironment.getApplication()) != null
                && UserFollowDao.queryFollowing(RuntimeEnvironment.getApplication()).size() == 2);

        // This part of the row opens EventCommentActivity; open() checks that this was the screen
        // started.
        row(feed, 0).findViewById(R.id.avaliable_layout).performClick();
        EventCommentActivity comments = open(feed.getActivity(), EventCommentActivity.class);
        waitFor(() -> items(comments.mPTRListView).size() == 1);
        assertEquals("first!", ((LikeCommentModel) items(comments.mPTRListView).get(0)).getText());

        // "@ad" suggests Ada, whom the user follows.
        MultiAutoCompleteTextView box = comments.findViewById(R.id.edit_comment);
        // The text is set again on every try, so the mention lookup reruns until the follow list
        // has loaded and an adapter is attached.
        waitFor(() -> {
            box.setText("Thanks @ad");
            return box.getAdapter() != null;
        });
        ListAdapter suggestions = box.getAdapter();
        assertEquals(1, suggestions.getCount());
        // A suggestion's text begins with "@", the display name and a line break.
        assertTrue(suggestions.getItem(0).toString().startsWith("@Ada Lovelace\n"));

        box.setText("Thanks @Ada Lovelace ");
        comments.findViewById(R.id.btn_comment_send).performClick();
        // The box is cleared as soon as send is clicked, before the server replies.
        assertEquals("", box.getText().toString());
        awaitPosted(EventLikeCommentTask.class, "comment");
        assertEquals("Comment posted", ShadowToast.getTextOfLatestToast());
        // Two items: Ada's and the new one, with the newest at index 0.
        assertEquals(2, items(comments.mPTRListView).size());
        assertEquals("Thanks @Ada Lovelace ", ((LikeCommentModel) items(comments.mPTRListView).get(0)).getText());
        JsonObject ask = new JsonObject();
        ask.addProperty("event_id", eventId);
        // Read back from the poster's account, so the server, not just the screen, holds the text.
        assertEquals("Thanks @Ada Lovelace ", first(api(code(friend), "Event/comment_lists", ask)).get("text").getAsString());
        // The feed row shows the new comment too.
        waitFor(() -> text(row(feed, 0), R.id.last_comment_tv).startsWith("Thanks"));

        // An empty box sends nothing; the heart of the comment screen likes the moment.
        comments.findViewById(R.id.btn_comment_send).performClick();
        // The empty send before this posts no comment task, so the next EventTask awaited is the
        // like.
        comments.findViewById(R.id.img_like).performClick();
        awaitPosted(EventTask.class, "like");
        assertEquals("1 like", text(comments, R.id.text_like_count));
        assertEquals(1, detail(friend, "Event", "event_id", eventId).get("like_amount").getAsInt());
        // Ada's earlier comment plus the new one; the empty send added nothing.
        assertEquals(2, detail(friend, "Event", "event_id", eventId).get("comment_amount").getAsInt());
    }

    @Test
    public void commentOnPhotoFromViewer() {
        JsonObject me = signIn("Photo Commenter");
        JsonObject moment = moment(me, story(me, "Hiking"), "summit", photo("peak1"), photo("peak2"));
        // The first photo of the moment, which the grid's first child opens in the viewer.
        String photoId = moment.getAsJsonArray("photo_lists").get(0).getAsJsonObject().get("photo_id").getAsString();
        JsonObject earlier = new JsonObject();
        earlier.addProperty("photo_id", photoId);
        earlier.addProperty("text", "nice light");
        api(code(me), "Photo/comment", earlier);
        HomeFragment feed = openHome();
        ((LinearLayout) row(feed, 0).findViewById(R.id.photo_layout)).getChildAt(0).performClick();
        PhotoDetailActivity viewer = open(feed.getActivity(), PhotoDetailActivity.class);
        viewer.findViewById(R.id.commentLayout).performClick();
        PhotoCommentActivity comments = open(viewer, PhotoCommentActivity.class);
        // The owner's earlier comment must be listed before typing.
        waitFor(() -> items(comments.mPTRListView).size() == 1);

        // Following no one: "@x" suggests no one.
        MultiAutoCompleteTextView box = comments.findViewById(R.id.edit_comment);
        box.setText("@x");
        // With no one followed, no suggestion adapter is attached at all.
        assertNull(box.getAdapter());
        box.setText("What a view");
        comments.findViewById(R.id.btn_comment_send).performClick();
        awaitPosted(PhotoLikeCommentTask.class, "comment");
        assertEquals("Comment posted", ShadowToast.getTextOfLatestToast());
        // No request went out without the photo id (the server's 146 would be toasted).
        assertFalse(ShadowToast.showedToast(comments.getString(R.string.request_incorrect_error)));
        assertEquals(2, items(comments.mPTRListView).size());
        assertEquals("What a view", ((LikeCommentModel) items(comments.mPTRListView).get(0)).getText());
        // The viewer's own comment count follows the new comment without a reload.
        assertEquals("2", text(viewer, R.id.commentCountTv));
        assertEquals(2, detail(me, "Photo", "photo_id", photoId).get("comment_amount").getAsInt());

        // A pull-down loads page 1 afresh: each comment is listed once.
        posted.removeIf(o -> o instanceof PhotoLikeCommentTask);
        pull(comments.mPTRListView, true);
        awaitPosted(PhotoLikeCommentTask.class, "comment_lists");
        // Still two, not four: page 1 replaces the list rather than being appended to it.
        assertEquals(2, items(comments.mPTRListView).size());
    }

    @Test
    public void commentSentBeforeMomentLoadsFromRowTap() {
        JsonObject me = signIn("Quick Commenter");
        JsonObject friend = newAccount("Quick Poster");
        String eventId = moment(friend, story(friend, "Lunch"), "noodles").get("event_id").getAsString();
        follow(me, friend);
        HomeFragment feed = openHome();

        // A tap on the row opens the comment screen with the moment's id only. The comment is typed and sent
        // before the screen has taken any reply: its looper has not run since it opened.
        row(feed, 0).performClick();
        // A plain row tap starts the comment screen with nothing but the moment's id under "id".
        Intent intent = shadowOf(feed.getActivity()).getNextStartedActivity();
        assertEquals(eventId, intent.getStringExtra("id"));
        // Built directly instead of through open(), and no looper is idled, so the moment's detail
        // has not arrived when send is clicked.
        EventCommentActivity comments = Robolectric.buildActivity(EventCommentActivity.class, intent)
                .create().start().resume().get();
        MultiAutoCompleteTextView box = comments.findViewById(R.id.edit_comment);
        box.setText("Looks tasty");
        // The comment request must take its event id from the intent, since the loaded moment is
        // not there yet.
        comments.findViewById(R.id.btn_comment_send).performClick();
        awaitPosted(EventLikeCommentTask.class, "comment");
        assertEquals("Comment posted", ShadowToast.getTextOfLatestToast());
        JsonObject ask = new JsonObject();
        ask.addProperty("event_id", eventId);
        assertEquals("Looks tasty", first(api(code(friend), "Event/comment_lists", ask)).get("text").getAsString());
        // The feed row picks up the new comment text.
        waitFor(() -> text(row(feed, 0), R.id.last_comment_tv).equals("Looks tasty"));
    }
}
