/*
 * Binds the badge dialog's image and title views to its fields and its exit button to its exit
 * method, and clears the two field references again on reset.
 */
package com.lantator.influencer.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.lantator.influencer.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class BadgeNotificationFragment$$ViewInjector<T extends com.lantator.influencer.ui.fragment.BadgeNotificationFragment> implements ButterKnife.Injector<T> {
  /**
   * Each required lookup throws if the id is missing from source, and the debouncing listener
   * drops rapid repeat taps before it calls exit.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imagev, "field 'imagev'");
    target.imagev = finder.castView(view, R.id.imagev, "field 'imagev'");
    view = finder.findRequiredView(source, R.id.title_tv, "field 'title_tv'");
    target.title_tv = finder.castView(view, R.id.title_tv, "field 'title_tv'");
    view = finder.findRequiredView(source, R.id.exit_btnv, "method 'exit'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.exit();
      }
    });
  }

  /**
   * Only the two view fields are nulled; the click listener stays on the button view.
   */
  @Override public void reset(T target) {
    target.imagev = null;
    target.title_tv = null;
  }
}
