package com.lantator.influencer.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.lantator.influencer.R;
import com.lantator.influencer.base.BaseFragment;
import com.lantator.influencer.ui.NotificationActivity;
import com.lantator.influencer.utils.Constant;
import com.lantator.influencer.utils.SharePrefUtil;

/**
 * Main page of NotificationActivity: one row per category with its unread count. Row i opens page
 * i + 1 of the activity, so the arrays below follow its page order: comment, request, like, growth.
 */
public class NotificationMainFragment extends BaseFragment {

	private static final int[] ROW_IDS = {R.id.notification_comment_layout, R.id.notification_request_layout,
			R.id.notification_like_layout, R.id.notification_growth_layout};
	private static final int[] COUNT_IDS = {R.id.notification_comment_count, R.id.notification_request_count,
			R.id.notification_like_count, R.id.notification_growth_count};
	private static final String[] UNREAD_KEYS = {Constant.NOTIFY_COMMENT_UNREAD, Constant.NOTIFY_REQUEST_UNREAD,
			Constant.NOTIFY_LIKE_UNREAD, Constant.NOTIFY_GROWTH_UNREAD};

	public static Fragment getInstance(Bundle bundle) {
		NotificationMainFragment fragment = new NotificationMainFragment();
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	protected View getLayoutResource() {
		return inflater.inflate(R.layout.fragment_notification_main, container, false);
	}

	@Override
	public void initializeViews() {
		super.initializeViews();
		for (int i = 0; i < ROW_IDS.length; i++) {
			final int page = i + 1;
			rootview.findViewById(ROW_IDS[i]).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					((NotificationActivity) getActivity()).change(page);
				}
			});
		}
		updateUnread();
	}

	/**
	 * Shows the unread counts ApiResponseHandler stored from the last reply; a count of 0 is
	 * hidden. Before the view exists (the first change(0)) there is nothing to update:
	 * initializeViews does it then.
	 */
	public void updateUnread() {
		if (rootview == null) {
			return;
		}
		for (int i = 0; i < COUNT_IDS.length; i++) {
			int unread = SharePrefUtil.getShareInt("ife_user", UNREAD_KEYS[i]);
			TextView countTv = rootview.findViewById(COUNT_IDS[i]);
			countTv.setText(String.valueOf(unread));
			countTv.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
		}
	}
}
