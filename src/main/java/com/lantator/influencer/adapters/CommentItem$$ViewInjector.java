/*
 * Binds CommentItem's four annotated fields to child views by id and puts click listeners on the
 * avatar and the username. findRequiredView fails when an id is missing from the layout, and
 * castView checks the view type. reset nulls the fields so the item stops holding its children.
 */
package com.lantator.influencer.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.lantator.influencer.R;
import com.lantator.influencer.widget.TextViewFixTouchConsume;

public class CommentItem$$ViewInjector<T extends CommentItem> implements Injector<T> {
  @Override public void inject(final Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and goUserProfile and appears in the error raised when
    // the view is not found.
    view = finder.findRequiredView(source, R.id.avatar_img, "field 'avatarImg' and method 'goUserProfile'");
    target.avatarImg = finder.castView(view, R.id.avatar_img, "field 'avatarImg'");
    view.setOnClickListener(new CommentItemProfileClickListener(this, target));
    view = finder.findRequiredView(source, R.id.comment_username_tv, "field 'usernameTv' and method 'goUserProfile'");
    target.usernameTv = finder.castView(view, R.id.comment_username_tv, "field 'usernameTv'");
    view.setOnClickListener(new CommentItemAvatarClickListener(this, target));
    view = finder.findRequiredView(source, R.id.comment_time_tv, "field 'timeTv'");
    target.timeTv = finder.castView(view, R.id.comment_time_tv, "field 'timeTv'");
    view = finder.findRequiredView(source, R.id.comment_text, "field 'textTv'");
    target.textTv = finder.castView(view, R.id.comment_text, "field 'textTv'");
  }

  @Override public void reset(T target) {
    target.avatarImg = null;
    target.usernameTv = null;
    target.timeTv = null;
    target.textTv = null;
  }
}
