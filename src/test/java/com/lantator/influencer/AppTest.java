package com.lantator.influencer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lantator.influencer.crypto.DesCipher;
import com.lantator.influencer.model.UserModel;
import com.lantator.influencer.utils.UserUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import butterknife.internal.DebouncingOnClickListener;
import de.greenrobot.event.EventBus;
import server.ReplacementServer;
import signin.SignInActivity;

/**
 * Base of the app's tests: the app runs under Robolectric (which creates InfluencersApplication from the manifest)
 * against the replacement server of stubs/server, which the setting influencer.server points at.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static ReplacementServer server;
    /** Every event posted on EventBus while the test runs, in order. */
    protected final List<Object> posted = new ArrayList<>();

    static {
        server = ReplacementServer.start(0);
        System.setProperty("influencer.server", server.url());
    }

    @Before
    public void recordEvents() {
        // Each Robolectric sandbox (one per configuration) has its own server: point the app at this one.
        System.setProperty("influencer.server", server.url());
        EventBus.getDefault().register(this);
    }

    /**
     * ButterKnife's click listeners take one tap a frame: a tap turns a static switch off and posts its turning on,
     * which is lost when a test ends first. Each test starts with taps on.
     */
    @Before
    public void enableTaps() {
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }

    public void onEvent(Object event) {
        posted.add(event);
    }

    @After
    public void releaseBus() {
        // EventBus is a process-wide singleton: screens of this test stay subscribed to it. The next test's
        // application starts on a new bus, as a new process would.
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
    }

    /**
     * One API call straight to the server, as another device would make it (to set up other users' data):
     * the reply's envelope. code is the caller's token (null before login); data is the request object.
     */
    protected static JsonObject api(String code, String path, Object data) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(server.url() + "/photozontal/ApiV2_0/" + path).openConnection();
            c.setDoOutput(true);
            String form = "time=0&device=test&lang=en&data=" + URLEncoder.encode(new Gson().toJson(data), "UTF-8")
                    + (code == null ? "" : "&code=" + URLEncoder.encode(code, "UTF-8"));
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = new GZIPInputStream(c.getInputStream())) {
                return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /** The first item of a reply's time_line. */
    protected static JsonObject first(JsonObject reply) {
        return reply.getAsJsonObject("data").getAsJsonArray("time_line").get(0).getAsJsonObject();
    }

    private static int accounts;

    /** A new account on the server with its profile filled in (email, password "secret1", fullname): its login reply. */
    protected static JsonObject newAccount(String fullname) {
        String email = fullname.toLowerCase().replace(' ', '.') + "." + (++accounts) + "." + System.nanoTime() + "@mail.com";
        JsonObject credentials = new JsonObject();
        credentials.addProperty("user_name", email);
        credentials.addProperty("password", DesCipher.encryptQuietly("secret1"));
        JsonObject reg = api(null, "User/register", credentials);
        String code = reg.get("code").getAsString();
        JsonObject name = new JsonObject();
        name.addProperty("fullname", fullname);
        api(code, "User/modify", name);
        JsonObject login = api(null, "User/login", credentials);
        return login;
    }

    /** The token of a login reply. */
    protected static String code(JsonObject login) {
        return login.get("code").getAsString();
    }

    /** The uidstr of a login reply's user. */
    protected static String uid(JsonObject login) {
        return first(login).get("uidstr").getAsString();
    }

    /** Signs the app in as a new account, as an e-mail login stores it: the login reply. */
    protected static JsonObject signIn(String fullname) {
        JsonObject login = newAccount(fullname);
        UserModel user = new Gson().fromJson(first(login), UserModel.class);
        UserUtil.saveUserInfo(user, code(login), UserUtil.LOGIN_TYPE.LOGIN_TYPE_EMAIL);
        return login;
    }

    /** follower follows followed (login replies), straight on the server. */
    protected static void follow(JsonObject follower, JsonObject followed) {
        JsonObject ask = new JsonObject();
        ask.addProperty("uidstr", uid(followed));
        ask.addProperty("type", "");
        api(code(follower), "User/follow", ask);
    }

    /** A moment in a story, made on the server, with photos at the given URLs; finish ends the current stage. */
    protected static JsonObject moment(JsonObject login, int storyId, String text, boolean finish, String... photoUrls) {
        JsonObject ask = new JsonObject();
        ask.addProperty("story_id", storyId);
        ask.addProperty("text", text);
        ask.addProperty("progress_finish", finish);
        JsonArray images = new JsonArray();
        for (String url : photoUrls) {
            JsonObject large = new JsonObject();
            large.addProperty("url", url);
            JsonObject image = new JsonObject();
            image.add("large", large);
            images.add(image);
        }
        ask.add("images", images);
        return first(api(code(login), "Event/create", ask));
    }

    /**
     * Opens the sign-in screen that the caller started for a result, as Android would: the caller is paused under it,
     * the screen closes at once, the caller takes its result and is resumed, and the screen is destroyed.
     */
    protected static void signInScreen(ActivityController<?> caller) {
        Intent intent = shadowOf(caller.get()).getNextStartedActivityForResult().intent;
        assertEquals(SignInActivity.class.getName(), intent.getComponent().getClassName());
        caller.pause();
        ActivityController<SignInActivity> screen = Robolectric.buildActivity(SignInActivity.class, intent).create();
        shadowOf(caller.get()).receiveResult(intent, shadowOf(screen.get()).getResultCode(),
                shadowOf(screen.get()).getResultIntent());
        caller.resume();
        screen.destroy();
    }

    /** Runs the main looper (replies, toasts, posted work) until done holds, for 30 s at most (a slow machine loads the first screens slowly). */
    protected static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 30000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** The last posted event of the given type with the given action (null: any), waiting for it. */
    protected <T> T awaitPosted(Class<T> type, String action) {
        Object[] found = new Object[1];
        waitFor(() -> {
            for (Object o : posted) {
                if (type.isInstance(o) && (action == null || action.equals(
                        ((com.lantator.influencer.event.BaseResponseTask<?>) o).action))) {
                    found[0] = o;
                }
            }
            return found[0] != null;
        });
        posted.remove(found[0]);
        return type.cast(found[0]);
    }

    /** Draws the activity's window into target/screens/name.png. */
    protected static File screenshot(Activity activity, String name) throws IOException {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** A finger drag on the pull-to-refresh list: down from the top (fromStart) or up at the end. */
    protected static void pull(PullToRefreshListView ptr, boolean fromStart) {
        shadowOf(Looper.getMainLooper()).idle();
        float x = ptr.getWidth() / 2f, y = ptr.getHeight() / 2f, step = fromStart ? 60 : -60;
        long t = SystemClock.uptimeMillis();
        ptr.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 8; i++) {
            ptr.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + i * step, 0));
        }
        ptr.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, y + 8 * step, 0));
    }
}
