/*
 * Runs an email registration form with a username that must be an email address, a password and a
 * confirmation. The fields are checked locally, and a register request is then sent with the
 * password DES-encrypted. The result arrives later as a UserListTask on the default EventBus. This
 * fragment is registered on the bus only between onStart and onStop, so results posted while it is
 * stopped do not reach it. On success the user is saved, handed on through a static field, and the
 * user-info edit screen is opened. StatusEvent events scroll the form.
 */
package com.lantator.influencer.ui.fragment;

import android.annotation.SuppressLint;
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
import com.lantator.influencer.api.UserRequest;
import com.lantator.influencer.base.BaseFragment;
import com.lantator.influencer.crypto.DesCipher;
import com.lantator.influencer.event.StatusEvent;
import com.lantator.influencer.event.UserListTask;
import com.lantator.influencer.event.ViewState;
import com.lantator.influencer.model.UserModel;
import com.lantator.influencer.utils.ActivityUtils;
import com.lantator.influencer.utils.FontUtil;
import com.lantator.influencer.utils.ToastUtil;
import com.lantator.influencer.utils.UIWidgetUtil;
import com.lantator.influencer.utils.UserUtil;
import com.lantator.influencer.utils.UserUtil.LOGIN_TYPE;
import com.lantator.influencer.utils.Utility;
import com.lantator.influencer.utils.ViewUtil;

import de.greenrobot.event.EventBus;

import java.util.List;

@SuppressLint("ValidFragment")
public class RegisterFragment extends BaseFragment implements View.OnClickListener {

	private EditText eusername;

	private EditText epasswrod;

	private EditText epasswordto;

	private String eusernamestr;

	private String epasswordstr;
	
	private String epasswordtostr;

	private LinearLayout mianOut;

	private ScrollView scrollView;

	/**
	 * This fires on IME_NULL, which a hardware Enter key produces, or on the Done action. It
	 * returns true for every action, so the keyboard event is always consumed.
	 */
	private final TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
		public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
			if (actionId == EditorInfo.IME_NULL || actionId == EditorInfo.IME_ACTION_DONE) {
				registerUser();
			}
			return true;
		}
	};

	/**
	 * 注册操作
	 */
	final void registerUser() {
		// The checks run in order and only the first failure shows a toast. For example, an empty
		// username together with a bad password reports only the empty username. All three values
		// are trimmed before checking.
		eusernamestr = eusername.getText().toString().trim();
		epasswordstr = epasswrod.getText().toString().trim();
		epasswordtostr = epasswordto.getText().toString().trim();
		if (TextUtils.isEmpty(eusernamestr)) {
			ToastUtil.message(context, R.string.InputUserNameIsEmpty);
		} else if (!Utility.checkEmail(eusernamestr)) {
			ToastUtil.message(context, R.string.InputEmailCheckError);
		} else if (TextUtils.isEmpty(epasswordstr)) {
			ToastUtil.message(context, R.string.InputPasswordIsEmpty);
		} else if (!Utility.checkPassword(epasswordstr)) {
			ToastUtil.message(context, R.string.InputPasswordCheckError);
		} else if(TextUtils.isEmpty(epasswordtostr)){
			ToastUtil.message(context, R.string.InputPasswordToIsEmpty);
		} else if(!Utility.checkPassword(epasswordtostr)){
			ToastUtil.message(context, R.string.InputPasswordCheckError);
		} else if(!epasswordstr.equals(epasswordtostr)){
			ToastUtil.message(context, R.string.InputPasswordNotFormat);
		} else {
			Utility.inputMethodHide(getActivity());
			UIWidgetUtil.showIfeLoadingBar(getActivity());
			// The confirmation is encrypted here, and at this point it equals the password. The
			// loading bar shown just above is hidden by onEvent's finally block once a task event
			// arrives.
			UserRequest.register(getActivity(), eusernamestr, DesCipher.encryptQuietly(epasswordtostr));
		}
	}

	@Override
	protected View getLayoutResource() {
		View root = inflater.inflate(R.layout.fragment_register, container, false);
		return root;
	}

	@Override
	public void initializeViews() {
		mianOut = rootview.findViewById(R.id.baskTool_out);
		eusername = rootview.findViewById(R.id.username);
		epasswrod = rootview.findViewById(R.id.password);
		epasswordto = rootview.findViewById(R.id.passwordto);
		ViewUtil.setGroupClick(mianOut, this);
		epasswordto.setOnEditorActionListener(editorActionListener);
		scrollView = rootview.findViewById(R.id.scrollViewMain);
		ViewGroup container = rootview.findViewById(R.id.container);
		FontUtil.changeFonts(container, context);
	}

	@Override
	public void initializeData() {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.registerSubmit:
			registerUser();
			break;
		}
	}

	/**
	 * Only "register" actions are handled. A task with an error text, a non-"0" error code or an
	 * empty user list does nothing visible except hide the loading bar. An exception, such as a
	 * null error code, shows the network-error toast.
	 */
	public void onEvent(UserListTask task) {
		try {
			if(task.action.equals("register")){
				if (TextUtils.isEmpty(task.error)) {
					List<UserModel> users = task.parseItems();
					String errorcode = task.response.getError_code();
					if (errorcode.equals("0") && users != null && users.size() > 0) {
						if (errorcode.equals("0")) {
							UserModel user = users.get(0);
							UserUtil.setFirstGuide("home", true);
							UserUtil.saveUserInfo(user, task.response.getCode(), LOGIN_TYPE.LOGIN_TYPE_EMAIL);
							// The static field must be set before the edit screen starts so that
							// screen can read the new user.
							SaveLogUserFragment.usermodel = user;
							ActivityUtils.startUserInfoEdit(getActivity(), true);
						}
					}
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			ToastUtil.showShortToast(getActivity().getString(R.string.net_exception));
		} finally {
			// This runs for every UserListTask received, including other actions, so any such
			// event hides the loading bar.
			UIWidgetUtil.hideIfeLoadingBar(getActivity());
		}
	}

	public void onEvent(StatusEvent ev) {
		// A hide status scrolls back to the top. Any other status scrolls to the bottom, but only
		// while the confirmation field has focus.
		if (ev.status == ViewState.hide) {
			scrollView.fullScroll(ScrollView.FOCUS_UP);
		} else {
			if (epasswordto.isFocused()) {
				scrollView.fullScroll(ScrollView.FOCUS_DOWN);
			}
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		setNavBack(0);
	}

	@Override
	public void onStart() {
		super.onStart();
		// Registration here is paired with unregistering in onStop, so each visible period
		// registers exactly once.
		EventBus.getDefault().register(this);
		ViewUtil.setNavTitle(mTopNavigation, R.string.register);
	}
	
	@Override
	public void onStop() {
		super.onStop();
		EventBus.getDefault().unregister(this);
	}
}
