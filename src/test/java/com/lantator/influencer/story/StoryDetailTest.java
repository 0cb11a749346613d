/*
 * Opens `StoryDetailActivity` against stories and moments made on the test server through
 * `StoryTest` helpers. The activity is reached either by clicking a row in Home's story list and
 * following the recorded intent, or directly with "id" and "data" extras. Each test polls the
 * window until the moment rows or state label load, then reads labels or follows started intents.
 * The tests cover the state and level labels of an active story, the photo strip and new-story
 * button of a completed one, the toast and finish for an unknown id, and the photo list handed to
 * `PhotoDetailActivity` for each moment row.
 */
package com.lantator.influencer.story;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lantator.influencer.R;
import com.lantator.influencer.event.EventTask;
import com.lantator.influencer.adapters.HorizontalListView;
import com.lantator.influencer.model.PhotoModel;
import com.lantator.influencer.ui.CreateStoryActivity;
import com.lantator.influencer.ui.HomeActivity;
import com.lantator.influencer.ui.PhotoDetailActivity;
import com.lantator.influencer.ui.StoryDetailActivity;
import com.lantator.influencer.ui.fragment.StoryListFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A story's detail, opened from its row in Home's story tab; a finished story's photo strip; a missing story. */
public class StoryDetailTest extends StoryTest {
    /**
     * Used only to read string resources for comparison with shown labels.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void openAStoryFromItsRowAndSeeItsMoments() {
        JsonObject me = signIn("Detail Owner");
        // A story with no reminder and the stage memos "first hill" and "hiking". The last stage
        // memo is what later shows as the photo tag.
        int id = story(me, "hiking", 0, new String[0], "first hill", "hiking").get("story_id").getAsInt();
        moment(me, id, "up the first hill", false);
        // The second moment carries one photo URL on the test server.
        moment(me, id, "view from the top", false, server.url() + "/oss/top.jpg");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        click(home, R.id.nav_list_story_btn);
        View tab = home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof StoryListFragment).findFirst().get().getView();
        waitFor(() -> rowOrNull(tab, "hiking") != null);
        View row = row(tab, "hiking");
        ListView list = (ListView) row.getParent();
        // The row's parent is the inner list. The click goes to the row's own adapter position, so
        // the detail opens for that story.
        list.performItemClick(row, list.getPositionForView(row), 0);

        // The row click only records the intent. Building the activity from it gives the detail
        // screen the extras Home chose.
        Intent next = shadowOf(home).getNextStartedActivity();
        StoryDetailActivity detail = Robolectric.buildActivity(StoryDetailActivity.class, next).setup().get();
        View window = detail.getWindow().getDecorView();
        // Waiting on the later moment, then checking the earlier one, shows both moments are
        // listed once loading ends.
        waitFor(() -> rowOrNull(window, "view from the top") != null);
        assertTrue(rowOrNull(window, "up the first hill") != null);
        assertEquals(app.getString(R.string.text_story_mainActive), text(window, R.id.story_state_tv));
        assertEquals(app.getString(R.string.str_part_level) + " 1", text(window, R.id.story_level_tv));
        // Two moments were posted, so the moment counter starts with "2".
        assertTrue(text(window, R.id.story_moments_tv).startsWith("2"));
        assertEquals("hiking", text(window, R.id.story_photo_tag_tv));
    }

    @Test
    public void aFinishedStoryShowsItsPhotoStripAndAMissingOneCloses() {
        JsonObject me = signIn("Finisher");
        int id = story(me, "marathon", 0, new String[0]).get("story_id").getAsInt();
        // Two photos here and one below make the three items the strip must show.
        moment(me, id, "training", false, server.url() + "/oss/a.jpg", server.url() + "/oss/b.jpg");
        moment(me, id, "finish line", true, server.url() + "/oss/c.jpg");
        StoryDetailActivity detail = Robolectric.buildActivity(StoryDetailActivity.class,
                new Intent().putExtra("id", id).putExtra("data", "marathon")).setup().get();
        View window = detail.getWindow().getDecorView();
        // The completed state comes from the server asynchronously, so the label is polled rather
        // than read once.
        waitFor(() -> app.getString(R.string.text_story_mainComplete).equals(text(window, R.id.story_state_tv)));
        awaitPosted(EventTask.class, "lists"); // the moments are shown before the user taps the circle
        // Tapping the circle reveals the completed container with its horizontal photo strip.
        click(detail, R.id.story_circle_layout);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.complete_lv_container).getVisibility());
        HorizontalListView strip = detail.findViewById(R.id.complete_lists);
        waitFor(() -> strip.getAdapter() != null && strip.getAdapter().getCount() == 3);
        click(detail, R.id.btn_new_story);
        // `btn_new_story` starts `CreateStoryActivity`, checked through the intent recorded on the
        // detail's shadow.
        assertEquals(CreateStoryActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

        StoryDetailActivity missing = Robolectric.buildActivity(StoryDetailActivity.class,
                new Intent().putExtra("id", 987654).putExtra("data", "gone")).setup().get();
        waitFor(missing::isFinishing);
        assertEquals(app.getString(R.string.msg_story_not_exist), ShadowToast.getTextOfLatestToast());
    }

    /** Tapping a moment's row opens that moment's photos, for every row of the list. */
    @Test
    public void tappingAMomentOpensItsOwnPhotos() {
        JsonObject me = signIn("Photo Tapper");
        int id = story(me, "baking", 0, new String[0]).get("story_id").getAsInt();
        String[] texts = {"the dough", "in the oven", "fresh bread"};
        for (String text : texts) {
            // Each moment gets a photo named after its text with spaces turned into underscores,
            // for example "in the oven" gives "/oss/in_the_oven.jpg".
            moment(me, id, text, false, server.url() + "/oss/" + text.replace(' ', '_') + ".jpg");
        }
        StoryDetailActivity detail = Robolectric.buildActivity(StoryDetailActivity.class,
                new Intent().putExtra("id", id).putExtra("data", "baking")).setup().get();
        View window = detail.getWindow().getDecorView();
        // Both the first and last moments must be listed before any row is tapped.
        waitFor(() -> rowOrNull(window, "the dough") != null && rowOrNull(window, "fresh bread") != null);
        for (int i = texts.length - 1; i >= 0; i--) { // the newest moment's row is at the top
            String text = texts[i];
            View row = row(window, text);
            ListView list = (ListView) row.getParent();
            list.performItemClick(row, list.getPositionForView(row), 0);
            // `getNextStartedActivity` removes the intent it returns, so each pass reads the
            // intent started by its own tap.
            Intent next = shadowOf(detail).getNextStartedActivity();
            assertEquals(PhotoDetailActivity.class.getName(), next.getComponent().getClassName());
            // The first `PhotoModel` of the "data_list" extra must carry that moment's own large
            // photo URL, so each row opens its own photos.
            assertEquals(server.url() + "/oss/" + text.replace(' ', '_') + ".jpg",
                    next.<PhotoModel>getParcelableArrayListExtra("data_list").get(0).getLarge().getUrl());
        }
    }
}
