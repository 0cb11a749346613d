package com.lantator.influencer.base;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnLastItemVisibleListener;
import com.lantator.influencer.utils.Trace;

class ActivityLastItemListener implements OnLastItemVisibleListener {

	final BaseListFragmentActivity activity;

	ActivityLastItemListener(BaseListFragmentActivity a) {
		activity = a;
	}

	@Override
	public void onLastItemVisible() {
		// After the last page (PULL_FROM_START), with paging disabled, or while a page is still
		// loading (PULL_FROM_END, until the reply resets the mode), reaching the end loads nothing.
		if(activity.mPTRListView.getMode() == Mode.PULL_FROM_START || activity.mPTRListView.getMode() == Mode.DISABLED
				|| activity.mPTRListView.getMode() == Mode.PULL_FROM_END){
			return;
		}
		Trace.d("jdoe onLastItemVisible");
		// Unlike the fragment listener, this does not call setRefreshing, so no indicator is
		// shown.
		activity.mPTRListView.setMode(Mode.PULL_FROM_END);
		activity.mPage++;
		activity.loadData();
	}

}
