/*
 * Wires HomeActivity to its layout. Each view is looked up in source, cast to the target field's
 * type and stored, and click views get a listener that calls the matching method. inject must run
 * after the layout is set, and reset before the views are thrown away. The three nav buttons are
 * both fields and click targets, while the create-story button only has a click.
 */
package com.lantator.influencer.ui;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;
import butterknife.internal.DebouncingOnClickListener;

import com.lantator.influencer.R;

/**
 * Binds the guide view, the three nav buttons and their clicks, and the create-story click for
 * HomeActivity.
 */
public class HomeActivity$$ViewInjector<T extends com.lantator.influencer.ui.HomeActivity> implements Injector<T> {
  @Override public void inject(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent, and the text names the field or method in that
    // error.
    view = finder.findRequiredView(source, R.id.guide_view, "field 'findFriendDialog'");
    target.findFriendDialog = finder.castView(view, R.id.guide_view, "field 'findFriendDialog'");
    view = finder.findRequiredView(source, R.id.nav_search_btn, "field 'mNavSearchBtn' and method 'homeClick'");
    target.mNavSearchBtn = finder.castView(view, R.id.nav_search_btn, "field 'mNavSearchBtn'");
    // DebouncingOnClickListener drops further clicks, on any debounced view, until the first is
    // handled, so a double tap calls homeClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.homeClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.nav_list_story_btn, "field 'mNavListStoryeBtn' and method 'storyListClick'");
    target.mNavListStoryeBtn = finder.castView(view, R.id.nav_list_story_btn, "field 'mNavListStoryeBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.storyListClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.nav_me_btn, "field 'mNavMeBtn' and method 'meClick'");
    target.mNavMeBtn = finder.castView(view, R.id.nav_me_btn, "field 'mNavMeBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.meClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_create_story, "method 'createStoryClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.createStoryClick();
      }
    });
  }

  /**
   * Clears the four fields only. The listeners stay on the views, and the create-story button has
   * no field to clear.
   */
  @Override public void reset(T target) {
    target.findFriendDialog = null;
    target.mNavSearchBtn = null;
    target.mNavListStoryeBtn = null;
    target.mNavMeBtn = null;
  }
}
