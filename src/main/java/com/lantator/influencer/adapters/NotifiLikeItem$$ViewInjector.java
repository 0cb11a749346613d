/*
 * Binds NotifiLikeItem's five view fields by id from the given source and attaches click listeners
 * to the avatar, the user name and the photo. The quoted descriptions name goUserProfile for the
 * first two and photoDetail for the photo. reset nulls the fields again.
 */
package com.lantator.influencer.adapters;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.lantator.influencer.R;

/**
 * Binds the views and click handlers for NotifiLikeItem. findRequiredView throws when an id is
 * absent from the inflated layout, so every id listed here must exist.
 */
public class NotifiLikeItem$$ViewInjector<T extends NotifiLikeItem> implements Injector<T> {
  @Override public void inject(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imageview_head, "field 'avatarImg' and method 'goUserProfile'");
    target.avatarImg = finder.castView(view, R.id.imageview_head, "field 'avatarImg'");
    // The avatar and the name each get their own listener object; both descriptions name
    // goUserProfile.
    view.setOnClickListener(new NotifiLikeProfileClick(this, target));
    view = finder.findRequiredView(source, R.id.user_name_tv, "field 'usernameTv' and method 'goUserProfile'");
    target.usernameTv = finder.castView(view, R.id.user_name_tv, "field 'usernameTv'");
    view.setOnClickListener(new NotifiLikeNameClick(this, target));
    target.actionTv = finder.castView(finder.findRequiredView(source, R.id.reason_text_view, "field 'actionTv'"), R.id.reason_text_view, "field 'actionTv'");
    // The action text and the story title get fields but no click listeners.
    target.storyNameTv = finder.castView(finder.findRequiredView(source, R.id.title_text_view, "field 'storyNameTv'"), R.id.title_text_view, "field 'storyNameTv'");
    view = finder.findRequiredView(source, R.id.photo_iamgeview, "field 'photoImg' and method 'photoDetail'");
    target.photoImg = finder.castView(view, R.id.photo_iamgeview, "field 'photoImg'");
    view.setOnClickListener(new NotifiLikePhotoClick(this, target));
  }

  /**
   * Only the fields are cleared; the click listeners stay attached to the views.
   */
  @Override public void reset(T target) {
    target.avatarImg = null;
    target.usernameTv = null;
    target.actionTv = null;
    target.storyNameTv = null;
    target.photoImg = null;
  }
}
