/*
 * Binds the title TextView of a NotificationActivity: inject finds the view by id in the source
 * and stores it in mTitleTv, and reset clears the field again.
 */
package com.lantator.influencer.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

public class NotificationActivity$$ViewInjector<T extends NotificationActivity> implements Injector<T> {
  @Override
  public void inject(final Finder finder, final T target, Object source) {
    View view;
    // The description string names the field in the error that findRequiredView raises when no
    // view with this id exists.
    view = (View) finder.findRequiredView(source, 2131493219, "field 'mTitleTv'");
    target.mTitleTv = finder.<TextView>castView(view, 2131493219, "field 'mTitleTv'");
  }

  @Override
  public void reset(T target) {
    target.mTitleTv = null;
  }
}
