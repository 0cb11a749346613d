/*
 * Parses the raw reply into a ResponseModel of UserModel and returns its time_line list;
 * parseItems does not read the public query, sort and cursor fields.
 */
package com.lantator.influencer.event;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.lantator.influencer.model.ResponseModel;
import com.lantator.influencer.model.UserModel;

import java.lang.reflect.Type;
import java.util.List;

public class UserListTask extends BaseResponseTask<UserModel> {

	public String query;
	public String sort;
	public String cursor;
	
	public UserListTask(Context context, String action) {
		super(context);
		this.action = action;
	}
	
	@Override
	public List<UserModel> parseItems() {
		List<UserModel> result = null;
		// A null or empty reply returns null and leaves response as it was.
		if (!TextUtils.isEmpty(this.result)) {
			Gson gson = new Gson();
			Type type = new UserListTypeToken(this).getType();
			response = gson.fromJson(this.result, type);
			if (response != null && response.getData() != null) {
				result = response.getData().getTime_line();
			}
		}
		return result;
	}
	
}
