/*
 * Binds the required not-found TextView from the inflated layout into the target fragment's
 * notFoundTv field, and reset sets that field back to null so the view is no longer held.
 */
package com.lantator.influencer.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.lantator.influencer.R;

public class SearchTagResultFragment$$ViewInjector<T extends SearchTagResultFragment>
        implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.not_found_result_text_view, "field 'notFoundTv'");
        target.notFoundTv = finder.castView(view, R.id.not_found_result_text_view, "field 'notFoundTv'");
    }

    @Override
    public void reset(T target) {
        target.notFoundTv = null;
    }
}
