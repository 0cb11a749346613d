/*
 * Debounced click handler for a home feed item's like control that calls the item's likeEvent, so
 * a rapid double tap does not trigger likeEvent twice.
 */
package com.lantator.influencer.adapters;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class HomeItemLikeEventClickListener extends DebouncingOnClickListener {
    final HomeItemView$$ViewInjector injector;
    final HomeItemView homeItem;

    HomeItemLikeEventClickListener(HomeItemView$$ViewInjector homeItemView$$ViewInjector, HomeItemView homeItemView) {
        injector = homeItemView$$ViewInjector;
        homeItem = homeItemView;
    }

    @Override
    public void doClick(View v) {
        homeItem.likeEvent();
    }
}
