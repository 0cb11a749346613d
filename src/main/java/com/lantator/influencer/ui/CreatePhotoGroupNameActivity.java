/*
 * Shows a screen for naming a new group. The chosen members, passed in as "data_list", appear as
 * rows of avatars with an add button at the end. Tapping an avatar opens a remove dialog, and a
 * UserDetailEvent delivered through EventBus drops that user and redraws the rows. The next button
 * posts FinishEvent and then UserListEvent with the members and the typed name before finishing.
 * Registration in onCreate and unregistration in onDestroy limit event delivery to this activity's
 * lifetime.
 */
package com.lantator.influencer.ui;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lantator.influencer.R;
import com.lantator.influencer.base.BaseFragmentActivity;
import com.lantator.influencer.event.FinishEvent;
import com.lantator.influencer.event.UserDetailEvent;
import com.lantator.influencer.event.UserListEvent;
import com.lantator.influencer.layout.DensityUtil;
import com.lantator.influencer.model.BaseUser;
import com.lantator.influencer.utils.ActivityUtils;
import com.lantator.influencer.utils.FontUtil;
import com.lantator.influencer.utils.ImageDisplayUtil;
import com.lantator.influencer.utils.UserUtil;
import com.lantator.influencer.utils.ViewUtil;
import com.lantator.influencer.widget.IfeTopNavigation;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class CreatePhotoGroupNameActivity extends BaseFragmentActivity {

	EditText mNameEdit;
	private TextView mMemberTv;
	private LinearLayout mUserLayout;

	/**
	 * Current members; read by the layout, the add button and the next button, and shrunk by
	 * onEvent.
	 */
	ArrayList<BaseUser> mUserList;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EventBus.getDefault().register(this);
	}

	/**
	 * Makes a new row horizontal and centred with 8dp below it, then attaches it to mUserLayout.
	 */
	private void getUserGroupLayout(LinearLayout layout){
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
		layout.setOrientation(LinearLayout.HORIZONTAL);
		layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
		layoutParams.bottomMargin = DensityUtil.dip2px(CreatePhotoGroupNameActivity.this, 8);
		layout.setLayoutParams(layoutParams);
		mUserLayout.addView(layout);
	}
	
	/**
	 * Clears and redraws all rows; with no members it stops after clearing, so even the add button
	 * is not shown.
	 */
	private void setUserListView(){
		mUserLayout.removeAllViews();
		mMemberTv.setText("");
		if(mUserList==null || mUserList.size()==0){
			return;
		}
		int count = mUserList.size();
		ViewUtil.setMembersCountView(count, mMemberTv);

		int max = 5; // 一行显示的最大数
		LinearLayout layout = null;
		int previousRow = 0;
		// Runs count + 1 times so the last cell is the add button. With five per row and six
		// members, i 0 to 4 fill row 0, and i 5 (a member) and i 6 (the add button) fill row 1.
		for (int i = 0; i < count + 1; i++) {
			View conView = LayoutInflater.from(this).inflate(R.layout.adapter_user_circle, null);
			final ImageView imgAvatar = conView.findViewById(R.id.group_img_avatar);

			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					ViewUtil.getDimenPixel(this, R.dimen.group_avater_size),
					ViewUtil.getDimenPixel(this, R.dimen.group_avater_size));
			params.rightMargin = ViewUtil.getDimenPixel(this,R.dimen.group_avater_margin);
			int row = i / max;
			// A new row starts whenever the row number changes; the first cell creates the first
			// row.
			if(row==previousRow){
				if(layout==null){
					layout = new LinearLayout(this);
					getUserGroupLayout(layout);
				}
				layout.addView(conView, params);
			}else{
				layout = new LinearLayout(this);
				getUserGroupLayout(layout);
				if(layout!=null){
					layout.addView(conView, params);
				}
			}
			previousRow = row;
			
			if (i == count) {// 最后一项为添加用户按钮
				imgAvatar.setBackgroundResource(R.drawable.ic_v2_add_user);
				imgAvatar.setOnClickListener(new View.OnClickListener() { // 添加用户
							public void onClick(View v) {

								ActivityUtils.startUserListActivity(CreatePhotoGroupNameActivity.this, UserListActivity.USER_LIST_TYPE.INVITE_FRIEND,
										UserUtil.getUidStr(),"", mUserList);
							}
						});
				continue;
			}
			BaseUser user = mUserList.get(i);
			// The user is stored in the view tag so the click handler can find the member for that
			// avatar.
			imgAvatar.setTag(user);
			ImageLoader.getInstance().displayImage(user.getUser_headimg(),
					imgAvatar, ImageDisplayUtil.getDisplayOption());
			imgAvatar.setOnClickListener(new View.OnClickListener() { // 删除用户

						public void onClick(View v) {
							BaseUser user = (BaseUser) v.getTag();
							ViewUtil.showRemoveUserDialog(CreatePhotoGroupNameActivity.this,user);
						}

					});
		}
		
	}
	
	
	@Override
	protected void initializeData() {
		// Reads the members from the launch intent; mMemberTv is set in initializeViews, which
		// must run first.
		mUserList = getIntent().getExtras()
				.getParcelableArrayList("data_list");

		if(mUserList==null || mUserList.size()==0){
			mMemberTv.setVisibility(View.GONE);
		}else{
			setUserListView();
		}

	}

	@Override
	protected void initializeViews() {

		mTopNavigation = findViewById(R.id.top_navigation_view);
		LayoutInflater inflater = LayoutInflater.from(this);
		View contentView = inflater.inflate(R.layout.include_group_create, null);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(DensityUtil.dip2px(this, 100),
				DensityUtil.dip2px(this, 28));
		params.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
		params.rightMargin = getResources().getDimensionPixelSize(R.dimen.default_margin);
		contentView.setLayoutParams(params);
		mTopNavigation.addContentLayout(contentView);
		
		TextView nextBtn = contentView.findViewById(R.id.btn_create_group);
		nextBtn.setText(R.string.directs_create_next);
		
		// The whole header content area acts as the next button.
		contentView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// FinishEvent is posted before UserListEvent, and then this screen closes.
				EventBus.getDefault().post(new FinishEvent());
				EventBus.getDefault().post(new  UserListEvent(mUserList,mNameEdit.getText().toString()));
				finish();
			}
		});
		
		mNameEdit = findViewById(R.id.edit_group_name);
		mMemberTv = findViewById(R.id.text_group_members_count);
		mUserLayout = findViewById(R.id.layout_user_group);
		
		FontUtil.setEngFont(mNameEdit, mMemberTv);
	}
	
	@Override
	protected void setContentView() {
		setContentView(R.layout.activity_group_create);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}
	
	
	/**
	 * Removes the first member whose uid equals the event's, then redraws. The break right after
	 * remove stops the for-each loop, which would otherwise throw ConcurrentModificationException
	 * on its next step.
	 */
	public void onEvent(UserDetailEvent event) {
		
		for(BaseUser user:mUserList){
			if(user.getUidstr().equals(event.user.getUidstr())){
				mUserList.remove(user);
				setUserListView();
				break;
			}
		}
		
	}


	
}
