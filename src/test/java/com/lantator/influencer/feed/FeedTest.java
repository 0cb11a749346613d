package com.lantator.influencer.feed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lantator.influencer.AppTest;
import com.lantator.influencer.adapters.BaseListAdapter;
import com.lantator.influencer.adapters.HomeItemView;
import com.lantator.influencer.model.EventModel;
import com.lantator.influencer.ui.HomeActivity;
import com.lantator.influencer.ui.fragment.HomeFragment;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

/** Feed tests: other users' stories and moments set up on the server, and the home feed as HomeActivity shows it. */
abstract class FeedTest extends AppTest {

    /** A small PNG put into the server's object store under name: its URL. */
    static String photo(String name) {
        try {
            BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(image, "png", png);
            HttpURLConnection put = (HttpURLConnection) new URL(server.url() + "/oss/feed/" + name + ".png").openConnection();
            put.setRequestMethod("PUT");
            put.setDoOutput(true);
            put.setRequestProperty("Content-Type", "image/png");
            try (OutputStream out = put.getOutputStream()) {
                out.write(png.toByteArray());
            }
            assertEquals(200, put.getResponseCode());
            return put.getURL().toString();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /** A public story of owner: its story_id. */
    static int story(JsonObject owner, String tag) {
        JsonObject story = new JsonObject();
        story.addProperty("tag", tag);
        story.addProperty("permission", 3);
        return first(api(code(owner), "Story/create", story)).get("story_id").getAsInt();
    }

    /** A moment of author in the story, with photos at the given URLs: the moment as the server shows it. */
    static JsonObject moment(JsonObject author, int storyId, String text, String... photoUrls) {
        return moment(author, storyId, text, false, photoUrls);
    }

    /** Opens the app's home screen and waits for its feed to show rows. */
    static HomeFragment openHome() {
        return openHome(Robolectric.buildActivity(HomeActivity.class));
    }

    /** Opens the home screen of this controller and waits for its feed to show rows. */
    static HomeFragment openHome(ActivityController<HomeActivity> controller) {
        HomeActivity home = controller.setup().get();
        HomeFragment feed = null;
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) {
                feed = (HomeFragment) f;
            }
        }
        HomeFragment shown = feed;
        waitFor(() -> rows(shown).size() > 0);
        return feed;
    }

    /** The screen of the given class that from has just started. */
    static <T extends Activity> T open(Activity from, Class<T> screen) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        // As Android hands it on, through a parcel: the new screen gets its own copy of the extras.
        Parcel parcel = Parcel.obtain();
        next.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        copy.setExtrasClassLoader(screen.getClassLoader());
        return Robolectric.buildActivity(screen, copy).setup().get();
    }

    /** The moments of the home feed's list. */
    @SuppressWarnings("unchecked")
    static List<EventModel> rows(HomeFragment feed) {
        return (List<EventModel>) items(feed.mPTRListView);
    }

    /** The items of a pull-to-refresh list's adapter. */
    static List<?> items(PullToRefreshListView ptr) {
        return ((BaseListAdapter<?>) ((HeaderViewListAdapter) ptr.getRefreshableView().getAdapter()).getWrappedAdapter()).getItems();
    }

    /** The on-screen row of the index-th moment (the list has one header row). */
    static HomeItemView row(HomeFragment feed, int index) {
        ListView list = feed.mPTRListView.getRefreshableView();
        shadowOf(Looper.getMainLooper()).idle();
        return (HomeItemView) list.getChildAt(index + 1 - list.getFirstVisiblePosition());
    }

    /** The server's view of a moment (module Event, key event_id) or a photo (Photo, photo_id). */
    static JsonObject detail(JsonObject viewer, String module, String key, String id) {
        JsonObject ask = new JsonObject();
        ask.addProperty(key, id);
        return first(api(code(viewer), module + "/detail", ask));
    }

    static List<String> ids(List<EventModel> events) {
        List<String> ids = new ArrayList<>();
        events.forEach(e -> ids.add(e.getEvent_id()));
        return ids;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }
}
