/*
 * Covers email login from the guide's last page. A login to an account that has a name goes Home,
 * closes the guide and stores the email login type, so the next guide start forwards to Home. The
 * second test walks the form's input checks, confirms none of them posts a UserListTask, then
 * tries an unknown address, a wrong password and the right one, which opens the profile form.
 * submit() types into and submits the form in the login fragment container.
 */
package com.lantator.influencer.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.google.gson.JsonObject;
import com.lantator.influencer.R;
import com.lantator.influencer.event.UserListTask;
import com.lantator.influencer.ui.GuideActivity;
import com.lantator.influencer.ui.HomeActivity;
import com.lantator.influencer.ui.LoginActivity;
import com.lantator.influencer.utils.UserUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Log in by email from the guide's last page. */
public class EmailLoginTest extends AccountTest {

    @Test
    public void loginGoesHomeClosesTheGuideAndKeepsTheUserLoggedIn() {
        String email = emailAccount("Mail Member");
        GuideActivity guide = guide();
        LoginActivity login = openLogin(guide);
        submit(login, email, "secret1");
        // The login screen finishes only after the reply has been handled, so later checks see the
        // stored login.
        waitFor(login::isFinishing);

        assertEquals(HomeActivity.class.getName(), started(login));
        assertTrue(guide.isFinishing());
        assertEquals(UserUtil.LOGIN_TYPE.LOGIN_TYPE_EMAIL, UserUtil.getLoginType());
        // Asking the server for the profile with the stored code proves the code is a live session
        // of this email.
        assertEquals(email, first(api(UserUtil.getCode(), "User/profile", new JsonObject())).get("email").getAsString());
        // The next start skips the guide for Home.
        GuideActivity again = guide();
        assertTrue(again.isFinishing());
        assertEquals(HomeActivity.class.getName(), started(again));
    }

    @Test
    public void firstLoginOpensTheProfileFormAndMistakesAreToasted() {
        GuideActivity guide = guide();
        LoginActivity login = openLogin(guide);
        // Each case holds the email, the password and the name of the string resource expected as
        // the toast. A password of one space counts as missing.
        String[][] cases = {
                {"", "secret1", "information_not_null"},
                {"a@mail.com", " ", "information_not_null"},
                {"not-an-email", "secret1", "prompt_email_hint"},
                {"a@mail.com", "short", "prompt_password_6"},
        };
        for (String[] c : cases) {
            // Cleared each time, so an earlier case's toast cannot satisfy this case's check.
            ShadowToast.reset();
            submit(login, c[0], c[1]);
            // Resolves the expected message by its resource name; the name doubles as the
            // assertion message.
            int message = login.getResources().getIdentifier(c[2], "string", login.getPackageName());
            assertEquals(c[2], login.getString(message), ShadowToast.getTextOfLatestToast());
        }
        // None of the rejected inputs may reach the server, so no UserListTask may carry this
        // screen as its context.
        assertEquals(0, posted.stream().filter(e -> e instanceof UserListTask && ((UserListTask) e).context == login).count());

        // nanoTime modulo 100000 gives a suffix from 0 to 99999 for an address not registered yet.
        submit(login, "nobody" + System.nanoTime() % 100000 + "@mail.com", "secret1");
        awaitPosted(UserListTask.class, "login");
        assertEquals(login.getString(R.string.user_not_exist), ShadowToast.getTextOfLatestToast());
        // Created without a name, unlike the first test's account; its login opens the profile
        // form instead of Home.
        String email = emailAccount(null);
        submit(login, email, "secret2");
        awaitPosted(UserListTask.class, "login");
        assertEquals(login.getString(R.string.request_incorrect_error), ShadowToast.getTextOfLatestToast());
        // Neither failed login may leave a stored login behind.
        assertEquals(UserUtil.LOGIN_TYPE.LOGIN_TYPE_NONE, UserUtil.getLoginType());

        submit(login, email, "secret1");
        awaitPosted(UserListTask.class, "login");
        waitFor(() -> UserUtil.getLoginType() == UserUtil.LOGIN_TYPE.LOGIN_TYPE_EMAIL);
        LoginActivity form = next(login, LoginActivity.class);
        assertEquals(email, text(shown(form, R.id.loginFragmentContainer).getView(), R.id.emailtv));
        // Until the form is saved, each start opens it again.
        assertEquals(LoginActivity.class.getName(), started(guide()));
    }

    private LoginActivity openLogin(GuideActivity guide) {
        tap(lastPage(guide), R.id.login);
        return next(guide, LoginActivity.class);
    }

    private static void submit(LoginActivity login, String email, String password) {
        View form = shown(login, R.id.loginFragmentContainer).getView();
        type(form, R.id.et_email, email);
        type(form, R.id.et_passwrod, password);
        tap(form, R.id.ok);
    }
}
