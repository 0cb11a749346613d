/*
 * Keeps the full type ResponseModel<BaseGroup> available at runtime by subclassing TypeToken, and
 * stores the task passed in.
 */
package com.lantator.influencer.event;

import com.google.gson.reflect.TypeToken;
import com.lantator.influencer.model.BaseGroup;
import com.lantator.influencer.model.ResponseModel;

class GroupTypeToken extends TypeToken<ResponseModel<BaseGroup>> {
	final GroupTask task;
	GroupTypeToken(GroupTask task) {
		this.task = task;
	}
}
