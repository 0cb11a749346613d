/*
 * Binds six EventDetailItem fields to child views by id: avatar, user name, time, the embedded
 * HomeItemView and the day and month labels. findRequiredView makes inject fail when the layout
 * lacks any of these ids, and castView checks each view against its field type. reset nulls all
 * six fields.
 */
package com.lantator.influencer.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.lantator.influencer.R;

public class EventDetailItem$$ViewInjector<T extends EventDetailItem> implements Injector<T> {
  @Override public void inject(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.avatar_img, "field 'avatarImg'");
    target.avatarImg = finder.castView(view, R.id.avatar_img, "field 'avatarImg'");
    view = finder.findRequiredView(source, R.id.user_name_tv, "field 'userNameTv'");
    target.userNameTv = finder.castView(view, R.id.user_name_tv, "field 'userNameTv'");
    view = finder.findRequiredView(source, R.id.time_tv, "field 'timeTv'");
    target.timeTv = finder.castView(view, R.id.time_tv, "field 'timeTv'");
    view = finder.findRequiredView(source, R.id.home_item_view, "field 'homeItemView'");
    // The view with home_item_view is cast to HomeItemView, so the layout must use that class for
    // this id.
    target.homeItemView = finder.castView(view, R.id.home_item_view, "field 'homeItemView'");
    view = finder.findRequiredView(source, R.id.day_tv, "field 'dayTv'");
    target.dayTv = finder.castView(view, R.id.day_tv, "field 'dayTv'");
    view = finder.findRequiredView(source, R.id.month_tv, "field 'monthTv'");
    target.monthTv = finder.castView(view, R.id.month_tv, "field 'monthTv'");
  }

  /**
   * Clears the same six fields that inject set.
   */
  @Override public void reset(T target) {
    target.avatarImg = null;
    target.userNameTv = null;
    target.timeTv = null;
    target.homeItemView = null;
    target.dayTv = null;
    target.monthTv = null;
  }
}
