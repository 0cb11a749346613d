/*
 * Shares a friend's two-photo moment three times and checks each share both in the app and on the
 * server. The row's more button opens a sheet, and the two helpers read its rows in order.
 * Facebook and then Weibo from the feed row raise the event's share_amount to 1 and then 2, and
 * Facebook from the photo viewer raises the first photo's count to 1. The steps depend on order:
 * the Facebook session is cleared first, so only the first Facebook share goes through a sign-in
 * screen.
 */
package com.lantator.influencer.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.facebook.Session;
import com.google.gson.JsonObject;
import com.lantator.influencer.R;
import com.lantator.influencer.event.EventTask;
import com.lantator.influencer.event.PhotoTask;
import com.lantator.influencer.ui.HomeActivity;
import com.lantator.influencer.ui.PhotoDetailActivity;
import com.lantator.influencer.ui.fragment.HomeFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Share a moment or a photo to Facebook or Weibo from the share sheet; the server counts the share. */
public class ShareTest extends FeedTest {

    @Test
    public void shareMomentAndPhoto() {
        JsonObject me = signIn("Share Maker");
        JsonObject friend = newAccount("Share Source");
        JsonObject moment = moment(friend, story(friend, "Sea"), "waves", photo("wave"), photo("shell"));
        String eventId = moment.get("event_id").getAsString();
        follow(me, friend);
        Session.setActiveSession(null); // not yet signed in to Facebook: the first Facebook share signs in
        // The controller is kept, not just its activity, because signInScreen needs it at the
        // first Facebook share.
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class);
        HomeFragment feed = openHome(home);
        ImageView shown = (ImageView) ((ViewGroup) row(feed, 0).findViewById(R.id.photo_layout)).getChildAt(0);
        // Until that image is in, the sheet would have no loaded photo to share.
        waitFor(() -> shown.getDrawable() != null); // the sheet shares the first photo as the row has loaded it

        row(feed, 0).findViewById(R.id.more_pictures_img).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals(List.of("Share on Facebook", "Share on Weibo", "Report"), actions(sheet));
        // Row 0 is "Share on Facebook", as the labels just checked show.
        row(sheet, 0).performClick();
        signInScreen(home);
        // The toast and the count are only read after the EventTask reply for the share has been
        // posted.
        awaitPosted(EventTask.class, "share");
        assertEquals("Shared", ShadowToast.getTextOfLatestToast());
        assertFalse(sheet.isShowing());
        assertEquals(1, detail(friend, "Event", "event_id", eventId).get("share_amount").getAsInt());

        row(feed, 0).findViewById(R.id.more_pictures_img).performClick();
        sheet = ShadowDialog.getLatestDialog();
        // Row 1 is Weibo; the sign-in step does not come up again.
        row(sheet, 1).performClick();
        awaitPosted(EventTask.class, "share");
        assertEquals("Shared", ShadowToast.getTextOfLatestToast());
        assertEquals(2, detail(friend, "Event", "event_id", eventId).get("share_amount").getAsInt());

        // The photo viewer's share button: Photo/share.
        shown.performClick();
        PhotoDetailActivity viewer = open(feed.getActivity(), PhotoDetailActivity.class);
        viewer.findViewById(R.id.shareImg).performClick();
        sheet = ShadowDialog.getLatestDialog();
        assertEquals(List.of("Share on Facebook", "Share on Weibo", "Report"), actions(sheet));
        row(sheet, 0).performClick();
        // Shared from the viewer, the reply is a PhotoTask rather than an EventTask, and the count
        // lands on the photo, not the event.
        awaitPosted(PhotoTask.class, "share");
        assertEquals("Shared", ShadowToast.getTextOfLatestToast());
        String photoId = moment.getAsJsonArray("photo_lists").get(0).getAsJsonObject().get("photo_id").getAsString();
        assertEquals(1, detail(friend, "Photo", "photo_id", photoId).get("share_amount").getAsInt());
    }

    /**
     * The index follows the order that actions reads: 0 Facebook, 1 Weibo, 2 Report.
     */
    private static ViewGroup row(Dialog sheet, int index) {
        return (ViewGroup) ((ViewGroup) sheet.findViewById(R.id.action_layout)).getChildAt(index);
    }

    /**
     * Collects each action row's action_name text, top to bottom.
     */
    private static List<String> actions(Dialog sheet) {
        List<String> labels = new ArrayList<>();
        ViewGroup rows = sheet.findViewById(R.id.action_layout);
        for (int i = 0; i < rows.getChildCount(); i++) {
            labels.add(text(rows.getChildAt(i), R.id.action_name));
        }
        return labels;
    }
}
