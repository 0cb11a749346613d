/*
 * Hosts the settings screens as fragments in one container, driven by the FragmentNavigator
 * singleton. setContentView reads the intent's "type" extra, binds the navigator to the container
 * and shows SettingsFragment. initializeData then switches on that type to show one sub-screen: a
 * linked-account or ring screen, friend finding, notifications, or a web page. type has to be set
 * before initializeData's switch reads it.
 */
package com.lantator.influencer.ui;

import android.os.Bundle;

import com.lantator.influencer.R;
import com.lantator.influencer.base.BaseFragmentActivity;
import com.lantator.influencer.layout.FragmentNavigator;
import com.lantator.influencer.ui.fragment.FindFriendFragment;
import com.lantator.influencer.ui.fragment.NotificationSettingFragment;
import com.lantator.influencer.ui.fragment.SettingsFragment;
import com.lantator.influencer.ui.fragment.SettingsRingAndAccountFragment;
import com.lantator.influencer.ui.fragment.WebViewFragment;

public class SettingActivity extends BaseFragmentActivity {

    /**
     * These constants are the values a caller puts in the "type" extra to open a settings
     * sub-screen directly.
     */
    public static final int USER_ACCOUNT = 210;
    public static final int USER_BELL = 211;
    public static final int USER_FRIEND = 212;
    public static final int USER_INFO = 213;
    public static final int USER_HELP = 214;
    public static final int USER_PRIVACY = 215;
    public static final int USER_SERVICE = 216;
    public static final int USER_ELIMINATE = 217;
    public static final int USER_ABOUT = 218;
    /**
     * Defaults to 0 when the extra is absent. No case matches 0, so only SettingsFragment is
     * shown.
     */
    private int type;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_settings);
        type = getIntent().getIntExtra("type", 0);
        // The navigator must be bound to this activity and container before any show call.
        FragmentNavigator.getInstance().init(this,R.id.id_setting_fragment_container);
        FragmentNavigator.getInstance().show(SettingsFragment.class, null);
    }

    @Override
    protected void initializeViews() {}

    @Override
    protected void initializeData() {
        // For example, type 214 (USER_HELP) calls showWebView with R.string.help_support and the
        // help URL, which is shown after SettingsFragment. A value with no case shows nothing
        // more.
        switch (type){
            case USER_ACCOUNT:
                showAssociateAccount();
                break;
            case USER_BELL:
                showRingSetting();
                break;
            case USER_FRIEND:
                showFindFriend();
                break;
            case USER_INFO:
                showNotification();
                break;
            case USER_HELP:
                showWebView(R.string.help_support, "http://www.sampleco.example/influencer/Home/Setting/help");
                break;
            case USER_PRIVACY:
                showWebView(R.string.privacy_policy, "http://www.sampleco.example/Home/Setting/privacy_policy/");
                break;
            case USER_SERVICE:
                showWebView(R.string.terms_conditions, "http://www.sampleco.example/Home/Setting/terms_and_conditions/");
                break;
            case USER_ABOUT:
                showWebView(R.string.id_about, "http://www.sampleco.example/influencer/Home/Setting/about");
                break;
        }
    }

    /**
     * Puts the page address under "web_url", the string resource id under "data" and false under
     * "isBack" for WebViewFragment.
     */
    public void showWebView(int id, String url) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isBack", false);
        bundle.putString("web_url", url);
        bundle.putInt("data", id);
        FragmentNavigator.getInstance().show(WebViewFragment.class, bundle);
    }

    public void showRingSetting() {
        Bundle bundle = new Bundle();
        // The "from" value tells the shared SettingsRingAndAccountFragment which mode to show.
        // Here it is RING, and showAssociateAccount passes ACCOUNT.
        bundle.putSerializable("from", SettingsRingAndAccountFragment.SETTING_INFO.RING);
        FragmentNavigator.getInstance().show(SettingsRingAndAccountFragment.class, bundle);
    }

    public void showAssociateAccount() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("from", SettingsRingAndAccountFragment.SETTING_INFO.ACCOUNT);
        FragmentNavigator.getInstance().show(SettingsRingAndAccountFragment.class, bundle);
    }

    public void showNotification() {
        // No arguments are passed; null is given in place of a Bundle.
        FragmentNavigator.getInstance().show(NotificationSettingFragment.class, null);
    }

    public void showFindFriend() {
        FragmentNavigator.getInstance().show(FindFriendFragment.class, null);
    }

}
