/*
 * Binds the location screen's pull-to-refresh list: inject finds the required view in source
 * through finder, casts it and stores it on the target, and reset sets that field back to null.
 */
package com.lantator.influencer.ui;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class LocationActivity$$ViewInjector<T extends LocationActivity> implements Injector<T> {
  @Override public void inject(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131492888, "field 'pullToRefreshListView'");
    target.pullToRefreshListView = finder.castView(view, 2131492888, "field 'pullToRefreshListView'");
  }

  @Override public void reset(T target) {
    target.pullToRefreshListView = null;
  }
}
