package com.lantator.influencer.adapters;

import android.content.Context;

import com.lantator.influencer.model.LikeCommentModel;

/**
 * Every row's root view must be a CommentItem, or the cast in bindItem throws.
 */
public class LikeCommentAdapter extends BaseListAdapter<LikeCommentModel> {
    public LikeCommentAdapter(Context context, int itemLayoutId) {
        super(context, itemLayoutId);
    }

    @Override
    protected void bindItem(int pos, AdapterViewHolder viewHolder,
                                  LikeCommentModel data) {
        CommentItem commentItem = (CommentItem)viewHolder.getRootView();
        commentItem.setData(data);
    }
}
