/*
 * Debounced click handler, ignoring repeat taps in quick succession, that forwards a tap on a
 * request notification's avatar to the row's goUserProfile.
 */
package com.lantator.influencer.adapters;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class NotifiRequestAvatarClick extends DebouncingOnClickListener {
  final NotifiRequestItem$$ViewInjector injector;
  final NotifiRequestItem item;

  NotifiRequestAvatarClick(NotifiRequestItem$$ViewInjector injector, NotifiRequestItem item) {
    this.injector = injector;
    this.item = item;
  }

  @Override public void doClick(View view) {
    item.goUserProfile();
  }
}
