/*
 * Binds album image items into rows whose root view is a PhotoAlbumItem, and hands each bound row
 * whose item is marked selected to the PhotoSelectListener.
 */
package com.lantator.influencer.adapters;

import android.content.Context;

import com.lantator.influencer.model.AlbumImageItem;
import com.lantator.influencer.utils.Trace;

public class AlbumImageAdapter extends BaseListAdapter<AlbumImageItem> {

    private PhotoSelectListener listener;

    public AlbumImageAdapter(Context context, int layoutId, PhotoSelectListener listener) {

        super(context, layoutId);
        this.listener = listener;
    }

    @Override
    protected void bindItem(int position, AdapterViewHolder holder, AlbumImageItem item) {

        // The cast holds only when the layout given to the constructor has a PhotoAlbumItem as its
        // root; any other root throws ClassCastException.
        PhotoAlbumItem photoDetailItem = (PhotoAlbumItem) holder.getRootView();
        photoDetailItem.setData(item);

        // Runs on every bind, so a selected row that scrolls back into view is reported again.
        if (listener != null && item.isSelected()) {
            Trace.d(TAG + " item:" + item.toString());
            listener.onSelected(photoDetailItem);
        }
    }

}
