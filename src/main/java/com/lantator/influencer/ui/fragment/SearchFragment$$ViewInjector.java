/*
 * inject looks up five required views in source, casts each to its field's type and assigns it;
 * reset nulls the same five fields, so the target holds none of the views afterwards.
 */
package com.lantator.influencer.ui.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.lantator.influencer.R;

/**
 * Binds the pager, its tab indicator, the search box and the two tab labels of SearchFragment.
 */
public class SearchFragment$$ViewInjector<T extends com.lantator.influencer.ui.fragment.SearchFragment> implements Injector<T> {
  @Override public void inject(final Finder finder, final T target, Object source) {
    View view;
    // A missing view makes findRequiredView throw, with this description in the message, so inject
    // never leaves one of these fields null.
    view = finder.findRequiredView(source, R.id.search_viewPager, "field 'viewpager'");
    // castView fails with the same description if the found view is not of the field's type.
    target.viewpager = finder.castView(view, R.id.search_viewPager, "field 'viewpager'");
    view = finder.findRequiredView(source, R.id.search_indicator, "field 'slidingTabLayout'");
    target.slidingTabLayout = finder.castView(view, R.id.search_indicator, "field 'slidingTabLayout'");
    view = finder.findRequiredView(source, R.id.searchlayout, "field 'mSearchLayout'");
    target.mSearchLayout = finder.castView(view, R.id.searchlayout, "field 'mSearchLayout'");
    view = finder.findRequiredView(source, R.id.user_tv, "field 'userTv'");
    target.userTv = finder.castView(view, R.id.user_tv, "field 'userTv'");
    view = finder.findRequiredView(source, R.id.tag_tv, "field 'tagTv'");
    target.tagTv = finder.castView(view, R.id.tag_tv, "field 'tagTv'");
  }

  @Override public void reset(T target) {
    target.viewpager = null;
    target.slidingTabLayout = null;
    target.mSearchLayout = null;
    target.userTv = null;
    target.tagTv = null;
  }
}
