/*
 * Attaches click handlers for the comment screen: inject looks up the like row and the like icon
 * in source through finder and forwards each debounced click to the matching method on target.
 * reset does nothing, so the listeners stay on the views.
 */
package com.lantator.influencer.ui;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;
import butterknife.internal.DebouncingOnClickListener;

import com.lantator.influencer.R;

/**
 * Binds clicks on R.id.layout_like to likeUserLayout() and on R.id.img_like to likeClick();
 * DebouncingOnClickListener ignores rapid repeated taps.
 */
public class CommentActivity$$ViewInjector<T extends CommentActivity> implements Injector<T> {
  /**
   * findRequiredView fails with the quoted method description if either id is missing from source,
   * so both views must exist in the inflated layout.
   */
  @Override public void inject(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_like, "method 'likeUserLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.likeUserLayout();
        }
      });
    view = finder.findRequiredView(source, R.id.img_like, "method 'likeClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.likeClick();
        }
      });
  }

  @Override public void reset(T target) {
  }
}
