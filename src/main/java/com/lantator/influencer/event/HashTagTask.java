/*
 * Parses the raw reply into a ResponseModel of HashTagModel and returns its time_line list.
 */
package com.lantator.influencer.event;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.lantator.influencer.model.HashTagModel;
import com.lantator.influencer.model.ResponseModel;

import java.util.List;

public class HashTagTask extends BaseResponseTask<HashTagModel> {

	public HashTagTask(Context context, String action) {
		// Same outcome as the two-argument super constructor: action is set and requestParam stays
		// null.
		super(context);
		this.action = action;
	}

	@Override
	public List<HashTagModel> parseItems() {
		List<HashTagModel> result = null;
		// A null or empty reply returns null before Gson runs.
		if (!TextUtils.isEmpty(this.result)) {
			response = new Gson().fromJson(this.result, new HashTagTypeToken(this).getType());
			if (response != null && response.getData() != null) {
				result = response.getData().getTime_line();
			}
		}
		return result;
	}
	
}
