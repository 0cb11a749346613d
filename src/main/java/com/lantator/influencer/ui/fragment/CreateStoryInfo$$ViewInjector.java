/*
 * Connects CreateStoryInfo to its layout: picture picking, cancel, the tag and description edits
 * with their word counter, and the three permission choices with their hints, indicators and
 * layouts. It also connects the group row with its add button, the scroll view and the next
 * button. Each lookup is required, so a missing id stops inject with an error naming the field or
 * method. Twenty fields are stored and nine click handlers are bound, and reset clears the fields
 * only.
 */
package com.lantator.influencer.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;
import butterknife.internal.DebouncingOnClickListener;

import com.lantator.influencer.R;

/**
 * Binds the photo, tag, permission and group views of CreateStoryInfo and its clicks.
 */
public class CreateStoryInfo$$ViewInjector<T extends com.lantator.influencer.ui.fragment.CreateStoryInfo> implements Injector<T> {
  @Override public void inject(final Finder finder, final T target, Object source) {
    View view;
    // One view can be both a field and a click target; the same view object is reused for the
    // listener just below.
    view = finder.findRequiredView(source, R.id.create_story_image_pick, "field 'mPickImg' and method 'pickImage'");
    target.mPickImg = finder.castView(view, R.id.create_story_image_pick, "field 'mPickImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      // DebouncingOnClickListener ignores further clicks, on this or any other debounced view,
      // until the first click has been handled, so a fast double tap picks once.
      @Override public void doClick(View p0) {
        // pickImage takes no argument, so the clicked view p0 is dropped.
        target.pickImage();
      }
    });
    view = finder.findRequiredView(source, R.id.create_story_image_layout, "field 'mPhotoLayouts'");
    // mPhotoLayouts and mSinglePhoto are stored only; they get no listener here.
    target.mPhotoLayouts = finder.castView(view, R.id.create_story_image_layout, "field 'mPhotoLayouts'");
    view = finder.findRequiredView(source, R.id.create_story_image, "field 'mSinglePhoto'");
    target.mSinglePhoto = finder.castView(view, R.id.create_story_image, "field 'mSinglePhoto'");
    view = finder.findRequiredView(source, R.id.create_story_cancel, "field 'mCancelImg' and method 'exit'");
    target.mCancelImg = finder.castView(view, R.id.create_story_cancel, "field 'mCancelImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.exit();
      }
    });
    // The tag and description edits and the word counter are stored only; nothing here links the
    // counter to the text.
    view = finder.findRequiredView(source, R.id.create_story_tag, "field 'mTagEdit'");
    target.mTagEdit = finder.castView(view, R.id.create_story_tag, "field 'mTagEdit'");
    view = finder.findRequiredView(source, R.id.create_story_description, "field 'mDescriptionEdit'");
    target.mDescriptionEdit = finder.castView(view, R.id.create_story_description, "field 'mDescriptionEdit'");
    view = finder.findRequiredView(source, R.id.create_story_name_count_words, "field 'mNameCountWordsTv'");
    target.mNameCountWordsTv = finder.castView(view, R.id.create_story_name_count_words, "field 'mNameCountWordsTv'");
    view = finder.findRequiredView(source, R.id.create_story_permission_parent_layout, "field 'mPermissionParentLayout'");
    target.mPermissionParentLayout = finder.castView(view, R.id.create_story_permission_parent_layout, "field 'mPermissionParentLayout'");
    // Stored without castView because the field is a plain View, so no cast is needed and any view
    // type in the layout fits.
    view = finder.findRequiredView(source, R.id.permission_friend_layout, "field 'mPermissionFriendLayout'");
    target.mPermissionFriendLayout = view;
    view = finder.findRequiredView(source, R.id.permission_public_layout, "field 'mPermissionPublicLayout'");
    target.mPermissionPublicLayout = view;
    // The two hint handlers are the only ones here that receive the tapped view p0.
    view = finder.findRequiredView(source, R.id.hint_public_img, "field 'mPublicHintImg' and method 'publicHint'");
    target.mPublicHintImg = finder.castView(view, R.id.hint_public_img, "field 'mPublicHintImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.publicHint(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.hint_friend_add_img, "field 'mFriendAddHintImg' and method 'friendHint'");
    target.mFriendAddHintImg = finder.castView(view, R.id.hint_friend_add_img, "field 'mFriendAddHintImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.friendHint(p0);
      }
    });
    // The title background and both indicators use the same plain-View assignment.
    view = finder.findRequiredView(source, R.id.create_story_permission_title_bg, "field 'mPermissionTitleBg'");
    target.mPermissionTitleBg = view;
    view = finder.findRequiredView(source, R.id.permission_friend_indicator, "field 'mFriendIndicator'");
    target.mFriendIndicator = view;
    view = finder.findRequiredView(source, R.id.permission_public_indicator, "field 'mPublicIndicator'");
    target.mPublicIndicator = view;
    // mGroupLayout and mGroupNameTv are cast to their field types, so a layout view of another
    // type fails here with an error.
    view = finder.findRequiredView(source, R.id.group_layout, "field 'mGroupLayout'");
    target.mGroupLayout = finder.castView(view, R.id.group_layout, "field 'mGroupLayout'");
    view = finder.findRequiredView(source, R.id.group_name, "field 'mGroupNameTv'");
    target.mGroupNameTv = finder.castView(view, R.id.group_name, "field 'mGroupNameTv'");
    // addGroupUser runs when the add icon is tapped; the group name text is only stored.
    view = finder.findRequiredView(source, R.id.group_user_add, "field 'mGroupAddImg' and method 'addGroupUser'");
    target.mGroupAddImg = finder.castView(view, R.id.group_user_add, "field 'mGroupAddImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.addGroupUser();
      }
    });
    view = finder.findRequiredView(source, R.id.create_story_content_scroll, "field 'mContentScrollView'");
    target.mContentScrollView = finder.castView(view, R.id.create_story_content_scroll, "field 'mContentScrollView'");
    // The three permission views get click listeners here without fields, and they are looked up a
    // second time at the end to fill the permissionTv array.
    view = finder.findRequiredView(source, R.id.permission_me, "method 'permissionMe'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.permissionMe();
      }
    });
    view = finder.findRequiredView(source, R.id.permission_friend, "method 'permissionFriends'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.permissionFriends();
      }
    });
    view = finder.findRequiredView(source, R.id.permission_public, "method 'permissionPublic'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.permissionPublic();
      }
    });
    // next is the last click bound. permissionTv is filled after it, so that array is set only if
    // every earlier lookup succeeded.
    view = finder.findRequiredView(source, R.id.create_story_next, "method 'next'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.next();
      }
    });
    // The array order follows the ids: index 0 me, 1 friend, 2 public.
    target.permissionTv = Finder.arrayOf(finder.<TextView>findRequiredView(source, R.id.permission_me, "field 'permissionTv'"), finder.<TextView>findRequiredView(source, R.id.permission_friend, "field 'permissionTv'"), finder.<TextView>findRequiredView(source, R.id.permission_public, "field 'permissionTv'"));
  }

  /**
   * Clears all twenty fields, permissionTv included. The four click-only views and every listener
   * are left as they are.
   */
  @Override public void reset(T target) {
    target.mPickImg = null;
    target.mPhotoLayouts = null;
    target.mSinglePhoto = null;
    target.mCancelImg = null;
    target.mTagEdit = null;
    target.mDescriptionEdit = null;
    target.mNameCountWordsTv = null;
    target.mPermissionParentLayout = null;
    target.mPermissionFriendLayout = null;
    target.mPermissionPublicLayout = null;
    target.mPublicHintImg = null;
    target.mFriendAddHintImg = null;
    target.mPermissionTitleBg = null;
    target.mFriendIndicator = null;
    target.mPublicIndicator = null;
    target.mGroupLayout = null;
    target.mGroupNameTv = null;
    target.mGroupAddImg = null;
    target.mContentScrollView = null;
    target.permissionTv = null;
  }
}
