/*
 * Click handler for the profile area of a notification comment row that calls the row's
 * goUserProfile, with ButterKnife dropping clicks that arrive while an earlier one is pending.
 */
package com.lantator.influencer.adapters;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class NotifiCommentItemProfileClickListener extends DebouncingOnClickListener {
    final NotifiCommentItem$$ViewInjector injector;
    final NotifiCommentItem item;

    NotifiCommentItemProfileClickListener(NotifiCommentItem$$ViewInjector notifiCommentItem$$ViewInjector, NotifiCommentItem notifiCommentItem) {
        injector = notifiCommentItem$$ViewInjector;
        item = notifiCommentItem;
    }

    @Override
    public void doClick(View v) {
        item.goUserProfile();
    }
}
