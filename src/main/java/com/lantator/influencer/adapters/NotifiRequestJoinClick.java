/*
 * Debounced click handler, ignoring repeat taps in quick succession, that forwards a tap on a
 * request notification's join control to the row's join.
 */
package com.lantator.influencer.adapters;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class NotifiRequestJoinClick extends DebouncingOnClickListener {
  final NotifiRequestItem$$ViewInjector injector;
  final NotifiRequestItem item;

  NotifiRequestJoinClick(NotifiRequestItem$$ViewInjector injector, NotifiRequestItem item) {
    this.injector = injector;
    this.item = item;
  }

  @Override public void doClick(View view) {
    item.join();
  }
}
