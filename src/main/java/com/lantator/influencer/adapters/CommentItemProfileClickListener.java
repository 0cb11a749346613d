/*
 * Click handler for a comment row's profile area that calls the row's goUserProfile, debounced by
 * ButterKnife so a fast repeated tap triggers it only once.
 */
package com.lantator.influencer.adapters;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CommentItemProfileClickListener extends DebouncingOnClickListener {
    final CommentItem$$ViewInjector injector;
    final CommentItem item;

    CommentItemProfileClickListener(CommentItem$$ViewInjector commentItem$$ViewInjector, CommentItem commentItem) {
        injector = commentItem$$ViewInjector;
        item = commentItem;
    }

    @Override
    public void doClick(View v) {
        item.goUserProfile();
    }
}
