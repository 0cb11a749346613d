/*
 * Lets the user edit profile fields and the avatar, checks the input, and sends a modify request
 * whose result comes back over EventBus. A static UserModel holds the form between instances:
 * onStart builds it from stored user data if it is null, setUserModelInfo fills it from temporary
 * edits or the database, and onResume writes it into the fields. onPause stores the field text as
 * temporary edits and sets isNeedSave, so the next onStart restores those edits. A "modify" result
 * with error code "0" stores the user, clears the temporary edits, finishes the activity and posts
 * two events.
 */
package com.lantator.influencer.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lantator.influencer.R;
import com.lantator.influencer.base.BaseFragment;
import com.lantator.influencer.api.UserRequest;
import com.lantator.influencer.database.UserDao;
import com.lantator.influencer.event.ProfileSavedEvent;
import com.lantator.influencer.event.UserListTask;
import com.lantator.influencer.event.UserLoadEvent;
import com.lantator.influencer.event.UserSaveEvent;
import com.lantator.influencer.model.UserModel;
import com.lantator.influencer.ui.AlbumPhotoListActivity.AlbumPhotoMode;
import com.lantator.influencer.ui.CameraActivity.PhotoType;
import com.lantator.influencer.ui.LoginActivity;
import com.lantator.influencer.utils.ActivityUtils;
import com.lantator.influencer.utils.FontUtil;
import com.lantator.influencer.utils.ImageDisplayUtil;
import com.lantator.influencer.utils.ToastUtil;
import com.lantator.influencer.utils.Trace;
import com.lantator.influencer.utils.UserUtil;
import com.lantator.influencer.utils.Utility;
import com.lantator.influencer.utils.ViewUtil;
import com.lantator.influencer.widget.ElasticScrollView;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.greenrobot.event.EventBus;

public class SaveLogUserFragment extends BaseFragment {

    private String from;
    /**
     * Static, so it outlives this fragment and is shared by every instance; onStart builds a new
     * one only while it is null, and the shown code never sets it back to null.
     */
    public static UserModel usermodel;


    private ElasticScrollView scrollView;
    private ImageView riv;
    private ImageView rivchoice;
    private EditText user_info_edi;
    private EditText user_fname_edi;
    private EditText user_lname_edi;
    private EditText user_describtion_edi;
    private TextView emailtv;
    private EditText user_url_edi;
    private EditText user_logtion_edi;

    private String user_headimg;
    private String fullname;
    private String first_name;
    private String last_name;
    private String description;
    private String url;
    private String location;
    /**
     * Set to false in initializeData and after a successful save, and to true in onPause; when
     * true, setUserModelInfo takes the five editable fields from temporary storage instead of the
     * database.
     */
    private boolean isNeedSave;

    @Override
    protected View getLayoutResource() {
        return inflater.inflate(R.layout.fragment_save_log_user, container, false);
    }

    @Override
    public void initializeData() {
        super.initializeData();
        isNeedSave = false;
        Bundle bundle = getArguments();
        if (bundle != null) {
            from = bundle.getString("from");
        }
        // A non-empty "from" argument changes the button label here, and after a successful save
        // it also skips the UserUtil.login call.
        if (!TextUtils.isEmpty(from)) {
            TextView title = ButterKnife.findById(rootview, R.id.saveuserbtn);
            title.setText(R.string.edit_info_save);
        }

    }

    @Override
    public void initializeViews() {
        super.initializeViews();
        scrollView = rootview.findViewById(R.id.scrollView);
        riv = rootview.findViewById(R.id.riv);
        rivchoice = rootview.findViewById(R.id.rivchoice);
        user_info_edi = rootview.findViewById(R.id.user_info_edi);
        user_fname_edi = rootview.findViewById(R.id.user_fname_edi);
        user_lname_edi = rootview.findViewById(R.id.user_lname_edi);
        user_describtion_edi = rootview.findViewById(R.id.user_describtion_edi);
        emailtv = rootview.findViewById(R.id.emailtv);
        user_url_edi = rootview.findViewById(R.id.user_url_edi);
        user_logtion_edi = rootview.findViewById(R.id.user_logtion_edi);
        FontUtil.changeFonts((ViewGroup) rootview.findViewById(R.id.rl_content), context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate and unregistered in onDestroy, so events can arrive while the
        // fragment is stopped or detached; that is why onEvent checks getActivity().
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void onEvent(UserLoadEvent userLoadEvent) {

        if (userLoadEvent.user == null || getActivity() == null) return;

        // The avatar view is updated only once onStart has built the shared model.
        if (usermodel != null) {
            ViewUtil.updateUserAvatar(usermodel, userLoadEvent.user.getUser_headimg(), riv);
        }

    }

    public void onEvent(UserListTask taskResult) {
        try {
            // Other actions carried by the same event type are ignored. The progress dialog closes
            // before parsing, so it also closes if parsing throws.
            if (taskResult.action.equals("modify")) {
                ViewUtil.closeProgressDialog();
                taskResult.parseItems();
                if (taskResult.response != null) {
                    if (taskResult.response.getError_code().equals("0")) {
                        isNeedSave = false;
                        UserModel user = taskResult.getFirst();
                        // Order matters: the new user is stored first, then the temporary edits
                        // are cleared, then the database is written, before the screen closes.
                        UserUtil.saveUserInfo(user);
                        UserUtil.clearUserTempInfo();
                        UserDao.saveUser(user);
                        Utility.inputMethodHide(getActivity());
                        // Without a "from" argument, a successful save also runs UserUtil.login
                        // before the activity finishes.
                        if (TextUtils.isEmpty(from)) {
                            UserUtil.login(getActivity());
                        }
                        finishActivity();
                        EventBus.getDefault().post(new ProfileSavedEvent());
                        EventBus.getDefault().post(new UserSaveEvent(context, user));
                    }
                } else
                    ToastUtil.showShortToast(getActivity().getString(R.string.qingqiushibai));
            }
        } catch (Exception e) {
            // Any exception is caught here, including a null action or a parse failure, and the
            // user sees the same failure toast as for a null response.
            e.printStackTrace();
            ToastUtil.showShortToast(getActivity().getString(R.string.qingqiushibai));
        }


    }

    @Override
    public void onPause() {
        super.onPause();
        // Marks that edits are pending, so the next onStart restores the five saved fields from
        // temporary storage rather than from the database. Full name and email are not stored
        // here.
        isNeedSave = true;
        String fname = Utility.getediText(user_fname_edi);
        String lname = Utility.getediText(user_lname_edi);
        String discrip = Utility.getediText(user_describtion_edi);
        String url = Utility.getediText(user_url_edi);
        String location = Utility.getediText(user_logtion_edi);
        UserUtil.saveUserTempEditInfo(fname, lname, discrip, url, location);
    }

    @Override
    public void onResume() {
        super.onResume();
        setText();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Trace.d(" SaveLogUserFragment onSaveInstanceState");
        // Copies the current field text into the shared static model, so a recreated fragment
        // shows it again through onStart and setText.
        if (usermodel != null) {
            usermodel.setUser_headimg(usermodel.getUser_headimg());
            usermodel.setFullname(Utility.getediText(user_info_edi));
            usermodel.setFirst_name(Utility.getediText(user_fname_edi));
            usermodel.setLast_name(Utility.getediText(user_lname_edi));
            usermodel.setDescription(Utility.getediText(user_describtion_edi));
            usermodel.setUrl(Utility.getediText(user_url_edi));
            usermodel.setLocation(Utility.getediText(user_logtion_edi));
        }
    }

    /**
     * Runs on every onResume and replaces all field text with the model's values, so this text
     * depends on what onStart and setUserModelInfo put in the model just before.
     */
    private void setText() {
        if (usermodel != null) {
            user_info_edi.setText(usermodel.getFullname());
            user_fname_edi.setText(usermodel.getFirst_name());
            user_lname_edi.setText(usermodel.getLast_name());
            user_describtion_edi.setText(usermodel.getDescription());
            emailtv.setText(usermodel.getEmail());
            user_logtion_edi.setText(usermodel.getLocation());
            user_url_edi.setText(usermodel.getUrl());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Only a freshly built model takes the avatar, email and full name from UserUtil. An
        // existing model keeps the values already in it.
        boolean isNewModel = usermodel == null;
        if (isNewModel) {
            usermodel = new UserModel();
            usermodel.setUser_headimg(UserUtil.getUserHeadimg());
            usermodel.setEmail(UserUtil.getEmail());
            usermodel.setFullname(UserUtil.getFullName());
        }
        setUserModelInfo(isNewModel);
        Trace.d("SaveLogUserFragment onStart:" + usermodel.toString());

        // Loads the avatar from the model's image address into the round image view, using the
        // shared display options.
        ImageLoader.getInstance().displayImage(usermodel.getUser_headimg(), riv, ImageDisplayUtil.getDisplayOption());

        // Listeners are set again on every onStart. Each call replaces the previous listener, so
        // they do not pile up.
        rivchoice.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Utility.inputMethodHide(getActivity());
                // Hides the keyboard first, then opens the photo picker in single mode with the
                // avatar-change photo type.
                ActivityUtils.startPhoto(getActivity(), "0", PhotoType.CHANGE_HEADIMG, "", AlbumPhotoMode.SingleMode);

            }
        });

        user_logtion_edi.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
            }
        });

        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false lets the scroll view still handle the touch. The keyboard is
                // hidden only while LoginActivity.isKeyboard is true.
                if (LoginActivity.isKeyboard)
                    Utility.inputMethodHide(getActivity());
                return false;
            }
        });

    }


    /**
     * Called from onStart, before onResume's setText writes the model into the fields. Only a model
     * that onStart has just built is filled from the stored user.
     */
    private void setUserModelInfo(boolean isNewModel) {
        // After a pause, restore the edits stored in onPause
        if (isNeedSave) {
            // Each missing key yields whatever UserUtil.getUserTempInfo returns, which then
            // replaces the model value.
            usermodel.setFirst_name(UserUtil.getUserTempInfo("first_name"));
            usermodel.setLast_name(UserUtil.getUserTempInfo("last_name"));
            usermodel.setDescription(UserUtil.getUserTempInfo("description"));
            usermodel.setUrl(UserUtil.getUserTempInfo("url"));
            usermodel.setLocation(UserUtil.getUserTempInfo("location"));
        } else if (isNewModel) {
            UserModel user = UserDao.queryCurrentUser();
            // If no current user is stored, these five fields stay unset on the new model.
            if (user != null) {
                usermodel.setFirst_name(user.getFirst_name());
                usermodel.setLast_name(user.getLast_name());
                usermodel.setDescription(user.getDescription());
                usermodel.setUrl(user.getUrl());
                usermodel.setLocation(user.getLocation());
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Hides the keyboard whenever the screen stops, including when it is left without saving.
        Utility.inputMethodHide(getActivity());
    }

    @OnClick(R.id.saveuserbtn)
    public void saveUserData() {
        Utility.inputMethodHide(getActivity());
        // The avatar is not an input field; it comes from the model, which holds the stored head
        // image or whatever was copied in.
        user_headimg = usermodel.getUser_headimg();
        fullname = Utility.getediText(user_info_edi);
        first_name = Utility.getediText(user_fname_edi);
        last_name = Utility.getediText(user_lname_edi);
        description = Utility.getediText(user_describtion_edi);
        url = Utility.getediText(user_url_edi);
        location = Utility.getediText(user_logtion_edi);

        // Checks run in order, and only the first failure shows a toast; nothing is sent unless
        // all pass. For example, a valid full name with a 46-character first name stops at the
        // first-name check.
        if (TextUtils.isEmpty(fullname)) {
            ToastUtil.message(context, R.string.edit_info_username_null);
        } else if (!Utility.checkUserNameLength(fullname)) {
            ToastUtil.message(context, R.string.edit_info_username_maximal);
        } else if (!Utility.checkUsername(fullname)) {
            // A full name that fails Utility.checkUsername gets the same message as an empty one.
            ToastUtil.message(context, R.string.edit_info_username_null);
        } else if (!TextUtils.isEmpty(first_name) && first_name.length() > 45) {
            ToastUtil.message(context, R.string.edit_info_username_maximal);
        } else if (!TextUtils.isEmpty(last_name) && last_name.length() > 45) {
            ToastUtil.message(context, R.string.edit_info_username_maximal);
        } else if (!TextUtils.isEmpty(description) && description.length() > 450) {
            ToastUtil.message(context, R.string.edit_info_description_maximal);
        } else {
            // The dialog stays up until the "modify" UserListTask closes it in onEvent.
            ViewUtil.showProgressDialog(getActivity(), R.string.qingqiushuju);
            UserRequest.modifyUser(getActivity(), user_headimg, fullname, first_name, last_name,
                    description, url, location);
        }
    }

}
