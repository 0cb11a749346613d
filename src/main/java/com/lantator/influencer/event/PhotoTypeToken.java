/*
 * TypeToken subclass carrying ResponseModel<PhotoModel> for Gson deserialization; it holds the
 * task passed in.
 */
package com.lantator.influencer.event;

import com.google.gson.reflect.TypeToken;
import com.lantator.influencer.model.PhotoModel;
import com.lantator.influencer.model.ResponseModel;

class PhotoTypeToken extends TypeToken<ResponseModel<PhotoModel>> {
	final PhotoTask task;
	PhotoTypeToken(PhotoTask task) {
		this.task = task;
	}
}
