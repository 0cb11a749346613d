/*
 * Runs the email login form. It validates the typed address and password, sends a login request
 * with the password encrypted while a loading bar shows, and acts on the reply, which arrives as a
 * UserListTask on the EventBus. The fragment is on the bus only between onStart and onStop, and
 * the cache fields carry the typed text across a pause. A successful reply is passed to a Handler,
 * which, if the activity still exists, either opens profile editing after a first registration or
 * completes the login and announces it.
 */
package com.lantator.influencer.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lantator.influencer.R;
import com.lantator.influencer.base.BaseFragment;
import com.lantator.influencer.crypto.DesCipher;
import com.lantator.influencer.api.UserRequest;
import com.lantator.influencer.database.UserDao;
import com.lantator.influencer.event.EmailLoginDoneEvent;
import com.lantator.influencer.event.StatusEvent;
import com.lantator.influencer.event.UserListTask;
import com.lantator.influencer.event.ViewState;
import com.lantator.influencer.model.UserModel;
import com.lantator.influencer.utils.ActivityUtils;
import com.lantator.influencer.utils.FontUtil;
import com.lantator.influencer.utils.ToastUtil;
import com.lantator.influencer.utils.UIWidgetUtil;
import com.lantator.influencer.utils.UserUtil;
import com.lantator.influencer.utils.Utility;
import com.lantator.influencer.utils.ViewUtil;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class EmaliLoginFragment extends BaseFragment implements View.OnClickListener {
    private String eusernamestr;
    private String passwordstr;
    private ScrollView scrollView;
    private LinearLayout elayout;
    private EditText eusername, epasswrod;
    private String nameCache = "";
    private String passCache = "";
    /**
     * Treats the done action and the unspecified action (the value a hardware Enter key sends) as
     * a login request; returning true consumes every action, handled or not.
     */
    private final TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            switch (actionId) {
                case EditorInfo.IME_ACTION_UNSPECIFIED:
                case EditorInfo.IME_ACTION_DONE:
                    login();
                    break;
            }
            return true;
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The handler is created here, on the thread that creates the fragment, so its messages
        // run on that thread's looper.
        myhandler = new Myhandler(getActivity());
    }

    @Override
    protected View getLayoutResource() {
        return inflater.inflate(R.layout.activity_login, container, false);
    }

    @Override
    public void initializeViews() {
        ViewGroup parentView = (ViewGroup) rootview
                .findViewById(R.id.loginactivity);
        FontUtil.changeFonts(parentView, context);
    }

    @Override
    public void initializeData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        setNavBack(0);
    }

    @Override
    public void onStart() {
        super.onStart();
        // This pairs with the unregister in onStop. Views are looked up again on each start, and
        // the cached text is put back into them.
        EventBus.getDefault().register(this);
        scrollView = rootview.findViewById(R.id.contentview);
        elayout = (LinearLayout) rootview
                .findViewById(R.id.elayout);
        ViewUtil.setNavTitle(mTopNavigation, R.string.title_email_login);
        eusername = rootview.findViewById(R.id.et_email);
        eusername.setText(nameCache);
        epasswrod = rootview.findViewById(R.id.et_passwrod);
        epasswrod.setText(passCache);
        ViewUtil.setGroupClick(elayout, this);
        epasswrod.setOnEditorActionListener(editorActionListener);
        // 修改字体
        FontUtil.setEngFont(eusername, epasswrod);
    }

    @Override
    public void onPause() {
        // The text is cached before super.onPause so that the next onStart restores what was
        // typed.
        eusernamestr = eusername.getText().toString().trim();
        passwordstr = epasswrod.getText().toString().trim();
        nameCache = eusernamestr;
        passCache = passwordstr;
        super.onPause();
    }

    public void onEvent(StatusEvent statusEvent) {
        // A hide status scrolls the form back to its origin; any other status moves the scroll
        // view to its bottom, but only while the password field has focus.
        if (statusEvent.status == ViewState.hide) {
            elayout.scrollTo(0, 0);
        } else if (epasswrod.isFocused()) {
            scrollView.fullScroll(ScrollView.FOCUS_DOWN);
        }
    }

    public void onEvent(final UserListTask event) {
        // Ignores replies for other actions and empty results. On every path, including those
        // early returns and any exception, the finally block hides the loading bar.
        try {
            if (!event.action.equals("login")) {
                return;
            }
            if (TextUtils.isEmpty(event.result)) {
                return;
            }
            List<UserModel> userModels = event.parseItems();
            // Only error code "0" with at least one parsed user counts as success. The first user
            // is stored with the response code and the email login type, then saved to the
            // database.
            if (event.response.getError_code().equals("0")) {
                if (userModels != null && userModels.size() > 0) {
                    UserModel userModel = event.parseItems().get(0);
                    UserUtil.saveUserInfo(userModel, event.response.getCode(), UserUtil.LOGIN_TYPE.LOGIN_TYPE_EMAIL);
                    UserDao.saveUser(userModel);
                    // For a first registration ("1"), the home guide is turned on, the user is
                    // passed to SaveLogUserFragment through its static field, and 308 is sent. Any
                    // other value turns the guide off and sends 309.
                    if (userModel.getFirst_register().equals("1")) {
                        UserUtil.setFirstGuide("home", true);
                        SaveLogUserFragment.usermodel = userModel;
                        Message message = myhandler.obtainMessage();
                        message.what = 308;
                        myhandler.sendMessage(message);
                    } else {
                        UserUtil.setFirstGuide("home", false);
                        Message message = myhandler.obtainMessage();
                        message.what = 309;
                        myhandler.sendMessage(message);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            UIWidgetUtil.hideIfeLoadingBar(null);
        }
    }

    private Myhandler myhandler;

    /**
     * The handler is static, so it holds no reference to the fragment. The weak reference lets the
     * activity be collected, and a message that arrives after that is dropped.
     */
    static class Myhandler extends Handler {
        private WeakReference<Activity> mActivityRef;

        public Myhandler(Activity activity) {
            mActivityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            Activity activity = mActivityRef.get();
            if (activity != null) {
                // 308 opens profile editing; 309 completes the login and posts EmailLoginDoneEvent
                // for other subscribers.
                switch (msg.what) {
                    case 308:
                        ActivityUtils.startUserInfoEdit(activity, true);
                        break;
                    case 309:
                        UserUtil.login(activity);
                        EventBus.getDefault().post(new EmailLoginDoneEvent());
                        break;
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // This listener is set on the children of elayout through setGroupClick, but only the ok
        // button acts.
        switch (v.getId()) {
            case R.id.ok:
                login();
                break;
        }
    }

    void login() {
        // Checks run in order and stop at the first failure, each with its own toast: blank
        // fields, then the email format, then the password rule. Only after all pass is the
        // loading bar shown and the request sent; its three trailing arguments are null.
        eusernamestr = eusername.getText().toString().trim();
        passwordstr = epasswrod.getText().toString().trim();
        if (StringUtils.isBlank(eusernamestr) || StringUtils.isBlank(passwordstr)) {
            ToastUtil.showShortToast(getActivity().getString(R.string.information_not_null));
            return;
        }
        if (!Utility.checkEmail(eusernamestr)) {
            ToastUtil.message(context, context.getString(R.string.prompt_email_hint));
            return;
        }
        if (!Utility.checkPassword(passwordstr)) {
            ToastUtil.message(context, R.string.prompt_password_6);
            return;
        }
        UIWidgetUtil.showIfeLoadingBar(getActivity());
        UserRequest.login(getActivity(), eusernamestr,
                DesCipher.encryptQuietly(passwordstr), null, null, null);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }
}
