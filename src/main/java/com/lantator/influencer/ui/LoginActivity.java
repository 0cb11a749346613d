/*
 * Hosts the sign-in screens in one container. onCreate registers the activity with the
 * application, reads the fragmentCode extra and, through the shared FragmentNavigator, shows the
 * matching email login, registration or saved-user fragment. onStart watches the container for the
 * keyboard being shown or hidden, posts a StatusEvent and records the state in the static
 * isKeyboard flag. A fragment ends the flow by calling loginDone, which returns RESULT_OK to the
 * caller.
 */
package com.lantator.influencer.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.RelativeLayout;

import com.lantator.influencer.InfluencersApplication;
import com.lantator.influencer.R;
import com.lantator.influencer.event.StatusEvent;
import com.lantator.influencer.event.ViewState;
import com.lantator.influencer.layout.FragmentNavigator;
import com.lantator.influencer.utils.Constant;
import com.lantator.influencer.utils.Trace;
import com.lantator.influencer.ui.fragment.EmaliLoginFragment;
import com.lantator.influencer.ui.fragment.RegisterFragment;
import com.lantator.influencer.ui.fragment.SaveLogUserFragment;
import com.lantator.influencer.widget.IfeTopNavigation;
import com.lantator.influencer.widget.KeyboardListenRelativeLayout;

import de.greenrobot.event.EventBus;

public class LoginActivity extends FragmentActivity {
    private InfluencersApplication ifeapp;

    /**
     * Shared navigator instance; switchFragment binds it to this activity's container before
     * showing a fragment.
     */
    private FragmentNavigator navigator = FragmentNavigator.getInstance();

    private IfeTopNavigation topNavigation;
    private RelativeLayout fragmentContainer;

    private int code;

    private KeyboardListenRelativeLayout activityRootView;
    /**
     * Static, so it holds the keyboard state last reported to any instance and outlives this
     * activity.
     */
    public static boolean isKeyboard = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ifeapp = (InfluencersApplication) getApplication();
        ifeapp.addActivity(this);
        // A missing extra yields 0; a code that matches none of the three cases shows no fragment.
        code = this.getIntent().getIntExtra("fragmentCode", 0);
        fragmentContainer = this.findViewById(R.id.loginFragmentContainer);
        topNavigation = this.findViewById(R.id.topNavigation);
        switchFragment();
    }


    @Override
    protected void onDestroy() {
        // Undoes the addActivity call from onCreate, so the application no longer tracks this
        // instance.
        ifeapp.removeActivity(this);
        super.onDestroy();
    }

    private void switchFragment() {
        navigator.init(this, R.id.loginFragmentContainer);
        switch (code) {
            case Constant.EMEIL_FARGMENT_CODE:
                navigator.show(EmaliLoginFragment.class, null);
                break;
            case Constant.REGISTER_FARGMENT_CODE:
                navigator.show(RegisterFragment.class, null);
                break;
            case Constant.SAVE_FARGMENT_CODE:
                // Only the saved-user fragment receives the intent's extras as its arguments.
                navigator.show(SaveLogUserFragment.class, this.getIntent().getExtras());
                break;
        }
    }

    @Override
    protected void onStart() {
        activityRootView = findViewById(R.id.loginFragmentContainer);
        // Set in onStart, so the listener is replaced each time the activity becomes visible.
        activityRootView
                .setOnKeyboardStateChangedListener(new KeyboardListenRelativeLayout.IOnKeyboardStateChangedListener() {
                    @Override
                    public void onKeyboardStateChanged(int state) {
                        // The layout reports -3 when the keyboard is shown and -2 when it is
                        // hidden; other values are ignored.
                        switch (state) {
                            // keyboard shown
                            case -3:
                                Trace.d("KeyboardListenRelativeLayout: KEYBOARD_STATE_SHOW");
                                EventBus.getDefault().post(new StatusEvent(ViewState.show));
                                isKeyboard = true;
                                break;
                            // keyboard hidden
                            case -2:
                                Trace.d("KeyboardListenRelativeLayout: KEYBOARD_STATE_HIDE");
                                EventBus.getDefault().post(new StatusEvent(ViewState.hide));
                                isKeyboard = false;
                                break;
                        }
                    }
                });
        super.onStart();
    }

    public void loginDone() {
        // Sets RESULT_OK before finishing so the starting activity receives it as its result.
        setResult(RESULT_OK);
        finish();
    }
}
