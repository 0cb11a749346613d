/*
 * Exercises Home's story tab: the rows of the user's own stories and of a joined group story, the
 * offline rows read back from the `StoryDao` cache, and editing and deleting a story through its
 * swipe actions. Stories are made on the test server first. A fresh `HomeActivity` is built and
 * `storyTab` opens the tab and waits until a known row appears. Edits follow the intent the row
 * started into `CreateStoryActivity`, and the saved story is read back with `myStories`. `alarm`
 * finds a story's reminder among AlarmManager's scheduled alarms by matching the PendingIntent
 * request code to the story id, as `AlarmUtil.setAlarmClock(id, ...)` is called in the delete
 * test.
 */
package com.lantator.influencer.story;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;
import com.google.gson.JsonObject;
import com.lantator.influencer.R;
import com.lantator.influencer.event.PositionHolder;
import com.lantator.influencer.database.StoryDao;
import com.lantator.influencer.ui.CreateStoryActivity;
import com.lantator.influencer.ui.HomeActivity;
import com.lantator.influencer.ui.fragment.StoryListFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

/** My stories (Home's story tab), editing a story's schedule and deleting a story, from its row. */
public class StoryListTest extends StoryTest {
    private final Context app = RuntimeEnvironment.getApplication();

    /** Home's story tab, once its rows are in. */
    private View storyTab(HomeActivity home, String shownTag) {
        // The tab fills asynchronously, so it returns only after a row showing `shownTag` is in
        // the list.
        click(home, R.id.nav_list_story_btn);
        View tab = home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof StoryListFragment).findFirst().get().getView();
        waitFor(() -> rowOrNull(tab, shownTag) != null);
        return tab;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void myStoriesAndTheOnesIParticipateIn() {
        JsonObject me = signIn("List Owner"), friend = newAccount("List Friend");
        story(me, "guitar", 0, new String[0]);
        // The reminder is 20 × 3600 + 15 × 60 = 73815 seconds after midnight, which the row shows
        // as "20:15".
        story(me, "reading", 20 * 3600 + 15 * 60, new String[]{"1", "3"}, "chapter 1", "reading");
        JsonObject group = new JsonObject();
        group.addProperty("tag", "band practice");
        group.addProperty("permission", 2);
        group.addProperty("group_name", "The Band");
        // The friend's group story invites this user by uid and returns the group id, which this
        // user then accepts, so the story counts as one they take part in.
        group.addProperty("group_users", uid(me));
        JsonObject join = new JsonObject();
        join.addProperty("group_id", first(api(code(friend), "Story/create", group)).get("group_id").getAsString());
        api(code(me), "Group/accept_invite", join);

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        View tab = storyTab(home, "reading");
        View reading = row(tab, "reading"), guitar = row(tab, "guitar");
        assertEquals("20:15", text(reading, R.id.seconds_tv));
        // A reminder time of 0 shows the `off` string instead of a time.
        assertEquals(app.getString(R.string.off), text(guitar, R.id.seconds_tv));
        assertEquals(app.getString(R.string.in_progress), text(reading, R.id.stageTitle));
        assertEquals("1", text(reading, R.id.progressLevel));
        assertEquals("1", text(reading, R.id.levelTv));
        // Own stories hide the group icon, unlike the joined group story below.
        assertEquals(View.GONE, reading.findViewById(R.id.group_icon).getVisibility());
        // The two own stories land in the local cache; the joined group story is not among them.
        waitFor(() -> StoryDao.queryAllStories(app) != null && StoryDao.queryAllStories(app).size() == 2);

        // The participate tab lists the joined group story. Its row shows the group icon and
        // cannot be swiped, so it offers no edit or delete.
        tab.findViewById(R.id.participate).performClick();
        waitFor(() -> rowOrNull(tab, "band practice") != null);
        assertEquals(View.VISIBLE, row(tab, "band practice").findViewById(R.id.group_icon).getVisibility());
        assertFalse(((SwipeLayout) row(tab, "band practice")).isSwipeEnabled());
    }

    @Test
    public void aFinishedStoryStillShowsCompletedFromTheCache() {
        JsonObject me = signIn("Race Finisher");
        int id = story(me, "marathon", 0, new String[0], "the race").get("story_id").getAsInt();
        // The moment posted with true is what makes the story show as completed below.
        moment(me, id, "crossed the line", true);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertEquals(app.getString(R.string.complete_story), text(row(storyTab(home, "marathon"), "marathon"), R.id.stageTitle));
        // The cache must hold the story before the network is cut, or the offline Home would have
        // nothing to show.
        waitFor(() -> StoryDao.queryAllStories(app).size() == 1);

        // Opened again without a network: the cached row shows the story as completed.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // With no active network, this second `HomeActivity` shows the row from the cache.
        HomeActivity offline = Robolectric.buildActivity(HomeActivity.class).setup().get();
        View cached = row(storyTab(offline, "marathon"), "marathon");
        assertEquals(app.getString(R.string.complete_story), text(cached, R.id.stageTitle));
        // A completed story's row, even from the cache, cannot be swiped open.
        assertFalse(((SwipeLayout) cached).isSwipeEnabled());
    }

    /** The trigger time of the story's reminder alarm, or null. */
    private Long alarm(int storyId) {
        // The alarm's request code is the story id. For example, the alarm set for story id in the
        // delete test is found here and its trigger time returned. If none matches, the result is
        // null.
        return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms().stream()
                .filter(a -> shadowOf(a.operation).getRequestCode() == storyId).map(a -> a.triggerAtTime).findFirst().orElse(null);
    }

    /** Opens the row's swipe actions and taps one. */
    private static void swipeAndTap(View row, int action) {
        ((SwipeLayout) row).open(false);
        // The row is opened without animation first, so the action view can be clicked right away.
        // Idling then runs what the click posted.
        row.findViewById(action).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void editAStorysScheduleFromItsRow() {
        JsonObject me = signIn("Schedule Editor");
        // One week day "1", a reminder at 20 × 3600 seconds shown as "20:00", and two stages whose
        // first memo fills the edit screen.
        int id = story(me, "reading", 20 * 3600, new String[]{"1"}, "chapter 1", "reading").get("story_id").getAsInt();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        View tab = storyTab(home, "reading");
        swipeAndTap(row(tab, "reading"), R.id.edit_tv);
        CreateStoryActivity edit = Robolectric.buildActivity(CreateStoryActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        assertEquals("chapter 1", ((EditText) edit.findViewById(R.id.confirm_tv)).getText().toString());
        assertEquals("20:00", ((TextView) edit.findViewById(R.id.alert_tv)).getText().toString());

        // Adds a stage row. Publishing straight after only shows a toast, checked against the
        // string with that raw resource id, and the story stays open.
        click(edit, R.id.createprogressBtn);
        click(edit, R.id.publish_btn);
        assertEquals(app.getString(2131100116), ShadowToast.getTextOfLatestToast());
        android.widget.LinearLayout rows = edit.findViewById(R.id.showProgressListlayout);
        ((EditText) rows.getChildAt(1).findViewById(R.id.confirm_tv)).setText("chapter 2");
        click(edit, R.id.add_alert_main_layout);
        // 21:00 is saved as 21 × 3600 = 75600 seconds and replaces the reminder shown on the row.
        setTime(edit.findViewById(R.id.set_alert_time), 21, 0);
        click(edit, R.id.publish_btn);

        waitFor(edit::isFinishing);
        assertEquals(app.getString(R.string.update_story_suc), ShadowToast.getTextOfLatestToast());
        assertEquals("21:00", text(row(tab, "reading"), R.id.seconds_tv));
        JsonObject saved = myStories(me).get(0).getAsJsonObject();
        assertEquals(21 * 3600, saved.get("remind_time").getAsInt());
        assertEquals(3, saved.getAsJsonArray("progress_lists").size());
        assertEquals("chapter 2", saved.getAsJsonArray("progress_lists").get(1).getAsJsonObject().get("memo").getAsString());
        Calendar at = Calendar.getInstance();
        // The edit must schedule an alarm for this story id, or `alarm` returns null and unboxing
        // it fails.
        at.setTimeInMillis(alarm(id));
        assertEquals(21, at.get(Calendar.HOUR_OF_DAY));
        // The story's only week day, "1", comes out as a Monday alarm.
        assertEquals(Calendar.MONDAY, at.get(Calendar.DAY_OF_WEEK));
    }

    @Test
    public void editAStoryWithoutStages() {
        JsonObject me = signIn("Plain Editor");
        // A story with no stages and no reminder publishes on the first tap without any stage
        // checks.
        story(me, "guitar", 0, new String[0]);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        swipeAndTap(row(storyTab(home, "guitar"), "guitar"), R.id.edit_tv);
        CreateStoryActivity edit = Robolectric.buildActivity(CreateStoryActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        click(edit, R.id.publish_btn);
        waitFor(edit::isFinishing);
        assertEquals(app.getString(R.string.update_story_suc), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deleteAStoryAfterConfirming() {
        JsonObject me = signIn("Story Remover");
        // Seven week days at 9:00; only the id is kept, for the alarm and cache checks.
        int id = story(me, "knitting", 9 * 3600, new String[]{"1", "2", "3", "4", "5", "6", "7"}).get("story_id").getAsInt();
        story(me, "baking", 0, new String[0]);
        // Gives the story a scheduled alarm, keyed by its id, so the delete can be seen to cancel
        // it.
        com.lantator.influencer.utils.AlarmUtil.setAlarmClock(id, System.currentTimeMillis() + 3600000); // as set when it was made
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        View tab = storyTab(home, "knitting");

        swipeAndTap(row(tab, "knitting"), R.id.delete_tv);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        // Cancelling the confirm dialog deletes nothing: the server still lists both stories.
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertEquals(2, myStories(me).size());

        swipeAndTap(row(tab, "knitting"), R.id.delete_tv);
        // Confirming deletes the story. The `deleted` toast marks the end of the asynchronous
        // removal.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> app.getString(R.string.deleted).equals(ShadowToast.getTextOfLatestToast()));
        assertNull(rowOrNull(tab, "knitting"));
        assertEquals(1, myStories(me).size());
        // The delete also cancels the story's alarm and drops its cached `StoryDao` entry.
        assertNull(alarm(id));
        assertNull(StoryDao.queryStory(id));
        // Its moments leave the feed, which drops a story's rows on PositionHolder(2).
        assertTrue(posted.stream().anyMatch(e -> e instanceof PositionHolder
                && ((PositionHolder) e).position == 2 && ((PositionHolder) e).value == id));
    }
}
