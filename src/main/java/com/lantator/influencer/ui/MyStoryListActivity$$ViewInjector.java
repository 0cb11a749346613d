/*
 * Binds the two tab views of the story list screen. inject finds each required view, stores it on
 * the target and attaches a click listener that calls showMineFragment or showParticapateFragment
 * with the clicked view; reset clears both fields.
 */
package com.lantator.influencer.ui;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;
import butterknife.internal.DebouncingOnClickListener;

public class MyStoryListActivity$$ViewInjector<T extends MyStoryListActivity> implements Injector<T> {
  @Override public void inject(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131493258, "field 'mMineLayout' and method 'showMineFragment'");
    target.mMineLayout = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession, so one tap
    // switches fragments once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0) {
        target.showMineFragment(p0);
      }
    });
    view = finder.findRequiredView(source, 2131493260, "field 'mParticapteLayout' and method 'showParticapateFragment'");
    target.mParticapteLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0) {
        target.showParticapateFragment(p0);
      }
    });
  }

  @Override public void reset(T target) {
    target.mMineLayout = null;
    target.mParticapteLayout = null;
  }
}
