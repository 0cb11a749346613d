/*
 * Turns pull gestures on the activity's list into paging: pulling down restarts at page 1, pulling
 * up moves on one page, and each then calls loadData, whose reply reaches onRefreshComplete.
 */
package com.lantator.influencer.base;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.lantator.influencer.utils.Trace;

class ActivityRefreshListener implements OnRefreshListener2<ListView> {

	final BaseListFragmentActivity activity;
    
	ActivityRefreshListener(BaseListFragmentActivity f) {
		activity = f;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		Trace.d("jdoe onPullDownToRefresh");
		activity.mPage = 1;
		activity.loadData();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		Trace.d("jdoe onPullUpToRefresh");
		// If this page fails to load, onRefreshComplete moves mPage back by one.
		activity.mPage++;
		activity.loadData();
	}

}
