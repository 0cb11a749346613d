/*
 * Parses the raw reply into a ResponseModel of PhotoModel and returns its time_line list.
 */
package com.lantator.influencer.event;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.lantator.influencer.model.PhotoModel;
import com.lantator.influencer.model.ResponseModel;

import java.util.List;

public class PhotoTask extends BaseResponseTask<PhotoModel> {

	public PhotoTask(Context context, String action) {
		super(context, action);
	}

	@Override
	public List<PhotoModel> parseItems() {
		List<PhotoModel> result = null;
		if (!TextUtils.isEmpty(this.result)) {
			// This is skipped for a null or empty reply; otherwise the typed parse replaces
			// response before the list is read from it.
			response = new Gson().fromJson(this.result, new PhotoTypeToken(this).getType());
			if (response != null && response.getData() != null) {
				result = response.getData().getTime_line();
			}
		}
		return result;
	}
	
}
