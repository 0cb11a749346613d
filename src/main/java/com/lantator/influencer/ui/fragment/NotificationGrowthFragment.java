/*
 * Growth notifications list: sets the "growth" type and row layout before
 * NotificationListFragment's initializeData, which then builds and loads the list using them.
 */
package com.lantator.influencer.ui.fragment;

import android.support.v4.app.Fragment;

import com.lantator.influencer.R;
import com.lantator.influencer.base.NotificationListFragment;

public class NotificationGrowthFragment extends NotificationListFragment {

	public static Fragment getInstance() {
		return new NotificationGrowthFragment();
	}

	@Override
	public void initializeData() {
		type = "growth";
		layoutId = R.layout.inflater_notification_growth;
		super.initializeData();
	}
}
