/*
 * Wires a NotifiRequestItem to its layout. inject looks up each child view by resource id in
 * source and casts it into the matching package-private field of the target. For five of those
 * views it also attaches a click listener built from this injector and the target. reset undoes
 * only the field assignments, nulling all nine view fields.
 */
package com.lantator.influencer.adapters;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.lantator.influencer.R;

public class NotifiRequestItem$$ViewInjector<T extends NotifiRequestItem> implements Injector<T> {
  /**
   * The local view is reused: where an id carries both a field and a handler, the view found is
   * stored in the field and then gets its listener, so each setOnClickListener applies to the view
   * fetched just before it. The description strings only label the field or method in the error
   * raised when a required view is missing or has the wrong type.
   */
  @Override public void inject(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imageview_head, "field 'avatarImg' and method 'goUserProfile'");
    target.avatarImg = finder.castView(view, R.id.imageview_head, "field 'avatarImg'");
    view.setOnClickListener(new NotifiRequestProfileClick(this, target));
    target.actionTv = finder.castView(finder.findRequiredView(source, R.id.reason_text_view, "field 'actionTv'"), R.id.reason_text_view, "field 'actionTv'");
    view = finder.findRequiredView(source, R.id.title_text_view, "field 'storyNameTv' and method 'goStoryDetail'");
    target.storyNameTv = finder.castView(view, R.id.title_text_view, "field 'storyNameTv'");
    view.setOnClickListener(new NotifiRequestStoryClick(this, target));
    target.textTv = finder.castView(finder.findRequiredView(source, R.id.event_content_textview, "field 'textTv'"), R.id.event_content_textview, "field 'textTv'");
    view = finder.findRequiredView(source, R.id.user_name_tv, "field 'usernameTv' and method 'goUserProfile'");
    target.usernameTv = finder.castView(view, R.id.user_name_tv, "field 'usernameTv'");
    view.setOnClickListener(new NotifiRequestAvatarClick(this, target));
    view = finder.findRequiredView(source, R.id.allow_btn, "field 'allowBtn' and method 'allow'");
    target.allowBtn = finder.castView(view, R.id.allow_btn, "field 'allowBtn'");
    view.setOnClickListener(new NotifiRequestAllowClick(this, target));
    view = finder.findRequiredView(source, R.id.join_btn, "field 'joinBtm' and method 'join'");
    target.joinBtm = finder.castView(view, R.id.join_btn, "field 'joinBtm'");
    view.setOnClickListener(new NotifiRequestJoinClick(this, target));
    target.singlePhotoView = finder.castView(finder.findRequiredView(source, R.id.photo_iamgeview, "field 'singlePhotoView'"), R.id.photo_iamgeview, "field 'singlePhotoView'");
    target.photoLayout = finder.castView(finder.findRequiredView(source, R.id.photoShowLayout, "field 'photoLayout'"), R.id.photoShowLayout, "field 'photoLayout'");
  }

  /**
   * Listeners set in inject stay on their views and only the field references are cleared, so the
   * target must not touch these fields again until inject runs anew.
   */
  @Override public void reset(T target) {
    target.avatarImg = null;
    target.actionTv = null;
    target.storyNameTv = null;
    target.textTv = null;
    target.usernameTv = null;
    target.allowBtn = null;
    target.joinBtm = null;
    target.singlePhotoView = null;
    target.photoLayout = null;
  }
}
