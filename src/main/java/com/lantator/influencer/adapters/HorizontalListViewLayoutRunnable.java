/*
 * Requests a relayout of its HorizontalListView when run, so the request can be posted and run
 * later.
 */
package com.lantator.influencer.adapters;

class HorizontalListViewLayoutRunnable implements Runnable {
	final HorizontalListView listView;

	HorizontalListViewLayoutRunnable(HorizontalListView horizontalListView) {
		listView = horizontalListView;
	}

	@Override
	public void run() {
		listView.requestLayout();
	}
}
