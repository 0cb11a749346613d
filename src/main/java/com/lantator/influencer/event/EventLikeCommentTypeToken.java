/*
 * Captures the generic type ResponseModel<EventLikeCommentModel> for Gson by subclassing
 * TypeToken; the task passed in is kept in a field.
 */
package com.lantator.influencer.event;

import com.google.gson.reflect.TypeToken;
import com.lantator.influencer.model.EventLikeCommentModel;
import com.lantator.influencer.model.ResponseModel;

class EventLikeCommentTypeToken extends TypeToken<ResponseModel<EventLikeCommentModel>> {
	final EventLikeCommentTask task;
	EventLikeCommentTypeToken(EventLikeCommentTask task) {
		this.task = task;
	}
}
