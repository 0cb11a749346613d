/*
 * Click handler for a comment row's avatar that calls the row's goUserProfile; as a ButterKnife
 * DebouncingOnClickListener it ignores clicks arriving while an earlier click is still pending.
 */
package com.lantator.influencer.adapters;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CommentItemAvatarClickListener extends DebouncingOnClickListener {
    final CommentItem$$ViewInjector injector;
    final CommentItem item;

    CommentItemAvatarClickListener(CommentItem$$ViewInjector commentItem$$ViewInjector, CommentItem commentItem) {
        injector = commentItem$$ViewInjector;
        item = commentItem;
    }

    @Override
    public void doClick(View v) {
        item.goUserProfile();
    }
}
