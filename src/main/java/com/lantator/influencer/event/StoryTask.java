/*
 * Parses the raw reply into a ResponseModel of StoryModel and returns its time_line list.
 */
package com.lantator.influencer.event;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.lantator.influencer.model.ResponseModel;
import com.lantator.influencer.model.StoryModel;

import java.util.List;

public class StoryTask extends BaseResponseTask<StoryModel> {

	public StoryTask(Context context, String action) {
		super(context, action);
	}

	@Override
	public List<StoryModel> parseItems() {
		List<StoryModel> result = null;
		if (!TextUtils.isEmpty(this.result)) {
			// Runs only for a non-empty reply; the typed token keeps StoryModel items, and the
			// parsed model overwrites response.
			response = new Gson().fromJson(this.result, new StoryTypeToken(this).getType());
			if (response != null && response.getData() != null) {
				result = response.getData().getTime_line();
			}
		}
		return result;
	}
	
}
