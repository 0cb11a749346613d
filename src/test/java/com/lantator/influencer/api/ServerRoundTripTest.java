/*
 * Drives the app's own UserRequest and EventRequest against the test server and checks the tasks
 * they yield. A fresh email registers, the same email is then refused, and login returns the same
 * uid plus a session code that is handed to UserUtil. The feed step sets up a second account's
 * story, moment and follow through direct api calls. The app's home request must then return
 * exactly that one moment.
 */
package com.lantator.influencer.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.google.gson.JsonObject;
import com.lantator.influencer.AppTest;
import com.lantator.influencer.crypto.DesCipher;
import com.lantator.influencer.event.EventTask;
import com.lantator.influencer.event.UserListTask;
import com.lantator.influencer.model.EventModel;
import com.lantator.influencer.model.UserModel;
import com.lantator.influencer.model.request.RequestEvent;
import com.lantator.influencer.utils.UserUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The app's own request classes reach the replacement server through the setting, and its tasks read the replies. */
public class ServerRoundTripTest extends AppTest {

    @Test
    public void registerLoginAndFeedThroughTheAppsRequests() {
        Context context = RuntimeEnvironment.getApplication();
        // The nanoTime suffix gives each run its own address, so the first registration cannot
        // collide with an account left by an earlier run.
        String email = "round.trip." + System.nanoTime() + "@mail.com";
        // Register and login both get the same encrypted text, so the login below presents exactly
        // what was registered.
        String password = DesCipher.encryptQuietly("secret1");

        UserRequest.register(context, email, password);
        UserListTask registered = awaitPosted(UserListTask.class, "register");
        assertNull(registered.error);
        UserModel user = registered.getFirst();
        assertEquals(email, user.getEmail());

        // A second registration with the same email is refused: the reply carries error code 147
        // and the task holds no user.
        UserRequest.register(context, email, password);
        UserListTask again = awaitPosted(UserListTask.class, "register");
        assertNull(again.getFirst());
        assertEquals("147", again.response.getError_code());

        UserRequest.login(context, email, password, null, null, null);
        UserListTask login = awaitPosted(UserListTask.class, "login");
        assertEquals(user.getUidstr(), login.getFirst().getUidstr());
        // The code in the login reply is what later app requests run under once saveUserInfo has
        // been given it with the user.
        String code = login.response.getCode();
        assertTrue(code.length() > 0);
        UserUtil.saveUserInfo(login.getFirst(), code, UserUtil.LOGIN_TYPE.LOGIN_TYPE_EMAIL);

        // Someone the user follows posts a moment; the home feed holds it.
        JsonObject friend = newAccount("Feed Friend");
        JsonObject story = new JsonObject();
        story.addProperty("tag", "roundtrip");
        // Same permission value that FeedTest.story uses for a public story.
        story.addProperty("permission", 3);
        JsonObject moment = new JsonObject();
        moment.add("story_id", first(api(code(friend), "Story/create", story)).get("story_id"));
        moment.addProperty("text", "first moment");
        api(code(friend), "Event/create", moment);
        JsonObject follow = new JsonObject();
        follow.addProperty("uidstr", uid(friend));
        follow.addProperty("type", "");
        api(code, "User/follow", follow);

        RequestEvent request = new RequestEvent();
        request.setType("home");
        request.setPage(1);
        // The last argument tags the posted EventTask; awaitPosted below matches on the same tag.
        EventRequest.requestEvent(context, request, "lists");
        List<EventModel> feed = awaitPosted(EventTask.class, "lists").parseItems();
        // Only one moment is expected: the new user has posted nothing and follows only friend,
        // who posted once.
        assertEquals(1, feed.size());
        assertEquals(uid(friend), feed.get(0).getUidstr());
        assertEquals("roundtrip", feed.get(0).getTag());
    }
}
