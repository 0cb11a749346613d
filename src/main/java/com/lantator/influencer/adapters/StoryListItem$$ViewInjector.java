/*
 * Binds a StoryListItem's eight view fields by resource id. It also attaches click listeners to
 * two more views, the delete and edit views, which are not kept in any field. reset clears the
 * eight fields and leaves the listeners in place.
 */
package com.lantator.influencer.adapters;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.lantator.influencer.R;

public class StoryListItem$$ViewInjector<T extends StoryListItem> implements Injector<T> {
  /**
   * Every lookup is required, so a layout lacking any of these ids, including the two action
   * views, fails during inject; the description strings name the field or method in that error.
   * The action views are fetched only to attach StoryDeleteClick and StoryEditClick, each built
   * from this injector and the target.
   */
  @Override public void inject(Finder finder, final T target, Object source) {
    View view;
    target.tagTv = finder.castView(finder.findRequiredView(source, R.id.tag_name_tv, "field 'tagTv'"), R.id.tag_name_tv, "field 'tagTv'");
    target.alertTv = finder.castView(finder.findRequiredView(source, R.id.seconds_tv, "field 'alertTv'"), R.id.seconds_tv, "field 'alertTv'");
    target.momentsTv = finder.castView(finder.findRequiredView(source, R.id.moments_tv, "field 'momentsTv'"), R.id.moments_tv, "field 'momentsTv'");
    target.progressLevel = finder.castView(finder.findRequiredView(source, R.id.progressLevel, "field 'progressLevel'"), R.id.progressLevel, "field 'progressLevel'");
    target.stageTitle = finder.castView(finder.findRequiredView(source, R.id.stageTitle, "field 'stageTitle'"), R.id.stageTitle, "field 'stageTitle'");
    target.levelTv = finder.castView(finder.findRequiredView(source, R.id.levelTv, "field 'levelTv'"), R.id.levelTv, "field 'levelTv'");
    target.mCircleProgressView = finder.castView(finder.findRequiredView(source, R.id.circle_progress_view, "field 'mCircleProgressView'"), R.id.circle_progress_view, "field 'mCircleProgressView'");
    target.mGroupIcon = finder.castView(finder.findRequiredView(source, R.id.group_icon, "field 'mGroupIcon'"), R.id.group_icon, "field 'mGroupIcon'");
    view = finder.findRequiredView(source, R.id.delete_tv, "method 'deleteStory'");
    view.setOnClickListener(new StoryDeleteClick(this, target));
    view = finder.findRequiredView(source, R.id.edit_tv, "method 'editStory'");
    view.setOnClickListener(new StoryEditClick(this, target));
  }

  @Override public void reset(T target) {
    target.tagTv = null;
    target.alertTv = null;
    target.momentsTv = null;
    target.progressLevel = null;
    target.stageTitle = null;
    target.levelTv = null;
    target.mCircleProgressView = null;
    target.mGroupIcon = null;
  }
}
