/*
 * Shows either the ring settings or the linked-account settings inside one layout, picked by the
 * "from" argument. In ring mode a NotificationSettingGroup offers ring, vibration and mute, and
 * the choice is kept in shared preferences. In account mode, tapping the Facebook or Weibo row or
 * button starts a third-party login through ThirdPlatFormUtil, and on success the token is sent
 * with UserRequest.bindAccount. The server's answer comes back as a UserListTask on the EventBus,
 * which records the bind and refreshes the icons. Login failures and cancels become toasts through
 * mHandler.
 */
package com.lantator.influencer.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;

import com.lantator.influencer.R;
import com.lantator.influencer.api.UserRequest;
import com.lantator.influencer.base.BaseFragment;
import com.lantator.influencer.event.UserListTask;
import com.lantator.influencer.utils.FontUtil;
import com.lantator.influencer.utils.SharePrefUtil;
import com.lantator.influencer.utils.ThirdPlatFormUtil;
import com.lantator.influencer.utils.ThirdPlatFormUtil.ThirdPlatCallBack;
import com.lantator.influencer.utils.ToastUtil;
import com.lantator.influencer.utils.Trace;
import com.lantator.influencer.utils.UIWidgetUtil;
import com.lantator.influencer.utils.UserUtil;
import com.lantator.influencer.utils.UserUtil.THIRD_ACCOUNT_CONNECT_TYPE;
import com.lantator.influencer.widget.NotificationSettingGroup;

import com.sromku.simple.fb.Permission;
import com.sromku.simple.fb.listeners.OnLoginListener;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SettingsRingAndAccountFragment extends BaseFragment {
    private View accountSettingLayout;
    private NotificationSettingGroup ringSettingLayout;
    /**
     * Defaults to the account section when the fragment is created without arguments.
     */
    private SETTING_INFO info = SETTING_INFO.ACCOUNT;
    /**
     * Assigned in onResume, so the click handlers that use it need the fragment to have been
     * resumed.
     */
    ThirdPlatFormUtil thirdPlatFormUtil;

    public enum SETTING_INFO {
        RING, ACCOUNT;
    }

    @InjectView(R.id.settings_vp_ll)
    LinearLayout mian;
    @InjectView(R.id.tv_facebook)
    TextView fbTv;
    @InjectView(R.id.tv_weibo)
    TextView wbTv;
    @InjectView(R.id.btn_facebook)
    Button fbBtn;
    @InjectView(R.id.btn_weibo)
    Button weiboBtn;
    @InjectView(R.id.rl_facebook)
    View fbLayout;
    @InjectView(R.id.rl_weibo)
    View weiboLayout;

    /**
     * Handler() binds to the looper of the thread that builds the fragment. The login callbacks
     * post message codes here so the toasts are shown on that thread.
     */
    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Every error, failure and cancel path in this class sends code 1025, so all of
                // them show the authorize-cancel text.
                case 1025:
                    ToastUtil.showShortToast(getResources().getString(R.string.str_authorize_cancel));
                    break;
                case 1026:
                    ToastUtil.showShortToast(getResources().getString(R.string.str_authorize_error));
                default:
                    break;
            }

        }

    };

    SpannableString msp = null;

    private Platform wbPlat;

    /**
     * Runs only in account mode, from initializeData, before any Weibo login can start.
     */
    private void initPaltform() {
        ShareSDK.initSDK(context);
        wbPlat = ShareSDK.getPlatform(SinaWeibo.NAME);
        wbPlat.SSOSetting(false);
    }

    /**
     * A platform counts as linked when it is the one used to log in or a bind flag for it was
     * saved; its button then shows the delete icon and its name text is cleared. Nothing is reset
     * for an unlinked platform. Called on every resume and after each successful bind.
     */
    private void updateBindUI() {
        if (UserUtil.getLoginType() == UserUtil.LOGIN_TYPE.LOGIN_TYPE_SINA_WEIBO
                || UserUtil
                        .getThirdAccountBind(THIRD_ACCOUNT_CONNECT_TYPE.THIRD_ACCOUNT_WEIBO)) {
            weiboBtn.setBackgroundResource(R.drawable.icon_delete);
            TextView tv = rootview.findViewById(R.id.tv_weibo_name);
            tv.setText("");
            FontUtil.setEngFont(tv);
        }

        if (UserUtil.getLoginType() == UserUtil.LOGIN_TYPE.LOGIN_TYPE_FACEBOOK
                || UserUtil
                        .getThirdAccountBind(THIRD_ACCOUNT_CONNECT_TYPE.THIRD_ACCOUNT_FACEBOOK)) {
            fbBtn.setBackgroundResource(R.drawable.icon_delete_fb);
            TextView tv = rootview.findViewById(R.id.tv_facebook_name);
            tv.setText("");
            FontUtil.setEngFont(tv);
        }
    }
    
	@Override
	protected View getLayoutResource() {
		// attachToRoot is false, so the inflated view is returned without being added to
		// container; container only supplies layout parameters.
		return inflater.inflate(R.layout.more_settings_ring_and_account, container, false);
	}

	/**
	 * Dereferences ringSettingLayout and accountSettingLayout, which are only set in
	 * initializeViews, so initializeViews must run first. Each mode hides the other mode's
	 * section.
	 */
	@Override
	public void initializeData() {
		super.initializeData();
		Bundle args = getArguments();
        if (args != null) {
            // When the key is absent, getSerializable returns null and info becomes null, which
            // selects the ring branch below.
            info = (SETTING_INFO)args.getSerializable("from");
        }

        if (info == SETTING_INFO.ACCOUNT) {
        	initPaltform();
        	ringSettingLayout.setVisibility(View.GONE);
        }else {
        	accountSettingLayout.setVisibility(View.GONE);
        	// The three labels and the three tags are listed in matching order: ring, vibration,
        	// mute. The tags are the strings setItemChecked is given when restoring.
        	List<Integer> resIds = new ArrayList<Integer>();
        	resIds.add(R.string.ring);
        	resIds.add(R.string.vibration);
        	resIds.add(R.string.mute);
        	
        	List<String> tags = new ArrayList<String>();
        	tags.add("ring");
        	tags.add("vibration");
        	tags.add("mute");
        	ringSettingLayout.setState(new NotificationSettingGroup.NotificationSettingChange() {
				
				@Override
				public void changeValue(String value) {
					// Each change is written straight to the bell_switch key, so the choice
					// outlasts this screen.
					SharePrefUtil.saveShared("ife_notification_table", "bell_switch", value);
				}
			}, 0, resIds, tags);
        	String bell = SharePrefUtil.getSharedStr("ife_notification_table", "bell_switch");
        	// A missing or empty saved value falls back to "ring", so on first open ring is
        	// checked. Otherwise the saved string, such as "mute", is checked.
        	ringSettingLayout.setItemChecked(TextUtils.isEmpty(bell) ? "ring" : bell);
        }

	}
	
	@Override
	public void initializeViews() {
		super.initializeViews();
		ButterKnife.inject(rootview);
		ringSettingLayout = rootview.findViewById(R.id.ring_settings_favorite);
		accountSettingLayout = rootview.findViewById(R.id.account_settings_favorite);
		FontUtil.changeFonts((ViewGroup) rootview
                .findViewById(R.id.settings_root), context);
	}

    /**
     * A platform's row and its button act the same. If the user logged in with that platform or
     * already bound it, unlinking is refused with the cannot_unlink_user toast; otherwise a bind
     * flow starts. Weibo goes through ShareSDK via bindThirdPlatform, and Facebook goes through
     * bindFacebook.
     */
    @OnClick({R.id.rl_facebook,R.id.rl_weibo,R.id.btn_facebook,R.id.btn_weibo})
    public void mViewClick(View v) {
    	switch (v.getId()) {
        case R.id.btn_weibo:
        case R.id.rl_weibo:
            if ((UserUtil.getLoginType() != UserUtil.LOGIN_TYPE.LOGIN_TYPE_SINA_WEIBO)
                    && !UserUtil
                            .getThirdAccountBind(THIRD_ACCOUNT_CONNECT_TYPE.THIRD_ACCOUNT_WEIBO)) {
                bindThirdPlatform(SinaWeibo.NAME);
            } else {
                ToastUtil.message(context, R.string.cannot_unlink_user);
            }
            break;

        case R.id.btn_facebook:
        case R.id.rl_facebook:
            if ((UserUtil.getLoginType() != UserUtil.LOGIN_TYPE.LOGIN_TYPE_FACEBOOK)
                    && !UserUtil
                            .getThirdAccountBind(THIRD_ACCOUNT_CONNECT_TYPE.THIRD_ACCOUNT_FACEBOOK)) {
                bindFacebook();
            } else {
                ToastUtil.message(context, R.string.cannot_unlink_user);
            }
            break;
        }
    }

    /**
     * Logs in to the named ShareSDK platform and, on success, binds its token to the user account.
     * The bind result is not returned here; it arrives later in onEvent, which also hides the
     * loading bar shown below.
     */
    private void bindThirdPlatform(
            final String name) {
        thirdPlatFormUtil.login(name,
                new ThirdPlatCallBack() {

                    @Override
                    public void onError(
                            Platform platform,
                            Throwable throwable) {
                        Trace.d("bindplatform:"
                                + platform.getName()
                                + " onError:"
                                + throwable.getMessage());
                        // Errors post 1025 instead of toasting directly, so the toast is shown on
                        // mHandler's thread.
                        Message msg = mHandler
                                .obtainMessage(1025);
                        mHandler.sendMessage(msg);
                    }

                    @Override
                    public void onComplete(
                            final Platform platform,
                            int i,
                            HashMap<String, Object> stringObjectHashMap) {
                        getActivity().runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                UIWidgetUtil.showIfeLoadingBar(getActivity());
                                // Weibo is sent as the fixed label "Weibo", the same string
                                // onEvent compares event.cursor against. Other platforms send
                                // platform.getName().
                                if (name.equalsIgnoreCase(SinaWeibo.NAME)) {
                                    // 绑定微博
                                    UserRequest.bindAccount(
                                            context,
                                            "Weibo",
                                            platform.getDb()
                                                    .getToken());
                                } else {
                                    // 绑定其他第三方
                                    UserRequest.bindAccount(
                                            context,
                                            platform.getName(),
                                            platform.getDb()
                                                    .getToken());
                                }
                            }
                        });

                    }

                    @Override
                    public void onCancel(Platform platform) {
                        Message msg = mHandler
                                .obtainMessage(1025);
                        mHandler.sendMessage(msg);
                    }
                });
    }
    
    /**
     * Facebook login goes through ThirdPlatFormUtil's Facebook session instead of ShareSDK. On
     * login, the session's access token is sent with the "Facebook" label that onEvent matches.
     */
    private void bindFacebook() {
        thirdPlatFormUtil
                .loginFacebook(new OnLoginListener() {

                    @Override
                    public void onFail(String reason) {
                        Trace.d("bind bindFacebook reason:"
                                + reason);
                        Message msg = mHandler
                                .obtainMessage(1025);
                        mHandler.sendMessage(msg);
                    }

                    @Override
                    public void onThinking() {

                    }

                    @Override
                    public void onLogin() {
                        // 绑定Facebook
                        getActivity().runOnUiThread(
                                new Runnable() {

                                    @Override
                                    public void run() {
                                        UIWidgetUtil.showIfeLoadingBar(getActivity());
                                        UserRequest
                                                .bindAccount(
                                                        context,
                                                        "Facebook",
                                                        thirdPlatFormUtil
                                                                .getFacebookSession()
                                                                .getAccessToken());
                                    }
                                });
                    }

                    @Override
                    public void onNotAcceptingPermissions(
                            Permission.Type type) {
                        // A declined permission only shows the permission type's name; no message
                        // is posted and no bind request is made.
                        ToastUtil.message(context, type.name());
                    }

                    @Override
                    public void onException(Throwable throwable) {
                        // An exception shows its message and then also the 1025 toast, so two
                        // toasts appear.
                        ToastUtil.message(context, throwable.getMessage());
                        Message msg = mHandler
                                .obtainMessage(1025);
                        mHandler.sendMessage(msg);

                    }
                });
    }
    
    /**
     * EventBus calls this for each UserListTask while the fragment is registered, between onStart
     * and onStop. The loading bar is hidden for any event, but only "binding" actions are handled
     * further. Error code "0" saves the bind flag for the platform named in cursor, refreshes the
     * icons and shows the success toast. "136" shows the cannot-unlink text, and other codes show
     * nothing.
     */
    public void onEvent(UserListTask event) {
        UIWidgetUtil.hideIfeLoadingBar(getActivity());
        boolean isBinding = false;
        if (event.action.equals("binding")) {
            isBinding = true;
        }

        try {
            if (isBinding) {
                // parseItems must run before event.response is read. An exception from it, or from
                // a null field below, is caught and ends handling without a toast.
                event.parseItems();
                String error_code = event.response
                        .getError_code();
                if (error_code.equals("0")) {
                	// 更新绑定列表
                    if (event.cursor
                            .equalsIgnoreCase("Facebook")) {
                        // 绑定Facebook成功
                        UserUtil.saveThirdAccountBindType(
                        		THIRD_ACCOUNT_CONNECT_TYPE.THIRD_ACCOUNT_FACEBOOK,
                                true);
                        updateBindUI();
                    } else
                        if (event.cursor
                                .equalsIgnoreCase("Weibo")) {
                            // 绑定微博成功
                            UserUtil.saveThirdAccountBindType(
                                    THIRD_ACCOUNT_CONNECT_TYPE.THIRD_ACCOUNT_WEIBO,
                                    true);
                            updateBindUI();
                        }

                    // The success toast is shown for code "0" even when cursor matches neither
                    // platform.
                    ToastUtil.showShortToast(getResources().getString(
                            R.string.bind_success));
                } else if (error_code.equals("136")) {
                	ToastUtil.message(context, R.string.cannot_unlink_user);
                }
            }
        } catch (Exception e) {
        }
        
    }

	@Override
	public void onResume() {
		super.onResume();
		// Runs on every resume so bind flags saved since the last visit show up, and creates a
		// fresh ThirdPlatFormUtil with the current context.
		updateBindUI();
		thirdPlatFormUtil = new ThirdPlatFormUtil(context);
	}

	@Override
	public void onStart() {
		// Registration is paired with unregister in onStop, so bind results that arrive while the
		// fragment is stopped are not delivered to it.
		EventBus.getDefault().register(this);
		super.onStart();
	}

	@Override
	public void onStop() {
		EventBus.getDefault().unregister(this);
		super.onStop();
	}
}
