/*
 * Keeps a HorizontalListView in step with its adapter. A data change sets dataChanged under the
 * view's lock, then asks for a redraw and relayout; invalidation calls reset before doing the
 * same.
 */
package com.lantator.influencer.adapters;

import android.database.DataSetObserver;

class HorizontalListViewDataObserver extends DataSetObserver {
	final HorizontalListView listView;

	HorizontalListViewDataObserver(HorizontalListView horizontalListView) {
		listView = horizontalListView;
	}

	@Override
	public void onChanged() {
		synchronized (listView) {
			listView.dataChanged = true;
		}
		listView.invalidate();
		listView.requestLayout();
	}

	@Override
	public void onInvalidated() {
		listView.reset();
		this.listView.invalidate();
		this.listView.requestLayout();
	}
}
