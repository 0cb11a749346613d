/*
 * Debounced click handler, ignoring repeat taps in quick succession, that forwards a tap on a
 * story row's edit control to editStory.
 */
package com.lantator.influencer.adapters;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class StoryEditClick extends DebouncingOnClickListener {
  final StoryListItem$$ViewInjector injector;
  final StoryListItem item;

  StoryEditClick(StoryListItem$$ViewInjector injector, StoryListItem item) {
    this.injector = injector;
    this.item = item;
  }

  @Override public void doClick(View view) {
    item.editStory();
  }
}
