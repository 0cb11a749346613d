/*
 * Measures the height of every adapter row in order and records the running total as each row's
 * top offset, so the list's absolute vertical scroll can be derived later. The offsets are filled
 * by computeScrollY and read by getComputedScrollY, so computeScrollY must run first, after the
 * adapter is set.
 */
package com.lantator.influencer.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

public class QuickReturnListView extends ListView {

	private int[] mItemOffsetY;
	private int mItemCount;
	private int mHeight;
	private boolean scrollIsComputed = false; 
	
	public QuickReturnListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public QuickReturnListView(Context context) {
		super(context);
	}
	
	/**
	 * Each row is built without a recycled view and measured unconstrained; for rows of height 100
	 * and 80 the offsets become 0 and 100 and the list height 180. Only the first mItemCount
	 * entries are rewritten, since the array is reallocated only when too short.
	 */
	public void computeScrollY() {
		
		mHeight = 0;
		mItemCount = getAdapter().getCount();
		if (mItemOffsetY == null || mItemOffsetY.length < mItemCount)
			mItemOffsetY = new int[mItemCount];
		
		for (int i=0; i<mItemCount; ++i) {
			View view = getAdapter().getView(i, null, this);
			view.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			mItemOffsetY[i] = mHeight;
			mHeight += view.getMeasuredHeight();
			System.out.println(mHeight);
		}
	    scrollIsComputed = true;
    }
	
	/**
	 * Adds how far the first visible row has slid above the top to that row's stored offset; with
	 * offset 100 and child top -30 the result is 130. It needs at least one child on screen.
	 */
	public int getComputedScrollY() {
		int pos, nScrollY, nItemY;
	    View view = null;
	    pos = getFirstVisiblePosition();
	    view = getChildAt(0);
	    nItemY = view.getTop();
	    nScrollY = mItemOffsetY[pos] - nItemY;
	    return nScrollY;	
	}

	public int getListHeight() {
		return mHeight;
	}
	
	public boolean scrollYIsComputed() {
		return scrollIsComputed;
	}
	
}
