/*
 * Debounced click handler, ignoring repeat taps in quick succession, that forwards a tap on a
 * request notification's allow control to the row's allow.
 */
package com.lantator.influencer.adapters;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class NotifiRequestAllowClick extends DebouncingOnClickListener {
  final NotifiRequestItem$$ViewInjector injector;
  final NotifiRequestItem item;

  NotifiRequestAllowClick(NotifiRequestItem$$ViewInjector injector, NotifiRequestItem item) {
    this.injector = injector;
    this.item = item;
  }

  @Override public void doClick(View view) {
    item.allow();
  }
}
