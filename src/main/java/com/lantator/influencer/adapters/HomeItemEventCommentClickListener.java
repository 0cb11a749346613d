/*
 * Debounced click handler on a home feed item that calls the item's goEventComment; ButterKnife
 * drops clicks that arrive while an earlier click is still pending.
 */
package com.lantator.influencer.adapters;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class HomeItemEventCommentClickListener extends DebouncingOnClickListener {
    final HomeItemView$$ViewInjector injector;
    final HomeItemView homeItem;

    HomeItemEventCommentClickListener(HomeItemView$$ViewInjector homeItemView$$ViewInjector, HomeItemView homeItemView) {
        injector = homeItemView$$ViewInjector;
        homeItem = homeItemView;
    }

    @Override
    public void doClick(View v) {
        homeItem.goEventComment();
    }
}
