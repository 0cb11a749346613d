/*
 * Builds a friend-group story from start to finish. Two accounts are followed, and home is opened
 * so the app stores the followed users locally. Then, from step 1 of story creation, the user
 * list, the group naming screen and the return to step 1 are driven in turn. Each next activity is
 * built from the intent the previous one started, and closing the later screens hands the group
 * back to step 1. The story is then published, and the server's record and an invited member's
 * view of it are checked.
 */
package com.lantator.influencer.story;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lantator.influencer.R;
import com.lantator.influencer.database.UserFollowDao;
import com.lantator.influencer.ui.CreatePhotoGroupNameActivity;
import com.lantator.influencer.ui.CreateStoryActivity;
import com.lantator.influencer.ui.HomeActivity;
import com.lantator.influencer.ui.UserListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A friend group from the people you follow, named, back on step 1 and sent with the story. */
public class FriendGroupTest extends StoryTest {

    @Test
    public void pickFollowedFriendsNameTheGroupAndCreateTheStory() throws Exception {
        JsonObject ann = newAccount("Ann Swimmer"), bob = newAccount("Bob Swimmer");
        JsonObject me = signIn("Group Maker");
        follow(me, ann);
        follow(me, bob);
        Context app = RuntimeEnvironment.getApplication();
        // Home's first reply carries the server's new following stamp: the app reloads the people it follows.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Polls until the local follow store holds both users; the null check avoids calling
        // size() before the first reload has stored anything.
        waitFor(() -> UserFollowDao.queryFollowing(app) != null && UserFollowDao.queryFollowing(app).size() == 2);
        click(home, R.id.btn_create_story);
        CreateStoryActivity create = Robolectric.buildActivity(CreateStoryActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        ((EditText) create.findViewById(R.id.create_story_tag)).setText("swim club");
        click(create, R.id.permission_friend);
        click(create, R.id.group_user_add);
        UserListActivity list = Robolectric.buildActivity(UserListActivity.class,
                shadowOf(create).getNextStartedActivity()).setup().get();
        // The clickable view is the finish label's parent, so clicks are sent to it and not to the
        // label.
        View finish = (View) list.findViewById(R.id.tv_finish).getParent();
        finish.performClick();
        // Finishing with nobody selected is refused with the select-a-friend toast.
        assertEquals(app.getString(R.string.please_select_friend), ShadowToast.getTextOfLatestToast());
        row(list.getWindow().getDecorView(), "Ann Swimmer").performClick();
        row(list.getWindow().getDecorView(), "Bob Swimmer").performClick();
        // With both rows selected, finishing starts the group naming screen, whose intent is taken
        // next.
        finish.performClick();

        CreatePhotoGroupNameActivity name = Robolectric.buildActivity(CreatePhotoGroupNameActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        ((EditText) name.findViewById(R.id.edit_group_name)).setText("Lane 3");
        ((View) name.findViewById(R.id.btn_create_group).getParent()).performClick();
        // Creating the group closes both the naming screen and the user list, leaving step 1 with
        // the group filled in.
        assertTrue(name.isFinishing());
        assertTrue(list.isFinishing());
        assertEquals("Lane 3", ((TextView) create.findViewById(R.id.group_name)).getText().toString());
        assertEquals(3, ((LinearLayout) create.findViewById(R.id.group_layout)).getChildCount()); // two avatars and "+"

        pickPhotos(1);
        click(create, R.id.create_story_next);
        click(create, R.id.publish_btn);
        waitFor(() -> create.getSupportFragmentManager().findFragmentByTag("bnf") != null);
        JsonObject story = myStories(me).get(0).getAsJsonObject();
        // permission 2 is the friend-group visibility.
        assertEquals(2, story.get("permission").getAsInt());
        assertEquals("Lane 3", story.get("group_name").getAsString());
        // With two users picked the server counts 3 group users, one more than the selection.
        assertEquals(3, story.get("group_user_amount").getAsInt());
        // Ann is invited: the story is hers to see.
        JsonObject ask = new JsonObject();
        ask.addProperty("story_id", story.get("story_id").getAsInt());
        // Story/detail is queried with the invited member's own code, and a reply carrying the tag
        // shows the story is visible to that member.
        assertEquals("swim club", first(api(code(ann), "Story/detail", ask)).get("tag").getAsString());
    }
}
