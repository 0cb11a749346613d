/*
 * Shows one page of the onboarding guide, chosen by the "position" argument. Every page inflates
 * the same login layout. The last page shows the register, email-login and Facebook/Weibo controls
 * and hides skip, while earlier pages show skip and a page title. Register and login open
 * LoginActivity with a fragment code. Skip hands control to the hosting GuideActivity. Third-party
 * buttons get an access token through ThirdPlatFormUtil, set loginType and send UserRequest.login
 * on the UI thread. The reply arrives as a UserListTask "login" event while the fragment is
 * started. It saves the user and opens either profile editing for a first registration or the home
 * screen.
 */
package com.lantator.influencer.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.sina.weibo.SinaWeibo;

import com.lantator.influencer.R;
import com.lantator.influencer.base.BaseFragment;
import com.lantator.influencer.api.UserRequest;
import com.lantator.influencer.database.UserDao;
import com.lantator.influencer.event.GoHomeEvent;
import com.lantator.influencer.event.UserListTask;
import com.lantator.influencer.model.UserModel;
import com.lantator.influencer.ui.GuideActivity;
import com.lantator.influencer.ui.LoginActivity;
import com.lantator.influencer.ui.SettingActivity;
import com.lantator.influencer.utils.ActivityUtils;
import com.lantator.influencer.utils.Constant;
import com.lantator.influencer.utils.FontUtil;
import com.lantator.influencer.utils.ThirdPlatFormUtil;
import com.lantator.influencer.utils.ToastUtil;
import com.lantator.influencer.utils.Trace;
import com.lantator.influencer.utils.UIWidgetUtil;
import com.lantator.influencer.utils.UserUtil;
import com.lantator.influencer.utils.ViewUtil;

import com.sromku.simple.fb.Permission;
import com.sromku.simple.fb.listeners.OnLoginListener;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class GuideFragment extends BaseFragment {
    public static final String TAG = GuideFragment.class.getSimpleName();
    private ViewGroup contentView;
    private TextView skipTv;
    private View loginFbLayout;
    private View loginSinaWeiboLayout;
    private Button registerBtn;
    private Button loginBtn;
    private TextView userAgreementTv;
    private TextView guideTitleTv;
    private View loginLayout;
    /**
     * Created in initializeData, after the login views are built; the Facebook and Weibo click
     * handlers depend on it.
     */
    ThirdPlatFormUtil platFormUtil;
    /**
     * Stays null until a third-party login on this instance succeeds; onEvent ignores login
     * results while it is null, so guide pages that never started a login do not react.
     */
    UserUtil.LOGIN_TYPE loginType;
    private int position;
    /**
     * One listener serves all five controls, dispatching on view id; register and login differ
     * only in the fragment code passed to LoginActivity.
     */
    private View.OnClickListener loginClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Intent intent = new Intent(context, LoginActivity.class);
            switch (view.getId()) {
                case R.id.register:
                    intent.putExtra("fragmentCode", Constant.REGISTER_FARGMENT_CODE);
                    startActivity(intent);
                    break;
                case R.id.login:
                    intent.putExtra("fragmentCode", Constant.EMEIL_FARGMENT_CODE);
                    startActivity(intent);
                    break;

                // The cast requires the host activity to be a GuideActivity.
                case R.id.skip:
                    ((GuideActivity) getActivity()).goLoginPage();
                    break;
                case R.id.login_fb:
                    loginFacebook();
                    break;
                case R.id.login_sina_weibo:
                    loginByThirdPlat(SinaWeibo.NAME);
                    break;
            }
        }

    };

    /**
     * 初始化登录视图
     *
     * @param view
     */
    private void findLoginView(View view) {
        loginLayout = view.findViewById(R.id.login_layout);
        registerBtn = view.findViewById(R.id.register);
        loginBtn = view.findViewById(R.id.login);
        loginFbLayout = view.findViewById(R.id.login_fb);
        loginSinaWeiboLayout = view.findViewById(R.id.login_sina_weibo);
        skipTv = view.findViewById(R.id.skip);
        userAgreementTv = view.findViewById(R.id.user_agreement);
        guideTitleTv = view.findViewById(R.id.guideTile);
        skipTv.setOnClickListener(loginClickListener);
        registerBtn.setOnClickListener(loginClickListener);
        loginBtn.setOnClickListener(loginClickListener);
        loginFbLayout.setOnClickListener(loginClickListener);
        loginSinaWeiboLayout.setOnClickListener(loginClickListener);
        registerBtn.getPaint().setFakeBoldText(true);
        loginBtn.getPaint().setFakeBoldText(true);
        TextView loginFbTv = view.findViewById(R.id.loginFb);
        loginFbTv.getPaint().setFakeBoldText(true);
        TextView loginSinaWeiBi = view.findViewById(R.id.loginSinaWeibo);
        loginSinaWeiBi.getPaint().setFakeBoldText(true);
        FontUtil.changeFonts((ViewGroup) view, context);

        // The agreement text is built by formatting both link names into one string, then each
        // name is located with indexOf and made clickable. Both names must appear in the formatted
        // text, since indexOf returns -1 otherwise and setSpan rejects a negative start; if a name
        // occurs more than once, only the first occurrence becomes a link.
        String libkLegal = getString(R.string.privacyPolicy);
        String linkFaq = getString(R.string.terms_of_use);
        SpannableStringBuilder spannableString = new SpannableStringBuilder(getString(R.string.agreement_regist, getString(R.string.privacyPolicy), getString(R.string.terms_of_use)));
        int indexLegal = spannableString.toString().indexOf(libkLegal);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(getActivity(), SettingActivity.class);
                // The two links open the same SettingActivity and differ only in this "type"
                // extra.
                intent.putExtra("type", 0xD7);
                getActivity().startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Draws the link white and underlined instead of the default link colour.
                ds.setColor(Color.WHITE);
                ds.setUnderlineText(true);
            }
        }, indexLegal, indexLegal + libkLegal.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        int indexFaq = spannableString.toString().indexOf(linkFaq);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), SettingActivity.class);
                intent.putExtra("type", 0xD8);
                getActivity().startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.WHITE);
                ds.setUnderlineText(true);
            }
        }, indexFaq, indexFaq + linkFaq.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        userAgreementTv.setText(spannableString);
        // Without LinkMovementMethod, taps on the ClickableSpans would not be delivered.
        userAgreementTv.setMovementMethod(LinkMovementMethod.getInstance());

    }

    /**
     * Needs contentView, found in initializeViews, before it runs. With a bgRes of 3 entries,
     * position 2 is the last page and shows the login controls with the last title, position 1
     * gets the second-page title, and position 0 gets the first-page title.
     */
    private void getContentView() {
        LayoutInflater inflater = LayoutInflater.from(context);
        View loginContentView = inflater.inflate(R.layout.layout_login, null);
        findLoginView(loginContentView);
        contentView.addView(loginContentView);
        if (position == GuideActivity.bgRes.length - 1) {
            loginLayout.setVisibility(View.VISIBLE);
            skipTv.setVisibility(View.GONE);
            guideTitleTv.setText(R.string.last_page_title);
        } else {
            skipTv.setVisibility(View.VISIBLE);
            if (position == 1) {
                guideTitleTv.setText(R.string.second_page_title);
            } else {
                guideTitleTv.setText(R.string.first_page_title);
            }
            loginLayout.setVisibility(View.GONE);
        }
    }

    public GuideFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param position position.
     * @return A new instance of fragment GuideFragment.
     */
    public static Fragment newInstance(int position) {
        // The position is stored under "position" and read back in initializeData.
        Fragment fragment = new GuideFragment();
        Bundle args = new Bundle();
        args.putInt("position", position);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Records the login through UserUtil, then posts GoHomeEvent for whichever subscriber handles
     * leaving the guide.
     */
    private void goHome() {
        UserUtil.login(getActivity());
        EventBus.getDefault().post(new GoHomeEvent());
    }

    @Override
    protected View getLayoutResource() {
        return inflater.inflate(R.layout.fragment_guide, null);
    }

    @Override
    public void initializeData() {
        super.initializeData();
        // Defaults to the first page when no arguments were set.
        position = 0;
        Bundle bd = getArguments();
        if (bd != null) {
            position = bd.getInt("position");
        }
        getContentView();
        platFormUtil = new ThirdPlatFormUtil(context);
    }

    @Override
    public void initializeViews() {
        super.initializeViews();
        contentView = rootview.findViewById(R.id.content);
        ViewUtil.loadingView(rootview,View.GONE);
    }

    final void loginByThirdPlat(final String name) {
        platFormUtil.login(name, new ThirdPlatFormUtil.ThirdPlatCallBack() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> stringObjectHashMap) {
                // Weibo is sent to the server as "Weibo"; any other platform name is passed
                // through unchanged and treated as a Facebook login type.
                if (name.equalsIgnoreCase(SinaWeibo.NAME)) {
                    loginType = UserUtil.LOGIN_TYPE.LOGIN_TYPE_SINA_WEIBO;
                    loginByPlatform("Weibo", platform.getDb().getToken());
                } else {
                    loginType = UserUtil.LOGIN_TYPE.LOGIN_TYPE_FACEBOOK;
                    loginByPlatform(name, platform.getDb().getToken());
                }
            }

            @Override
            public void onError(Platform platform, Throwable throwable) {
                Trace.d("---------ShareSDK weibo onError------------name:" + name + ",error:" + throwable.getMessage());
                if (!TextUtils.isEmpty(throwable.getMessage())) {
                    try {
                        // The error message is expected to be JSON whose "error" field is itself a
                        // JSON string carrying "error" and "error_code"; any other shape throws
                        // JSONException and is only printed.
                        JSONObject jsonObject = new JSONObject(throwable.getMessage());
                        String info = jsonObject.getString("error");
                        JSONObject jsonObjectError = new JSONObject(info);
                        final String error = jsonObjectError.getString("error");
                        final String errorCode = jsonObjectError.getString("error_code");
                        // The toast is posted to the UI thread, and skipped when the fragment is
                        // no longer attached.
                        if (getActivity() != null)
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.message(context, "error:" + error + ",error_code:" + errorCode);
                                }
                            });
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onCancel(Platform platform) {
                Trace.d("---------ShareSDK weibo onCancel------------");
            }
        });
    }

    /**
     * Platform callbacks may arrive off the main thread, so the loading view and the request run
     * on the UI thread; nothing happens if the fragment is detached. Only the platform and token
     * are sent; the other login fields are null.
     */
    final void loginByPlatform(final String platform, final String accessToken) {
        if (getActivity() != null)
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ViewUtil.loadingView(rootview,View.VISIBLE);
                    UserRequest.login(getActivity(), null, null, platform, accessToken, null);
                }
            });
    }

    final void loginFacebook() {
        platFormUtil.loginFacebook(new OnLoginListener() {
            @Override
            public void onLogin() {
                loginType = UserUtil.LOGIN_TYPE.LOGIN_TYPE_FACEBOOK;
                loginByPlatform("Facebook", platFormUtil.getFacebookSession().getAccessToken());
            }

            @Override
            public void onNotAcceptingPermissions(Permission.Type type) {
                ToastUtil.message(context, type.name());
            }

            @Override
            public void onThinking() {

            }

            @Override
            public void onException(Throwable throwable) {
                ToastUtil.message(context, throwable.getMessage());
            }

            @Override
            public void onFail(String s) {
                ToastUtil.message(context, s);
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Subscribed only between onStart and onStop, so login results are handled only while the
        // fragment is started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    public void onEvent(UserListTask userEvent) {
        // Only "login" events matter, and only after this instance set a loginType.
        if (userEvent.action.equals("login") && loginType != null) {
            ViewUtil.loadingView(rootview,View.GONE);
            // Success needs an empty error, a first user and error code "0"; otherwise only the
            // loading indicators are cleared.
            if (TextUtils.isEmpty(userEvent.error)) {
                UserModel model = userEvent.getFirst();
                if (model != null && userEvent.response.getError_code().equals("0")) {
                    // Saves the session with the response code and login type, and also stores the
                    // user in the local database.
                    UserUtil.saveUserInfo(model, userEvent.response.getCode(), loginType);
                    UserDao.saveUser(model);
                    // A first_register value of "1" hands the user to SaveLogUserFragment through
                    // its static field and opens profile editing instead of the home screen.
                    if (model.getFirst_register().equals("1")) {
                        SaveLogUserFragment.usermodel = model;
                        ActivityUtils.startUserInfoEdit(getActivity(), true);
                        UserUtil.setFirstGuide("home",true);
                    } else {
                        goHome();
                    }
                }
            }
            // Runs for every handled login event, successful or not, while the fragment is
            // attached.
            if (getActivity() != null)
                UIWidgetUtil.hideIfeLoadingBar(getActivity());
        }
    }
}
