/*
 * Activity version of the paged pull-to-refresh list, using ActivityRefreshListener and
 * ActivityLastItemListener over the same mPage and loadData. Subclasses report each reply through
 * onRefreshComplete.
 */
package com.lantator.influencer.base;

import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lantator.influencer.R;
import com.lantator.influencer.utils.FontUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

import java.util.List;

public abstract class BaseListFragmentActivity extends BaseFragmentActivity implements OnScrollListener {
	
	public PullToRefreshListView mPTRListView;
	protected ListView mListView;
	protected int mPage = 0;
	protected boolean isLoadingMore;
	protected boolean isNoMore;
	
	@Override
	protected void initializeViews() {
		mPTRListView = findViewById(R.id.pulltorefresh_listview);
		mListView = mPTRListView.getRefreshableView();
		// A cache color hint of 0 makes it transparent. Fonts change across the whole activity
		// before the pull header's fonts are set.
		mListView.setCacheColorHint(0);
		FontUtil.changeFonts(this);
		FontUtil.setPullToRefreshFont(mPTRListView);
	}

	@Override
	protected void initializeData() {
		mPTRListView.setMode(Mode.BOTH);
		mPTRListView.setOnRefreshListener(new ActivityRefreshListener(this));
		mPTRListView.setOnLastItemVisibleListener(new ActivityLastItemListener(this));
		mPage = 1;
		// Page 1 is requested right after the listeners are attached, before the scroll listener
		// is set.
		loadData();
		PauseOnScrollListener listener = new PauseOnScrollListener(ImageLoader.getInstance(), true, true, this);
		mPTRListView.setOnScrollListener(listener);
	}
	
	public abstract void loadData();
	
	/**
	 * Setting BOTH again lets ActivityLastItemListener load again, since it ignores the end of the
	 * list while the mode is PULL_FROM_END. A failure past page 1 steps mPage back (for example 2
	 * to 1), and an empty page past 1 sets PULL_FROM_START, which ends further paging.
	 */
	public void onRefreshComplete(List<? extends Object> infos) {
		mPTRListView.onRefreshComplete();
		// no more data
		if (infos == null) {		// load data failure
			if (mPage > 1) { 		// page 2 , ...
				mPage--;
			}
		} else if (mPage != 1 && infos.size() == 0) {
			mPTRListView.setMode(Mode.PULL_FROM_START);
			return;
		}
		mPTRListView.setMode(Mode.BOTH);
	}
	
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}
}
