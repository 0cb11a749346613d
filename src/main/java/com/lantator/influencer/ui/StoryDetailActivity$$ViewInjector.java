/*
 * Looks up the six views StoryDetailActivity uses for the tag header, the complete-photo list and
 * its container, and the new-story button, casting each to its field's type. No listener is bound
 * here, not even on btnNewstory.
 */
package com.lantator.influencer.ui;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.lantator.influencer.R;

/**
 * Binds the tag header and the complete-photo list views of StoryDetailActivity.
 */
public class StoryDetailActivity$$ViewInjector<T extends com.lantator.influencer.ui.StoryDetailActivity> implements Injector<T> {
  @Override public void inject(final Finder finder, final T target, Object source) {
    View view;
    // Each lookup throws if its id is missing from the layout, so inject stops at the first absent
    // view and the later fields stay unset.
    view = finder.findRequiredView(source, R.id.story_photo_tag_layout, "field 'mTagLayout'");
    target.mTagLayout = finder.castView(view, R.id.story_photo_tag_layout, "field 'mTagLayout'");
    view = finder.findRequiredView(source, R.id.story_photo_tag_tv, "field 'mTagTv'");
    target.mTagTv = finder.castView(view, R.id.story_photo_tag_tv, "field 'mTagTv'");
    view = finder.findRequiredView(source, R.id.complete_lists, "field 'clistview'");
    target.clistview = finder.castView(view, R.id.complete_lists, "field 'clistview'");
    view = finder.findRequiredView(source, R.id.complete_lv_container, "field 'clistviewContainer'");
    target.clistviewContainer = finder.castView(view, R.id.complete_lv_container, "field 'clistviewContainer'");
    view = finder.findRequiredView(source, R.id.ctag_tv, "field 'cTagTv'");
    target.cTagTv = finder.castView(view, R.id.ctag_tv, "field 'cTagTv'");
    view = finder.findRequiredView(source, R.id.btn_new_story, "field 'btnNewstory'");
    target.btnNewstory = finder.castView(view, R.id.btn_new_story, "field 'btnNewstory'");
  }

  /**
   * Nulls the same six fields that inject sets, so the activity must not use them after reset.
   */
  @Override public void reset(T target) {
    target.mTagLayout = null;
    target.mTagTv = null;
    target.clistview = null;
    target.clistviewContainer = null;
    target.cTagTv = null;
    target.btnNewstory = null;
  }
}
