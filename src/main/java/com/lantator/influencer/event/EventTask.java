/*
 * Parses the raw reply into a ResponseModel of EventModel and returns its time_line list.
 */
package com.lantator.influencer.event;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.lantator.influencer.model.EventModel;
import com.lantator.influencer.model.ResponseModel;

import java.util.List;

public class EventTask extends BaseResponseTask<EventModel> {

	public EventTask(Context context, String action) {
		super(context, action);
	}

	@Override
	public List<EventModel> parseItems() {
		List<EventModel> result = null;
		if (!TextUtils.isEmpty(this.result)) {
			// Runs only for a non-empty reply; the token keeps the EventModel element type through
			// Gson, and the parsed model replaces response.
			response = new Gson().fromJson(this.result, new EventTypeToken(this).getType());
			if (response != null && response.getData() != null) {
				result = response.getData().getTime_line();
			}
		}
		return result;
	}
	
}
