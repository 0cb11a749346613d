/*
 * In compact mode opens photo detail at the index held as the image view's tag, which must be an
 * Integer; otherwise opens the story detail through storyDetail.
 */
package com.lantator.influencer.adapters;

import android.view.View;
import android.widget.ImageView;

class HomeItemTagClickListener implements View.OnClickListener {
    final HomeItemView homeItem;
    final ImageView imageView;

    HomeItemTagClickListener(HomeItemView homeItemView, ImageView imageView) {
        homeItem = homeItemView;
        this.imageView = imageView;
    }

    @Override
    public void onClick(View v) {
        if (homeItem.compact) {
            homeItem.openPhotoDetail((Integer) imageView.getTag());
        } else {
            homeItem.storyDetail();
        }
    }
}
