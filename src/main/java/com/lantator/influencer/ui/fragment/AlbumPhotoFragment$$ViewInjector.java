/*
 * Connects the fragment's layout to its fields and click actions: items_tv fills titleView and
 * calls changeAlbumItem, arrow_view fills topArrowView, and back_view calls back. inject must run
 * on the inflated layout before these fields are used, and reset sets both fields back to null.
 */
package com.lantator.influencer.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;
import butterknife.internal.DebouncingOnClickListener;

import com.lantator.influencer.R;

// Generated code from Butter Knife. Do not modify!
public class AlbumPhotoFragment$$ViewInjector<T extends AlbumPhotoFragment> implements Injector<T>{
  @Override public void inject(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.items_tv, "field 'titleView' and method 'changeAlbumItem'");
    target.titleView = finder.castView(view, R.id.items_tv, "field 'titleView'");
    // DebouncingOnClickListener drops a click that comes in before the previous click has been
    // handled, so a quick double tap runs the action once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.changeAlbumItem();
      }
    });
    target.topArrowView = finder.findRequiredView(source, R.id.arrow_view, "field 'topArrowView'");
    view = finder.findRequiredView(source, R.id.back_view, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override public void reset(T target) {
    target.titleView = null;
    target.topArrowView = null;
  }
}
