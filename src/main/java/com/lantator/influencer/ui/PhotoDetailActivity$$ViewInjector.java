package com.lantator.influencer.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class PhotoDetailActivity$$ViewInjector<T extends PhotoDetailActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws if the id is missing. The description names the field and method
        // to make the error point at the binding.
        view = finder.findRequiredView(source, 2131493485, "field 'avatarImg' and method 'userInfo'");
        target.avatarImg = finder.castView(view, 2131493485, "field 'avatarImg'");
        // Debounced listeners drop a second click that arrives before the first has been
        // dispatched.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.userInfo();
            }
        });
        view = finder.findRequiredView(source, 2131493484, "field 'userNameTv' and method 'userInfo'");
        target.userNameTv = finder.castView(view, 2131493484, "field 'userNameTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.userInfo();
            }
        });
        view = finder.findRequiredView(source, 2131493476, "field 'indexTv'");
        target.indexTv = finder.castView(view, 2131493476, "field 'indexTv'");
        view = finder.findRequiredView(source, 2131493481, "field 'textTv'");
        target.textTv = finder.castView(view, 2131493481, "field 'textTv'");
        view = finder.findRequiredView(source, 2131493487, "field 'likeImg' and method 'like'");
        target.likeImg = finder.castView(view, 2131493487, "field 'likeImg'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.like();
            }
        });
        view = finder.findRequiredView(source, 2131493473, "field 'contentLayout'");
        // contentLayout, bottomLayout and textMaskLayout are declared as plain View, so no cast is
        // needed.
        target.contentLayout = view;
        view = finder.findRequiredView(source, 2131493488, "field 'likeCountTv'");
        target.likeCountTv = finder.castView(view, 2131493488, "field 'likeCountTv'");
        view = finder.findRequiredView(source, 2131493492, "field 'commentCountTv'");
        target.commentCountTv = finder.castView(view, 2131493492, "field 'commentCountTv'");
        view = finder.findRequiredView(source, 2131493483, "field 'bottomLayout'");
        target.bottomLayout = view;
        view = finder.findRequiredView(source, 2131493472, "field 'textMaskLayout'");
        target.textMaskLayout = view;
        view = finder.findRequiredView(source, 2131492897, "field 'viewpager'");
        target.viewpager = finder.castView(view, 2131492897, "field 'viewpager'");
        // Views bound only for a click method get a listener but no field.
        view = finder.findRequiredView(source, 2131493491, "method 'comment'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.comment();
            }
        });
        view = finder.findRequiredView(source, 2131493475, "method 'exit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.exit();
            }
        });
        view = finder.findRequiredView(source, 2131493477, "method 'more'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.more();
            }
        });
        view = finder.findRequiredView(source, 2131493478, "method 'showMoreText'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.showMoreText();
            }
        });
    }

    /**
     * Clears only the fields. The listeners set in inject stay on the views.
     */
    @Override public void reset(T target) {
        target.avatarImg = null;
        target.userNameTv = null;
        target.indexTv = null;
        target.textTv = null;
        target.likeImg = null;
        target.contentLayout = null;
        target.likeCountTv = null;
        target.commentCountTv = null;
        target.bottomLayout = null;
        target.textMaskLayout = null;
        target.viewpager = null;
    }
}
