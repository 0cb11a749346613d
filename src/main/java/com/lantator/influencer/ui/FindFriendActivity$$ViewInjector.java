/*
 * Binds FindFriendActivity's views: inject puts the required tv_next view into mNextView and makes
 * the iv_back view call back(), and reset clears the field.
 */
package com.lantator.influencer.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;
import butterknife.internal.DebouncingOnClickListener;

import com.lantator.influencer.R;

public class FindFriendActivity$$ViewInjector<T extends com.lantator.influencer.ui.FindFriendActivity> implements Injector<T> {
  @Override public void inject(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_next, "field 'mNextView'");//下一步
    target.mNextView = finder.castView(view, R.id.tv_next, "field 'mNextView'");
    view = finder.findRequiredView(source, R.id.iv_back, "method 'back'");
    // Repeated rapid clicks are dropped, so back runs once per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0) {
        target.back();
      }
    });
  }

  @Override public void reset(T target) {
    target.mNextView = null;
  }
}
