/*
 * Debounced click handler, ignoring repeat taps in quick succession through
 * DebouncingOnClickListener, that forwards a tap to the comment row's goUserProfile.
 */
package com.lantator.influencer.adapters;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class NotifiCommentProfileClick extends DebouncingOnClickListener {
  final NotifiCommentItem$$ViewInjector injector;
  final NotifiCommentItem item;

  NotifiCommentProfileClick(NotifiCommentItem$$ViewInjector injector, NotifiCommentItem item) {
    this.injector = injector;
    this.item = item;
  }

  @Override public void doClick(View view) {
    item.goUserProfile();
  }
}
