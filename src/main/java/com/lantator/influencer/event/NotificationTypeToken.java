/*
 * Subclassing TypeToken with ResponseModel<NotificationInfoModel> lets Gson see the element type
 * at runtime; the task is kept in a field.
 */
package com.lantator.influencer.event;

import com.google.gson.reflect.TypeToken;
import com.lantator.influencer.model.NotificationInfoModel;
import com.lantator.influencer.model.ResponseModel;

class NotificationTypeToken extends TypeToken<ResponseModel<NotificationInfoModel>> {
	final NotificationTask task;
	NotificationTypeToken(NotificationTask task) {
		this.task = task;
	}
}
