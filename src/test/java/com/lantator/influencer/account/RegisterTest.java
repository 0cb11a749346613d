/*
 * Covers email registration from the guide's last page. A valid sign-up stores the user as logged
 * in by email, the server marks it first_register "1", and the profile form opens with the email.
 * A hyphenated subdomain address must pass the input check with no toast. The last test runs seven
 * input mistakes, each toasted without a request, then an address already registered, which is
 * toasted and leaves the user logged out with nothing started. submit() types email, password and
 * confirmation into the register form.
 */
package com.lantator.influencer.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;

import com.google.gson.JsonObject;
import com.lantator.influencer.R;
import com.lantator.influencer.event.UserListTask;
import com.lantator.influencer.ui.GuideActivity;
import com.lantator.influencer.ui.LoginActivity;
import com.lantator.influencer.utils.UserUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Register by email from the guide's last page. */
public class RegisterTest extends AccountTest {

    @Test
    public void registerSavesTheUserAsLoggedInAndOpensTheProfileForm() {
        // nanoTime modulo 100000 gives a suffix from 0 to 99999, making an unused address.
        String email = "new.member" + System.nanoTime() % 100000 + "@mail.com";
        LoginActivity register = openRegister();
        submit(register, email, "secret1", "secret1");
        awaitPosted(UserListTask.class, "register");

        assertEquals(UserUtil.LOGIN_TYPE.LOGIN_TYPE_EMAIL, UserUtil.getLoginType());
        assertEquals(email, first(api(UserUtil.getCode(), "User/profile", new JsonObject())).get("email").getAsString());
        assertEquals("1", first(api(null, "User/login", credentials(email))).get("first_register").getAsString());

        LoginActivity form = next(register, LoginActivity.class);
        assertEquals(email, text(shown(form, R.id.loginFragmentContainer).getView(), R.id.emailtv));
    }

    @Test
    public void registerWithAnAddressOnAHyphenatedSubdomain() {
        // A subdomain, a hyphen and capitals in the domain, and a four-letter top-level domain make a valid address.
        String email = "Ann.Lee" + System.nanoTime() % 100000 + "@Mail.Example-Host.info";
        LoginActivity register = openRegister();
        submit(register, email, "secret1", "secret1");
        // No toast at all means the address passed the app's checks.
        assertNull(ShadowToast.getTextOfLatestToast());
        awaitPosted(UserListTask.class, "register");

        assertEquals(UserUtil.LOGIN_TYPE.LOGIN_TYPE_EMAIL, UserUtil.getLoginType());
        assertEquals(email, first(api(UserUtil.getCode(), "User/profile", new JsonObject())).get("email").getAsString());
    }

    @Test
    public void mistakesAreToastedAndAnEmailIsRegisteredOnce() {
        LoginActivity register = openRegister();
        // Each case holds email, password, confirmation and the expected toast's resource name. A
        // 5-character and a 20-character password are rejected while the 7-character secret1
        // passes, and a mismatched confirmation is toasted.
        String[][] cases = {
                {"", "secret1", "secret1", "InputUserNameIsEmpty"},
                {"not-an-email", "secret1", "secret1", "InputEmailCheckError"},
                {"a@mail.com", "", "secret1", "InputPasswordIsEmpty"},
                {"a@mail.com", "short", "short", "InputPasswordCheckError"},
                {"a@mail.com", "12345678901234567890", "12345678901234567890", "InputPasswordCheckError"},
                {"a@mail.com", "secret1", "", "InputPasswordToIsEmpty"},
                {"a@mail.com", "secret1", "secret2", "InputPasswordNotFormat"},
        };
        for (String[] c : cases) {
            ShadowToast.reset();
            submit(register, c[0], c[1], c[2]);
            int message = register.getResources().getIdentifier(c[3], "string", register.getPackageName());
            assertEquals(c[3], register.getString(message), ShadowToast.getTextOfLatestToast());
        }
        // None of the rejected inputs may post a UserListTask from this screen.
        assertEquals(0, posted.stream().filter(e -> e instanceof UserListTask && ((UserListTask) e).context == register).count());

        // An account with this email already exists, so the server refuses to register it again.
        String taken = emailAccount(null);
        submit(register, taken, "secret1", "secret1");
        awaitPosted(UserListTask.class, "register");
        assertEquals(register.getString(R.string.user_already_exists), ShadowToast.getTextOfLatestToast());
        assertEquals(UserUtil.LOGIN_TYPE.LOGIN_TYPE_NONE, UserUtil.getLoginType());
        // A refused registration must not open the profile form or any other screen.
        assertNull(started(register));
    }

    private LoginActivity openRegister() {
        GuideActivity guide = guide();
        tap(lastPage(guide), R.id.register);
        return next(guide, LoginActivity.class);
    }

    private static void submit(LoginActivity register, String email, String password, String confirm) {
        View form = shown(register, R.id.loginFragmentContainer).getView();
        // The register form's username field takes the email address.
        type(form, R.id.username, email);
        type(form, R.id.password, password);
        type(form, R.id.passwordto, confirm);
        tap(form, R.id.registerSubmit);
    }
}
