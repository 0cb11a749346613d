package com.lantator.influencer.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lantator.influencer.AppTest;
import com.lantator.influencer.R;
import com.lantator.influencer.crypto.DesCipher;
import com.lantator.influencer.ui.GuideActivity;
import com.lantator.influencer.ui.fragment.SaveLogUserFragment;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** The account jobs' screens, opened as the app starts them; each test closes what it opened. */
abstract class AccountTest extends AppTest {
    private final List<ActivityController<?>> opened = new ArrayList<>();

    /**
     * Opens the activity for this intent as Android would: created, started and resumed; one that finishes in
     * onCreate is destroyed at once.
     */
    protected <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).create();
        if (controller.get().isFinishing()) {
            controller.destroy();
        } else {
            controller.start().postCreate(null).resume().visible();
            opened.add(controller);
        }
        return controller.get();
    }

    /** Opens the sign-in screen that the activity started, over it (see AppTest). */
    protected void signInScreen(Activity caller) {
        for (ActivityController<?> controller : opened) {
            if (controller.get() == caller) {
                signInScreen(controller);
            }
        }
    }

    /** Opens the activity that from started last, which must be of the given type. */
    protected <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent == null ? null : intent.getComponent().getClassName());
        return open(type, intent);
    }

    private static int accounts;

    /**
     * A new email account on the server (password "secret1", an address the app's checks accept), with its profile
     * form done when fullname is given: its email.
     */
    protected static String emailAccount(String fullname) {
        String email = "member" + (++accounts) + "." + System.nanoTime() % 1000000 + "@mail.com";
        String code = code(api(null, "User/register", credentials(email)));
        if (fullname != null) {
            JsonObject name = new JsonObject();
            name.addProperty("fullname", fullname);
            api(code, "User/modify", name);
        }
        return email;
    }

    /** The login data of an email account with the password "secret1", as the app encrypts it. */
    protected static JsonObject credentials(String email) {
        JsonObject credentials = new JsonObject();
        credentials.addProperty("user_name", email);
        credentials.addProperty("password", DesCipher.encryptQuietly("secret1"));
        return credentials;
    }

    /** The class name of the activity that from started last (null: none). */
    protected static String started(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /** The guide, as the start shows it to a logged-out user. */
    protected GuideActivity guide() {
        return open(GuideActivity.class, new Intent());
    }

    /** A page of the guide's pager. */
    protected static View page(GuideActivity guide, int position) {
        ViewPager pager = guide.findViewById(R.id.pager);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(position).getView();
    }

    /** The guide's last page, the one with register, login, Facebook and Weibo. */
    protected static View lastPage(GuideActivity guide) {
        return page(guide, GuideActivity.pageNumbers - 1);
    }

    /** The fragment shown in the activity's container. */
    protected static Fragment shown(FragmentActivity activity, int containerId) {
        return activity.getSupportFragmentManager().findFragmentById(containerId);
    }

    /** The activity's fragment of this class, once the pending switches have run. */
    protected static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Taps the view, then runs what the tap posted (ButterKnife takes the next tap only after that). */
    protected static void tap(View root, int id) {
        root.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void tap(Activity activity, int id) {
        tap(activity.getWindow().getDecorView(), id);
    }

    protected static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Before
    public void freshStart() {
        // The profile form's model outlives its screens; a new process starts without one.
        SaveLogUserFragment.usermodel = null;
    }

    @After
    public void closeActivities() {
        // Runs what the screens posted.
        shadowOf(Looper.getMainLooper()).idle();
        // Their fragments stay on EventBus until destroyed, and would take the next test's replies.
        for (int i = opened.size() - 1; i >= 0; i--) {
            try {
                opened.get(i).pause().stop().destroy();
            } catch (RuntimeException e) {
                // already closed
            }
        }
    }
}
