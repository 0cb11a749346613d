/*
 * Binds hashtag models into HastTagItemView rows, giving each row the current search keyword
 * before its data.
 */
package com.lantator.influencer.adapters;

import android.content.Context;

import com.lantator.influencer.model.HashTagModel;

public class HashTagAdapter extends BaseListAdapter<HashTagModel> {

    private String keyword;


    public HashTagAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    protected void bindItem(int position, AdapterViewHolder holder, HashTagModel item) {

        HastTagItemView itemView =  (HastTagItemView) holder.getRootView();
        // Set before setData so the row has this keyword while it renders; setKeyword alone does
        // not redraw rows already shown.
        itemView.searchText = keyword;
        itemView.setData(item);
    }

    public void setKeyword(String keyword) {

        this.keyword = keyword;
    }
}
