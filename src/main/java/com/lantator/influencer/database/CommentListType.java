/*
 * Holds the List<EventLikeCommentModel> type, so that Gson can decode the stored comment-list
 * JSON.
 */
package com.lantator.influencer.database;

import com.google.gson.reflect.TypeToken;
import com.lantator.influencer.model.EventLikeCommentModel;

import java.util.List;

final class CommentListType extends TypeToken<List<EventLikeCommentModel>> {
}
