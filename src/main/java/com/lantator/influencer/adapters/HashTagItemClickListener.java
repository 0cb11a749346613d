/*
 * Handles taps on a hashtag item. It first posts a PositionEvent with position 0 on the default
 * EventBus, then opens the tag detail screen for the view's hashTag tag, without debouncing.
 */
package com.lantator.influencer.adapters;

import android.view.View;

import com.lantator.influencer.event.PositionEvent;
import com.lantator.influencer.utils.ActivityUtils;

import de.greenrobot.event.EventBus;

class HashTagItemClickListener implements View.OnClickListener {
    final HastTagItemView itemView;

    HashTagItemClickListener(HastTagItemView view) {
        itemView = view;
    }

    @Override
    public void onClick(View v) {
        EventBus.getDefault().post(new PositionEvent(0));
        ActivityUtils.startTagDetailActivity(itemView.getContext(), itemView.hashTag.getTag());
    }
}
