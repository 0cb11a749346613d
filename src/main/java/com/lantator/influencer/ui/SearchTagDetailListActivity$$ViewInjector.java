/*
 * Binds mSearchTagTv on SearchTagDetailListActivity for ButterKnife: inject finds the required
 * view by its resource id and casts it into the field, and reset sets the field back to null.
 */
package com.lantator.influencer.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

public class SearchTagDetailListActivity$$ViewInjector<T extends com.lantator.influencer.ui.SearchTagDetailListActivity> implements Injector<T> {
  @Override public void inject(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131493568, "field 'mSearchTagTv'");
    target.mSearchTagTv = finder.castView(view, 2131493568, "field 'mSearchTagTv'");
  }

  @Override public void reset(T target) {
    target.mSearchTagTv = null;
  }
}
