/*
 * Drives the story detail screen under Robolectric to add a moment to an existing story. A story
 * is created for the signed-in user, and its detail activity is launched with the story id and tag
 * as extras. Tapping the progress circle yields the dialog held by the fragment tagged "cef". Text
 * and picked photos go into that dialog and publish is tapped. The tests then check the toasts,
 * the detail's rows and the story the server saved. The helpers must run in order: detail loads
 * the screen, momentDialog opens the dialog on it, and tap drives it.
 */
package com.lantator.influencer.story;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lantator.influencer.R;
import com.lantator.influencer.event.PositionHolder;
import com.lantator.influencer.model.request.RequestStory.RSImage;
import com.lantator.influencer.ui.StoryDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** A moment added to a story from its detail's progress circle (CreateEventFragment), with photos uploaded. */
public class AddMomentTest extends StoryTest {
    /**
     * Application context, used only to resolve string resources so toasts can be compared with
     * the app's own texts.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    /** The story's detail, loaded. */
    static StoryDetailActivity detail(int storyId, String tag) {
        // setup() takes the activity through create, start and resume, so its views and requests
        // are live before the wait below.
        StoryDetailActivity detail = Robolectric.buildActivity(StoryDetailActivity.class,
                new Intent().putExtra("id", storyId).putExtra("data", tag)).setup().get();
        // The state label stays empty until the story's data has arrived, so non-empty text marks
        // the detail as loaded; tapping the circle earlier could act on a screen with no story
        // data.
        waitFor(() -> ((TextView) detail.findViewById(R.id.story_state_tv)).getText().length() > 0);
        return detail;
    }

    /** Taps the progress circle: the moment dialog. */
    static Dialog momentDialog(StoryDetailActivity detail) {
        click(detail, R.id.story_circle_layout);
        // If the tap did not show the dialog, findFragmentByTag returns null and the getDialog
        // call throws a NullPointerException, failing the test at this point.
        return ((DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("cef")).getDialog();
    }

    /**
     * Idling the main looper runs the work the click posted, so toasts and dialog changes are in
     * place for the next assertion.
     */
    static void tap(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void addAMomentWithAPhotoFromTheStorysCircle() throws Exception {
        JsonObject me = signIn("Moment Maker");
        int id = story(me, "yoga", 0, new String[0], "basics", "yoga").get("story_id").getAsInt();
        StoryDetailActivity detail = detail(id, "yoga");
        Dialog dialog = momentDialog(detail);
        ((EditText) dialog.findViewById(R.id.fragment_creatre_momment_edit)).setText("sun salutation");
        pickPhotos(1);
        // The dialog's photo counter already shows the one picked photo before anything is
        // published.
        assertEquals("1", ((TextView) dialog.findViewById(R.id.photo_count_tv)).getText().toString());
        tap(dialog, R.id.publish);

        // Success is seen twice: first the toast, then a row in the detail's window holding the
        // moment's text.
        waitFor(() -> ShadowToast.showedToast(app.getString(R.string.success_of_fire_instance)));
        waitFor(() -> rowOrNull(detail.getWindow().getDecorView(), "sun salutation") != null);
        assertTrue(!dialog.isShowing());
        JsonObject saved = myStories(me).get(0).getAsJsonObject();
        // event_amount of 1 shows the server counted exactly this one moment.
        assertEquals(1, saved.get("event_amount").getAsInt());
        String url = saved.getAsJsonArray("photo_lists").get(0).getAsJsonObject().getAsJsonObject("large").get("url").getAsString();
        // The large image's URL lies under the test server's /oss/event/ path, so the photo was
        // uploaded before the moment was sent.
        assertTrue(url, url.startsWith(server.url() + "/oss/event/"));
    }

    @Test
    public void momentChecksUploadFailureAndFinishingTheStory() throws Exception {
        JsonObject me = signIn("Story Finisher");
        int id = story(me, "painting", 0, new String[0]).get("story_id").getAsInt();
        StoryDetailActivity detail = detail(id, "painting");
        Dialog dialog = momentDialog(detail);
        EditText text = dialog.findViewById(R.id.fragment_creatre_momment_edit);
        tap(dialog, R.id.publish);
        // With neither text nor photo, publishing is refused with the no-image-or-video toast.
        assertEquals(app.getString(R.string.text_publish_image_video_not), ShadowToast.getTextOfLatestToast());

        // Finishing the story (its only stage) needs both a text and a photo.
        tap(dialog, R.id.complete_story_chcek);
        tap(dialog, R.id.publish);
        assertEquals(app.getString(R.string.text_publish_image_video_not), ShadowToast.getTextOfLatestToast());
        // Text alone is still refused when finishing, this time with the finish-needs-image toast.
        text.setText("the last stroke");
        tap(dialog, R.id.publish);
        assertEquals(app.getString(R.string.text_finish_not_image), ShadowToast.getTextOfLatestToast());
        // Clearing the text and adding a photo checks the other half: finishing without text gives
        // its own toast.
        text.setText("");
        RSImage[] photos = pickPhotos(1);
        tap(dialog, R.id.publish);
        assertEquals(app.getString(R.string.text_publish_finish_story_not_text), ShadowToast.getTextOfLatestToast());
        text.setText("the last stroke");

        // The upload fails (the photo's file is gone); once it is back, publishing again finishes the story.
        File large = new File(photos[0].getLarge().getUrl()), away = new File(large.getPath() + ".away");
        // Moving the large file away makes the upload fail; the rename's result is asserted so a
        // failed move cannot let the test pass without the failure path.
        assertTrue(large.renameTo(away));
        tap(dialog, R.id.publish);
        waitFor(() -> app.getString(R.string.toast_network_fail).equals(ShadowToast.getTextOfLatestToast()));
        // event_amount stays 0: a failed upload sends no moment to the server.
        assertEquals(0, myStories(me).get(0).getAsJsonObject().get("event_amount").getAsInt());
        assertTrue(away.renameTo(large));
        tap(dialog, R.id.publish);
        // The test waits until a PositionHolder with position 3 is among the posted events, and
        // treats that as the finish having been handled.
        waitFor(() -> posted.stream().anyMatch(e -> e instanceof PositionHolder && ((PositionHolder) e).position == 3));
        assertTrue(ShadowToast.showedToast(app.getString(R.string.success_of_fire_instance)));
        // The server's record shows the story finished after the retry.
        assertTrue(myStories(me).get(0).getAsJsonObject().get("is_finish").getAsBoolean());
    }
}
