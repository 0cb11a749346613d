package com.lantator.influencer.adapters;

import android.content.Context;

import com.lantator.influencer.model.EventModel;

/**
 * The row layout's root must be an EventDetailItem, or the cast in bindItem throws
 * ClassCastException.
 */
public class EventAdapter extends BaseListAdapter<EventModel> {
    public EventAdapter(Context context, int itemLayoutId) {
        super(context, itemLayoutId);
    }

    @Override
    protected void bindItem(int pos, AdapterViewHolder viewHolder,
                                  EventModel data) {
        EventDetailItem eventItem = (EventDetailItem) viewHolder.getRootView();
        eventItem.setEventData(data);
    }
}
