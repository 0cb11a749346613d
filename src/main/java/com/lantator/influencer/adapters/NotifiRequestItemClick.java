/*
 * Click handler for a request notification row that opens story detail for message types 27 and 28
 * and ignores any other type.
 */
package com.lantator.influencer.adapters;

import android.view.View;

import com.lantator.influencer.model.NotificatioInfo;
import com.lantator.influencer.utils.ActivityUtils;

class NotifiRequestItemClick implements View.OnClickListener {
  final NotifiRequestItem item;

  NotifiRequestItemClick(NotifiRequestItem item) {
    this.item = item;
  }

  @Override public void onClick(View view) {
    NotificatioInfo info = item.notification.getMessage();

    if (info.getType() == 27) {

      // Type 27 passes the id as it is together with "Event", while type 28 parses it with
      // Integer.parseInt, which throws NumberFormatException on a non-numeric id.
      ActivityUtils.startStoryDetailActivity(item.getContext(), info.getId(), "Event", item.notification.getMessage
              ().getTag());
    } else if (info.getType() == 28) {

      ActivityUtils.startStoryDetailActivity(item.getContext(), Integer.parseInt(info.getId()), item.notification
              .getMessage
                      ().getTag());
    }
  }
}
