/*
 * Exercises the profile form reached two ways: editing from the own profile tab, and the form a
 * first login forces. The edit test fills all six fields through fill(), saves, expects a
 * successful modify task, a closed form that starts nothing, each value on the server and the new
 * values on the profile tab. The first-form test runs the input checks, confirms none of them
 * posts a request, then saves values at the accepted limits and expects Home, first_register "0"
 * and later guide starts going Home.
 */
package com.lantator.influencer.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lantator.influencer.R;
import com.lantator.influencer.event.UserListTask;
import com.lantator.influencer.model.UserModel;
import com.lantator.influencer.ui.GuideActivity;
import com.lantator.influencer.ui.HomeActivity;
import com.lantator.influencer.ui.LoginActivity;
import com.lantator.influencer.ui.fragment.UserProfileFragment;
import com.lantator.influencer.utils.UserUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The profile form, from the own profile and after a first login. */
public class ProfileFormTest extends AccountTest {

    @Test
    public void editFromTheProfileSavesEachFieldAndShowsItThere() {
        JsonObject me = signIn("Form Owner");
        HomeActivity home = open(HomeActivity.class, null);
        tap(home, R.id.nav_me_btn);
        View profile = fragment(home, UserProfileFragment.class).getView();
        tap(profile, R.id.head_avatar);
        LoginActivity edit = next(home, LoginActivity.class);
        View form = shown(edit, R.id.loginFragmentContainer).getView();
        // In edit mode the form opens filled with the current name and labels its button
        // edit_info_save.
        assertEquals("Form Owner", text(form, R.id.user_info_edi));
        assertEquals(edit.getString(R.string.edit_info_save), text(form, R.id.saveuserbtn));

        fill(form, "Ann_Lee", "Ann", "Lee", "Walks in hills", "http://ann.example", "Oslo");
        tap(form, R.id.saveuserbtn);
        assertEquals("0", awaitPosted(UserListTask.class, "modify").response.getError_code());
        assertTrue(edit.isFinishing());
        // Saving from the profile only closes the form, returning to the profile without starting
        // anything.
        assertNull(started(edit));

        JsonObject saved = first(api(code(me), "User/profile", new JsonObject()));
        String[] fields = {"fullname", "first_name", "last_name", "description", "url", "location"};
        String[] values = {"Ann_Lee", "Ann", "Lee", "Walks in hills", "http://ann.example", "Oslo"};
        // Each field is checked by name, and the name is the assertion message.
        for (int i = 0; i < fields.length; i++) {
            assertEquals(fields[i], values[i], saved.get(fields[i]).getAsString());
        }
        assertEquals("Ann_Lee", UserUtil.getFullName());
        assertEquals("Ann_Lee", text(profile, R.id.nickname));
        assertEquals("Walks in hills", text(profile, R.id.user_info_description));
        assertEquals("Oslo", text(profile, R.id.user_info_location));
    }

    @Test
    public void firstFormGoesHomeOnceItsChecksPass() {
        String email = emailAccount(null);
        JsonObject login = api(null, "User/login", credentials(email));
        // Logged in before the profile form was done.
        UserUtil.saveUserInfo(new Gson().fromJson(first(login), UserModel.class), code(login),
                UserUtil.LOGIN_TYPE.LOGIN_TYPE_EMAIL);
        GuideActivity guide = guide();
        LoginActivity first = next(guide, LoginActivity.class);
        View form = shown(first, R.id.loginFragmentContainer).getView();
        assertEquals(email, text(form, R.id.emailtv));
        // 46 characters, one more than the 45 the final save accepts for the first name.
        String longName = "x".repeat(46);
        // Each case holds full name, first name, last name, description and the expected toast's
        // resource name. A full name of 17 letters is too long, one with a space is rejected as
        // missing, a first or last name of 46 is too long and a description of 451 is too long.
        String[][] cases = {
                {"", "", "", "", "edit_info_username_null"},
                {"abcdefghijklmnopq", "", "", "", "edit_info_username_maximal"},
                {"Ann Lee", "", "", "", "edit_info_username_null"},
                {"Ann", longName, "", "", "edit_info_username_maximal"},
                {"Ann", "", longName, "", "edit_info_username_maximal"},
                {"Ann", "", "", "y".repeat(451), "edit_info_description_maximal"},
        };
        for (String[] c : cases) {
            ShadowToast.reset();
            fill(form, c[0], c[1], c[2], c[3], "", "");
            tap(form, R.id.saveuserbtn);
            int message = first.getResources().getIdentifier(c[4], "string", first.getPackageName());
            assertEquals(c[4], first.getString(message), ShadowToast.getTextOfLatestToast());
        }
        assertEquals(0, posted.stream().filter(e -> e instanceof UserListTask && ((UserListTask) e).context == first).count());

        // At the limits: a 45-character first name and a 450-character description pass the
        // checks.
        fill(form, "Ann", "x".repeat(45), "", "y".repeat(450), "", "");
        tap(form, R.id.saveuserbtn);
        awaitPosted(UserListTask.class, "modify");
        assertEquals(HomeActivity.class.getName(), started(first));
        assertTrue(first.isFinishing());
        // Saving the form clears first_register on the server.
        assertEquals("0", first(api(null, "User/login", credentials(email))).get("first_register").getAsString());
        assertEquals(HomeActivity.class.getName(), started(guide()));
    }

    private static void fill(View form, String fullname, String first, String last, String description, String url,
            String location) {
        type(form, R.id.user_info_edi, fullname);
        type(form, R.id.user_fname_edi, first);
        type(form, R.id.user_lname_edi, last);
        type(form, R.id.user_describtion_edi, description);
        type(form, R.id.user_url_edi, url);
        type(form, R.id.user_logtion_edi, location);
    }
}
