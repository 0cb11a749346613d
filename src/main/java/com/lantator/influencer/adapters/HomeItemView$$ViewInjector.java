/*
 * Connects a HomeItemView to its child views and click handlers. inject finds each required child
 * in source, casts it to the field's type and stores it on the target, and attaches debounced
 * listeners that forward clicks to the target's handler methods. reset sets the same view fields
 * back to null. Every id listed in inject must exist in source, and the quoted text in each call
 * describes the field or method that the lookup serves.
 */
package com.lantator.influencer.adapters;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Because the type parameter is bound to HomeItemView, each assignment below is checked against
 * that class's field types, and subclasses can reuse this injector.
 */
public class HomeItemView$$ViewInjector<T extends HomeItemView> implements Injector<T> {
  /**
   * HomeItemView calls this from onFinishInflate through ButterKnife.inject(this), so every child
   * below must already be inflated at that point.
   */
  @Override public void inject(final Finder finder, final T target, Object source) {
    View view;
    // A single lookup serves both the field and the click handler, so the view that is stored is
    // the same instance that receives the listener; the quoted text is only used to describe the
    // view if it is missing.
    view = finder.findRequiredView(source, 2131493020, "field 'avatarImg' and method 'userProfile'");
    target.avatarImg = finder.castView(view, 2131493020, "field 'avatarImg'");
    // The debouncing listener ignores further clicks until the current one has been dispatched, so
    // quick repeated taps do not start the profile screen twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.userProfile();
        }
      });
    target.userBadgeLvTv = finder.castView(finder.findRequiredView(source, 2131493021, "field 'userBadgeLvTv'"), 2131493021, "field 'userBadgeLvTv'");
    target.userBadgeLvEventTv = finder.castView(finder.findRequiredView(source, 2131493022, "field 'userBadgeLvEventTv'"), 2131493022, "field 'userBadgeLvEventTv'");
    // The user name is a second tap target for userProfile, alongside the avatar above.
    view = finder.findRequiredView(source, 2131493023, "field 'userNameTv' and method 'userProfile'");
    target.userNameTv = finder.castView(view, 2131493023, "field 'userNameTv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.userProfile();
        }
      });
    target.timeTv = finder.castView(finder.findRequiredView(source, 2131493028, "field 'timeTv'"), 2131493028, "field 'timeTv'");
    target.eventProgressTv = finder.castView(finder.findRequiredView(source, 2131493026, "field 'eventProgressTv'"), 2131493026, "field 'eventProgressTv'");
    // There is no castView here because permissionImg, lockImg and completeLayout are declared as
    // plain View, so the found view is stored as it is.
    target.permissionImg = finder.findRequiredView(source, 2131493024, "field 'permissionImg'");
    target.lockImg = finder.findRequiredView(source, 2131493025, "field 'lockImg'");
    target.mTagTv = finder.castView(finder.findRequiredView(source, 2131493266, "field 'mTagTv'"), 2131493266, "field 'mTagTv'");
    target.mDescriptionTv = finder.castView(finder.findRequiredView(source, 2131493267, "field 'mDescriptionTv'"), 2131493267, "field 'mDescriptionTv'");
    target.mLocationTv = finder.castView(finder.findRequiredView(source, 2131493269, "field 'mLocationTv'"), 2131493269, "field 'mLocationTv'");
    target.mLikeTv = finder.castView(finder.findRequiredView(source, 2131493015, "field 'mLikeTv'"), 2131493015, "field 'mLikeTv'");
    target.mCommentCountTv = finder.castView(finder.findRequiredView(source, 2131493018, "field 'mCommentCountTv'"), 2131493018, "field 'mCommentCountTv'");
    target.mLastCommentTv = finder.castView(finder.findRequiredView(source, 2131493009, "field 'mLastCommentTv'"), 2131493009, "field 'mLastCommentTv'");
    target.photoGroupLayout = finder.castView(finder.findRequiredView(source, 2131493270, "field 'photoGroupLayout'"), 2131493270, "field 'photoGroupLayout'");
    target.commentUserLayout = finder.castView(finder.findRequiredView(source, 2131493011, "field 'commentUserLayout'"), 2131493011, "field 'commentUserLayout'");
    target.completeLayout = finder.findRequiredView(source, 2131493263, "field 'completeLayout'");
    target.singlePhotoView = finder.castView(finder.findRequiredView(source, 2131493271, "field 'singlePhotoView'"), 2131493271, "field 'singlePhotoView'");
    target.photoLayout = finder.castView(finder.findRequiredView(source, 2131493201, "field 'photoLayout'"), 2131493201, "field 'photoLayout'");
    target.mLocationLayout = finder.castView(finder.findRequiredView(source, 2131493268, "field 'mLocationLayout'"), 2131493268, "field 'mLocationLayout'");
    // Views that are bound only to a method are looked up but never stored on the target; the
    // local view variable is reused for each of them.
    view = finder.findRequiredView(source, 2131493012, "method 'onNothing'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onNothing();
        }
      });
    view = finder.findRequiredView(source, 2131493016, "method 'goEventComment'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.goEventComment();
        }
      });
    view = finder.findRequiredView(source, 2131493019, "method 'more'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.more();
        }
      });
    view = finder.findRequiredView(source, 2131493262, "method 'storyDetail'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.storyDetail();
        }
      });
    view = finder.findRequiredView(source, 2131493014, "method 'likeEvent'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.likeEvent();
        }
      });
    view = finder.findRequiredView(source, 2131493013, "method 'likeList'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.likeList();
        }
      });
    // This view and the next one both route to commentList, so either one opens the comment list.
    view = finder.findRequiredView(source, 2131493007, "method 'commentList'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.commentList();
        }
      });
    view = finder.findRequiredView(source, 2131493010, "method 'commentList'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.commentList();
        }
      });
  }

  /**
   * Clears exactly the fields that inject assigned; the click listeners stay attached to the views
   * because they are held by the views, not by the target.
   */
  @Override public void reset(T target) {
    target.avatarImg = null;
    target.userBadgeLvTv = null;
    target.userBadgeLvEventTv = null;
    target.userNameTv = null;
    target.timeTv = null;
    target.eventProgressTv = null;
    target.permissionImg = null;
    target.lockImg = null;
    target.mTagTv = null;
    target.mDescriptionTv = null;
    target.mLocationTv = null;
    target.mLikeTv = null;
    target.mCommentCountTv = null;
    target.mLastCommentTv = null;
    target.photoGroupLayout = null;
    target.commentUserLayout = null;
    target.completeLayout = null;
    target.singlePhotoView = null;
    target.photoLayout = null;
    target.mLocationLayout = null;
  }
}
