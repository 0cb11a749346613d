/*
 * Tests joining and viewing a friend-group story. groupStory creates the story directly through
 * the Story/create API as the owner, so only the invited user's side goes through the UI. On the
 * detail, the invited user first sees the main-member state. Tapping the circle joins, after which
 * the state turns active and the same tap opens the moment dialog. The second test opens the
 * member list from the detail's group area and waits for the member rows.
 */
package com.lantator.influencer.story;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lantator.influencer.R;
import com.lantator.influencer.ui.StoryDetailActivity;
import com.lantator.influencer.ui.UserListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Joining a group story you are invited to, and its member list. */
public class GroupStoryTest extends StoryTest {
    private final Context app = RuntimeEnvironment.getApplication();

    /** A friend-group story of owner's inviting the given users, members may post: its detail. */
    static JsonObject groupStory(JsonObject owner, String tag, String groupName, JsonObject... invited) {
        // Request body for Story/create: permission 2 is the friend-group visibility and allow
        // lets members post.
        JsonObject ask = new JsonObject();
        ask.addProperty("tag", tag);
        ask.addProperty("permission", 2);
        ask.addProperty("allow", true);
        ask.addProperty("group_name", groupName);
        StringBuilder uids = new StringBuilder();
        for (JsonObject user : invited) {
            // The ids are joined with commas and no leading separator, so two users give "a,b" and
            // no users give an empty string.
            uids.append(uids.length() == 0 ? "" : ",").append(uid(user));
        }
        ask.addProperty("group_users", uids.toString());
        return first(api(code(owner), "Story/create", ask));
    }

    private static String state(StoryDetailActivity detail) {
        return ((TextView) detail.findViewById(R.id.story_state_tv)).getText().toString();
    }

    @Test
    public void joinAGroupStoryFromItsCircle() {
        JsonObject owner = newAccount("Choir Lead");
        JsonObject me = signIn("Choir Singer");
        int id = groupStory(owner, "choir", "Altos", me).get("story_id").getAsInt();
        StoryDetailActivity detail = AddMomentTest.detail(id, "choir");
        // Before joining, the invited user's detail shows the main-member state.
        assertEquals(app.getString(R.string.text_story_mainMember), state(detail));

        click(detail, R.id.story_circle_layout);
        // The first tap on the circle joins instead of opening a dialog: the invite-success toast
        // appears and the state turns active.
        waitFor(() -> ShadowToast.showedToast(app.getString(R.string.msg_group_invite_success)));
        waitFor(() -> app.getString(R.string.text_story_mainActive).equals(state(detail)));
        JsonObject ask = new JsonObject();
        ask.addProperty("uidstr", uid(me));
        ask.addProperty("type", "participate");
        ask.addProperty("page", 1);
        // Story/lists with type participate returns the joined story first on page 1, so the
        // server has recorded the membership.
        assertEquals("choir", first(api(code(me), "Story/lists", ask)).get("tag").getAsString());
        // Now a member who may post: the circle opens the moment dialog.
        click(detail, R.id.story_circle_layout);
        assertTrue(detail.getSupportFragmentManager().findFragmentByTag("cef") != null);
    }

    @Test
    public void seeAGroupStorysMembers() {
        JsonObject ann = newAccount("Ann Tenor"), bob = newAccount("Bob Bass");
        JsonObject me = signIn("Choir Owner");
        int id = groupStory(me, "concert", "Low Voices", ann, bob).get("story_id").getAsInt();
        StoryDetailActivity detail = AddMomentTest.detail(id, "concert");
        assertEquals("Low Voices", ((TextView) detail.findViewById(R.id.group_name_tv)).getText().toString());
        // Tapping the group area starts the member list; the intent is taken from the detail's
        // shadow and built into an activity.
        click(detail, R.id.group_data_layout);

        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(UserListActivity.class.getName(), next.getComponent().getClassName());
        UserListActivity members = Robolectric.buildActivity(UserListActivity.class, next).setup().get();
        View window = members.getWindow().getDecorView();
        // Rows arrive after a request, so the test waits for one row and then checks the other
        // invited user and the owner, who is listed too.
        waitFor(() -> rowOrNull(window, "Bob Bass") != null);
        assertTrue(rowOrNull(window, "Ann Tenor") != null);
        assertTrue(rowOrNull(window, "Choir Owner") != null);
        // The list's title shows the group name.
        assertEquals("Low Voices", ((TextView) members.findViewById(R.id.cell_circle_title)).getText().toString());
    }
}
