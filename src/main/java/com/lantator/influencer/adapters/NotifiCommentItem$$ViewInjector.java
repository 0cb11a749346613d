/*
 * Binds NotifiCommentItem's five view fields by id from the given source and attaches click
 * listeners to the avatar, the user name and the story title. The quoted descriptions name
 * goUserProfile for the avatar and the name, and goStoryDetail for the title. reset nulls the
 * fields again.
 */
package com.lantator.influencer.adapters;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.lantator.influencer.R;

/**
 * Binds the views and click handlers for NotifiCommentItem. findRequiredView throws when an id is
 * absent from the inflated layout, so every id listed here must exist.
 */
public class NotifiCommentItem$$ViewInjector<T extends NotifiCommentItem> implements Injector<T> {
  @Override public void inject(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imageview_head, "field 'avatarImg' and method 'goUserProfile'");
    target.avatarImg = finder.castView(view, R.id.imageview_head, "field 'avatarImg'");
    // The avatar and the name get separate listener objects, though the descriptions name the same
    // goUserProfile handler for both.
    view.setOnClickListener(new NotifiCommentItemProfileClickListener(this, target));
    view = finder.findRequiredView(source, R.id.user_name_tv, "field 'usernameTv' and method 'goUserProfile'");
    target.usernameTv = finder.castView(view, R.id.user_name_tv, "field 'usernameTv'");
    view.setOnClickListener(new NotifiCommentProfileClick(this, target));
    // The action and comment views are bound without click listeners; only their fields are set.
    target.actionTv = finder.castView(finder.findRequiredView(source, R.id.reason_text_view, "field 'actionTv'"), R.id.reason_text_view, "field 'actionTv'");
    target.textTv = finder.castView(finder.findRequiredView(source, R.id.event_content_textview, "field 'textTv'"), R.id.event_content_textview, "field 'textTv'");
    view = finder.findRequiredView(source, R.id.title_text_view, "field 'storyNameTv' and method 'goStoryDetail'");
    target.storyNameTv = finder.castView(view, R.id.title_text_view, "field 'storyNameTv'");
    view.setOnClickListener(new NotifiCommentStoryClick(this, target));
  }

  /**
   * Only the fields are cleared; the click listeners stay on the views.
   */
  @Override public void reset(T target) {
    target.avatarImg = null;
    target.usernameTv = null;
    target.actionTv = null;
    target.textTv = null;
    target.storyNameTv = null;
  }
}
