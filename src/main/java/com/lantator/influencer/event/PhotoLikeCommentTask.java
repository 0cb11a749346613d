/*
 * Parses the raw reply into a ResponseModel of PhotoLikeCommentModel and returns its time_line
 * list.
 */
package com.lantator.influencer.event;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.lantator.influencer.model.PhotoLikeCommentModel;
import com.lantator.influencer.model.ResponseModel;

import java.lang.reflect.Type;
import java.util.List;

public class PhotoLikeCommentTask extends
		BaseResponseTask<PhotoLikeCommentModel> {

	public PhotoLikeCommentTask(Context context, String action) {
		// Setting action after super(context) matches super(context, action); requestParam stays
		// null.
		super(context);
		this.action = action;
	}
	
	@Override
	public List<PhotoLikeCommentModel> parseItems() {
		List<PhotoLikeCommentModel> result = null;
		// A null or empty reply returns null before Gson runs, so response keeps its old value.
		if (!TextUtils.isEmpty(this.result)) {
			Gson gson = new Gson();
			Type type = new PhotoLikeCommentTypeToken(this).getType();
			response = gson.fromJson(this.result, type);
			if (response != null && response.getData() != null) {
				result = response.getData().getTime_line();
			}
		}
		return result;
	}

}
