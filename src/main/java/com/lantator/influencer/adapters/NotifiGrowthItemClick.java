/*
 * Click handler for a growth notification row that opens story detail only for message types 30
 * and 31 and ignores the rest. The id is parsed with Integer.parseInt, which throws
 * NumberFormatException on a non-numeric id.
 */
package com.lantator.influencer.adapters;

import android.view.View;

import com.lantator.influencer.model.NotificatioInfo;
import com.lantator.influencer.utils.ActivityUtils;

class NotifiGrowthItemClick implements View.OnClickListener {
  final NotifiGrowthItem item;

  NotifiGrowthItemClick(NotifiGrowthItem item) {
    this.item = item;
  }

  @Override public void onClick(View view) {
    NotificatioInfo info = item.notification.getMessage();

    int type = info.getType();
    if (type == 30 || type == 31) {

      ActivityUtils.startStoryDetailActivity(item.getContext(), Integer.parseInt(info.getId()), info.getTag());
    }
  }
}
