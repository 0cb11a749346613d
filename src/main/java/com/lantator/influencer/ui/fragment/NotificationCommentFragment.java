/*
 * Comment notifications list: sets the "comment" type and row layout before
 * NotificationListFragment's initializeData, which then builds and loads the list using them.
 */
package com.lantator.influencer.ui.fragment;

import android.support.v4.app.Fragment;

import com.lantator.influencer.R;
import com.lantator.influencer.base.NotificationListFragment;

public class NotificationCommentFragment extends NotificationListFragment {

	public static Fragment getInstance() {
		return new NotificationCommentFragment();
	}

	@Override
	public void initializeData() {
		type = "comment";
		layoutId = R.layout.inflater_notification_comment;
		super.initializeData();
	}
}
