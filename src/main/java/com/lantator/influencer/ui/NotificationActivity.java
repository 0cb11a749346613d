/*
 * Hosts five notification fragments in one frame layout and switches among them by list index,
 * setting a matching title each time. initializeData builds the list in a fixed order and shows
 * index 0. change swaps the visible fragment and records it in mCurFragment. back reads that field
 * to decide between returning to index 0 and finishing. When the activity is destroyed it posts a
 * NotificationClosedEvent on the default EventBus.
 */
package com.lantator.influencer.ui;

import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

import com.lantator.influencer.R;
import com.lantator.influencer.base.BaseFragmentActivity;
import com.lantator.influencer.event.NotificationClosedEvent;
import com.lantator.influencer.ui.fragment.NotificationCommentFragment;
import com.lantator.influencer.ui.fragment.NotificationGrowthFragment;
import com.lantator.influencer.ui.fragment.NotificationLikeFragment;
import com.lantator.influencer.ui.fragment.NotificationMainFragment;
import com.lantator.influencer.ui.fragment.NotificationRequestFragment;
import com.lantator.influencer.utils.FontUtil;
import com.lantator.influencer.utils.FragmentUtil;
import com.lantator.influencer.widget.IfeTopNavigation;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息管理主界面
 */
public class NotificationActivity extends BaseFragmentActivity {

	@InjectView(R.id.title)
	TextView mTitleTv;

	/**
	 * Holds the fragments in the order main, comment, request, like, growth; change relies on that
	 * order to pick titles and to cast index 0.
	 */
	private List<Fragment> mListFragment;
	/**
	 * Fragment currently shown; it is null until the first change call, and back uses it to decide
	 * whether to finish.
	 */
	private Fragment mCurFragment;

	/**
	 * Empty body, so the superclass version of this callback is not run.
	 */
	@Override
	public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
	}

	@Override
	protected void setContentView() {
		setContentView(2130903124);
	}

	/**
	 * Valid indexes are 0 to 4 once initializeData has filled the list; any other index makes get
	 * throw IndexOutOfBoundsException, and a call before initializeData hits a null list.
	 */
	public void change(int i) {
		Fragment fragment = mListFragment.get(i);
		// The index as a string is the fragment tag, so index 3 gives tag "3"; on the first call
		// mCurFragment is still null.
		FragmentUtil.change(this , R.id.frame_layout, mCurFragment, fragment, String.valueOf(i));
		mCurFragment = fragment;

		// 分类标题，0主界面 1评论 2请求 3赞 4等级
		switch (i) {
			case 0:
				((NotificationMainFragment) fragment).updateUnread();
				mTitleTv.setText(2131099849);
				break;
			case 1:
				mTitleTv.setText(2131099882);
				break;
			case 2:
				mTitleTv.setText(2131099885);
				break;
			case 3:
				mTitleTv.setText(2131099884);
				break;
			case 4:
				mTitleTv.setText(2131099883);
				break;
		}
	}

	@Override
	protected void initializeData() {
		mListFragment = new ArrayList<>();
		Fragment fragment = NotificationMainFragment.getInstance(null);
		mListFragment.add(fragment);
		fragment = NotificationCommentFragment.getInstance();
		mListFragment.add(fragment);
		fragment = NotificationRequestFragment.getInstance();
		mListFragment.add(fragment);
		fragment = NotificationLikeFragment.getInstance();
		mListFragment.add(fragment);
		fragment = NotificationGrowthFragment.getInstance();
		mListFragment.add(fragment);

		// Starts on the main fragment, which also sets mCurFragment.
		change(0);
	}

	@Override
	protected void initializeViews() {
		FontUtil.setEngBoldFont(mTitleTv);

		mTopNavigation = findViewById(R.id.top_navigation);
		mTopNavigation.getBackView().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				back();
			}
		});
	}

	@Override
	public void onBackPressed() {
		back();
	}

	/**
	 * Only the main fragment leaves the activity; from a sub-list the first press returns to index
	 * 0 and a second press finishes.
	 */
	final void back() {
		// 如果当前为主页，则返回
		if (mCurFragment instanceof NotificationMainFragment) {
			finish();
		} else {
			// 否则切换到主页
			change(0);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Posted after the superclass teardown so subscribers learn that the notification screen
		// has closed.
		EventBus.getDefault().post(new NotificationClosedEvent());
	}
}
