/*
 * Opens find friends from Home's first-run guide overlay and checks its two tabs and a follow from
 * a row. Nina follows the signed-in user and Lee links a Weibo account, so each tab has a user it
 * should list and one it should not. typeAskedBy scans the posted events for the UserListTask that
 * a tab sent and reads the type of its request. page finds a tab's view by the title passed in its
 * fragment's arguments. Following Nina is then checked on the server, and the next button closes
 * the screen.
 */
package com.lantator.influencer.people;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.lantator.influencer.R;
import com.lantator.influencer.event.UserListTask;
import com.lantator.influencer.model.request.RequestUser;
import com.lantator.influencer.ui.FindFriendActivity;
import com.lantator.influencer.ui.HomeActivity;
import com.lantator.influencer.utils.UserUtil;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Home's first-run overlay opens find friends; each tab asks for its own kind of users; follow from a row. */
public class FindFriendsTest extends PeopleTest {

    /** The request types of the user lists the app asked for, by the tab (sort) that asked. */
    String typeAskedBy(String tab) {
        // The first matching task wins; null means that tab's reply is not posted yet, which the
        // waitFor below polls for.
        for (Object o : posted) {
            if (o instanceof UserListTask && tab.equals(((UserListTask) o).sort)) {
                return ((RequestUser) ((UserListTask) o).getRequestParam().getRequestAsk()).getType();
            }
        }
        return null;
    }

    /** The view of the tab with that title. */
    static View page(FindFriendActivity find, String tab) {
        View page = null;
        for (Fragment f : find.getSupportFragmentManager().getFragments()) {
            // Every fragment is checked and the last one with that title wins; no match gives
            // null.
            page = tab.equals(f.getArguments().getString("data")) ? f.getView() : page;
        }
        return page;
    }

    @Test
    public void overlayOpensFindFriendsWhereTabsDifferAndRowsFollow() {
        JsonObject me = signIn("Friend Finder");
        JsonObject nina = newAccount("Newcomer Nina");
        follow(nina, me); // those who follow you come first
        JsonObject lee = newAccount("Linked Lee"), link = new JsonObject();
        link.addProperty("type", "SinaWeibo");
        link.addProperty("token", "weibo-of-lee");
        // Linking Weibo is what puts Lee under social users, where Nina, with no link, must not
        // appear.
        api(code(lee), "User/binding", link);
        UserUtil.setFirstGuide("home", true); // as the guide leaves it for the first Home
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertEquals(View.VISIBLE, home.findViewById(R.id.guide_view).getVisibility());
        home.findViewById(R.id.find_layout).performClick();
        // Robolectric records the started intent; the next screen is built from it so it gets the
        // same extras.
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(FindFriendActivity.class.getName(), next.getComponent().getClassName());

        FindFriendActivity find = Robolectric.buildActivity(FindFriendActivity.class, next).setup().get();
        // The tab titles come from string resources and match both each fragment's "data" argument
        // and each task's sort.
        String suggested = find.getString(R.string.system_reommend), socialTab = find.getString(R.string.social_users);
        waitFor(() -> typeAskedBy(suggested) != null && typeAskedBy(socialTab) != null);
        assertEquals("suggest", typeAskedBy(suggested));
        assertEquals("find_friends", typeAskedBy(socialTab));

        ViewGroup tabs = find.findViewById(R.id.photo_nav_group);
        // Clicking the second tab moves the pager to item 1; the test then goes back to the first
        // tab.
        tabs.getChildAt(1).performClick();
        assertEquals(1, ((ViewPager) find.findViewById(R.id.view_pager)).getCurrentItem());
        tabs.getChildAt(0).performClick();
        // Social users: only those who signed in with or linked Facebook or Weibo.
        ListView social = list(page(find, socialTab), R.id.pulltorefresh_listview);
        waitFor(() -> names(social).contains("Linked Lee"));
        assertFalse(names(social).contains("Newcomer Nina"));
        ListView rows = list(page(find, suggested), R.id.pulltorefresh_listview);
        waitFor(() -> names(rows).contains("Newcomer Nina"));
        // Nina is listed first because she follows the signed-in user.
        assertEquals("Newcomer Nina", names(rows).get(0));
        View follow = row(rows, "Newcomer Nina").findViewById(R.id.follow_btn);
        assertEquals(View.VISIBLE, follow.getVisibility());
        follow.performClick();
        // The row is looked up again on each poll, since the list can rebuild its row views after
        // the follow.
        waitFor(() -> row(rows, "Newcomer Nina").findViewById(R.id.follow_btn).getVisibility() == View.GONE);
        JsonObject who = new JsonObject();
        who.addProperty("uidstr", uid(nina));
        // The server's is_follow confirms the follow as well as the button going away.
        assertTrue(first(api(code(me), "User/profile", who)).get("is_follow").getAsBoolean());

        find.findViewById(R.id.tv_next).performClick();
        assertTrue(find.isFinishing());
    }
}
