package com.lantator.influencer.ui.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;
import butterknife.internal.DebouncingOnClickListener;

import com.lantator.influencer.R;

/**
 * Binds the save click of SaveLogUserFragment. It has no injected fields, so reset has nothing to
 * clear.
 */
public class SaveLogUserFragment$$ViewInjector<T extends com.lantator.influencer.ui.fragment.SaveLogUserFragment> implements Injector<T> {
  @Override public void inject(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.saveuserbtn, "method 'saveUserData'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.saveUserData();
      }
    });
  }

  @Override public void reset(T target) {
  }
}
