/*
 * Debounced click handler on a home feed item that calls the item's commentList; repeat clicks
 * made while an earlier one is still pending are dropped by ButterKnife.
 */
package com.lantator.influencer.adapters;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class HomeItemCommentListClickListener extends DebouncingOnClickListener {
    final HomeItemView$$ViewInjector injector;
    final HomeItemView homeItem;

    HomeItemCommentListClickListener(HomeItemView$$ViewInjector homeItemView$$ViewInjector, HomeItemView homeItemView) {
        injector = homeItemView$$ViewInjector;
        homeItem = homeItemView;
    }

    @Override
    public void doClick(View v) {
        homeItem.commentList();
    }
}
