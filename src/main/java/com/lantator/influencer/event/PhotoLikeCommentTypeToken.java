/*
 * Gives Gson the full type ResponseModel<PhotoLikeCommentModel>, which a plain class literal would
 * lose to erasure; holds the task passed in.
 */
package com.lantator.influencer.event;

import com.google.gson.reflect.TypeToken;
import com.lantator.influencer.model.PhotoLikeCommentModel;
import com.lantator.influencer.model.ResponseModel;

class PhotoLikeCommentTypeToken extends TypeToken<ResponseModel<PhotoLikeCommentModel>> {
	final PhotoLikeCommentTask task;
	PhotoLikeCommentTypeToken(PhotoLikeCommentTask task) {
		this.task = task;
	}
}
