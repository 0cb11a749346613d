/*
 * A container that lays its children out in a row and scrolls its content vertically by a fling
 * when a touch ends. onTouchEvent feeds each event to a VelocityTracker and, on release, passes
 * the negated vertical velocity to fling, which starts the Scroller. computeScroll then steps the
 * animation through scrollTo until the Scroller finishes. mScrollX and mScrollY cache the last
 * position applied so repeated positions are skipped. Only the first child's height sets the
 * scroll range.
 */
package com.lantator.influencer.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

public class SlideLayout extends ViewGroup {
    private static final String TAG = "SlideLayout";
    private VelocityTracker mVelocityTracker;
    private Scroller mScroller;
    private int mScrollX;
    private int mScrollY;
    private int mMaximumVelocity;

    public SlideLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }


    /**
     * setWillNotDraw(false) lets this group draw, so scroll bars awakened during a fling can
     * appear. mMaximumVelocity ends up as the maximum fling velocity, which caps the velocity
     * measured on release.
     */
    private void init(Context context) {
        mScroller = new Scroller(getContext());
        setFocusable(true);
        setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
        setWillNotDraw(false);
        final ViewConfiguration configuration = ViewConfiguration
                .get(context);
        mMaximumVelocity = configuration
                .getScaledMinimumFlingVelocity();
        mMaximumVelocity = configuration
                .getScaledMaximumFlingVelocity();
    }

    /**
     * Obtains the tracker lazily on the first event of a gesture and adds every event, so the
     * velocity on release covers the whole drag.
     */
    private void obtainVelocityTracker(MotionEvent event) {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
    }

    /**
     * Returns the tracker to the pool after each release; the next gesture obtains a fresh one.
     */
    private void releaseVelocityTracker() {
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }

    /**
     * While the Scroller runs, moves to its current position and schedules another frame, so the
     * fling animates until computeScrollOffset returns false.
     */
    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            // Syncing the cache with the real scroll first makes scrollTo compare against where
            // the view actually is.
            mScrollX = getScrollX();
            mScrollY = getScrollY();
            scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
            postInvalidate();
        }
    }

    public void fling(int velocityY) {
        if (getChildCount() > 0) {
            // The fling ends between the top and where the first child's bottom meets the view's.
            // Nothing runs without children.
            int height = getHeight() - getPaddingBottom() - getPaddingTop();
            int bottom = getChildAt(0).getHeight();
            // With 500 pixels of content height and a first child 1200 tall, the range is 0 to
            // 700. A child shorter than the view gives a range of 0, so nothing moves. The
            // horizontal range is fixed at 0.
            mScroller.fling(getScrollX(), getScrollY(), 0, velocityY, 0, 0, 0, Math.max(0, bottom - height));
            awakenScrollBars(mScroller.getDuration());
            invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure sizes this view from the specs alone, and the children are then measured
        // with the same specs, GONE ones skipped.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measureChildren(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        Log.i(TAG, "onLayout");
        Log.i(TAG, "changed === " + changed);
        // Children sit left to right from x=0 at their measured sizes, and GONE ones take no space.
        // For example, widths 100 and 200 give lefts 0 and 100.
        int childLeft = 0;
        final int childCount = getChildCount();
        for (int i=0; i<childCount; i++) {
            final View childView = getChildAt(i);
            if (childView.getVisibility() != View.GONE) {
                final int childWidth = childView.getMeasuredWidth();
                Log.i(TAG, "childView.getMeasuredWidth() === " + childView.getMeasuredWidth());
                childView.layout(childLeft, 0, childLeft + childWidth, childView.getMeasuredHeight());
                Log.i(TAG, "childView.getMeasuredHeight() === " + childView.getMeasuredHeight());
                childLeft += childWidth;
                Log.i(TAG, "childLeft === " + childLeft);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        // A down event at a screen edge is refused, so the rest of that gesture is not delivered
        // here.
        if (action == MotionEvent.ACTION_DOWN && event.getEdgeFlags() != 0){
            return false;
        }
        obtainVelocityTracker(event);
        switch (action) {
            case MotionEvent.ACTION_UP:
                final VelocityTracker velocityTracker = mVelocityTracker;
                // Velocity is in pixels per second, capped at mMaximumVelocity. An upward drag
                // gives a negative Y velocity, which is negated so the content scrolls toward its
                // bottom.
                velocityTracker.computeCurrentVelocity(1000,mMaximumVelocity);
                int initialVelocity = (int) velocityTracker.getYVelocity();
                fling(-initialVelocity);
                releaseVelocityTracker();
                break;

        }
        // Every other event is consumed so the gesture keeps arriving here, but only ACTION_UP
        // acts.
        return true;
    }

    @Override
    public void scrollTo(int x, int y) {
        // A repeat of the current position does nothing. Otherwise the view scrolls there, which
        // reports the new position, and it redraws if awakenScrollBars did not already invalidate.
        if (mScrollX != x || mScrollY != y) {
            mScrollX = x;
            mScrollY = y;
            super.scrollTo(x, y);
            if (!awakenScrollBars()) {
                invalidate();
            }
        }
    }
}
