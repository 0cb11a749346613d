/*
 * Debounced click handler, ignoring repeat taps in quick succession, that forwards a tap on a like
 * notification's name to the row's goUserProfile.
 */
package com.lantator.influencer.adapters;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class NotifiLikeNameClick extends DebouncingOnClickListener {
  final NotifiLikeItem$$ViewInjector injector;
  final NotifiLikeItem item;

  NotifiLikeNameClick(NotifiLikeItem$$ViewInjector injector, NotifiLikeItem item) {
    this.injector = injector;
    this.item = item;
  }

  @Override public void doClick(View view) {
    item.goUserProfile();
  }
}
