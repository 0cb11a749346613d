/*
 * Drives the first launch under Robolectric with native graphics, so the screenshots show real
 * drawing. The main looper is advanced by hand to fire the splash's delayed start, and the test
 * then checks that the splash finished and what it started. The guide is opened from the intent
 * the splash recorded and checked on its first of four pages.
 */
package com.lantator.influencer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;

import com.lantator.influencer.ui.GuideActivity;
import com.lantator.influencer.ui.WelcomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

/**
 * The start, as Android would run it: the application, the launcher's 2.2 s splash, then the screen it opens.
 * Also the README's start command: it prints each screen's class and saves its PNG under target/screens/.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest extends AppTest {

    @Test
    public void launcherShowsSplashThenGuideForNewUser() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof InfluencersApplication);
        // setup() runs create, start, postCreate, resume and visible, so the splash's timer is
        // posted before the clock is moved.
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        System.out.println("screen: " + welcome.getClass().getName() + " -> " + screenshot(welcome, "1-splash"));

        // Moves the paused main looper's clock forward 2200 ms, running every task due by then,
        // the splash's delayed launch among them.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2200));
        assertTrue(welcome.isFinishing());
        // Takes the intent the splash recorded, as no real activity is started under Robolectric.
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());

        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, next).setup().get();
        // Runs posted work such as fragment transactions, so the pager has its adapter and pages
        // before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = guide.findViewById(R.id.pager);
        assertNotNull(pager);
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals(0, pager.getCurrentItem());
        System.out.println("screen: " + guide.getClass().getName() + " -> " + screenshot(guide, "2-guide"));
    }
}
