package com.lantator.influencer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.lantator.influencer.network.ApiResponseHandler;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import de.greenrobot.event.EventBus;
import server.ReplacementServer;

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
        EventBus.getDefault().register(this);
    }

    public void onEvent(Object event) {
        posted.add(event);
    }

    @After
    public void releaseBus() {
        // EventBus is a process-wide singleton: the next test's application registers the handler again.
        EventBus.getDefault().unregister(this);
        EventBus.getDefault().unregister(ApiResponseHandler.getInstance());
    }

    /** Runs the main looper (replies, toasts, posted work) until done holds, for 10 s at most. */
    protected static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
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
}
