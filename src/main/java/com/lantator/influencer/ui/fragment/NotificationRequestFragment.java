package com.lantator.influencer.ui.fragment;

import android.support.v4.app.Fragment;

import com.lantator.influencer.R;
import com.lantator.influencer.base.NotificationListFragment;

public class NotificationRequestFragment extends NotificationListFragment {

	/**
	 * Request notifications. The type and row layout are set before super.initializeData() runs.
	 */
	public static Fragment getInstance() {
		NotificationRequestFragment fragment = new NotificationRequestFragment();
		return fragment;
	}

	@Override
	public void initializeData() {
		type = "request";
		layoutId = R.layout.inflater_notification_request;
		super.initializeData();
	}
}
