/*
 * Scrolls the state text 4 px left every 20 ms while its offset stays above the window width minus
 * the text width, then starts the next completion step. For example, a 240 px window and 600 px
 * text stop below -360.
 */
package com.lantator.influencer.ui;

class StoryDetailScrollRunnable implements Runnable
{
	final StoryDetailActivity activity;
	
	StoryDetailScrollRunnable(StoryDetailActivity a)
	{
		activity = a;
	}
	
	public void run() 
	{
		activity. storyStateScrollOffsetX -= 4f;
		if ( activity. dim_dp120 - activity. storyStateScrollText.getWidth() < activity. storyStateScrollOffsetX)
		{
	        activity. mssTvScroller.getChildAt(0).setX(activity.storyStateScrollOffsetX);
			activity. handler_scroll.postDelayed(activity. runnable_scroll, 20);
		}else{
			activity.gotoCompteteAnimationNext();
		}
	}
}
