/*
 * Walks the two-step story creation flow under Robolectric and checks what the server stored. Step
 * 1 takes the tag, description, visibility and photos, and its next button checks them before
 * moving on. Step 2 takes progress stages and the alert days and time, and publish uploads the
 * photos before sending the story. The fragment tagged "bnf" appearing is the signal that
 * publishing finished. Upload failure is forced by renaming a picked photo's file, and the tests
 * check that nothing reaches the server until the file is back.
 */
package com.lantator.influencer.story;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;

import com.google.gson.JsonObject;
import com.lantator.influencer.R;
import com.lantator.influencer.model.request.RequestStory.RSImage;
import com.lantator.influencer.ui.CreateStoryActivity;
import com.lantator.influencer.ui.HomeActivity;
import com.lantator.influencer.ui.PhotoChooseActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Calendar;
import java.net.URL;

/** Home's create button, the two steps of CreateStoryActivity, the photo upload and Story/create. */
public class CreateStoryTest extends StoryTest {

    @Test
    public void createStoryFromHomeUploadsPhotosAndSetsTheReminder() throws Exception {
        JsonObject me = signIn("Story Maker");
        // Home is set up only to reach the create button; the intent it starts is taken from its
        // shadow, and the create activity is built from that intent.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        click(home, R.id.btn_create_story);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(CreateStoryActivity.class.getName(), next.getComponent().getClassName());
        CreateStoryActivity create = Robolectric.buildActivity(CreateStoryActivity.class, next).setup().get();

        ((EditText) create.findViewById(R.id.create_story_tag)).setText("morning run");
        ((EditText) create.findViewById(R.id.create_story_description)).setText("every day before work");
        click(create, R.id.permission_public);
        click(create, R.id.create_story_image_pick);
        // The photo picker is never run: only its start is checked.
        assertEquals(PhotoChooseActivity.class.getName(), shadowOf(create).getNextStartedActivity().getComponent().getClassName());
        pickPhotos(2); // as the picker hands them back
        click(create, R.id.create_story_next);

        // Adds one progress stage whose memo is typed into confirm_tv next.
        click(create, R.id.createprogressBtn);
        ((EditText) create.findViewById(R.id.confirm_tv)).setText("first 5 km");
        click(create, R.id.add_alert_main_layout);
        click(create, R.id.every_monday);
        click(create, R.id.every_wednesday);
        setTime(create.findViewById(R.id.set_alert_time), 7, 30);
        click(create, R.id.publish_btn);

        // The first story is a badge level-up: its dialog shows, and closing it closes the screen.
        waitFor(() -> create.getSupportFragmentManager().findFragmentByTag("bnf") != null);
        Context app = RuntimeEnvironment.getApplication();
        // The creation toast is already the latest one while the badge dialog is still open.
        assertEquals(app.getString(R.string.create_story_suc), ShadowToast.getTextOfLatestToast());
        DialogFragment badge = (DialogFragment) create.getSupportFragmentManager().findFragmentByTag("bnf");
        badge.getDialog().findViewById(R.id.exit_btnv).performClick();
        // Pressing the badge dialog's exit button makes the creating screen finish.
        waitFor(create::isFinishing);
        JsonObject story = myStories(me).get(0).getAsJsonObject();
        assertEquals("morning run", story.get("tag").getAsString());
        // permission 3 is what the public option sends; a friend-group story is stored with 2 in
        // FriendGroupTest.
        assertEquals(3, story.get("permission").getAsInt());
        // The two chosen days are stored as the strings "7" and "2", in that order.
        assertEquals("[\"7\",\"2\"]", story.get("weeks").toString());
        // remind_time is seconds since midnight: 7 * 3600 + 30 * 60 = 27000 for 7:30.
        assertEquals(7 * 3600 + 30 * 60, story.get("remind_time").getAsInt());
        assertEquals("first 5 km", story.getAsJsonArray("progress_lists").get(0).getAsJsonObject().get("memo").getAsString());
        // Both photos went to the object store and the story's first moment holds their URLs.
        assertEquals(2, story.get("picture_amount").getAsInt());
        String url = story.getAsJsonArray("photo_lists").get(0).getAsJsonObject().getAsJsonObject("large").get("url").getAsString();
        assertTrue(url, url.startsWith(server.url() + "/oss/event/"));
        // Reading the stored URL back from the test server returns non-empty bytes, so the file
        // itself arrived and not only its address.
        assertTrue(new URL(url).openStream().readAllBytes().length > 0);

        // The reminder: week days 7 and 2 (AlarmUtil: Sunday, Tuesday) at 7:30.
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        Calendar at = Calendar.getInstance();
        // Only the next scheduled alarm is read, so its day can be either chosen day, depending on
        // today's date.
        at.setTimeInMillis(alarms.getNextScheduledAlarm().triggerAtTime);
        assertEquals(7, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(30, at.get(Calendar.MINUTE));
        assertTrue(at.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY
                || at.get(Calendar.DAY_OF_WEEK) == Calendar.TUESDAY);
    }

    @Test
    public void keepingTheShownAlertTimeSendsThatTime() throws Exception {
        JsonObject me = signIn("Time Keeper");
        CreateStoryActivity create = Robolectric.buildActivity(CreateStoryActivity.class,
                new Intent().putExtra("position_type", CreateStoryActivity.CREATE)).setup().get();
        ((EditText) create.findViewById(R.id.create_story_tag)).setText("yoga");
        click(create, R.id.permission_public);
        pickPhotos(1);
        click(create, R.id.create_story_next);

        // The alert is switched on and a day picked; the picker's time is left as it is shown.
        click(create, R.id.add_alert_main_layout);
        click(create, R.id.every_monday);
        TimePicker picker = create.findViewById(R.id.set_alert_time);
        // shown uses the same seconds-since-midnight form as remind_time; for example a picker at
        // 9:05 gives 9 * 3600 + 5 * 60 = 32700.
        int shown = picker.getHour() * 3600 + picker.getMinute() * 60;
        click(create, R.id.publish_btn);

        // No badge wait here; the test polls until the server lists exactly one story.
        waitFor(() -> myStories(me).size() == 1);
        JsonObject story = myStories(me).get(0).getAsJsonObject();
        assertEquals(shown, story.get("remind_time").getAsInt());
    }

    @Test
    public void createStoryChecksTagFriendsPhotosStagesAndUploadFailure() throws Exception {
        JsonObject me = signIn("Careful Maker");
        CreateStoryActivity create = Robolectric.buildActivity(CreateStoryActivity.class,
                new Intent().putExtra("position_type", CreateStoryActivity.CREATE)).setup().get();
        Context app = RuntimeEnvironment.getApplication();
        EditText tag = create.findViewById(R.id.create_story_tag);

        // Each refused next gives its own toast, checked in the order the checks fire: empty tag,
        // a tag with a '#', friends with no members chosen, no photo.
        click(create, R.id.create_story_next);
        assertEquals(app.getString(R.string.publish_alert_tag_is_empty), ShadowToast.getTextOfLatestToast());
        tag.setText("run #fast");
        click(create, R.id.create_story_next);
        assertEquals(app.getString(R.string.tag_contain_illegal_str), ShadowToast.getTextOfLatestToast());
        tag.setText("x".repeat(100));
        // The tag field keeps at most 90 characters: 100 typed, 90 kept.
        assertEquals(90, tag.getText().length());
        tag.setText("evening swim");
        // The counter shows characters left: 90 minus the 12 of "evening swim" gives 78.
        assertEquals("78", ((TextView) create.findViewById(R.id.create_story_name_count_words)).getText().toString());

        click(create, R.id.permission_friend);
        click(create, R.id.create_story_next);
        assertEquals(app.getString(R.string.attend_group_user_empty_error), ShadowToast.getTextOfLatestToast());
        click(create, R.id.permission_public);
        click(create, R.id.create_story_next);
        assertEquals(app.getString(R.string.create_story_no_image_tip), ShadowToast.getTextOfLatestToast());
        // No fragment tagged "time" exists after the refused next, so step 2 was not reached.
        assertNull(create.getSupportFragmentManager().findFragmentByTag("time"));

        RSImage[] photos = pickPhotos(1);
        click(create, R.id.create_story_next);
        click(create, R.id.createprogressBtn);
        click(create, R.id.publish_btn);
        // Publishing with the added stage still empty is refused; the expected toast is looked up
        // by its numeric resource id.
        assertEquals(app.getString(2131100116), ShadowToast.getTextOfLatestToast());

        // The upload fails (the photo's file is gone): a toast, nothing sent; publishing again once it is back works.
        ((EditText) create.findViewById(R.id.confirm_tv)).setText("warm up");
        File large = new File(photos[0].getLarge().getUrl());
        File moved = new File(large.getPath() + ".away");
        // Moving the large file away makes the upload fail; the rename is asserted so the failure
        // path really runs.
        assertTrue(large.renameTo(moved));
        click(create, R.id.publish_btn);
        waitFor(() -> app.getString(R.string.network).equals(ShadowToast.getTextOfLatestToast()));
        // The server holds no story after the failed upload: nothing was sent.
        assertEquals(0, myStories(me).size());
        assertTrue(moved.renameTo(large));
        click(create, R.id.publish_btn);
        // With the file restored, the same publish button succeeds on the second press and the
        // badge dialog appears.
        waitFor(() -> create.getSupportFragmentManager().findFragmentByTag("bnf") != null);
        assertEquals(1, myStories(me).size());
        // picture_amount is 1 for the one picked photo.
        assertEquals(1, myStories(me).get(0).getAsJsonObject().get("picture_amount").getAsInt());
    }
}
