/*
 * Scrolls a row of added views leftward in a continuous loop: every 33 ms the lead view moves 5 px
 * left and the next two views are placed right behind it, overlapping by a fixed gap. When the
 * lead view passes fully off the left edge, the three indices move one place along the list and
 * wrap at its end. After the second wrap callback is notified once. stop sets a lock that ends the
 * loop for good, while detaching and reattaching pause and resume it.
 */
package com.lantator.influencer.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.lantator.influencer.R;

import java.util.ArrayList;

public class CompletePhotoSliderView extends FrameLayout
{
	public CompletePhotoSliderView(Context context)
	{
		super(context);
	}

	public CompletePhotoSliderView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public CompletePhotoSliderView(Context context, AttributeSet attrs,
			int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public CompletePhotoSliderView(Context context, AttributeSet attrs,
			int defStyleAttr, int defStyleRes)
	{
		super(context, attrs, defStyleAttr, defStyleRes);
	}

	/**
	 * The x position each view starts from on start(), so setWidth must be called first.
	 */
	private float contentWidth = 0;

	public OnAnimationListener callback;

	/**
	 * The runnable reads views at indices 0 to 2, so at least three views must be added before
	 * start.
	 */
	int slideIndex = 0;

	int nextIndex = 1;

	int thIndex = 2;

	ArrayList<View> views = new ArrayList<View>();

	boolean locked = false;

	/**
	 * Counts how often thIndex wraps back to the start of the list.
	 */
	int loop_count = 0;

	public void addViewItem(View view)
	{
		views.add(view);

		view.setBackgroundColor(0);

		// Places the view at the frame's current width, off to the right once the frame has been
		// laid out.
		view.setX(getWidth());
	}

	public void setWidth(float value)
	{
		contentWidth = value;
	}

	public void start()
	{
		for (int i = 0; i < views.size(); i++)
		{
			// Each view is added only once, so calling start again only moves the views back to
			// contentWidth.
			if (views.get(i).getParent() != this)
				addView(views.get(i));

			views.get(i).setX(contentWidth);
		}

		handler_draw.postDelayed(runnable_draw, 20);
	}

	public void stop()
	{
		locked = true;
	}

	@Override
	protected void onAttachedToWindow()
	{
		super.onAttachedToWindow();

		// Resumes only if stop has not been called and start has added the views.
		if (!locked && getChildCount() > 0)
		{
			handler_draw.removeCallbacks(runnable_draw);

			handler_draw.postDelayed(runnable_draw, 33);
		}
	}

	@Override
	protected void onDetachedFromWindow()
	{
		handler_draw.removeCallbacks(runnable_draw);

		super.onDetachedFromWindow();
	}

	Handler handler_draw = new Handler();

	Runnable runnable_draw = new Runnable()
	{
		@Override
		public void run()
		{
			if (!locked)
			{
				float v = 5.0f;

				// The overlap is three times the dimension resource, read afresh on each tick.
				float gap = getResources().getDimensionPixelSize(
						R.dimen.complete_photo_width_gap) * 3;

				// three views slide left together, each overlapping the previous by gap
				views.get(slideIndex).setX(views.get(slideIndex).getX() - v);

				views.get(nextIndex).setX(views.get(slideIndex).getX()
						+ views.get(slideIndex).getWidth() - gap);

				views.get(thIndex).setX(views.get(nextIndex).getX()
						+ views.get(nextIndex).getWidth() - gap);

				// The lead view's right edge has passed x = 0, so the next view takes the lead.
				if (views.get(slideIndex).getX() < -views.get(slideIndex).getWidth())
				{
					slideIndex = nextIndex;

					nextIndex = thIndex;

					thIndex++;

					if (thIndex == views.size())
					{
						loop_count++;

						// Fires only when the count equals 2, so later wraps keep scrolling
						// without notifying again.
						if (loop_count == 2 && callback != null)
							callback.didAnimationEnd();

						thIndex = 0;
					}
				}

				handler_draw.postDelayed(runnable_draw, 33);
			}
		}
	};
}
