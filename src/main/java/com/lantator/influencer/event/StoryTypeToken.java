/*
 * Subclasses TypeToken so Gson receives ResponseModel<StoryModel> with its argument intact; the
 * task is kept in a field.
 */
package com.lantator.influencer.event;

import com.google.gson.reflect.TypeToken;
import com.lantator.influencer.model.ResponseModel;
import com.lantator.influencer.model.StoryModel;

class StoryTypeToken extends TypeToken<ResponseModel<StoryModel>> {
	final StoryTask task;
	StoryTypeToken(StoryTask task) {
		this.task = task;
	}
}
