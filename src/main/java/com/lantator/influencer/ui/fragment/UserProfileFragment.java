/*
 * Shows a user's profile screen: a header with name, avatar, blurred background, badges, level,
 * follow counts, location and description, above switchable child lists. The user id comes from
 * fragment arguments, either directly or from a passed BaseUser. For the signed-in user the header
 * is filled at once from UserUtil and the locally stored UserModel; for anyone else a profile
 * request is sent and the passed BaseUser fills name and avatar meanwhile. EventBus handlers,
 * registered from onCreate to onDestroy, swap in fresh UserModel data, update the unread dot and
 * following count, and toggle drag touch mode. mUserModel is the shared state most handlers and
 * click guards read.
 */
package com.lantator.influencer.ui.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.InjectViews;
import butterknife.OnClick;

import com.lantator.influencer.R;
import com.lantator.influencer.base.BaseFragment;
import com.lantator.influencer.api.UserRequest;
import com.lantator.influencer.database.UserDao;
import com.lantator.influencer.event.BooleanHolder;
import com.lantator.influencer.event.EventTask;
import com.lantator.influencer.event.NotificationUnreadEvent;
import com.lantator.influencer.event.UserInfoRefreshEvent;
import com.lantator.influencer.event.UserListTask;
import com.lantator.influencer.event.UserLoadEvent;
import com.lantator.influencer.event.UserSaveEvent;
import com.lantator.influencer.model.BaseUser;
import com.lantator.influencer.model.ImageBase;
import com.lantator.influencer.model.PhotoModel;
import com.lantator.influencer.model.UserModel;
import com.lantator.influencer.ui.NotificationActivity;
import com.lantator.influencer.ui.PhotoDetailActivity;
import com.lantator.influencer.ui.SettingActivity;
import com.lantator.influencer.ui.LoginActivity;
import com.lantator.influencer.ui.UserListActivity;
import com.lantator.influencer.ui.UserProfileActivity;
import com.lantator.influencer.utils.ActivityUtils;
import com.lantator.influencer.utils.BitmapUtil;
import com.lantator.influencer.utils.CheckUtils;
import com.lantator.influencer.utils.Constant;
import com.lantator.influencer.utils.FontUtil;
import com.lantator.influencer.utils.FragmentUtil;
import com.lantator.influencer.utils.ImageDisplayUtil;
import com.lantator.influencer.utils.SharePrefUtil;
import com.lantator.influencer.utils.UserUtil;
import com.lantator.influencer.utils.Utility;
import com.lantator.influencer.utils.ViewUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import de.greenrobot.event.EventBus;

import github.chenupt.dragtoplayout.DragTopLayout;

import java.util.ArrayList;
import java.util.List;

public class UserProfileFragment extends BaseFragment {

	@InjectView(R.id.dragLayout)
	DragTopLayout dragLayout;
	@InjectView(R.id.header)
	View mHeader;

	@InjectView(R.id.head_bg)
	ImageView headBgImg;

	@InjectView(R.id.head_bg_mask)
	View headBgImgMask;
	@InjectView(R.id.head_avatar)
	ImageView headAvatarImg;

	@InjectView(R.id.nickname)
	TextView mUserNameTv;

	@InjectView(R.id.toolbar)
	View mToolbarView;

	@InjectView(R.id.follower)
    TextView mFollowerTv;
	@InjectView(R.id.following)
	TextView mFollowingTv;

	@InjectView(R.id.user_me_notification)
	ImageView mUserMeNotificationImg;
	@InjectView(R.id.user_me_setting)
	ImageView mUserMeSettingImg;
	@InjectView(R.id.notification_unread_view)
	View mNotificationUnReadView;

	@InjectViews({ R.id.sliding_tab_event, R.id.sliding_tab_story, R.id.sliding_tab_save })
	TextView[] mSlidingTabs;

	/**
	 * Child fragments behind the sliding tabs, indexed by position; built only by initSlidingTab,
	 * so it stays null when the arguments hold no user id.
	 */
	private List<Fragment> mFragmentList;

	private TextView mUserFollowerTv;
	private TextView mUserFollowingTv;
	private TextView mUserLocationTv;
	private TextView mUserDescriptionTv;
	private TextView mUserLevelTv;
    /**
     * URL last handed to the image loader; getUserAvatar compares against it to skip reloading the
     * same avatar, and the non-self avatar click opens it as the large photo.
     */
    private String mUserHeadUrl;

	/**
	 * Child fragment currently shown in R.id.fragment_wrapper; changeSlidingTab passes it to
	 * FragmentUtil.change as the one being replaced.
	 */
	private Fragment mCurFragment;

	private String mUidstr;

	/**
	 * User passed in the "data" argument; when present its uidstr replaces the "uidstr" argument.
	 */
	private BaseUser mBaseUser;

	@Override
	protected View getLayoutResource() {
		return inflater.inflate(R.layout.fragment_user_profile, container, false);
	}

	/**
	 * Full profile of the shown user, null until loaded from UserDao or received through an event;
	 * follower and following clicks do nothing while it is null.
	 */
	private UserModel mUserModel;

	@Override
	public void initializeData() {
		super.initializeData();

		if (getArguments() != null) {
			mUidstr = getArguments().getString("uidstr");
			mBaseUser = getArguments().getParcelable("data");
			// With neither an id nor a BaseUser nothing is shown or requested, and the tabs are
			// never built.
			if (mUidstr != null || mBaseUser != null) {
				if (mBaseUser != null) {
					mUidstr = mBaseUser.getUidstr();
				}
				setToolBarView(mUidstr);

				// Self profiles render from local data immediately, with no profile request here;
				// a later UserInfoRefreshEvent triggers the request.
				if (isSelf(mUidstr)) {
					setBaseInfo(UserUtil.getFullName(), UserUtil.getUserHeadimg());
					mUserModel = UserDao.queryCurrentUser();
					setUserInfo();
				} else {
					getUserInfo(mUidstr);
					if (mBaseUser != null) {
						setBaseInfo(mBaseUser.getFullname(), mBaseUser.getUser_headimg());
					}
				}
				// Runs after mUidstr is final, because the child fragments receive it in their
				// "id" argument.
				initSlidingTab();
			}
		}
		Utility.inputMethodHide(getActivity());
	}

	private void setToolBarView(String uidstr) {
		// The notification and setting icons stay only when the profile is the signed-in user's
		// and the host is not UserProfileActivity; viewing yourself inside UserProfileActivity
		// still hides them.
		if (!uidstr.equals(UserUtil.getUidStr()) || context instanceof UserProfileActivity) {
			mUserMeNotificationImg.setVisibility(View.GONE);
			mUserMeSettingImg.setVisibility(View.GONE);
		}
	}

	@Override
	public void initializeViews() {
		super.initializeViews();
		initHeadView();
		// Turns off over-drag on the DragTopLayout, so the header cannot be pulled past its open
		// position.
		dragLayout.setOverDrag(false);
	}

	/**
	 * Marks v as the selected, fake-bold tab and clears the others, then shows the fragment for
	 * that tab. A fragment already registered under fragmentName in the child manager is reused
	 * before the list entry, and tapping the tab already shown skips the transaction.
	 */
	private void changeSlidingTab(TextView v, int fragmentIndex, String fragmentName) {

		for (TextView slidingTab : mSlidingTabs) {
			if (slidingTab == v) {
				slidingTab.setSelected(true);
				slidingTab.getPaint().setFakeBoldText(true);
			} else {
				slidingTab.setSelected(false);
				slidingTab.getPaint().setFakeBoldText(false);
			}
		}

		Fragment newFragment = getChildFragmentManager().findFragmentByTag(fragmentName);
		if (newFragment == null) {
			newFragment = mFragmentList.get(fragmentIndex);
		}

		if (mCurFragment != newFragment) {
			FragmentUtil.change(getChildFragmentManager(), R.id.fragment_wrapper, mCurFragment, newFragment, fragmentName);
			mCurFragment = newFragment;
		}

	}

	private void initSlidingTab() {
		mFragmentList = new ArrayList<Fragment>();
		// The same Bundle, holding the shown user's id, is given to both child fragments.
		Bundle bundle = new Bundle();
		bundle.putString("id", mUidstr);
		EventItemFragment eventItemFragment = (EventItemFragment) EventItemFragment.getInstance("self_create", 0);
		eventItemFragment.setArguments(bundle);
		mFragmentList.add(eventItemFragment);

		MyStoryListFragment storyItemFragment = (MyStoryListFragment) MyStoryListFragment.getInstance("self_create", 1);
		storyItemFragment.setArguments(bundle);
		mFragmentList.add(storyItemFragment);

		// Opens on the event tab, which also sets mCurFragment for the first time.
		tabEvent(mSlidingTabs[0]);
	}

	@OnClick(R.id.sliding_tab_event)
	public void tabEvent(TextView v) {
		changeSlidingTab(v, 0, "event");
	}

	@OnClick(R.id.sliding_tab_save)
	public void tabSave(TextView v) {
		// After initSlidingTab the list holds two fragments, so the index is 2 - 1 = 1, the same
		// position tabStory uses; the tag "save" still differs, so lookup and transaction use
		// their own tag.
		changeSlidingTab(v, mFragmentList.size() - 1, "save");
	}

	@OnClick(R.id.sliding_tab_story)
	public void tabStory(TextView v) {
		changeSlidingTab(v, 1, "story");
	}

	@OnClick(2131493687)
	public void onClickFollower() {
		if (mUserModel == null) {
			return;
		}
		// Opens the follower list for mUidstr, starting from 0.
		ActivityUtils.startUserListActivity(context, UserListActivity.USER_LIST_TYPE.FOLLOWER, mUidstr, 0);
	}

	@OnClick(2131493689)
	public void onClickFollowing() {
		if (mUserModel == null) {
			return;
		}
		ActivityUtils.startUserListActivity(context, UserListActivity.USER_LIST_TYPE.FOLLOWING, mUidstr, 0);
	}

	@OnClick(R.id.user_me_notification)
	public void onClickNotification() {
		Intent intent = new Intent(context, NotificationActivity.class);
		context.startActivity(intent);
	}

	@OnClick(R.id.user_me_setting)
	public void onClickSetting() {
		Intent intent = new Intent(context, SettingActivity.class);
		context.startActivity(intent);
	}

	private void initHeadView() {
		// Plain lookups on the inflated root, kept alongside the injected views; mUserFollowerTv
		// and mUserFollowingTv resolve to the same ids as mFollowerTv and mFollowingTv.
		mUserFollowerTv = rootview.findViewById(R.id.follower);
		mUserFollowingTv = rootview.findViewById(R.id.following);
		mUserLocationTv = rootview.findViewById(R.id.user_info_location);
		mUserDescriptionTv = rootview.findViewById(R.id.user_info_description);
		mUserLevelTv = rootview.findViewById(R.id.level);
		// Applies the app fonts across the whole drag layout, then sets a separate bold font on
		// the name.
		FontUtil.changeFonts(dragLayout, context);
		FontUtil.setEngBoldFont(mUserNameTv);
	}

	/**
	 * True only when userId is non-empty and equals the signed-in user's id; null or "" gives
	 * false.
	 */
	private boolean isSelf(String userId) {
		if (TextUtils.isEmpty(userId)) {
			return false;
		}
		return userId.equals(UserUtil.getUidStr());
	}

	/**
	 * Sets the name text and starts the avatar load, which in turn refreshes the blurred header
	 * background.
	 */
	private void setBaseInfo(String name, String headshotUrl) {
		mUserNameTv.setText(name);
		getUserAvatar(headshotUrl);
	}

	/**
	 * Copies mUserModel into the header. A non-empty badge count shows the badge row and enlarges
	 * the background and its mask; each of three badge slots is hidden when its value is empty, or
	 * given one of five images for "1" to "5". Any other value keeps the slot's image from the
	 * layout.
	 */
	public void setUserInfo() {
		if (mUserModel != null) {
			if (!CheckUtils.isNullOrEmpty(mUserModel.getBadge_count())) {
				rootview.findViewById(R.id.user_info_badge).setVisibility(View.VISIBLE);
				headBgImg.getLayoutParams().height = (int) getResources().getDimension(R.dimen.profile_head_bg_high_expand) * 18;
				headBgImgMask.getLayoutParams().height = (int) getResources().getDimension(R.dimen.profile_head_bg_high_expand) * 18;
				if (CheckUtils.isNullOrEmpty(mUserModel.getBadge_1())) {
					((ImageView) rootview.findViewById(R.id.badge1)).setVisibility(View.GONE);
				} else if ("1".equals(mUserModel.getBadge_1())) {
					((ImageView) rootview.findViewById(R.id.badge1)).setImageResource(R.drawable.badge0101);
				} else if ("2".equals(mUserModel.getBadge_1())) {
					((ImageView) rootview.findViewById(R.id.badge1)).setImageResource(R.drawable.badge0102);
				} else if ("3".equals(mUserModel.getBadge_1())) {
					((ImageView) rootview.findViewById(R.id.badge1)).setImageResource(R.drawable.badge0103);
				} else if ("4".equals(mUserModel.getBadge_1())) {
					((ImageView) rootview.findViewById(R.id.badge1)).setImageResource(R.drawable.badge0104);
				} else if ("5".equals(mUserModel.getBadge_1())) {
					((ImageView) rootview.findViewById(R.id.badge1)).setImageResource(R.drawable.badge0105);
				}
				if (CheckUtils.isNullOrEmpty(mUserModel.getBadge_8())) {
					((ImageView) rootview.findViewById(R.id.badge2)).setVisibility(View.GONE);
				} else if ("1".equals(mUserModel.getBadge_8())) {
					((ImageView) rootview.findViewById(R.id.badge2)).setImageResource(R.drawable.badge0801);
				} else if ("2".equals(mUserModel.getBadge_8())) {
					((ImageView) rootview.findViewById(R.id.badge2)).setImageResource(R.drawable.badge0802);
				} else if ("3".equals(mUserModel.getBadge_8())) {
					((ImageView) rootview.findViewById(R.id.badge2)).setImageResource(R.drawable.badge0803);
				} else if ("4".equals(mUserModel.getBadge_8())) {
					((ImageView) rootview.findViewById(R.id.badge2)).setImageResource(R.drawable.badge0804);
				} else if ("5".equals(mUserModel.getBadge_8())) {
					((ImageView) rootview.findViewById(R.id.badge2)).setImageResource(R.drawable.badge0805);
				}
				if (CheckUtils.isNullOrEmpty(mUserModel.getBadge_10())) {
					((ImageView) rootview.findViewById(R.id.badge3)).setVisibility(View.GONE);
				} else if ("1".equals(mUserModel.getBadge_10())) {
					((ImageView) rootview.findViewById(R.id.badge3)).setImageResource(R.drawable.badge1001);
				} else if ("2".equals(mUserModel.getBadge_10())) {
					((ImageView) rootview.findViewById(R.id.badge3)).setImageResource(R.drawable.badge1002);
				} else if ("3".equals(mUserModel.getBadge_10())) {
					((ImageView) rootview.findViewById(R.id.badge3)).setImageResource(R.drawable.badge1003);
				} else if ("4".equals(mUserModel.getBadge_10())) {
					((ImageView) rootview.findViewById(R.id.badge3)).setImageResource(R.drawable.badge1004);
				} else if ("5".equals(mUserModel.getBadge_10())) {
					((ImageView) rootview.findViewById(R.id.badge3)).setImageResource(R.drawable.badge1005);
				}

			} else {
				((ImageView) rootview.findViewById(R.id.badge1)).setVisibility(View.GONE);
				((ImageView) rootview.findViewById(R.id.badge2)).setVisibility(View.GONE);
				((ImageView) rootview.findViewById(R.id.badge3)).setVisibility(View.GONE);
			}
			// A level of "3", for example, shows as "Lv 3"; an empty level hides the view.
			if (!CheckUtils.isNullOrEmpty(mUserModel.getUser_level())) {
				mUserLevelTv.setText("Lv " + mUserModel.getUser_level());
			} else {
				mUserLevelTv.setVisibility(View.GONE);
			}
			setBaseInfo(mUserModel.getFullname(), mUserModel.getUser_headimg());
			mFollowerTv.setText(mUserModel.getFance_amount());
			mFollowingTv.setText(mUserModel.getFollow_amount());
			mUserLocationTv.setText(mUserModel.getLocation());
			mUserDescriptionTv.setText(mUserModel.getDescription());
			// Lets a long description scroll inside its own TextView.
			mUserDescriptionTv.setMovementMethod(ScrollingMovementMethod.getInstance());
			// Only UserProfileActivity receives the model to update its follow state; other hosts
			// are left alone.
			if (getActivity() instanceof UserProfileActivity) {
				((UserProfileActivity) getActivity()).updateFollowStage(mUserModel);
			}
		}
		// The header is made visible even when mUserModel is null.
		ButterKnife.findById(rootview, R.id.header).setVisibility(View.VISIBLE);
	}

	private void getUserInfo(String userId) {
		// The request type is "me" for the signed-in user and "other" for everyone else.
		String requestType = isSelf(userId) ? "me" : "other";
		UserRequest.getProfile(getActivity(), userId, requestType);
	}

	private void getUserAvatar(String mUrl) {
		if (mUrl.equals(mUserHeadUrl)) {
			return;
		}
		mUserHeadUrl = mUrl;

		// Loads the avatar into headAvatarImg; on success the same bitmap is blurred for the
		// header background, so the two images always come from one URL.
		ImageLoader.getInstance().displayImage(mUrl, headAvatarImg, ImageDisplayUtil.getDisplayOption(), new ImageLoadingListener() {

			@Override
			public void onLoadingStarted(String imageUri, View view) {

			}

			@Override
			public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

			}

			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
				// 设置head bg 模糊图
				try {
					if (loadedImage != null) {
						// Blurs with radius 100; a null result or any exception leaves the
						// background unchanged, and the exception is only printed.
						Bitmap blurBm = BitmapUtil.fastblur(loadedImage, 100);
						if (blurBm != null) {
							headBgImg.setImageBitmap(blurBm);
						}
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onLoadingCancelled(String imageUri, View view) {
			}
		});
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registered for the fragment's whole lifetime, not just while its view exists; handlers
		// that touch the activity check getActivity first.
		EventBus.getDefault().register(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@OnClick(R.id.head_avatar)
	public void avatarClick() {
		// Your own avatar opens LoginActivity on the save fragment with "from" = "profile"; the
		// current model is placed in the static SaveLogUserFragment.usermodel before the start so
		// that screen can read it.
		if (isSelf(mUidstr)) {
			Intent intent = new Intent(context, LoginActivity.class);
			intent.putExtra("fragmentCode", Constant.SAVE_FARGMENT_CODE);
			Bundle bundle = new Bundle();
			bundle.putString("from", "profile");
			intent.putExtras(bundle);
			SaveLogUserFragment.usermodel = mUserModel;
			context.startActivity(intent);
		} else {
			// Someone else's avatar opens a photo viewer on a one-item list whose large image is
			// the current avatar URL, starting at index 0.
			ArrayList<PhotoModel> photos = new ArrayList<PhotoModel>();
			PhotoModel photoModel = new PhotoModel();
			ImageBase imageBase = new ImageBase();
			imageBase.setUrl(mUserHeadUrl);
			photoModel.setLarge(imageBase);
			photos.add(photoModel);
			ActivityUtils.startPhotoDetailActivity(context, photos, 0, PhotoDetailActivity.PHOTO_DETAIL_TYPE.PHOTO);
		}
	}

	/**
	 * Applies a new avatar only when a profile is already loaded and the fragment is attached; the
	 * header image and the blurred background both follow the new URL.
	 */
	public void onEvent(UserLoadEvent event) {
		if (event.user != null && getActivity() != null) {
			if (mUserModel != null) {
				ViewUtil.updateUserAvatar(mUserModel, event.user.getUser_headimg(), headAvatarImg);
				getUserAvatar(event.user.getUser_headimg());
			}
		}
	}

	public void onEvent(UserSaveEvent event) {
		// Applies only to saves of the user this profile shows; a profile without an id takes none.
		if (event.user != null && getActivity() != null && mUidstr != null && mUidstr.equals(event.user.getUidstr())) {
			mUserModel = event.user;
			setUserInfo();
		}
	}

	/**
	 * Accepts only results posted for this fragment's context with the action "profile"; the first
	 * user in the result replaces mUserModel and redraws the header.
	 */
	public void onEvent(UserListTask event) {
		if (event.context != context || !event.action.equals("profile")) {
			return;
		}
		UserModel cur = event.getFirst();
		if (cur != null) {
			mUserModel = cur;
			setUserInfo();
		}
	}

	/**
	 * For your own profile, shows the unread dot when any of the four counters in the "ife_user"
	 * preferences (likes, requests, comments, growth) is above zero, and hides it otherwise.
	 */
	public void onEvent(NotificationUnreadEvent event) {
		if (isSelf(mUidstr)) {
			int unReadLike = SharePrefUtil.getShareInt("ife_user", "like_unread");
			int unReadrequest = SharePrefUtil.getShareInt("ife_user", "request_unread");
			int unReadComent = SharePrefUtil.getShareInt("ife_user", "coment_unread");
			int unReadGrowth = SharePrefUtil.getShareInt("ife_user", "growth_unread");
			if (unReadLike > 0 || unReadrequest > 0 || unReadComent > 0 || unReadGrowth > 0) {
				mNotificationUnReadView.setVisibility(View.VISIBLE);
			} else {
				mNotificationUnReadView.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Re-requests your own profile on refresh; other users' profiles ignore the event.
	 */
	public void onEvent(UserInfoRefreshEvent event) {
		if (isSelf(mUidstr)) {
			getUserInfo(mUidstr);
		}
	}

	/**
	 * Receives EventTask posts and does nothing with them.
	 */
	public void onEvent(EventTask task) {

	}

	/**
	 * A Boolean posted on the bus switches whether the drag layout reacts to touch.
	 */
	public void onEvent(Boolean bool) {
		dragLayout.setTouchMode(bool);
	}

	/**
	 * For your own profile, adjusts the shown following count by one and writes it back into
	 * mUserModel: flag true turns "12" into "13", flag false turns it into "11". The count is
	 * parsed from the TextView text, so that text must be a plain integer.
	 */
	public void onEvent(BooleanHolder bh) {
		if (isSelf(mUidstr)) {
			int count = Integer.parseInt(mFollowingTv.getText().toString());
			if (bh.flag) {
				count++;
			} else {
				count--;
			}
			mFollowingTv.setText("" + count);
			mUserModel.setFollow_amount(count + "");
		}

	}
}
