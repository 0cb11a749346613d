/*
 * Binds the mine and participate views of a StoryListFragment to its fields and sends their clicks
 * to its two tab-switching methods through debounced listeners. inject must run before the
 * fragment touches those fields, and reset sets them back to null so the fragment stops holding
 * the views.
 */
package com.lantator.influencer.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.lantator.influencer.R;

public class StoryListFragment$$ViewInjector<T extends StoryListFragment> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails instead of returning null when the id is absent, and the string
        // names the field and method for that failure's message.
        view = finder.findRequiredView(source, R.id.mine, "field 'mMineLayout' and method 'showMineFragment'");
        target.mMineLayout = view;
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.showMineFragment(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.participate, "field 'mParticapteLayout' and method 'showParticapateFragment'");
        target.mParticapteLayout = view;
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.showParticapateFragment(p0);
                    }
                });
    }

    @Override public void reset(T target) {
        target.mMineLayout = null;
        target.mParticapteLayout = null;
    }
}
