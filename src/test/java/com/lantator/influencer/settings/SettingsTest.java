/*
 * Checks the settings screen's rows and the pages they open: linking Facebook and Weibo, the
 * notification sound kept in shared preferences, notification preferences fetched at e-mail login
 * and changed on the server, the help and legal web pages, clearing the cache, and feedback by
 * mail. Each row starts another SettingActivity, so open builds the first screen, taps the row and
 * builds the started one. awaitToast waits for a toast and then forgets it. signOutOfPlatforms
 * runs after each test and clears the account property and the platform sessions that the linking
 * test leaves behind.
 */
package com.lantator.influencer.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.facebook.Session;
import com.google.gson.JsonObject;
import com.lantator.influencer.R;
import com.lantator.influencer.crypto.DesCipher;
import com.lantator.influencer.database.NotifySettingDao;
import com.lantator.influencer.event.NotificationTask;
import com.lantator.influencer.event.UserListTask;
import com.lantator.influencer.layout.FileUtil;
import com.lantator.influencer.ui.LoginActivity;
import com.lantator.influencer.ui.SettingActivity;
import com.lantator.influencer.utils.SharePrefUtil;
import com.lantator.influencer.utils.UserUtil;
import com.lantator.influencer.widget.NotificationSettingGroup;
import com.lantator.influencer.widget.NotificationSettingItem;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;

/** The rows of the settings screen (the profile's settings button opens it). */
public class SettingsTest extends ScreenTest {

    /** The device's sign-ins as a fresh start has them (the stand-ins keep them for the whole run). */
    @After
    public void signOutOfPlatforms() {
        // Clears the account id the linking test sets, so later sign-ins no longer use it.
        System.clearProperty("influencer.account.id");
        ShareSDK.getPlatform(SinaWeibo.NAME).removeAccount();
        Session.setActiveSession(null);
    }

    /** Taps a row of the settings screen and opens the page it starts. */
    private SettingActivity open(int rowId) {
        // The row tap only records an intent. That intent must name SettingActivity again, which
        // shows the chosen sub-page.
        SettingActivity settings = screen(SettingActivity.class, null).get();
        settings.findViewById(rowId).performClick();
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), next.getComponent().getClassName());
        return screen(SettingActivity.class, next).get();
    }

    /** Waits for the toast (then forgotten), and runs what the tap left queued (the rows take one tap a frame). */
    private static void awaitToast(int resId) {
        // The expected text is resolved from the app's resources, so it matches the toast in the
        // current locale.
        String text = RuntimeEnvironment.getApplication().getString(resId);
        shadowOf(Looper.getMainLooper()).idle();
        waitFor(() -> ShadowToast.showedToast(text));
        // Resetting keeps a later awaitToast for the same text from matching this toast.
        ShadowToast.reset();
    }

    /**
     * Index 0 to 2 picks one of the group's three items, and any other index throws.
     */
    private static NotificationSettingItem item(NotificationSettingGroup group, int index) {
        int[] ids = {R.id.notificaion_setting_group_one, R.id.notificaion_setting_group_two, R.id.notificaion_setting_group_three};
        return group.findViewById(ids[index]);
    }

    @Test
    public void linkingFacebookAndWeibo() {
        JsonObject me = signIn("Link Owner");
        // The sign-in stand-ins give this device's accounts tokens ending in this id.
        System.setProperty("influencer.account.id", uid(me));
        // Removing the Weibo account makes its row start unlinked.
        ShareSDK.getPlatform(SinaWeibo.NAME).removeAccount();
        SettingActivity account = open(R.id.user_account_tv);

        account.findViewById(R.id.rl_facebook).performClick();
        // The sign-in screen is opened over the account page through its controller kept by
        // screen.
        signInScreen(account);
        // Error code "0" means the server accepted the binding.
        assertEquals("0", awaitPosted(UserListTask.class, "binding").response.getError_code());
        awaitToast(R.string.bind_success);
        // After linking, the Facebook button's background is the delete icon.
        assertEquals(R.drawable.icon_delete_fb, shadowOf(account.findViewById(R.id.btn_facebook).getBackground()).getCreatedFromResId());
        // The server stores the token "facebook-token-" followed by the uid.
        assertEquals("facebook-token-" + uid(me), first(api(code(me), "User/profile", new JsonObject())).get("facebook_account").getAsString());
        // Tapping the button on the linked account does not unlink it. The screen shows
        // cannot_unlink_user instead.
        account.findViewById(R.id.btn_facebook).performClick();
        awaitToast(R.string.cannot_unlink_user);

        // This Weibo account is already someone else's: the server refuses (136) and the row stays unlinked.
        JsonObject binding = new JsonObject();
        binding.addProperty("type", "Weibo");
        binding.addProperty("token", SinaWeibo.NAME + "-token-" + uid(me));
        // Another account binds the same Weibo token first.
        api(code(newAccount("Weibo Holder")), "User/binding", binding);
        account.findViewById(R.id.rl_weibo).performClick();
        signInScreen(account);
        assertEquals("136", awaitPosted(UserListTask.class, "binding").response.getError_code());
        awaitToast(R.string.cannot_unlink_user);
        // Because the server refused, the device's Weibo link flag stays false and the server
        // keeps an empty weibo_account.
        assertFalse(UserUtil.getThirdAccountBind(UserUtil.THIRD_ACCOUNT_CONNECT_TYPE.THIRD_ACCOUNT_WEIBO));
        assertEquals("", first(api(code(me), "User/profile", new JsonObject())).get("weibo_account").getAsString());
    }

    @Test
    public void notificationSoundIsKeptAndCheckedOnReturn() {
        signIn("Bell Chooser");
        SettingActivity bell = open(R.id.bell_tv);
        NotificationSettingGroup group = bell.findViewById(R.id.ring_settings_favorite);
        // The first item is checked by default.
        assertTrue(item(group, 0).isCheck());
        item(group, 1).performClick();
        // Choosing item 1 is stored right away as "vibration" under bell_switch.
        assertEquals("vibration", SharePrefUtil.getSharedStr("ife_notification_table", "bell_switch"));
        bell.finish();

        // The reopened page reads the stored choice, so exactly one item, the second, is checked.
        group = open(R.id.bell_tv).findViewById(R.id.ring_settings_favorite);
        assertFalse(item(group, 0).isCheck());
        assertTrue(item(group, 1).isCheck());
        assertFalse(item(group, 2).isCheck());
    }

    @Test
    public void notificationPreferencesFromLoginAreChangedOnTheServer() {
        // An account whose e-mail the login form accepts (at most 20 characters before the @), with likes turned off.
        JsonObject credentials = new JsonObject();
        // For example "quiet" plus up to six digits gives at most 11 characters before the @.
        credentials.addProperty("user_name", "quiet" + System.nanoTime() % 1000000 + "@mail.com");
        // Register takes the DesCipher-encrypted password, while the form below is given the plain
        // text.
        credentials.addProperty("password", DesCipher.encryptQuietly("secret1"));
        String code = code(api(null, "User/register", credentials));
        JsonObject settings = new JsonObject();
        settings.addProperty("fullname", "Quiet Person");
        api(code, "User/modify", settings);
        // configuration is a JSON string that turns like_ntf off.
        settings.addProperty("configuration", "{\"like_ntf\":\"no\"}");
        api(code, "Notification/setting", settings);
        // The e-mail login fetches the settings and keeps them on the device.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("fragmentCode", 2013);
        LoginActivity login = screen(LoginActivity.class, intent).get();
        View form = login.getSupportFragmentManager().findFragmentById(R.id.loginFragmentContainer).getView();
        ((EditText) form.findViewById(R.id.et_email)).setText(credentials.get("user_name").getAsString());
        ((EditText) form.findViewById(R.id.et_passwrod)).setText("secret1");
        form.findViewById(R.id.ok).performClick();
        // The test waits until the login has fetched the settings, so the page reads what was
        // stored.
        awaitPosted(NotificationTask.class, "get_setting");

        SettingActivity page = open(R.id.show_info_tv);
        ViewGroup groups = page.findViewById(R.id.content_layout);
        // There are seven groups: child 1 is likes and child 2 is comments.
        assertEquals(7, groups.getChildCount());
        NotificationSettingGroup likes = (NotificationSettingGroup) groups.getChildAt(1);
        NotificationSettingGroup comments = (NotificationSettingGroup) groups.getChildAt(2);
        assertEquals(page.getString(R.string.setting_like_ntf), ((TextView) likes.findViewById(R.id.nlgi_title)).getText().toString());
        // For likes, item 1 is checked because like_ntf is "no". For comments, item 0 is checked
        // because comment_ntf was left unchanged.
        assertTrue(item(likes, 1).isCheck());
        assertTrue(item(comments, 0).isCheck());

        // Choosing item 1 for comments sends a "setting" request, which the test waits for.
        item(comments, 1).performClick();
        awaitPosted(NotificationTask.class, "setting");
        JsonObject onServer = first(api(code, "Notification/get_setting", new JsonObject()));
        // Only comment_ntf changed. like_ntf stays "no", photo_ntf stays "yes", and the device's
        // stored settings match.
        assertEquals("no", onServer.get("comment_ntf").getAsString());
        assertEquals("no", onServer.get("like_ntf").getAsString());
        assertEquals("yes", onServer.get("photo_ntf").getAsString());
        assertEquals("no", NotifySettingDao.querySettings(page).get("comment_ntf"));
    }

    @Test
    public void helpPrivacyTermsAndAboutLoadTheirPages() {
        signIn("Page Reader");
        int[] rows = {R.id.help_tv, R.id.privacy_tv, R.id.service_tv, R.id.about_tv};
        // urls[i] is the page expected for rows[i].
        String[] urls = {"http://www.sampleco.example/influencer/Home/Setting/help",
                "http://www.sampleco.example/Home/Setting/privacy_policy/",
                "http://www.sampleco.example/Home/Setting/terms_and_conditions/",
                "http://www.sampleco.example/influencer/Home/Setting/about"};
        for (int i = 0; i < rows.length; i++) {
            WebView web = open(rows[i]).findViewById(R.id.web);
            // Each page must load its own URL with JavaScript enabled.
            assertEquals(urls[i], shadowOf(web).getLastLoadedUrl());
            assertTrue(web.getSettings().getJavaScriptEnabled());
        }
    }

    @Test
    public void clearingTheCacheEmptiesItAndTheSizeFollows() throws IOException {
        signIn("Cache Clearer");
        // External storage is reported as mounted for the rest of this test.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Three 4096-byte files are placed in the image loader's disk cache, the camera temp
        // directory and the app's cache directory.
        File image = fill(ImageLoader.getInstance().getDiskCache().getDirectory(), "image");
        File camera = fill(new File(FileUtil.cameraTmpDir), "shot.jpg");
        File page = fill(RuntimeEnvironment.getApplication().getCacheDir(), "page");
        ActivityController<SettingActivity> controller = screen(SettingActivity.class, null);
        SettingActivity settings = controller.get();
        TextView size = settings.findViewById(R.id.eliminate_count_tv);
        // The cache size is shown after the screen is set up, so the test waits for non-empty
        // text.
        waitFor(() -> size.getText().length() > 0);
        String before = size.getText().toString();
        assertTrue(settings.<TextView>findViewById(R.id.version_tv).getText().length() > 0);

        settings.findViewById(R.id.eliminate_tv).performClick();
        // The clear_cache toast appears at once on the tap, before the files are gone.
        assertEquals(settings.getString(R.string.clear_cache), ShadowToast.getTextOfLatestToast());
        // Once cleared, all three files are gone and the size text is empty.
        waitFor(() -> !image.exists() && !camera.exists() && size.getText().length() == 0);
        assertFalse(page.exists());
        // Back on the screen, the size is counted again.
        controller.pause().resume();
        waitFor(() -> size.getText().length() > 0);
        assertNotEquals(before, size.getText().toString());
    }

    /**
     * Creates the directory if needed and writes 4096 zero bytes, replacing any file of that name.
     */
    private static File fill(File dir, String name) throws IOException {
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[4096]);
        }
        return file;
    }

    @Test
    public void feedbackGoesToTheMailComposer() {
        signIn("Feedback Giver");
        screen(SettingActivity.class, null).get().findViewById(R.id.report_tv).performClick();
        // The mail intent is read from the application's shadow, not the activity's.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, next.getAction());
        // The SENDTO intent uses a bare "mailto:" URI with no address.
        assertEquals(Uri.parse("mailto:"), next.getData());
    }
}
