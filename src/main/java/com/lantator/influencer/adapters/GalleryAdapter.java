/*
 * Binds each GalleryModel by casting the row's root view to ImageFileFilterItem and passing it the
 * data, so a row layout with any other root type throws ClassCastException.
 */
package com.lantator.influencer.adapters;

import android.content.Context;

import com.lantator.influencer.model.GalleryModel;

public class GalleryAdapter extends BaseListAdapter<GalleryModel> {
    public GalleryAdapter(Context context, int resource) {
        super(context, resource);
    }

    @Override
    protected void bindItem(int pos, AdapterViewHolder viewHolder,
                                  GalleryModel data) {
        ImageFileFilterItem item = (ImageFileFilterItem) viewHolder.getRootView();
        item.setData(data);

    }
}
