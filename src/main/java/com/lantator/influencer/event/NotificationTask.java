/*
 * Parses the raw reply into a ResponseModel of NotificationInfoModel and returns its time_line
 * list.
 */
package com.lantator.influencer.event;

import android.content.Context;

import com.google.gson.Gson;
import com.lantator.influencer.model.NotificationInfoModel;
import com.lantator.influencer.model.ResponseModel;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

public class NotificationTask extends BaseResponseTask<NotificationInfoModel> {

	public Map<String, String> extras;
	
	public NotificationTask(Context context, String action) {
		// Setting action here matches super(context, action); requestParam stays null.
		super(context);
		this.action = action;
	}

	@Override
	public List<NotificationInfoModel> parseItems() {
		List<NotificationInfoModel> result = null;
		// There is no empty check before parsing; Gson returns null for a null reply, and the null
		// check below then leaves the result null.
		Gson gson = new Gson();
		Type type = new NotificationTypeToken(this).getType();
		response = gson.fromJson(this.result, type);
		if (response != null && response.getData() != null) {
			result = response.getData().getTime_line();
		}
		return result;
	}

}
