/*
 * TypeToken subclass whose getType yields ResponseModel<UserModel> for Gson; it keeps the task
 * passed in.
 */
package com.lantator.influencer.event;

import com.google.gson.reflect.TypeToken;
import com.lantator.influencer.model.ResponseModel;
import com.lantator.influencer.model.UserModel;

class UserListTypeToken extends TypeToken<ResponseModel<UserModel>> {
	final UserListTask task;
	UserListTypeToken(UserListTask task) {
		this.task = task;
	}
}
