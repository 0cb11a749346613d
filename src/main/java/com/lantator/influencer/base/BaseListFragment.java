/*
 * Paged pull-to-refresh list fragment. initializeData links both pull listeners to mPage and
 * loadData and requests page 1. Subclasses pass each reply to onRefreshComplete, and the list mode
 * it sets tells the listeners whether more pages may load.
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

/**
 * Fragment version of the paging list. initializeViews does not call super, so BaseFragment's font
 * change on rootview is skipped.
 */
public abstract class BaseListFragment extends BaseFragment implements OnScrollListener {

	public boolean isLoading;
	public PullToRefreshListView mPTRListView;
	protected ListView mListView;
	protected int mPage = 0;
	protected boolean isLoadingMore;
	protected boolean isNoMore;
	
	public abstract void reloadData();
	
	@Override
	public void initializeViews() {
		mPTRListView = rootview.findViewById(R.id.pulltorefresh_listview);
		mListView = mPTRListView.getRefreshableView();
		FontUtil.setPullToRefreshFont(mPTRListView);
	}
	
	@Override
	public void initializeData() {
		super.initializeData();
		mPTRListView.setMode(Mode.BOTH);	
		mPTRListView.setOnRefreshListener(new ListFragmentRefreshListener(this));
		mPTRListView.setOnLastItemVisibleListener(new ListFragmentLastItemListener(this));
		mPage = 1;
		loadData();
		// Image loading pauses while the list scrolls and flings, and this class still gets the
		// scroll callbacks through the wrapper.
		PauseOnScrollListener listener = new PauseOnScrollListener(ImageLoader.getInstance(), true, true, this);
		mPTRListView.setOnScrollListener(listener);
	}

	
	public abstract void loadData();
	
	/**
	 * A null list means the load failed: past page 1, mPage steps back (for example 3 to 2) so the
	 * next pull repeats that page. An empty list past page 1 marks the end, and PULL_FROM_START
	 * stops the last-item listener from loading more while pull-down still refreshes. Any other
	 * reply restores BOTH.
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
