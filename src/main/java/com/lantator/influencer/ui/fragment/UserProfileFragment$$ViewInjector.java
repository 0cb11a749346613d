/*
 * inject binds thirteen fields of the target to views found in source and attaches eight click
 * listeners that call target methods; reset nulls the fields but leaves the listeners on the
 * views. Some ids serve both a field and a click and are found once for both, while the three
 * sliding tabs are found twice, once for their clicks and once for the mSlidingTabs array. Each
 * click goes through a DebouncingOnClickListener, and the tab clicks hand the clicked view over as
 * a TextView.
 */
package com.lantator.influencer.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;
import butterknife.internal.DebouncingOnClickListener;

import com.lantator.influencer.R;

/**
 * Binds the header, counts, menu buttons and sliding tabs of UserProfileFragment and their clicks.
 */
public class UserProfileFragment$$ViewInjector<T extends com.lantator.influencer.ui.fragment.UserProfileFragment> implements Injector<T> {
  @Override public void inject(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.dragLayout, "field 'dragLayout'");
    target.dragLayout = finder.castView(view, R.id.dragLayout, "field 'dragLayout'");
    view = finder.findRequiredView(source, R.id.header, "field 'mHeader'");
    // Kept as the View found, with no castView step, as are headBgImgMask, mToolbarView and
    // mNotificationUnReadView below.
    target.mHeader = view;
    view = finder.findRequiredView(source, R.id.head_bg, "field 'headBgImg'");
    target.headBgImg = finder.castView(view, R.id.head_bg, "field 'headBgImg'");
    view = finder.findRequiredView(source, R.id.head_bg_mask, "field 'headBgImgMask'");
    target.headBgImgMask = view;
    // One lookup serves both the field and the avatar click, so the description names both in the
    // error findRequiredView raises when the id is missing.
    view = finder.findRequiredView(source, R.id.head_avatar, "field 'headAvatarImg' and method 'avatarClick'");
    target.headAvatarImg = finder.castView(view, R.id.head_avatar, "field 'headAvatarImg'");
    // DebouncingOnClickListener drops taps that arrive before its posted re-enable has run, and
    // that flag is shared by every instance, so a quick second tap here or on another bound view
    // is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.avatarClick();
      }
    });
    view = finder.findRequiredView(source, R.id.nickname, "field 'mUserNameTv'");
    target.mUserNameTv = finder.castView(view, R.id.nickname, "field 'mUserNameTv'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbarView'");
    target.mToolbarView = view;
    view = finder.findRequiredView(source, R.id.follower, "field 'mFollowerTv'");
    target.mFollowerTv = finder.castView(view, R.id.follower, "field 'mFollowerTv'");
    view = finder.findRequiredView(source, R.id.following, "field 'mFollowingTv'");
    target.mFollowingTv = finder.castView(view, R.id.following, "field 'mFollowingTv'");
    // Same field-plus-method lookup as the avatar: the notification image gets both the field and
    // the onClickNotification click.
    view = finder.findRequiredView(source, R.id.user_me_notification, "field 'mUserMeNotificationImg' and method 'onClickNotification'");
    target.mUserMeNotificationImg = finder.castView(view, R.id.user_me_notification, "field 'mUserMeNotificationImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickNotification();
      }
    });
    view = finder.findRequiredView(source, R.id.user_me_setting, "field 'mUserMeSettingImg' and method 'onClickSetting'");
    target.mUserMeSettingImg = finder.castView(view, R.id.user_me_setting, "field 'mUserMeSettingImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickSetting();
      }
    });
    view = finder.findRequiredView(source, R.id.notification_unread_view, "field 'mNotificationUnReadView'");
    target.mNotificationUnReadView = view;
    // The event tab is looked up here for its click and again at the end for mSlidingTabs; both
    // lookups return the same view.
    view = finder.findRequiredView(source, R.id.sliding_tab_event, "method 'tabEvent'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // castParam casts the clicked view to TextView for tabEvent, naming doClick and tabEvent's
        // parameter in the error if the cast fails.
        target.tabEvent(finder.<TextView>castParam(p0, "doClick", 0, "tabEvent", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.sliding_tab_story, "method 'tabStory'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.tabStory(finder.<TextView>castParam(p0, "doClick", 0, "tabStory", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.sliding_tab_save, "method 'tabSave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.tabSave(finder.<TextView>castParam(p0, "doClick", 0, "tabSave", 0));
      }
    });
    // Only a click is bound to this id; no field keeps the view.
    view = finder.findRequiredView(source, 2131493687, "method 'onClickFollower'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickFollower();
      }
    });
    view = finder.findRequiredView(source, 2131493689, "method 'onClickFollowing'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickFollowing();
      }
    });
    // The array order follows the ids: event, story, save.
    target.mSlidingTabs = Finder.arrayOf(finder.<TextView>findRequiredView(source, R.id.sliding_tab_event, "field 'mSlidingTabs'"), finder.<TextView>findRequiredView(source, R.id.sliding_tab_story, "field 'mSlidingTabs'"), finder.<TextView>findRequiredView(source, R.id.sliding_tab_save, "field 'mSlidingTabs'"));
  }

  /**
   * Listeners set in inject stay on their views; only the fields, the mSlidingTabs array included,
   * are cleared.
   */
  @Override public void reset(T target) {
    target.dragLayout = null;
    target.mHeader = null;
    target.headBgImg = null;
    target.headBgImgMask = null;
    target.headAvatarImg = null;
    target.mUserNameTv = null;
    target.mToolbarView = null;
    target.mFollowerTv = null;
    target.mFollowingTv = null;
    target.mUserMeNotificationImg = null;
    target.mUserMeSettingImg = null;
    target.mNotificationUnReadView = null;
    target.mSlidingTabs = null;
  }
}
