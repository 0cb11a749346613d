/*
 * Closes the horizontal completed-photo list and sets photoListType back to 0, so list replies and
 * circle taps act on the main view again.
 */
package com.lantator.influencer.ui;

import android.view.View;

class StoryDetailClosePhotoListListener implements View.OnClickListener 
{
	
	final StoryDetailActivity activity;

    StoryDetailClosePhotoListListener(StoryDetailActivity a) 
    {
    	activity = a;
    }

	
	
	public void onClick(View ev) 
	{
		activity. photoListType  = 0;
		activity. clistviewContainer.setVisibility(View.GONE);
	}
}
