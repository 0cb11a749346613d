/*
 * TypeToken subclass whose getType yields ResponseModel<HashTagModel> for Gson; it keeps the task
 * passed in.
 */
package com.lantator.influencer.event;

import com.google.gson.reflect.TypeToken;
import com.lantator.influencer.model.HashTagModel;
import com.lantator.influencer.model.ResponseModel;

class HashTagTypeToken extends TypeToken<ResponseModel<HashTagModel>> {
	final HashTagTask task;
	HashTagTypeToken(HashTagTask task) {
		this.task = task;
	}
}
