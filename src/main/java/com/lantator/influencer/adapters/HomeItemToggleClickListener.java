/*
 * In compact mode opens photo detail at index 1; otherwise opens the story detail, just as the tag
 * handler does when not compact.
 */
package com.lantator.influencer.adapters;

import android.view.View;

class HomeItemToggleClickListener implements View.OnClickListener {
    final HomeItemView homeItem;

    HomeItemToggleClickListener(HomeItemView homeItemView) {
        homeItem = homeItemView;
    }

    @Override
    public void onClick(View v) {
        if (homeItem.compact) {
            homeItem.openPhotoDetail(1);
        } else {
            homeItem.storyDetail();
        }
    }
}
