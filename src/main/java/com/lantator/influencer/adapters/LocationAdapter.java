/*
 * Binds each LocationModelItem by casting the row's root view to LocationItem and passing it the
 * item; a layout with another root type throws ClassCastException.
 */
package com.lantator.influencer.adapters;

import android.content.Context;

import com.lantator.influencer.model.LocationModel;

public class LocationAdapter extends BaseListAdapter<LocationModel.LocationModelItem> {
    public LocationAdapter(Context context, int resource) {
        super(context, resource);
    }

    @Override
    protected void bindItem(int pos, AdapterViewHolder viewHolder,
                                  LocationModel.LocationModelItem data) {
        LocationItem item = (LocationItem) viewHolder.getRootView();
        item.setData(data);

    }
}
