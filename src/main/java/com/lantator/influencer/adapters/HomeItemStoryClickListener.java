/*
 * Opens the story detail screen with the event's story id and tag, but only when the home item is
 * not compact; in compact mode the click is ignored.
 */
package com.lantator.influencer.adapters;

import android.view.View;

import com.lantator.influencer.utils.ActivityUtils;

class HomeItemStoryClickListener implements View.OnClickListener {
    final HomeItemView homeItem;

    HomeItemStoryClickListener(HomeItemView homeItemView) {
        homeItem = homeItemView;
    }

    @Override
    public void onClick(View v) {
        if (!homeItem.compact) {
            ActivityUtils.startStoryDetailActivity(homeItem.getContext(), homeItem.event.getStory_id(), homeItem.event.getTag());
        }
    }
}
