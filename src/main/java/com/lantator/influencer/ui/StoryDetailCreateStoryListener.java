/*
 * Sends a click on the horizontal list's new-story button to the activity's create-story launch.
 */
package com.lantator.influencer.ui;

import android.view.View;

class StoryDetailCreateStoryListener implements View.OnClickListener 
{
	final StoryDetailActivity activity;
	
	StoryDetailCreateStoryListener(StoryDetailActivity a)
	{
		activity = a;
	}

	public void onClick(View ev) 
	{
		activity. gotoCreateStoryActivity();
	}
}
