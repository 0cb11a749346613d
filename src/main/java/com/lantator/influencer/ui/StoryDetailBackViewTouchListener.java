/*
 * Turns taps on the completion back view into navigation. ACTION_DOWN records the integer point,
 * and an ACTION_UP at exactly that point is a tap, so any movement cancels it. A tap above y 170
 * px closes completion and opens the photo list; a lower tap opens story creation.
 */
package com.lantator.influencer.ui;

import android.view.MotionEvent;
import android.view.View;

class StoryDetailBackViewTouchListener implements View.OnTouchListener
{
    final StoryDetailActivity activity;
    private float px;
    private float py;
    
    StoryDetailBackViewTouchListener(StoryDetailActivity storyDetailActivity)
    {
    	activity = storyDetailActivity;
    }    
    public boolean onTouch(View v, MotionEvent ev)
    {
		int px = (int) ev.getX();
		int py = (int) ev.getY();
		switch (ev.getAction()) {

		case MotionEvent.ACTION_DOWN:
			this.px = px;
			this.py = py;
			break;

		case MotionEvent.ACTION_UP:
			if ((this.px == px && this.py == py)) {
				if (py < 170) {
					activity. closeCompteteAnimation();
					activity. gotoHorizontalPhotoList();
				}else{
					activity. closeCompteteAnimation();
					activity. gotoCreateStoryActivity();
				}
			}
			break;
		}
		return true;
    	
    }
}
