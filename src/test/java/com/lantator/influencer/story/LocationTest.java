/*
 * Picks a place for a new story from the location screen. A last-known GPS fix is placed in the
 * shadow LocationManager before step 2 opens. The location screen is built from the intent step 2
 * started, and its list is paged by pulling up. Choosing a row closes that screen and writes the
 * place name into step 2, which is then published with it.
 */
package com.lantator.influencer.story;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lantator.influencer.R;
import com.lantator.influencer.ui.CreateStoryActivity;
import com.lantator.influencer.ui.LocationActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** A place picked in LocationActivity from step 2 of a new story, near the phone's location fix. */
public class LocationTest extends StoryTest {

    @Test
    public void pickANearbyPlaceForANewStory() throws Exception {
        JsonObject me = signIn("Place Picker");
        Context app = RuntimeEnvironment.getApplication();
        // The phone's fix: a GPS reading at the Bund, 20 m accurate.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.2400);
        fix.setLongitude(121.4900);
        fix.setAccuracy(20);
        fix.setTime(System.currentTimeMillis());
        // The fix is set before any screen is built, so it is already present whenever the app
        // asks for the last known location.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);

        CreateStoryActivity create = Robolectric.buildActivity(CreateStoryActivity.class,
                new Intent().putExtra("position_type", CreateStoryActivity.CREATE)).setup().get();
        ((EditText) create.findViewById(R.id.create_story_tag)).setText("city walks");
        click(create, R.id.permission_public);
        pickPhotos(1);
        click(create, R.id.create_story_next);
        click(create, R.id.getLocaion);

        ActivityController<LocationActivity> controller = Robolectric.buildActivity(LocationActivity.class,
                shadowOf(create).getNextStartedActivity()).setup();
        LocationActivity places = controller.get();
        // Rows live in the ListView inside the pull-to-refresh wrapper, so lookups and clicks use
        // that inner list.
        ListView list = ((PullToRefreshListView) places.findViewById(R.id.pull_refresh_list2)).getRefreshableView();
        waitFor(() -> rowOrNull(list, "The Bund") != null);
        View bund = rowOrNull(list, "The Bund");
        // Pulling up loads the next page by its token.
        assertNull(rowOrNull(list, "Shinjuku Gyoen"));
        PullToRefreshListView pull = places.findViewById(R.id.pull_refresh_list2);
        pullUp(pull);
        waitFor(() -> rowOrNull(list, "Shinjuku Gyoen") != null);
        // getPositionForView counts header views too, so the first data row sits at index
        // getHeaderViewsCount().
        assertEquals(list.getHeaderViewsCount(), list.getPositionForView(bund)); // the nearest first
        // Clicking the row picks the place, and the location screen finishes at once.
        list.performItemClick(bund, list.getPositionForView(bund), 0);
        assertTrue(places.isFinishing());
        // Takes the finished screen through pause, stop and destroy, so its lifecycle ends before
        // step 2 is used again.
        controller.pause().stop().destroy();

        assertEquals("The Bund", ((TextView) create.findViewById(R.id.story_time_location_tv)).getText().toString());
        click(create, R.id.publish_btn);
        waitFor(() -> create.getSupportFragmentManager().findFragmentByTag("bnf") != null);
        JsonObject story = myStories(me).get(0).getAsJsonObject();
        assertEquals("The Bund", story.get("location").getAsString());
        // The stored latitude is compared with a tolerance of 0.001 against the fix, allowing for
        // rounding in the stored double.
        assertEquals(31.24, story.get("latitude").getAsDouble(), 0.001);
    }
}
