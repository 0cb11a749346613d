/*
 * Subclasses TypeToken so getType returns ResponseModel<EventModel> with its type argument intact;
 * the task is kept in a field.
 */
package com.lantator.influencer.event;

import com.google.gson.reflect.TypeToken;
import com.lantator.influencer.model.EventModel;
import com.lantator.influencer.model.ResponseModel;

class EventTypeToken extends TypeToken<ResponseModel<EventModel>> {
	final EventTask task;
	EventTypeToken(EventTask task) {
		this.task = task;
	}
}
