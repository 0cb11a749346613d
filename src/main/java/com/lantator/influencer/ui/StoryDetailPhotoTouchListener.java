/*
 * Opens the photo detail for a tile in the horizontal list when ACTION_UP lands on the exact
 * integer point of ACTION_DOWN. Any movement cancels it, and every event is consumed.
 */
package com.lantator.influencer.ui;

import android.view.MotionEvent;
import android.view.View;

class StoryDetailPhotoTouchListener implements View.OnTouchListener
{
	final StoryDetailActivity activity;

	private float px;
	private float py;

	StoryDetailPhotoTouchListener(StoryDetailActivity storyDetailActivity) 
	{
		activity = storyDetailActivity;
	}

	public boolean onTouch(View v, MotionEvent ev) 
	{
		int px = (int) ev.getX();
		int py = (int) ev.getY();
		switch (ev.getAction()) 
		{

		case MotionEvent.ACTION_DOWN:
			this.px = px;
			this.py = py;
			break;

		case MotionEvent.ACTION_UP:
			if ((this.px == px && this.py == py)) {
				activity.goPhotoDetail(v);
			}
			break;
		}
		return true;
	}
}
