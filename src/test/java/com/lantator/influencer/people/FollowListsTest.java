/*
 * Checks the Me tab's follower and following counts and the lists they open. ownProfile stores the
 * signed-in user and shows that user's own profile; open clicks a count and builds the
 * UserListActivity from the intent that the click started. The first test makes two followers and
 * two followings through the API and pulls the feed so the app refreshes. It then checks the
 * counts, the follower list loaded from the server, and the local following list with its name
 * filter. The second test checks both empty states.
 */
package com.lantator.influencer.people;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lantator.influencer.R;
import com.lantator.influencer.database.UserDao;
import com.lantator.influencer.database.UserFollowDao;
import com.lantator.influencer.model.UserModel;
import com.lantator.influencer.ui.FindFriendActivity;
import com.lantator.influencer.ui.HomeActivity;
import com.lantator.influencer.ui.UserListActivity;
import com.lantator.influencer.ui.fragment.HomeFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

/** A profile's follower and following counts open the lists; your own following list is kept locally and filters by name. */
public class FollowListsTest extends PeopleTest {

    /** Home with the own profile shown, for a signed-in user stored as the e-mail login stores it. */
    static HomeActivity ownProfile(JsonObject me) {
        // The user model is parsed from the sign-in reply and saved, so Home has a signed-in user
        // to show.
        UserDao.saveUser(new Gson().fromJson(first(me), UserModel.class));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.nav_me_btn).performClick();
        // The profile's layout is only there after the Me tab has built it.
        waitFor(() -> home.findViewById(R.id.follower_layout) != null);
        return home;
    }

    /** The user list the click on that count opens. */
    static UserListActivity open(HomeActivity home, int count) {
        // count is the id of a clickable count layout, such as follower_layout or
        // following_layout.
        home.findViewById(count).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        return Robolectric.buildActivity(UserListActivity.class, next).setup().get();
    }

    @Test
    public void followersAndOwnFollowingWithTheNameFilter() {
        JsonObject me = signIn("List Owner");
        HomeActivity home = ownProfile(me);
        TextView followerCount = home.findViewById(R.id.follower), followingCount = home.findViewById(R.id.following);
        // Waiting for the first "0" makes the later "2" a real change rather than a first load.
        waitFor(() -> followerCount.getText().toString().equals("0"));
        follow(newAccount("Ann Alpha"), me);
        follow(newAccount("Bob Beta"), me);
        follow(me, newAccount("Carla Gamma"));
        follow(me, newAccount("Dan Delta"));
        // Home's next reply carries newer stamps: the app reloads its local following table and the Me tab's counts.
        home.findViewById(R.id.nav_me_btn).performClick(); // a second tap on Me goes back to the feed
        // The pull with true refreshes the feed fragment; its reply triggers the reload.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) {
                pull(((HomeFragment) f).mPTRListView, true);
            }
        }
        // The query can be null before the table's first load, so the check guards against it
        // before reading the size.
        waitFor(() -> UserFollowDao.queryFollowing(home) != null && UserFollowDao.queryFollowing(home).size() == 2);
        waitFor(() -> followerCount.getText().toString().equals("2") && followingCount.getText().toString().equals("2"));
        home.findViewById(R.id.nav_me_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // taps are taken again once the tap has been handled

        UserListActivity followers = open(home, R.id.follower_layout);
        ListView rows = list(followers.getWindow().getDecorView(), R.id.pulltorefresh_listview);
        // Followers come from the server, so the test waits until the adapter holds both.
        waitFor(() -> items(rows) == 2);
        assertEquals(List.of("Ann Alpha", "Bob Beta"), names(rows));

        UserListActivity following = open(home, R.id.following_layout);
        ListView mine = list(following.getWindow().getDecorView(), R.id.pulltorefresh_listview);
        // No wait here: the following rows come from the local table that was filled above.
        assertEquals(List.of("Carla Gamma", "Dan Delta"), names(mine));
        EditText search = following.findViewById(R.id.search_edit);
        // The upper-case "GAM" still matches "Carla Gamma", so the filter ignores case.
        search.setText("GAM");
        assertEquals(List.of("Carla Gamma"), names(mine));
        // Clearing the search brings back the full list.
        following.findViewById(R.id.search_delete).performClick();
        assertEquals(List.of("Carla Gamma", "Dan Delta"), names(mine));
    }

    @Test
    public void emptyListsShowNoFollowerAndFindFriends() {
        HomeActivity home = ownProfile(signIn("Lonely Owner"));
        UserListActivity followers = open(home, R.id.follower_layout);
        ListView rows = list(followers.getWindow().getDecorView(), R.id.pulltorefresh_listview);
        // The empty view is only set and shown once the empty reply has been handled.
        waitFor(() -> rows.getEmptyView() != null && rows.getEmptyView().isShown());
        assertEquals(followers.getString(R.string.no_follower), ((TextView) rows.getEmptyView()).getText().toString());

        UserListActivity following = open(home, R.id.following_layout);
        View empty = list(following.getWindow().getDecorView(), R.id.pulltorefresh_listview).getEmptyView();
        // The following list's empty view is visible at once and holds a find-friends button.
        assertEquals(View.VISIBLE, empty.getVisibility());
        empty.findViewById(R.id.btn_find_friend).performClick();
        assertEquals(FindFriendActivity.class.getName(), shadowOf(following).getNextStartedActivity().getComponent().getClassName());
    }
}
