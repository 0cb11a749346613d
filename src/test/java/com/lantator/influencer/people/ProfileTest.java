/*
 * Seeds accounts, stories and moments straight through the server API, then drives HomeActivity
 * and UserProfileActivity under Robolectric and checks what the profile screens render. The post
 * helper chains two calls: the story_id returned by Story/create goes into the Event/create
 * request for the moment. Lists, counts and tab fragments fill in after the screens are set up, so
 * each check first waits with waitFor on a view or a posted event and asserts only after that.
 */
package com.lantator.influencer.people;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lantator.influencer.R;
import com.lantator.influencer.database.UserDao;
import com.lantator.influencer.event.PositionHolder;
import com.lantator.influencer.model.UserModel;
import com.lantator.influencer.ui.HomeActivity;
import com.lantator.influencer.ui.UserProfileActivity;
import com.lantator.influencer.ui.fragment.UserProfileFragment;
import com.lantator.influencer.utils.ActivityUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

/** The own profile from Home's "me" button and another user's profile, with their moments and stories. */
public class ProfileTest extends PeopleTest {

    /** A story with one moment of that user, straight on the server. */
    static void post(JsonObject author, String tag, String text) {
        // The story must exist first, because the moment request needs its story_id.
        JsonObject story = new JsonObject();
        story.addProperty("tag", tag);
        story.addProperty("permission", 3);
        JsonObject moment = new JsonObject();
        // The story_id element is taken from the first item of the Story/create reply and added
        // unchanged to the moment request.
        moment.add("story_id", first(api(code(author), "Story/create", story)).get("story_id"));
        moment.addProperty("text", text);
        api(code(author), "Event/create", moment);
    }

    /**
     * Reads the current text of a TextView under root. If the id is not found, the call throws and
     * the test fails.
     */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void ownAndOtherProfilesShowTheirDataMomentsAndStories() {
        JsonObject me = signIn("Profile Viewer");
        // The user is stored before HomeActivity is built, so the screen starts with this account
        // already saved on the device.
        UserDao.saveUser(new Gson().fromJson(first(me), UserModel.class)); // as the e-mail login does
        JsonObject other = newAccount("Olga Other");
        JsonObject about = new JsonObject();
        about.addProperty("location", "Lisbon");
        about.addProperty("description", "Painter of tiles");
        api(code(other), "User/modify", about);
        post(other, "tiles", "first tile");
        // This makes two followers in all, me and the fan, so Olga's follower count must reach
        // "2". She follows nobody, so her following count stays "0".
        follow(me, other);
        follow(newAccount("Fan Of Olga"), other);

        // setup() creates, starts and resumes the activity in one step.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.nav_me_btn).performClick();
        // The own profile loads after the click, so the test waits for the nickname view instead
        // of reading it at once.
        waitFor(() -> home.findViewById(R.id.nickname) != null);
        View own = home.findViewById(R.id.dragLayout);
        assertEquals("Profile Viewer", text(own, R.id.nickname));
        assertEquals("Lv 1", text(own, R.id.level));
        // The settings button is visible on the own profile. On Olga's profile below, the same
        // view must be GONE.
        assertEquals(View.VISIBLE, own.findViewById(R.id.user_me_setting).getVisibility());

        // Robolectric records the started activity but does not launch it. The recorded intent is
        // therefore fetched with getNextStartedActivity and built by hand.
        ActivityUtils.startUserProfile(home, uid(other));
        UserProfileActivity activity = Robolectric.buildActivity(UserProfileActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        View profile = activity.findViewById(R.id.dragLayout);
        // Name and follower count are awaited together because the count can arrive after the
        // name.
        waitFor(() -> text(profile, R.id.nickname).equals("Olga Other") && text(profile, R.id.follower).equals("2"));
        assertEquals("0", text(profile, R.id.following));
        assertEquals("Lisbon", text(profile, R.id.user_info_location));
        assertEquals("Painter of tiles", text(profile, R.id.user_info_description));
        assertEquals("Lv 1", text(profile, R.id.level));
        // One moment and one story: the first level of the moments and stories badges; no comments badge.
        assertEquals(View.VISIBLE, profile.findViewById(R.id.badge1).getVisibility());
        // getCreatedFromResId shows which drawable resource each badge ImageView was given.
        assertEquals(R.drawable.badge0101, shadowOf(((ImageView) profile.findViewById(R.id.badge1)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.badge0801, shadowOf(((ImageView) profile.findViewById(R.id.badge2)).getDrawable()).getCreatedFromResId());
        assertEquals(View.GONE, profile.findViewById(R.id.badge3).getVisibility());
        assertEquals(View.GONE, profile.findViewById(R.id.user_me_setting).getVisibility());

        // The moments list is read before any tab is clicked, so it is the tab the profile opens
        // on.
        ListView moments = list(profile, R.id.ptr_listview);
        waitFor(() -> items(moments) == 1);
        assertEquals(List.of("first tile"), texts(moments, R.id.description_tv));

        profile.findViewById(R.id.sliding_tab_story).performClick();
        // The story tab lives in the UserProfileFragment's child fragment manager under the tag
        // "story", not in the activity's own manager.
        FragmentManager tabs = ((UserProfileFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container)).getChildFragmentManager();
        // The test waits for the fragment and then for its view, since the view is created after
        // the fragment is attached.
        waitFor(() -> tabs.findFragmentByTag("story") != null && tabs.findFragmentByTag("story").getView() != null);
        View storyTab = tabs.findFragmentByTag("story").getView();
        ListView stories = list(storyTab, R.id.pulltorefresh_listview);
        waitFor(() -> texts(stories, R.id.tag_name_tv).size() == 1);
        // contains, not equals, so the row may show more than the bare tag name.
        assertTrue(texts(stories, R.id.tag_name_tv).get(0).contains("tiles"));
    }

    @Test
    public void deletingAStoryTakesAllItsMomentsOffTheProfile() {
        JsonObject me = signIn("Story Pruner");
        UserDao.saveUser(new Gson().fromJson(first(me), UserModel.class)); // as the e-mail login does
        post(me, "baking", "first loaf"); // older, so the list shows the two knitting moments first
        JsonObject knitting = new JsonObject();
        knitting.addProperty("tag", "knitting");
        knitting.addProperty("permission", 3);
        // The id is kept as an int so it can be compared with the PositionHolder value posted
        // after the deletion.
        int id = first(api(code(me), "Story/create", knitting)).get("story_id").getAsInt();
        moment(me, id, "first row", false);
        moment(me, id, "second row", false);

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.nav_me_btn).performClick();
        waitFor(() -> home.findViewById(R.id.dragLayout) != null);
        View profile = home.findViewById(R.id.dragLayout);
        ListView moments = list(profile, R.id.ptr_listview);
        // There are three moments: one for baking and two for knitting.
        waitFor(() -> items(moments) == 3);

        // The story is deleted from the profile's story tab: swipe its row, tap delete, confirm.
        profile.findViewById(R.id.sliding_tab_story).performClick();
        // Here the profile fragment sits inside HomeActivity, so it is found by type among the
        // activity's fragments rather than by container id.
        FragmentManager tabs = home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof UserProfileFragment).findFirst().get().getChildFragmentManager();
        waitFor(() -> tabs.findFragmentByTag("story") != null && tabs.findFragmentByTag("story").getView() != null);
        ListView stories = list(tabs.findFragmentByTag("story").getView(), R.id.pulltorefresh_listview);
        waitFor(() -> texts(stories, R.id.tag_name_tv).contains("knitting"));
        // The knitting row is picked by its text. It is opened as a SwipeLayout without animation,
        // so the delete button under it becomes clickable without a drag gesture.
        View row = row(stories, R.id.tag_name_tv, "knitting");
        ((SwipeLayout) row).open(false);
        row.findViewById(R.id.delete_tv).performClick();
        // The deletion is confirmed through the positive button of the most recent AlertDialog.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // A PositionHolder carrying the deleted story's id among the posted events signals that
        // the deletion finished.
        waitFor(() -> posted.stream().anyMatch(e -> e instanceof PositionHolder && ((PositionHolder) e).value == id));

        // Back on the moments tab, only the baking moment is left. This shows that both knitting
        // moments went with their story.
        profile.findViewById(R.id.sliding_tab_event).performClick();
        assertEquals(1, items(moments));
        assertEquals(List.of("first loaf"), texts(moments, R.id.description_tv));
    }
}
