/*
 * Debounced click handler, ignoring repeat taps in quick succession, that forwards a tap on a
 * story row's delete control to deleteStory.
 */
package com.lantator.influencer.adapters;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class StoryDeleteClick extends DebouncingOnClickListener {
  final StoryListItem$$ViewInjector injector;
  final StoryListItem item;

  StoryDeleteClick(StoryListItem$$ViewInjector injector, StoryListItem item) {
    this.injector = injector;
    this.item = item;
  }

  @Override public void doClick(View view) {
    item.deleteStory();
  }
}
