/*
 * Like notifications list: sets the "like" type and row layout before NotificationListFragment's
 * initializeData, which then builds and loads the list using them.
 */
package com.lantator.influencer.ui.fragment;

import android.support.v4.app.Fragment;

import com.lantator.influencer.R;
import com.lantator.influencer.base.NotificationListFragment;

public class NotificationLikeFragment extends NotificationListFragment {

	public static Fragment getInstance() {
		return new NotificationLikeFragment();
	}

	@Override
	public void initializeData() {
		type = "like";
		layoutId = R.layout.inflater_notification_like;
		super.initializeData();
	}
}
