/*
 * Debounced click handler on a home feed item's comments control that calls commentList, the same
 * method the comment-list handler calls, so both controls behave alike.
 */
package com.lantator.influencer.adapters;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class HomeItemCommentsClickListener extends DebouncingOnClickListener {
    final HomeItemView$$ViewInjector injector;
    final HomeItemView homeItem;

    HomeItemCommentsClickListener(HomeItemView$$ViewInjector homeItemView$$ViewInjector, HomeItemView homeItemView) {
        injector = homeItemView$$ViewInjector;
        homeItem = homeItemView;
    }

    @Override
    public void doClick(View v) {
        homeItem.commentList();
    }
}
