/*
 * Animates the text's scroll position with a linear-interpolated Scroller installed as the view's
 * scroller, and reports when a scroll finishes. A scroll method starts the Scroller, then, when
 * continuousScrolling is set, posts this view as a Runnable that re-posts itself until the
 * Scroller reports finished and then calls the callback. The speed field sets the duration in
 * milliseconds per pixel of travel.
 */
package com.lantator.influencer.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.Scroller;
import android.widget.TextView;

public class ScrollingTextView extends TextView implements Runnable {

	private static final float DEFAULT_SPEED = 15.0f;

	/**
	 * Optional; every place it is notified checks for null first.
	 */
	public OnAnimationListener callback;

	Handler mainHandler;

	Scroller scroller;

	private boolean continuousScrolling;

	/**
	 * Milliseconds per pixel scrolled; every duration is a pixel distance times this value,
	 * truncated to int.
	 */
	private float speed;

	public ScrollingTextView(Context context, AttributeSet attrs) {
		
		super(context, attrs);
		this.continuousScrolling = true;
		this.speed = DEFAULT_SPEED;
		
		setup(context);
	}

	public ScrollingTextView(Context context) {
		super(context);
		
		continuousScrolling = true;
		speed = DEFAULT_SPEED;
		
		setup(context);
	}

	/**
	 * The Scroller must exist before the polling runnable is posted, because that runnable reads
	 * it; the handler is bound to the main looper so polling runs on the UI thread.
	 */
	private void setup(Context context) {
		scroller = new Scroller(context, new LinearInterpolator());
		setScroller(scroller);
		mainHandler = new Handler(context.getMainLooper());
		
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				if (scroller.isFinished()) {
					if (callback != null) {
						callback.didAnimationEnd();
					}
				} else {
					// Refers to the anonymous runnable, so it keeps polling through the View's own
					// queue until the Scroller finishes.
					post(this);
				}
			}
		});
	}

	public float getSpeed() {
		return speed;
	}

	public boolean isContinuousScrolling() {
		return continuousScrolling;
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		
		if(!scroller.isFinished()) {
		}
	}

	@Override
	public void run() {
		if (scroller.isFinished()) {
			if (callback != null) {
				callback.didAnimationEnd();
			}
		} else {
			post(this);
		}
	}

	/**
	 * Starts with the content one viewport below the top, at y = -viewportHeight, and moves it up
	 * through the viewport until it has fully left; with a 200 px viewport, 300 px of text and
	 * speed 15, it travels 500 px over 7500 ms.
	 */
	public void scroll() {
		final int viewportHeight = getHeight() - getPaddingBottom()
				- getPaddingTop();
		final int contentHeight = getLineHeight() * getLineCount();
		final int totalScrolling = viewportHeight + contentHeight;
		final int scrollingDuration = (int) (totalScrolling * speed);
		final int startHeight = 0;
		scroller.startScroll(startHeight, viewportHeight*(-1), 0, totalScrolling, scrollingDuration);
		if (continuousScrolling) {
			mainHandler.post(this);
		}
	}

	/**
	 * Moves the x position by 100 px over 100 × speed ms, which is 1500 ms at the default speed;
	 * no end-of-animation poll is posted here.
	 */
	public void scrollleft() {
		final int viewportHeight = getWidth() - getPaddingBottom()
				- getPaddingTop();
		final int contentHeight = getLineHeight() * 1;
		final int scrollingDuration = (int) (100 * speed);
		final int startHeight = 0;
		scroller.startScroll(startHeight, startHeight, 100, 0, (scrollingDuration));
		final int x = scroller.getCurrX();
		final int y = scroller.getCurrY();
	}

	/**
	 * Moves the text up by a fixed 40 px over 40 × speed ms, which is 600 ms at the default speed.
	 */
	public void scrollup() {
		final int viewportHeight = getHeight() - getPaddingBottom()
				- getPaddingTop();
		final int contentHeight = getLineHeight() * 1;
		final int scrollingDuration = (int) (40 * speed);
		final int startHeight = 0;
		scroller.startScroll(startHeight, startHeight, 0, 40, scrollingDuration);
		if (continuousScrolling) {
			mainHandler.post(this);
		}
	}

	public void setContinuousScrolling(boolean continuousScrolling) {
		this.continuousScrolling = continuousScrolling;
	}

	public void setSpeed(float speed) {
		this.speed = speed;
	}
}
