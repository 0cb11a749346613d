/*
 * Click handler that opens the photo detail screen in event photo mode. It shows the photo list
 * captured at construction, starting at the captured index, so it reflects that list as it stands
 * when tapped.
 */
package com.lantator.influencer.adapters;

import android.view.View;

import com.lantator.influencer.ui.PhotoDetailActivity;
import com.lantator.influencer.utils.ActivityUtils;

import java.util.ArrayList;

class NotifiRequestPhotoClick implements View.OnClickListener {
  final NotifiRequestItem item;
  final ArrayList photos;
  final int index;

  NotifiRequestPhotoClick(NotifiRequestItem item, ArrayList photos, int index) {
    this.item = item;
    this.photos = photos;
    this.index = index;
  }

  @Override public void onClick(View view) {
    ActivityUtils.startPhotoDetailActivity(item.getContext(), photos, index, PhotoDetailActivity.PHOTO_DETAIL_TYPE
            .EVENT_PHOTO);
  }
}
