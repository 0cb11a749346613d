/*
 * Tests the two ways to a logout: the settings logout button, and a server reply to a request sent
 * with a session code the server no longer knows. Either way assertLoggedOut() expects no login
 * type, code or uid stored, and assertGuideShows() expects the next Home to finish at once and
 * start the guide with its full set of pages.
 */
package com.lantator.influencer.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.text.TextUtils;

import com.lantator.influencer.R;
import com.lantator.influencer.ui.GuideActivity;
import com.lantator.influencer.ui.HomeActivity;
import com.lantator.influencer.ui.SettingActivity;
import com.lantator.influencer.ui.fragment.SettingsFragment;
import com.lantator.influencer.ui.fragment.UserProfileFragment;
import com.lantator.influencer.utils.UserUtil;
import com.lantator.influencer.utils.UserUtil.LOGIN_TYPE;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Log out from the settings, or when the server says the session is gone. */
public class LogoutTest extends AccountTest {

    @Test
    public void logoutFromTheSettingsClearsTheUserAndShowsTheGuide() {
        signIn("Leaving Member");
        HomeActivity home = open(HomeActivity.class, null);
        tap(home, R.id.nav_me_btn);
        tap(fragment(home, UserProfileFragment.class).getView(), R.id.user_me_setting);
        SettingActivity settings = next(home, SettingActivity.class);
        tap(fragment(settings, SettingsFragment.class).getView(), R.id.logout_button);

        assertTrue(settings.isFinishing());
        assertLoggedOut();
        // After logout the settings screen starts Home, not the guide directly.
        assertGuideShows(next(settings, HomeActivity.class));
    }

    @Test
    public void serverCode130OnAReplyLogsOut() {
        signIn("Expired Member");
        // The server no longer knows the session's token.
        UserUtil.saveCode("expired");
        HomeActivity home = open(HomeActivity.class, null);
        String notLoggedIn = home.getString(R.string.user_not_login);
        // The reply's thread shows the toast, then logs out and starts Home.
        waitFor(() -> notLoggedIn.equals(ShadowToast.getTextOfLatestToast())
                && shadowOf(home).peekNextStartedActivity() != null);
        assertLoggedOut();
        assertGuideShows(next(home, HomeActivity.class));
    }

    private static void assertLoggedOut() {
        assertEquals(LOGIN_TYPE.LOGIN_TYPE_NONE, UserUtil.getLoginType());
        assertTrue(TextUtils.isEmpty(UserUtil.getCode()));
        assertTrue(TextUtils.isEmpty(UserUtil.getUidStr()));
    }

    /** Home, opened after a logout, sends the user to the guide's pages. */
    private void assertGuideShows(HomeActivity timedOut) {
        // A Home opened while logged out must close itself and start the guide.
        assertTrue(timedOut.isFinishing());
        GuideActivity guide = next(timedOut, GuideActivity.class);
        assertFalse(guide.isFinishing());
        // The guide's pager must hold all GuideActivity.pageNumbers pages.
        assertEquals(GuideActivity.pageNumbers, ((ViewPager) guide.findViewById(R.id.pager)).getAdapter().getCount());
    }
}
