/*
 * Checks how the home feed pages moments in from the server and caches page 1. A friend posts
 * eleven moments, and a fan likes and comments on the newest, so the first row can be checked
 * field by field. Page 1 shows ten rows, equal to EventTask's parsed items and to EventDao's
 * contents. A pull-up appends page 2 without touching the cache, while a pull-down reloads page 1
 * into both. With no active network, a newly opened feed shows the cached rows.
 */
package com.lantator.influencer.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;

import com.google.gson.JsonObject;
import com.lantator.influencer.R;
import com.lantator.influencer.adapters.HomeItemView;
import com.lantator.influencer.database.EventDao;
import com.lantator.influencer.event.EventTask;
import com.lantator.influencer.model.EventModel;
import com.lantator.influencer.ui.EventCommentActivity;
import com.lantator.influencer.ui.fragment.HomeFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The home feed pages in from Event/lists; page 1 replaces EventDao's cache, which the feed shows first. */
public class HomeFeedTest extends FeedTest {

    @Test
    public void feedPagesInFromServerAndCachesPageOne() {
        JsonObject me = signIn("Feed Reader");
        JsonObject friend = newAccount("Feed Poster"), fan = newAccount("Feed Fan");
        int storyId = story(friend, "Travel");
        // Ten plain moments first, so the one created next is the newest of eleven.
        for (int i = 1; i <= 10; i++) {
            moment(friend, storyId, "moment " + i);
        }
        JsonObject newest = new JsonObject();
        newest.addProperty("story_id", storyId);
        newest.addProperty("text", "sunset at the pier");
        newest.addProperty("location", "Pier 39");
        // Made through the API directly, because the moment helper sets no location.
        String newestId = first(api(code(friend), "Event/create", newest)).get("event_id").getAsString();
        JsonObject ask = new JsonObject();
        ask.addProperty("event_id", newestId);
        ask.addProperty("text", "Lovely!");
        // One object serves both calls; its text is what the comment posts.
        api(code(fan), "Event/like", ask);
        api(code(fan), "Event/comment", ask);
        follow(me, friend);

        // Page 1: the server's newest 10, parsed by EventTask, shown as rows and cached.
        HomeFragment feed = openHome();
        EventTask page1 = awaitPosted(EventTask.class, "lists");
        assertEquals(ids(page1.parseItems()), ids(rows(feed)));
        // Ten of the eleven moments: the oldest only comes with page 2.
        assertEquals(10, rows(feed).size());
        assertEquals(ids(rows(feed)), ids(EventDao.queryAll()));
        HomeItemView row = row(feed, 0);
        assertEquals("Feed Poster", text(row, R.id.user_name_tv));
        assertEquals("sunset at the pier", text(row, R.id.description_tv));
        assertEquals("Pier 39", text(row, R.id.location_tv));
        // The eleventh moment of its story; the next row is the tenth.
        assertEquals("Moment 11th", text(row, R.id.event_progress_tv)); // its place in its story
        assertEquals("Moment 10th", text(row(feed, 1), R.id.event_progress_tv));
        assertTrue(text(row, R.id.tag_tv).endsWith(" travel"));
        assertEquals("1 like", text(row, R.id.like_tv));
        assertEquals("1 comment", text(row, R.id.comment_count_tv));
        assertEquals("Lovely!", text(row, R.id.last_comment_tv));
        assertEquals(View.VISIBLE, row.findViewById(R.id.activity_like_layout).getVisibility());
        // A moment without a location hides the whole location line.
        assertEquals(View.GONE, row(feed, 1).findViewById(R.id.location_layout).getVisibility());

        // A tap on the row opens the moment by id: its detail and comments load.
        row.performClick();
        EventCommentActivity moment = open(feed.getActivity(), EventCommentActivity.class);
        assertEquals(newestId, moment.getIntent().getStringExtra("id"));
        waitFor(() -> "1 like".equals(text(moment, R.id.text_like_count))
                && items(moment.mPTRListView).size() == 1);

        // Pull up at the end: page 2 is appended; the cache keeps page 1 only.
        feed.mPTRListView.getRefreshableView().setSelection(rows(feed).size());
        pull(feed.mPTRListView, false);
        waitFor(() -> rows(feed).size() == 11);
        // The oldest moment, first in its story, arrives as the eleventh row.
        assertEquals("moment 1", rows(feed).get(10).getText());
        assertEquals(1, rows(feed).get(10).getSort());
        // The cache still holds ten moments: only page 1 is stored.
        assertEquals(10, EventDao.queryAll().size());

        // A new moment, then pull down at the top: page 1 replaces both the rows and the cache.
        moment(friend, storyId, "back home");
        feed.mPTRListView.getRefreshableView().setSelection(0);
        pull(feed.mPTRListView, true);
        waitFor(() -> rows(feed).size() == 10 && rows(feed).get(0).getText().equals("back home"));
        List<EventModel> cached = EventDao.queryAll();
        assertEquals(ids(rows(feed)), ids(cached));

        // Opened again without a network: the cached rows show.
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network: the new feed can only fill from EventDao, and openHome waits until
        // rows show.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        HomeFragment offline = openHome();
        assertEquals(ids(cached), ids(rows(offline)));
        assertEquals("back home", text(row(offline, 0), R.id.description_tv));
        HomeItemView cachedRow = row(offline, 1);
        assertEquals("Pier 39", text(cachedRow, R.id.location_tv));
        assertEquals("1 like", text(cachedRow, R.id.like_tv));
        assertEquals("Lovely!", text(cachedRow, R.id.last_comment_tv));
    }
}
