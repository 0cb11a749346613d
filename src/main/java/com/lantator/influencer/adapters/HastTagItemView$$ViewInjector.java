/*
 * Binds HastTagItemView's single tagTv field to the tag_tv child, failing when the id is missing.
 * reset clears the field.
 */
package com.lantator.influencer.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.lantator.influencer.R;

public class HastTagItemView$$ViewInjector<T extends HastTagItemView> implements Injector<T> {
  @Override public void inject(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tag_tv, "field 'tagTv'");
    target.tagTv = finder.castView(view, R.id.tag_tv, "field 'tagTv'");
  }

  @Override public void reset(T target) {
    target.tagTv = null;
  }
}
