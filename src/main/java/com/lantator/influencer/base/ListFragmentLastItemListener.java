/*
 * Loads the next page when the end of the fragment's list shows, unless paging has ended
 * (PULL_FROM_START), is disabled, or a load is running. setRefreshing(true) blocks repeat loads
 * until onRefreshComplete.
 */
package com.lantator.influencer.base;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnLastItemVisibleListener;

class ListFragmentLastItemListener implements OnLastItemVisibleListener {

	final BaseListFragment fragment;

	ListFragmentLastItemListener(BaseListFragment f) {
		fragment = f;
	}

	@Override
	public void onLastItemVisible() {
		if(fragment.mPTRListView.getMode() == Mode.PULL_FROM_START || fragment.mPTRListView.getMode() == Mode.DISABLED
				|| fragment.mPTRListView.isRefreshing()){
			return;
		}
		fragment.mPTRListView.setMode(Mode.PULL_FROM_END);
		fragment.mPTRListView.setRefreshing(true);
		fragment.mPage++;
		fragment.loadData();
	}

}
