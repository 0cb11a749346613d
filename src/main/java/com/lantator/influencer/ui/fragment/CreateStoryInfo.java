/*
 * Collects the details of a new story (photos, a tag of at most 90 characters, a description and
 * one of three visibility levels) and writes them into the RequestStory held by
 * CreateStoryActivity before asking that activity to show its time step. Photo choices and group
 * members arrive as EventBus events (ImageSelection, UserListEvent, UserDetailEvent) handled by
 * the onEvent methods, and each event redraws the matching part of the screen. The three
 * permission tabs share mCurTitleView as the single record of the selected tab: the click handlers
 * compare against it, titleTranslationAnima moves it, and next() maps it to permission 1, 2 or 3.
 * Small static listener classes keep a reference back to the fragment and forward clicks, text
 * changes, scrolls and animation ends to its fields and methods.
 */
package com.lantator.influencer.ui.fragment;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.InjectViews;
import butterknife.OnClick;

import com.nineoldandroids.view.ViewHelper;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollView;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.ScrollState;
import com.lantator.influencer.R;
import com.lantator.influencer.base.BaseFragment;
import com.lantator.influencer.event.ImageSelection;
import com.lantator.influencer.event.UserDetailEvent;
import com.lantator.influencer.event.UserListEvent;
import com.lantator.influencer.model.AlbumImageItem;
import com.lantator.influencer.model.BaseUser;
import com.lantator.influencer.model.request.RequestStory;
import com.lantator.influencer.ui.AlbumPhotoListActivity;
import com.lantator.influencer.ui.CameraActivity;
import com.lantator.influencer.ui.CreateStoryActivity;
import com.lantator.influencer.ui.UserListActivity;
import com.lantator.influencer.utils.ActivityUtils;
import com.lantator.influencer.utils.FontUtil;
import com.lantator.influencer.utils.ImageDisplayUtil;
import com.lantator.influencer.utils.ToastUtil;
import com.lantator.influencer.utils.UserUtil;
import com.lantator.influencer.utils.Utility;
import com.lantator.influencer.utils.ViewUtil;
import com.lantator.influencer.widget.MaxLengthWatcher;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.download.ImageDownloader;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * Reads inflater, container, rootview and context, which it does not declare and so inherits from
 * BaseFragment.
 */
public class CreateStoryInfo extends BaseFragment {

    /**
     * Tag limit handed to MaxLengthWatcher; TagWatcher repeats the same 90 as a literal, so the
     * two values must change together.
     */
    private final int maxName = 90;

    @InjectView(R.id.create_story_image_pick)
    ImageView mPickImg;
    @InjectView(R.id.create_story_image_layout)
    LinearLayout mPhotoLayouts;
    @InjectView(R.id.create_story_image)
    ImageView mSinglePhoto;
    @InjectView(R.id.create_story_cancel)
    ImageView mCancelImg;
    @InjectView(R.id.create_story_tag)
    EditText mTagEdit;
    @InjectView(R.id.create_story_description)
    EditText mDescriptionEdit;
    @InjectView(R.id.create_story_name_count_words)
    TextView mNameCountWordsTv;
    @InjectView(R.id.create_story_permission_parent_layout)
    FrameLayout mPermissionParentLayout;
    @InjectView(R.id.permission_friend_layout)
    View mPermissionFriendLayout;
    @InjectView(R.id.permission_public_layout)
    View mPermissionPublicLayout;
    @InjectView(R.id.hint_public_img)
    ImageView mPublicHintImg;
    @InjectView(R.id.hint_friend_add_img)
    ImageView mFriendAddHintImg;
    @InjectView(R.id.create_story_permission_title_bg)
    View mPermissionTitleBg;
    @InjectView(R.id.permission_friend_indicator)
    View mFriendIndicator;
    @InjectView(R.id.permission_public_indicator)
    View mPublicIndicator;
    @InjectView(R.id.group_layout)
    LinearLayout mGroupLayout;
    @InjectView(R.id.group_name)
    TextView mGroupNameTv;
    @InjectView(R.id.group_user_add)
    ImageView mGroupAddImg;
    @InjectView(R.id.create_story_content_scroll)
    ObservableScrollView mContentScrollView;
    /**
     * Order matches permissions 1, 2 and 3; the selection loops in the tab handlers walk this
     * array and mark only the tab equal to mCurTitleView.
     */
    @InjectViews({R.id.permission_me, R.id.permission_friend, R.id.permission_public})
    TextView[] permissionTv;


    /**
     * Null until the first ImageSelection event; next() refuses to continue while it is null or
     * empty, and at most the first five entries are shown.
     */
    private RequestStory.RSImage[] mPhotoList;
    /**
     * Taken from CreateStoryActivity in initializeData and filled by next(); it stays null when
     * the host is any other activity.
     */
    private RequestStory mRequestStory;
    /**
     * Selected permission tab, set to the me tab in initializeData and afterwards only by
     * titleTranslationAnima; compared by identity with findViewById results.
     */
    private View mCurTitleView;
    private String mGroupName;
    /**
     * Comma-joined uidstr list sent as the group users; starts empty and is rebuilt by
     * setGroupUsers.
     */
    private String mGroupUidstrs;
    private PopupWindow mFormatErrorPop;
    private TextView mFormatErrorTv;
    /**
     * Index from the last ImageSelection event, sent back as requestCode when the photo editor is
     * reopened.
     */
    private int mRequesetCode;
    /**
     * Arguments are attached only when given; next() forwards getArguments() to the activity, so a
     * fragment built with null passes null there.
     */
    public static Fragment getInstance(Bundle args) {
        CreateStoryInfo createStoryInfo = new CreateStoryInfo();
        if (args != null)
            createStoryInfo.setArguments(args);
        return createStoryInfo;
    }

    @Override
    protected View getLayoutResource() {
        // Inflates against the inherited container without attaching, and FontUtil restyles the
        // whole tree before it is returned.
        ViewGroup view = (ViewGroup) inflater.inflate(R.layout.fragment_create_story_info, container, false);
        FontUtil.changeFonts(view,getActivity());
        return view;
    }

    @Override
    public void initializeViews() {
        super.initializeViews();
        // The me tab is selected first and has no detail panel, so both panels start hidden.
        mPermissionFriendLayout.setVisibility(View.GONE);
        mPermissionPublicLayout.setVisibility(View.GONE);
        // MaxLengthWatcher gets the 90 limit and passes text changes on to TagWatcher, which
        // updates the remaining-count label.
        mTagEdit.addTextChangedListener(new MaxLengthWatcher(maxName, mTagEdit, new TagWatcher(this)));
        Log.d("CreateStoryInfo", "initializeViews");
        mContentScrollView.setScrollViewCallbacks(new ScrollListener(this));
    }

    @Override
    public void initializeData() {
        super.initializeData();
        // Starts on the me tab; the highlight is placed by a dimension offset here, while later
        // moves use window positions measured in titleTranslationAnima.
        mCurTitleView = rootview.findViewById(R.id.permission_me);
        mCurTitleView.setSelected(true);
        ViewHelper.setTranslationX(mPermissionTitleBg, ViewUtil.getDimenPixel(context, R.dimen.permission_title_width));
        if(getActivity() instanceof CreateStoryActivity) {
            mRequestStory = ((CreateStoryActivity) getActivity()).getRequesetStory();
        }
        mGroupUidstrs = "";
    }

    @OnClick(R.id.create_story_cancel)
    public void exit() {
        // Hides the keyboard bound to the tag field before the activity closes.
        Utility.inputMethodHide(getActivity(), mTagEdit);
        getActivity().finish();
    }

    /**
     * With no photos yet, the picker asks for camera or gallery first, as the moment dialog does.
     */
    @OnClick(R.id.create_story_image_pick)
    public void pickImage() {
        // mPhotoList is replaced only in onEvent(ImageSelection), so the preview changes when such
        // an event is posted, not when this call returns.
        ActivityUtils.startPhoto(getActivity(), "0", CameraActivity.PhotoType.CREATE, "", AlbumPhotoListActivity.AlbumPhotoMode.MoreMode);
    }

    @OnClick(R.id.hint_friend_add_img)
    public void friendHint(View v) {
        // Its selected state becomes the allow flag in next() when the friend tab is chosen;
        // tapping it also hides both tab indicators.
        v.setSelected(!v.isSelected());

        mFriendIndicator.setVisibility(View.GONE);
        mPublicIndicator.setVisibility(View.GONE);
    }

    @OnClick(R.id.hint_public_img)
    public void publicHint(View v) {
        // Its selected state becomes the allow flag in next() when the public tab is chosen.
        v.setSelected(!v.isSelected());
    }

    @OnClick(R.id.permission_me)
    public void permissionMe() {
        Utility.inputMethodHide(getActivity());
        // A click on the tab that is already selected does nothing.
        if(mCurTitleView != rootview.findViewById(R.id.permission_me)) {
            // Stops any panel animation still running so the slide-out below replaces it.
            mPermissionPublicLayout.clearAnimation();
            mPermissionFriendLayout.clearAnimation();
            // Only the panel of the tab being left slides out; PermissionAnimationListener then
            // sets both panels GONE when it ends.
            if(mCurTitleView == rootview.findViewById(R.id.permission_friend)) {
                hidePermissionLayout(mPermissionFriendLayout);
            } else {
                hidePermissionLayout(mPermissionPublicLayout);
            }
            // Must run before the loop: it moves mCurTitleView to the me tab, which the loop then
            // marks selected.
            titleTranslationAnima(mCurTitleView, rootview.findViewById(R.id.permission_me));
            for(TextView tv : permissionTv) {
                if(tv == mCurTitleView) {
                    tv.setSelected(true);
                } else {
                    tv.setSelected(false);
                }
            }
        }
    }

    @OnClick(R.id.permission_friend)
    public void permissionFriends() {
        Utility.inputMethodHide(getActivity());
        if(mCurTitleView != rootview.findViewById(R.id.permission_friend)) {
            // Only the friend tab's indicator is shown.
            mFriendIndicator.setVisibility(View.VISIBLE);
            mPublicIndicator.setVisibility(View.GONE);
            mPermissionFriendLayout.setVisibility(View.VISIBLE);
            // Coming from public swaps panels at once, public becoming INVISIBLE; coming from me
            // slides the friend panel in from one panel height above.
            if (mCurTitleView == rootview.findViewById(R.id.permission_public)) {
                mPermissionPublicLayout.setVisibility(View.INVISIBLE);
            } else {
                mPermissionFriendLayout.setAnimation(showPermissionLayoutAnima());
            }

            // Updates mCurTitleView first, so the loop below selects the friend tab.
            titleTranslationAnima(mCurTitleView, rootview.findViewById(R.id.permission_friend));
            for(TextView tv : permissionTv) {
                if(tv == mCurTitleView) {
                    tv.setSelected(true);
                } else {
                    tv.setSelected(false);
                }
            }
        }
    }

    @OnClick(R.id.permission_public)
    public void permissionPublic() {
        Utility.inputMethodHide(getActivity());
        // Mirrors permissionFriends with the roles of the friend and public panels swapped.
        if(mCurTitleView != rootview.findViewById(R.id.permission_public)) {
            mFriendIndicator.setVisibility(View.GONE);
            mPublicIndicator.setVisibility(View.VISIBLE);
            mPermissionPublicLayout.setVisibility(View.VISIBLE);
            // From friend the panels swap at once; from me the public panel slides in.
            if (mCurTitleView == rootview.findViewById(R.id.permission_friend)) {
                mPermissionFriendLayout.setVisibility(View.INVISIBLE);
            } else {
                mPermissionPublicLayout.setAnimation(showPermissionLayoutAnima());
            }
            titleTranslationAnima(mCurTitleView, rootview.findViewById(R.id.permission_public));
            for(TextView tv : permissionTv) {
                if(tv == mCurTitleView) {
                    tv.setSelected(true);
                } else {
                    tv.setSelected(false);
                }
            }
        }
    }

    private TranslateAnimation showPermissionLayoutAnima() {
        // Moves only vertically, from one full own height above (-1 of self) to the resting place,
        // over 300 ms.
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF,  0f,
                Animation.RELATIVE_TO_SELF, -1f, Animation.RELATIVE_TO_SELF, 0f);
        animation.setDuration(300);
        return animation;
    }



    /**
     * Slides the tab highlight from the old tab's window x to the new tab's, then makes toTab the
     * current tab. Callers must do any checks against the old tab before this call and any
     * selection loop after it, since the loop relies on mCurTitleView already pointing at the new
     * tab.
     */
    private void titleTranslationAnima(View fromTab, View toTab) {
        // Window x of both tabs gives the start and end translationX; e.g. tabs at x 0 and 240
        // move the highlight from 0 to 240 over 300 ms.
        int[] fromLoc = new int[2];
        fromTab.getLocationInWindow(fromLoc);
        int[] toLoc = new int[2];
        toTab.getLocationInWindow(toLoc);
        ObjectAnimator anima = ObjectAnimator.ofFloat(mPermissionTitleBg, "translationX", fromLoc[0], toLoc[0]);
        anima.setDuration(300).start();
        mCurTitleView = toTab;
    }

    private void hidePermissionLayout(View view) {
        // Reverse of showPermissionLayoutAnima: slides the panel up by its own height; without the
        // listener hiding it, the panel would reappear at rest once the view animation ends.
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF,  0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -1f);
        animation.setDuration(300);
        animation.setAnimationListener(new PermissionAnimationListener(this));
        view.setAnimation(animation);
    }
    @OnClick(R.id.create_story_next)
    public void next() {
        // Checking and any message are left to ViewUtil.checkTag; a false result stops here with
        // nothing written.
        if (!ViewUtil.checkTag(context, mTagEdit)) {
            return;
        }

        // Tag and description are written before the other checks, so a later early return still
        // leaves them on the request.
        mRequestStory.setTag(mTagEdit.getText().toString());
        mRequestStory.setText(mDescriptionEdit.getText().toString());

        // 1: only me, 2: friend group, 3: public
        int permission;
        // Identity comparison against the tab views maps the selected tab to 1, 2 or 3.
        if(mCurTitleView == rootview.findViewById(R.id.permission_me)) {
            permission = 1;
        } else if(mCurTitleView == rootview.findViewById(R.id.permission_friend)) {
            permission = 2;

            // Allow flag and group name are written before the empty-group check below.
            mRequestStory.setAllow(mFriendAddHintImg.isSelected());

            mRequestStory.setGroup_name(mGroupName);
            // The friend option needs at least one member from a UserListEvent.
            if(mGroupUserList == null || mGroupUserList.size() == 0) {
                ToastUtil.showShortToast(R.string.attend_group_user_empty_error);
                return;
            }
            // Rebuilds mGroupUidstrs from the current members, e.g. users a and b give a,b.
            setGroupUsers();
            mRequestStory.setGroup_users(mGroupUidstrs);
        } else {
            permission = 3;

            mRequestStory.setAllow(mPublicHintImg.isSelected());
        }

        // Photos are checked after the permission branch, so a missing group is reported before
        // missing photos.
        if(mPhotoList == null || mPhotoList.length == 0) {
            ToastUtil.showShortToast(R.string.create_story_no_image_tip);
            return;
        }
        mRequestStory.setImages(mPhotoList);

        // Permission is set only once every check has passed.
        mRequestStory.setPermission(permission);
        if(context instanceof FragmentActivity) {
            ((CreateStoryActivity) context).showCreateTimeFragment(getArguments());
        }
    }

    public void onEvent(ImageSelection s) {
        // Replaces the whole selection rather than adding to it, then redraws the preview.
        mPhotoList = s.images;
        mRequesetCode = s.index;
        setPhotoData();
    }

    final void setPhotoChoose(){
        // Rebuilds the selection from mPhotoList, skipping entries without a large image; order is
        // the 1-based array index, so entries at 0 and 2 become 1 and 3 when index 1 is skipped.
        ArrayList<AlbumImageItem> dataList = new ArrayList<AlbumImageItem>();
        if(mPhotoList !=null) {
            for (int i = 0; i < mPhotoList.length; i++) {
                if (mPhotoList[i] != null && mPhotoList[i].getLarge() != null){
                    AlbumImageItem s = new AlbumImageItem();
                    s.setPath(mPhotoList[i].getLarge().getLocalPath());
                    s.setOrder("" + (i + 1));
                    s.setSelected(true);
                    s.setDescription(mPhotoList[i].getLarge().getText());
                    dataList.add(s);
                }
            }
        }

        Intent intent = new Intent(context, CameraActivity.class);
        Bundle bundle = new Bundle();
        // Opens CameraActivity in EVENT_EDIT mode with the current selection; the tag is read from
        // mRequestStory, not mTagEdit, so it is whatever was last stored on the request.
        bundle.putString("id", null);
        bundle.putSerializable("type", CameraActivity.PhotoType.EVENT_EDIT);
        bundle.putString("tag", mRequestStory.getTag());
        bundle.putSerializable("Mode", AlbumPhotoListActivity.AlbumPhotoMode.MoreMode);
        bundle.putInt("requestCode", mRequesetCode);
        bundle.putParcelableArrayList("data_list", dataList);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    private void setPhotoData() {

        // Empty selection: show the pick button again and hide the single view and every slot.
        if(mPhotoList == null || mPhotoList.length == 0){
            mPickImg.setVisibility(View.VISIBLE);
            mSinglePhoto.setVisibility(View.GONE);
            int len = mPhotoLayouts.getChildCount();
            for (int i = 0; i < len; i++) {
                ImageView imageView = (ImageView) mPhotoLayouts.getChildAt(i);
                imageView.setVisibility(View.GONE);
            }
            return;
        }

        if(mPhotoList != null) {
            mPickImg.setVisibility(View.GONE);
            int len = mPhotoList.length;
            // Only five slots are used, and each child of mPhotoLayouts is cast to ImageView; e.g.
            // 7 photos fill all five, 3 photos show slots 0 to 2 and hide 3 and 4.
            if(len > 5) {
                len = 5;
            }

            // A single photo uses the larger mSinglePhoto view and hides the whole grid; the other
            // branch hides mSinglePhoto instead.
            if (len == 1) {
                mSinglePhoto.setVisibility(View.VISIBLE);
                mSinglePhoto.setOnClickListener(new SinglePhotoClickListener(this));
                int photoLen = mPhotoLayouts.getChildCount();
                for (int i = 0; i < photoLen; i++) {
                    ImageView imageView = (ImageView) mPhotoLayouts.getChildAt(i);
                    imageView.setVisibility(View.GONE);
                }
                // The large image's url is treated as a local path and wrapped with the file
                // scheme for Universal Image Loader.
                ImageLoader.getInstance().displayImage(ImageDownloader.Scheme.FILE.wrap(mPhotoList[0].getLarge().getUrl()), mSinglePhoto, ImageDisplayUtil.getRoundDisplayOption(8));
            } else {
                mSinglePhoto.setVisibility(View.GONE);
                for (int i = 0; i < len; i++) {
                    ImageView imageView = (ImageView) mPhotoLayouts.getChildAt(i);
                    imageView.setVisibility(View.VISIBLE);
                    ImageLoader.getInstance().displayImage(ImageDownloader.Scheme.FILE.wrap(mPhotoList[i].getLarge().getUrl()), imageView, ImageDisplayUtil.getRoundDisplayOption(8));
                    imageView.setOnClickListener(new PhotoClickListener(this));
                }
                if (len < 5) {
                    for (int i = len; i < 5; i++) {
                        ImageView imageView = (ImageView) mPhotoLayouts.getChildAt(i);
                        imageView.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * Null until the first non-empty UserListEvent; passed as-is to the user picker and changed in
     * place by onEvent(UserDetailEvent).
     */
    ArrayList<BaseUser> mGroupUserList;
    private void setGroupUserData(String groupName, ArrayList<BaseUser> users) {
        mGroupName = groupName;
        mGroupNameTv.setText(mGroupName);
        // Existing members are cleared even when the new list is empty; then the avatar row and
        // add button stay as they were, but next() rejects the friend option.
        if(mGroupUserList != null) {
            mGroupUserList.clear();
        }
        if(users != null && users.size() > 0) {
            // Keeps the event's list object itself, so later removals change that same object.
            mGroupUserList = users;
            View addUserView = ButterKnife.findById(rootview, R.id.group_user_add);
            addUserView.setVisibility(View.GONE);
            View itemView = ButterKnife.findById(rootview, R.id.group_user_list_item_scroll);
            itemView.setVisibility(View.VISIBLE);
            setFriendGroupLayout();
        }
    }

    private void setFriendGroupLayout() {
        // Rebuilds the row from scratch: one avatar per member, each tagged with its BaseUser for
        // FriendClickListener, then a trailing add button.
        mGroupLayout.removeAllViews();
        int len = mGroupUserList.size();
        for(int i = 0; i < len; i ++) {
            BaseUser user = mGroupUserList.get(i);
            ImageView imageView = getFriendView(i);
            imageView.setTag(user);
            ImageLoader.getInstance().displayImage(user.getUser_headimg(), imageView, ImageDisplayUtil.getDisplayOption());
            imageView.setOnClickListener(new FriendClickListener(this));
        }
        ImageView addImageView = getAddFriendView();
        addImageView.setBackgroundResource(R.drawable.create_story_user_add);
        addImageView.setOnClickListener(new AddFriendClickListener(this));
    }

    private ImageView getFriendView(int pos) {
        // Square item of create_story_item_width with a right margin, appended to mGroupLayout;
        // only the inner image view is returned.
        View view = LayoutInflater.from(context).inflate(R.layout.group_user_item, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewUtil.getDimenPixel(context, R.dimen.create_story_item_width), ViewUtil.getDimenPixel(context, R.dimen.create_story_item_width));
        ImageView image = view.findViewById(R.id.group_user_img);
        params.rightMargin = ViewUtil.getDimenPixel(context, R.dimen.create_story_group_user_margin_right);
        mGroupLayout.addView(view, params);
        return image;
    }

    private ImageView getAddFriendView() {
        // Same as getFriendView but sized by create_story_group_user_width, for the add button.
        View view = LayoutInflater.from(context).inflate(R.layout.group_user_item, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewUtil.getDimenPixel(context, R.dimen.create_story_group_user_width), ViewUtil.getDimenPixel(context, R.dimen.create_story_group_user_width));
        ImageView image = view.findViewById(R.id.group_user_img);
        params.rightMargin = ViewUtil.getDimenPixel(context, R.dimen.create_story_group_user_margin_right);
        mGroupLayout.addView(view, params);
        return image;
    }

    @OnClick(R.id.group_user_add)
    public void addGroupUser() {
        // Opens the invite list with the current members; a member list is applied in
        // onEvent(UserListEvent).
        ActivityUtils.startUserListActivity(context, UserListActivity.USER_LIST_TYPE.INVITE_FRIEND,
                UserUtil.getUidStr(), "", mGroupUserList);
    }


    public void onEvent(UserListEvent event) {
        ArrayList<BaseUser> users = event.users;
        // The event's tag is used as the group name.
        setGroupUserData(event.tag, users);
    }

    public void onEvent(UserDetailEvent event) {
        // Removes the first member whose uidstr matches; the break is needed because continuing a
        // for-each after remove can throw ConcurrentModificationException.
        for(BaseUser user : mGroupUserList) {
            if(user.getUidstr().equals(event.user.getUidstr())) {
                mGroupUserList.remove(user);
                setFriendGroupLayout();
                break;
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Only the superclass state is saved; photos, members and the selected tab live only in
        // fields.
        super.onSaveInstanceState(outState);
    }

    private void setGroupUsers() {
        // Appends each uidstr with a trailing comma, then strips the last comma: a and b give a,b,
        // then a,b. With no members lastIndexOf returns -1 and mGroupUidstrs keeps its previous
        // value.
        StringBuilder sb = new StringBuilder();
        if(mGroupUserList != null) {
            for(BaseUser user : mGroupUserList) {
                sb.append(user.getUidstr() + ",");
            }
            int lastIndex = sb.lastIndexOf(",");
            if(lastIndex > 0) {
                mGroupUidstrs = sb.replace(lastIndex, lastIndex + 1, "").toString();
            }
        }
    }

    /**
     * Same action as addGroupUser, for the add button that setFriendGroupLayout appends.
     */
    private static class AddFriendClickListener implements View.OnClickListener{
        CreateStoryInfo fragment;
        AddFriendClickListener(CreateStoryInfo fragment) {
            this.fragment = fragment;
        }
        @Override
        public void onClick(View v) {
            ActivityUtils.startUserListActivity(fragment.context, UserListActivity.USER_LIST_TYPE.INVITE_FRIEND,
                    UserUtil.getUidStr(), "", fragment.mGroupUserList);
        }
    }

    private static class FriendClickListener implements View.OnClickListener{
        CreateStoryInfo fragment;

        FriendClickListener(CreateStoryInfo fragment) {
            this.fragment = fragment;
        }
        @Override
        public void onClick(View v) {
            // The BaseUser was attached as the tag in setFriendGroupLayout; the member list itself
            // changes only in onEvent(UserDetailEvent).
            BaseUser user = (BaseUser) v.getTag();
            ViewUtil.showRemoveUserDialog(fragment.context, user);
        }
    }
    /**
     * Thumbnail clicks and single-photo clicks both reopen the editor through setPhotoChoose.
     */
    private static class PhotoClickListener implements View.OnClickListener{
        CreateStoryInfo fragment;
        PhotoClickListener(CreateStoryInfo fragment) {
            this.fragment = fragment;
        }
        @Override
        public void onClick(View v) {
            fragment.setPhotoChoose();
        }
    }

    private static class SinglePhotoClickListener implements View.OnClickListener{
        CreateStoryInfo fragment;
        SinglePhotoClickListener(CreateStoryInfo fragment) {
            this.fragment = fragment;
        }
        @Override
        public void onClick(View v) {
            fragment.setPhotoChoose();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy; greenrobot EventBus delivers to the public onEvent
        // methods only while the fragment is registered.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    private static class PermissionAnimationListener implements Animation.AnimationListener {

        CreateStoryInfo fragment;
        PermissionAnimationListener(CreateStoryInfo fragment) {
            this.fragment = fragment;
        }
        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // Hides both panels whichever one finished sliding out.
            fragment.mPermissionFriendLayout.setVisibility(View.GONE);
            fragment.mPermissionPublicLayout.setVisibility(View.GONE);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    }

    private static class TagWatcher implements MaxLengthWatcher.TextWatcherWrapper {

        CreateStoryInfo fragment;
        TagWatcher(CreateStoryInfo fragment) {
            this.fragment = fragment;
        }
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Remaining characters out of 90, e.g. 30 typed gives 60. Below zero the count is
            // clamped to 0 but the label is not updated, so it keeps its last shown value.
            fragment.mNameCountWords = 90 - s.toString().length();
            if(fragment.mNameCountWords<0){
                fragment.mNameCountWords = 0;
            }else{
                fragment.mNameCountWordsTv.setText("" + fragment.mNameCountWords);
            }
        }
    }

    int mNameCountWords;
    private static class ScrollListener implements ObservableScrollViewCallbacks {

        CreateStoryInfo fragment;
        ScrollListener(CreateStoryInfo fragment) {
            this.fragment = fragment;
        }
        @Override
        public void onScrollChanged(int i, boolean b, boolean b1) {
            // Any scroll change, whatever its direction, hides the soft keyboard.
            Utility.inputMethodHide(fragment.getActivity());
        }

        @Override
        public void onDownMotionEvent() {

        }

        @Override
        public void onUpOrCancelMotionEvent(ScrollState scrollState) {

        }
    }
}
