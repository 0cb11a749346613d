/*
 * Debounced click handler, ignoring repeat taps in quick succession through
 * DebouncingOnClickListener, that forwards a tap to the comment row's goStoryDetail.
 */
package com.lantator.influencer.adapters;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class NotifiCommentStoryClick extends DebouncingOnClickListener {
  final NotifiCommentItem$$ViewInjector injector;
  final NotifiCommentItem item;

  NotifiCommentStoryClick(NotifiCommentItem$$ViewInjector injector, NotifiCommentItem item) {
    this.injector = injector;
    this.item = item;
  }

  @Override public void doClick(View view) {
    item.goStoryDetail();
  }
}
