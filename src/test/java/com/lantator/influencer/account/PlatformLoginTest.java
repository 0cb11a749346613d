/*
 * Logs in through the Weibo and Facebook buttons on the guide's last page. Before each test a
 * fresh device id goes into a system property that the platform sign-in appends to its tokens, so
 * every run signs in as a new account, and the stored Weibo account is removed; the property is
 * cleared after. A Weibo account already known to the server, with a name set through the API,
 * goes Home with its uid and name; a first Facebook login opens the profile form and is marked
 * first_register on the server.
 */
package com.lantator.influencer.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.lantator.influencer.R;
import com.lantator.influencer.ui.GuideActivity;
import com.lantator.influencer.ui.HomeActivity;
import com.lantator.influencer.ui.LoginActivity;
import com.lantator.influencer.utils.UserUtil;
import com.lantator.influencer.utils.UserUtil.LOGIN_TYPE;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;

/** Log in with Facebook or Weibo from the guide's last page, through the sign-in stand-ins. */
public class PlatformLoginTest extends AccountTest {
    /**
     * nanoTime as a string differs for each test instance, so accounts of one run never match
     * another's.
     */
    private final String device = "" + System.nanoTime();

    @Before
    public void signedOutDevice() {
        // The sign-in stand-ins give this device's accounts tokens ending in this id.
        System.setProperty("influencer.account.id", device);
        // Removes any stored Weibo account, so the tap below has to sign in again.
        ShareSDK.getPlatform(SinaWeibo.NAME).removeAccount();
    }

    @After
    public void defaultAccount() {
        // Cleared so later tests sign in with the default id.
        System.clearProperty("influencer.account.id");
    }

    @Test
    public void weiboLoginOfAKnownAccountGoesHome() {
        JsonObject weibo = new JsonObject();
        weibo.addProperty("type", "Weibo");
        // Built the same way as the token the Weibo sign-in produces for this device, so the app's
        // login reaches the account created here.
        weibo.addProperty("token", SinaWeibo.NAME + "-token-" + device);
        // This login creates the account on the server before the app sees it; the modify call
        // then gives it a name.
        JsonObject known = api(null, "User/login", weibo);
        JsonObject name = new JsonObject();
        name.addProperty("fullname", "Weibo Member");
        api(code(known), "User/modify", name);

        GuideActivity guide = guide();
        tap(lastPage(guide), R.id.login_sina_weibo);
        signInScreen(guide);
        waitFor(guide::isFinishing);
        assertEquals(HomeActivity.class.getName(), started(guide));
        assertEquals(LOGIN_TYPE.LOGIN_TYPE_SINA_WEIBO, UserUtil.getLoginType());
        // The uid and name must come from the known account, not from a new one.
        assertEquals(uid(known), UserUtil.getUidStr());
        assertEquals("Weibo Member", UserUtil.getFullName());
        assertTrue(UserUtil.getThirdAccountBind(UserUtil.THIRD_ACCOUNT_CONNECT_TYPE.THIRD_ACCOUNT_WEIBO));
    }

    @Test
    public void firstFacebookLoginOpensTheProfileForm() {
        GuideActivity guide = guide();
        tap(lastPage(guide), R.id.login_fb);
        signInScreen(guide);
        waitFor(() -> UserUtil.getLoginType() == LOGIN_TYPE.LOGIN_TYPE_FACEBOOK);
        assertEquals(LoginActivity.class.getName(), started(guide));
        JsonObject me = first(api(UserUtil.getCode(), "User/profile", new JsonObject()));
        assertEquals(UserUtil.getUidStr(), me.get("uidstr").getAsString());
        // The server stores the Facebook token for the uid the app saved.
        assertEquals("facebook-token-" + device, me.get("facebook_account").getAsString());
        assertEquals("1", me.get("first_register").getAsString());
        assertTrue(UserUtil.getThirdAccountBind(UserUtil.THIRD_ACCOUNT_CONNECT_TYPE.THIRD_ACCOUNT_FACEBOOK));
    }
}
