/*
 * Debounced click handler for the avatar of a home feed item that calls the item's userProfile,
 * ignoring repeat clicks made while an earlier click is pending.
 */
package com.lantator.influencer.adapters;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class HomeItemAvatarClickListener extends DebouncingOnClickListener {
    final HomeItemView$$ViewInjector injector;
    final HomeItemView homeItem;

    HomeItemAvatarClickListener(HomeItemView$$ViewInjector homeItemView$$ViewInjector, HomeItemView homeItemView) {
        injector = homeItemView$$ViewInjector;
        homeItem = homeItemView;
    }

    @Override
    public void doClick(View v) {
        homeItem.userProfile();
    }
}
