/*
 * Turns list scroll events into show or hide calls on a ScrollCallback. Each onScroll estimates
 * the scroll offset. Only when the first visible item is unchanged and the offset has moved past a
 * threshold is it compared with the last accepted offset: a larger offset hides and anything else
 * shows.
 */
package com.lantator.ui.widget.floatactionlayout;

import android.view.View;
import android.widget.AbsListView;

import com.lantator.ui.library.R;

public class FloatingScrollListener implements AbsListView.OnScrollListener {
    private int minSignificantScroll;
    private int firstVisiblePosition;
    private AbsListView listView;
    private ScrollCallback callback;
    public int lastScrollY;
    private int lastOffset;


    /**
     * Pixels scrolled are estimated as the rows above times the top row's height, plus how far
     * that row is pushed up; the result is 0 with no list or no children.
     */
    private int computeScrollY() {
        int offset;
        if (listView == null || listView.getChildAt(0) == null) {
            offset = 0;
        } else {
            View view = listView.getChildAt(0);
            offset = (listView.getFirstVisiblePosition() * view.getHeight() - view.getTop());

        }
        return offset;
    }

    private boolean isScrollingDown(int offsetY){
        boolean down = lastOffset< offsetY;
        lastOffset = offsetY;
        return down;
    }

    private boolean hasMovedBeyondThreshold(int scrollY){
        // Example: with lastScrollY 100 and a threshold of 20, a scrollY of 130 counts and moves
        // the baseline to 130; 115 would not count and the baseline would stay.
        boolean moved = Math.abs(lastScrollY - scrollY) > minSignificantScroll;
        if(moved) lastScrollY= scrollY;
        return moved;
    }

    public void setScrollCallback(ScrollCallback callback) {
        this.callback = callback;
    }

    private boolean isSameFirstPosition(int newPos){
        boolean same = newPos == firstVisiblePosition;
        firstVisiblePosition = newPos;
        return same;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        listView = view;
        final int scrollY = computeScrollY();

        // Order matters: firstVisiblePosition is refreshed on each call while a callback is set,
        // but the baselines change only when the row is unchanged, so an event that changes the
        // row is skipped.
        if (callback != null && isSameFirstPosition(firstVisibleItem) && hasMovedBeyondThreshold(scrollY)) {
            if (isScrollingDown(scrollY)) {
                callback.hide();
            } else {
                callback.show();
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // The threshold is 0 until the first scroll-state change, so before then any movement
        // counts.
        minSignificantScroll = view.getContext().getResources().getDimensionPixelOffset(R.dimen.fab_min_significant_scroll);
    }
}
