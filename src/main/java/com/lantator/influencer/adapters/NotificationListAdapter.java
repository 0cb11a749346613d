/*
 * Binds notification models into rows whose root view is a BaseNotificationItem, leaving it to
 * each row's setData to decide what to show; a layout with another root makes the cast throw.
 */
package com.lantator.influencer.adapters;

import android.content.Context;

import com.lantator.influencer.model.NotificationInfoModel;

public class NotificationListAdapter extends BaseListAdapter<NotificationInfoModel> {

  public NotificationListAdapter(Context context, int layoutId) {
    super(context, layoutId);
  }

  @Override
  protected void bindItem(int position, AdapterViewHolder holder, NotificationInfoModel item) {

    BaseNotificationItem itemDelegate =  (BaseNotificationItem) holder.getRootView();
    itemDelegate.setData(item);
  }
}
