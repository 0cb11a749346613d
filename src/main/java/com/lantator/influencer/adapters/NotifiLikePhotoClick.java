/*
 * Debounced click handler, ignoring repeat taps in quick succession, that forwards a tap on a like
 * notification's photo to the row's photoDetail.
 */
package com.lantator.influencer.adapters;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class NotifiLikePhotoClick extends DebouncingOnClickListener {
  final NotifiLikeItem$$ViewInjector injector;
  final NotifiLikeItem item;

  NotifiLikePhotoClick(NotifiLikeItem$$ViewInjector injector, NotifiLikeItem item) {
    this.injector = injector;
    this.item = item;
  }

  @Override public void doClick(View view) {
    item.photoDetail();
  }
}
