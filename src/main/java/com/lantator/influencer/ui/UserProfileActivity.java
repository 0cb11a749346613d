/*
 * Hosts a user profile fragment and adds a follow button to the top navigation bar. The fragment
 * gets the intent extras, tagged with from=other. The button stays hidden until updateFollowStage
 * or a follow result calls setFollowState. A click sends a follow request, and onEvent applies any
 * "follow" UserListTask for this activity from EventBus to the button and the local follow store.
 */
package com.lantator.influencer.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lantator.influencer.R;
import com.lantator.influencer.base.BaseFragmentActivity;
import com.lantator.influencer.api.UserRequest;
import com.lantator.influencer.database.UserFollowDao;
import com.lantator.influencer.event.UserListTask;
import com.lantator.influencer.layout.DensityUtil;
import com.lantator.influencer.layout.FragmentNavigator;
import com.lantator.influencer.model.UserModel;
import com.lantator.influencer.ui.fragment.UserProfileFragment;
import com.lantator.influencer.utils.FontUtil;
import com.lantator.influencer.utils.UserUtil;
import com.lantator.influencer.widget.IfeTopNavigation;

import de.greenrobot.event.EventBus;

/**
 * User profile page activity
 */
public class UserProfileActivity extends BaseFragmentActivity {
	/**
	 * Current state shown on the button; when true, the next click sends an unfollow.
	 */
	boolean mFollow;
	/**
	 * Uid of the viewed profile, set only by updateFollowStage and used as the request target.
	 */
	String mUidstr;

	private ViewGroup followLayout;
	private Bundle bundle = null;

	/**
	 * Also makes the button visible and records the state in mFollow for the next click.
	 */
	private void setFollowState(boolean follow) {
		followLayout.setVisibility(View.VISIBLE);
		TextView followName = (TextView) followLayout
				.findViewById(R.id.follow_text);
		followName.setText(follow ? R.string.fan_followed
				: R.string.fan_follow);

		mFollow = follow;
	}

	@Override
	protected void initializeData() {
		// bundle is filled in setContentView, so that must run first or the fragment receives
		// null.
		FragmentNavigator.getInstance().show(UserProfileFragment.class, bundle);
	}

	@Override
	protected void initializeViews() {
		FragmentNavigator.getInstance().init(this, R.id.fragment_container);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		EventBus.getDefault().register(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	public void onEvent(UserListTask task) {
		// The default bus is shared, so tasks from other screens are ignored by comparing their
		// context.
		if (task.context == this) {
			if (task.action.equals("follow")) {
				UserModel user = task.getFirst();
				if (user != null) {
					setFollowState(user.isIs_follow());
					// The local follow record tracks the result: saved when followed, removed by
					// uid otherwise.
					if (user.isIs_follow())
						UserFollowDao.saveFollow(this, user);
					else
						UserFollowDao.removeFollow(this, user.getUidstr());
				}
			}
		}
	}

	@Override
	protected void setContentView() {
		setContentView(R.layout.activity_user_profile);

		bundle = getIntent().getExtras();
		bundle.putString("from", "other");

		mTopNavigation = findViewById(R.id.navigation);

		followLayout = (ViewGroup) LayoutInflater.from(this).inflate(
				R.layout.follow_btn, null);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(DensityUtil.dpToPx(this, 100.0F),
				DensityUtil.dpToPx(this, 28.0F));
		params.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
		params.rightMargin = getResources().getDimensionPixelSize(
				R.dimen.page_padding);
		followLayout.setLayoutParams(params);
		mTopNavigation.addContentLayout(followLayout);
		followLayout.setVisibility(View.GONE);

		followLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Sends "del" when already following and an empty action otherwise.
				UserRequest.followUser(UserProfileActivity.this, mUidstr, "",
						mFollow ? "del" : "", 0);
			}
		});
		FontUtil.changeFonts(followLayout, this);
	}

	public void updateFollowStage(UserModel user) {
		String userUid = UserUtil.getUidStr();
		// Skips an empty uid and a uid equal to UserUtil.getUidStr(); in both cases the button
		// stays hidden and mUidstr is unchanged.
		if (!TextUtils.isEmpty(user.getUidstr())
				&& !user.getUidstr().equals(userUid)) {
			setFollowState(user.isIs_follow());
			mUidstr = user.getUidstr();
		}
	}
}
