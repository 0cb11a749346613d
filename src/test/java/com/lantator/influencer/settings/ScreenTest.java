package com.lantator.influencer.settings;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.lantator.influencer.AppTest;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** The screens a test opens are closed after it: their fragments leave EventBus only when destroyed. */
abstract class ScreenTest extends AppTest {
    private final List<ActivityController<?>> screens = new ArrayList<>();

    /** The activity started with intent (null: plain), created and resumed. */
    protected <T extends Activity> ActivityController<T> screen(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        screens.add(controller);
        return controller;
    }

    /** Opens the sign-in screen that the activity started, over it (see AppTest). */
    protected void signInScreen(Activity caller) {
        for (ActivityController<?> screen : screens) {
            if (screen.get() == caller) {
                signInScreen(screen);
            }
        }
    }

    @After
    public void closeScreens() {
        for (int i = screens.size() - 1; i >= 0; i--) {
            screens.get(i).pause().stop().destroy();
        }
    }

    /** The first view of the given class shown in the activity, once there (e.g. a list's row after its page loads). */
    protected static <T extends View> T shown(Activity activity, Class<T> type) {
        List<T> found = new ArrayList<>();
        waitFor(() -> find(activity.getWindow().getDecorView(), type, found));
        return found.get(0);
    }

    private static <T extends View> boolean find(View view, Class<T> type, List<T> found) {
        if (type.isInstance(view) && view.isShown()) {
            return found.add(type.cast(view));
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (find(((ViewGroup) view).getChildAt(i), type, found)) {
                return true;
            }
        }
        return false;
    }
}
