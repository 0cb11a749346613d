/*
 * Click handler for a comment notification row: it opens the event comment screen when the
 * message's id type is exactly "Event", and the photo comment screen for any other id type,
 * passing the message id either way.
 */
package com.lantator.influencer.adapters;

import android.view.View;

import com.lantator.influencer.model.NotificatioInfo;
import com.lantator.influencer.utils.ActivityUtils;

class NotifiCommentItemClick implements View.OnClickListener {
  final NotifiCommentItem item;

  NotifiCommentItemClick(NotifiCommentItem item) {
    this.item = item;
  }

  @Override public void onClick(View view) {
    NotificatioInfo notificatioInfo = item.notification.getMessage();

    if (notificatioInfo.getId_type().equals("Event")) {

      ActivityUtils.startEventCommentActivity(item.getContext(), notificatioInfo.getId());
    } else {

      ActivityUtils.startPhotoCommentActivity(item.getContext(), notificatioInfo.getId());
    }
  }
}
