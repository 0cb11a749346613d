/*
 * Covers the share sheet of a moment row and of the photo viewer, whose actions depend on who owns
 * the item. On a friend's moment the only action is Report. On the user's own moment it is Delete
 * moment, and the row goes from both the list and EventDao's cache. Deleting photos one by one
 * shrinks the viewer's pager and the feed row's photo list, and the viewer finishes once none is
 * left. actions() and action() read the sheet by the action_name label of each row in
 * action_layout.
 */
package com.lantator.influencer.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lantator.influencer.R;
import com.lantator.influencer.database.EventDao;
import com.lantator.influencer.event.EventTask;
import com.lantator.influencer.event.PhotoTask;
import com.lantator.influencer.model.PhotoModel;
import com.lantator.influencer.ui.PhotoDetailActivity;
import com.lantator.influencer.ui.fragment.HomeFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The share sheet of a moment (feed row) or photo (viewer): the owner deletes, anyone else reports. */
public class DeleteReportTest extends FeedTest {

    @Test
    public void deleteOwnMomentReportOthers() {
        JsonObject me = signIn("Sheet Owner");
        JsonObject friend = newAccount("Sheet Friend");
        String theirs = moment(friend, story(friend, "Music"), "their song").get("event_id").getAsString();
        String mine = moment(me, story(me, "Books"), "my review").get("event_id").getAsString();
        follow(me, friend);
        HomeFragment feed = openHome();
        // Newest first: the user's moment was created after the friend's.
        assertEquals(List.of(mine, theirs), ids(rows(feed)));

        // Someone else's moment: report only.
        row(feed, 1).findViewById(R.id.more_pictures_img).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals(List.of("Report"), actions(sheet));
        action(sheet, "Report").performClick();
        awaitPosted(EventTask.class, "report");
        assertEquals("Moment reported", ShadowToast.getTextOfLatestToast());
        assertFalse(sheet.isShowing());
        // The server counted the report on the friend's moment.
        assertEquals(1, detail(friend, "Event", "event_id", theirs).get("report_amount").getAsInt());

        // Your own: delete; the row leaves the feed and its cache.
        row(feed, 0).findViewById(R.id.more_pictures_img).performClick();
        sheet = ShadowDialog.getLatestDialog();
        assertEquals(List.of("Delete moment"), actions(sheet));
        action(sheet, "Delete moment").performClick();
        awaitPosted(EventTask.class, "delete");
        assertEquals("Moment deleted", ShadowToast.getTextOfLatestToast());
        assertFalse(sheet.isShowing());
        assertEquals(List.of(theirs), ids(rows(feed)));
        // EventDao's cache drops the deleted moment along with the list row.
        assertEquals(List.of(theirs), ids(EventDao.queryAll()));
        JsonObject ask = new JsonObject();
        ask.addProperty("event_id", mine);
        // The server answers 146 for the detail of a moment that no longer exists.
        assertEquals(146, api(code(me), "Event/detail", ask).get("error_code").getAsInt());
    }

    @Test
    public void deleteOwnPhotoFromViewer() {
        JsonObject me = signIn("Photo Pruner");
        JsonObject moment = moment(me, story(me, "Pets"), "the cat", photo("cat1"), photo("cat2"), photo("cat3"));
        HomeFragment feed = openHome();
        ((LinearLayout) row(feed, 0).findViewById(R.id.photo_layout)).getChildAt(0).performClick();
        PhotoDetailActivity viewer = open(feed.getActivity(), PhotoDetailActivity.class);

        viewer.findViewById(R.id.shareImg).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        action(sheet, "Delete photo").performClick();
        awaitPosted(PhotoTask.class, "delete");
        assertEquals("Photo deleted", ShadowToast.getTextOfLatestToast());
        assertFalse(sheet.isShowing());
        // The photo leaves the viewer and the feed row; the viewer shows the next photo and the new count.
        ViewPager pager = viewer.findViewById(R.id.viewpager);
        // The pager's adapter is only brought up to date once the main looper has run.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, pager.getAdapter().getCount());
        // One-based index over the two photos left.
        assertEquals("1/2", text(viewer, R.id.indexTv));
        // The second photo moves to the front once the first is gone.
        String kept = moment.getAsJsonArray("photo_lists").get(1).getAsJsonObject().get("photo_id").getAsString();
        // instantiateItem on the current position returns the page fragment for that slot, whose
        // arguments carry the shown photo.
        Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
        assertEquals(kept, ((PhotoModel) page.getArguments().getParcelable("data")).getPhoto_id());
        assertEquals(2, rows(feed).get(0).getPhoto_lists().size());
        assertEquals(kept, rows(feed).get(0).getPhoto_lists().get(0).getPhoto_id());
        assertEquals(2, detail(me, "Event", "event_id", moment.get("event_id").getAsString()).get("picture_amount").getAsInt());

        // Deleting the last two photos closes the viewer.
        for (int left = 1; left >= 0; left--) {
            viewer.findViewById(R.id.shareImg).performClick();
            action(ShadowDialog.getLatestDialog(), "Delete photo").performClick();
            awaitPosted(PhotoTask.class, "delete");
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(left, pager.getAdapter().getCount());
        }
        // With no photo left, the viewer finishes itself.
        assertTrue(viewer.isFinishing());
    }

    /** The labels of the sheet's action rows. */
    private static List<String> actions(Dialog sheet) {
        // Children of action_layout with no action_name view are skipped.
        List<String> labels = new ArrayList<>();
        ViewGroup rows = sheet.findViewById(R.id.action_layout);
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView label = rows.getChildAt(i).findViewById(R.id.action_name);
            if (label != null) {
                labels.add(label.getText().toString());
            }
        }
        return labels;
    }

    private static View action(Dialog sheet, String label) {
        ViewGroup rows = sheet.findViewById(R.id.action_layout);
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView name = rows.getChildAt(i).findViewById(R.id.action_name);
            if (name != null && name.getText().toString().equals(label)) {
                return rows.getChildAt(i);
            }
        }
        // The failure message lists the labels that are there, so a renamed action is easy to
        // spot.
        throw new AssertionError("no action " + label + " in " + actions(sheet));
    }
}
