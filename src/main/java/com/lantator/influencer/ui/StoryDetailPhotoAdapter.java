/*
 * Adapts PLdataObjects to the horizontal completed-photo list, inflating a fresh complete_listview
 * item for every position. Photo rows load their image and carry their entry array as the view tag
 * for StoryDetailPhotoTouchListener. Text rows show the event text and hide the image.
 */
package com.lantator.influencer.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lantator.influencer.R;
import com.lantator.influencer.model.EventModel;
import com.lantator.influencer.utils.ViewUtil;

import java.util.List;

class StoryDetailPhotoAdapter extends BaseAdapter
{
	final StoryDetailActivity activity;

    StoryDetailPhotoAdapter(StoryDetailActivity storyDetailActivity)
    {
    	activity = storyDetailActivity;
    }
	
	public int getCount() 
	{
		return activity.PLdataObjects.size();
	}
	
	public Object getItem(int position) 
	{
		// No item objects or ids are exposed; getView reads the entries itself.
		return null;
	}
	
	public long getItemId(int position) 
	{
		return 0;
	}
	
	protected final List< EventModel > data = null;
	
	public View getView(final int position, View convertView, ViewGroup parent) 
	{
		String[] arr = activity.PLdataObjects.get(position);
		
		LayoutInflater linf = LayoutInflater.from(parent.getContext());
		View inflatedView = linf.inflate(R.layout.complete_listview,null);
		ImageView imgView = inflatedView.findViewById(R.id.complete_list_image);
		if (arr[0] == "0"){
			ViewUtil.displayImageProgress(arr[1], imgView, false);

			imgView.setOnTouchListener(activity.mOnViewTouch);
			imgView.setTag(arr);
		}else{
			((TextView)inflatedView.findViewById(R.id.complete_list_text)).setText(arr[1]);
			imgView.setVisibility(View.GONE);
		}
		
		return inflatedView;
	}
	
}
