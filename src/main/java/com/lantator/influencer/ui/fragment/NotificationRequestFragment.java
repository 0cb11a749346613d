package com.lantator.influencer.ui.fragment;

import android.support.v4.app.Fragment;

import com.lantator.influencer.R;
import com.lantator.influencer.base.NotificationListFragment;
import com.lantator.influencer.event.EventTask;

public class NotificationRequestFragment extends NotificationListFragment {

	/**
	 * Request notifications. The type and row layout are set before super.initializeData() runs.
	 */
	public static Fragment getInstance() {
		return new NotificationRequestFragment();
	}

	@Override
	public void initializeData() {
		type = "request";
		layoutId = R.layout.inflater_notification_request;
		super.initializeData();
	}

	/**
	 * A request allowed from a row (Event/allow answers the moment): page 1 is loaded again, so
	 * the row comes back allowed, without its button.
	 */
	public void onEvent(EventTask task) {
		if (task.context == context && task.action.equals("allow") && task.getFirst() != null) {
			mPage = 1;
			loadData();
		}
	}
}
