/*
 * Binds each EventModel by casting the row's root view to HomeItemView and passing it both the
 * position and the data; any other root type throws ClassCastException.
 */
package com.lantator.influencer.adapters;

import android.content.Context;

import com.lantator.influencer.model.EventModel;

public class HomeAdapter extends BaseListAdapter<EventModel> {
    public HomeAdapter(Context context, int itemLayoutId) {
        super(context, itemLayoutId);
    }

    @Override
    protected void bindItem(int pos, AdapterViewHolder viewHolder,
                                  EventModel data) {
        HomeItemView eventItem = (HomeItemView) viewHolder.getRootView();
        eventItem.setHomeData(pos, data);
    }
}
