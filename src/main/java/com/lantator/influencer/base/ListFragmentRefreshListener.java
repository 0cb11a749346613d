/*
 * Turns pull gestures on the fragment's list into paging: pulling down resets to page 1 and
 * pulling up moves on one page, each then calling loadData.
 */
package com.lantator.influencer.base;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.lantator.influencer.utils.Trace;

class ListFragmentRefreshListener implements OnRefreshListener2<ListView> {

	final BaseListFragment fragment;
    
	ListFragmentRefreshListener(BaseListFragment f) {
		fragment = f;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		Trace.d("jdoe onPullDownToRefresh");
		fragment.mPage = 1;
		fragment.loadData();
		
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		Trace.d("jdoe onPullUpToRefresh");
		// A failed load makes onRefreshComplete move mPage back by one.
		fragment.mPage++;
		fragment.loadData();
	}
	
}
