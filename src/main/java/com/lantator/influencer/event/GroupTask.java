/*
 * Parses the raw reply into a ResponseModel of BaseGroup and returns its time_line list.
 */
package com.lantator.influencer.event;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.lantator.influencer.model.BaseGroup;
import com.lantator.influencer.model.ResponseModel;

import java.lang.reflect.Type;
import java.util.List;

public class GroupTask extends BaseResponseTask<BaseGroup> {

	public GroupTask(Context context, String action) {
		super(context, action);
	}

	@Override
	public List<BaseGroup> parseItems() {
		List<BaseGroup> result = null;
		// A null or empty reply gives null without touching response.
		if (!TextUtils.isEmpty(this.result)) {
			Gson gson = new Gson();
			Type type = new GroupTypeToken(this).getType();
			response = gson.fromJson(this.result, type);
			// A reply whose data block is missing also yields null.
			if (response != null && response.getData() != null) {
				result = response.getData().getTime_line();
			}
		}
		return result;
	}

}
