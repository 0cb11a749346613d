/*
 * A popup list of users built on BasePopupwindowForListView; initViews fills a ListView with a
 * UserListAdapter over the data given to the constructor.
 */
package com.lantator.influencer.widget;

import android.view.View;
import android.widget.ListView;

import com.lantator.influencer.R;
import com.lantator.influencer.adapters.UserListAdapter;
import com.lantator.influencer.model.BaseUser;
import com.lantator.influencer.ui.UserListActivity.USER_LIST_TYPE;

import java.util.List;

public class FriendUserListPopWindow extends BasePopupwindowForListView<BaseUser> {

	private UserListAdapter mAdatapter;
	private ListView mListView;

	public FriendUserListPopWindow(View parent, int w, int h, boolean focusable,
			List<BaseUser> datas) {
		// The base class receives the list and keeps it; initViews later reads it as mDatas with
		// mContext.
		super(parent, w, h, focusable, datas);

	}

	@Override
	public void initViews() {
		mListView = (ListView) findViewById(R.id.listView);
		// Rows use item_user_list in the SEARCH list type.
		mAdatapter = new UserListAdapter(this.mContext, R.layout.item_user_list,
				USER_LIST_TYPE.SEARCH);
		mAdatapter.addItems(this.mDatas);
		mListView.setAdapter(mAdatapter);
	}

	/**
	 * No click handling is added beyond what the adapter does.
	 */
	@Override
	public void initClicks() {
	}

	/**
	 * Null until initViews has run.
	 */
	public UserListAdapter getAdapter() {
		return mAdatapter;
	}

}
