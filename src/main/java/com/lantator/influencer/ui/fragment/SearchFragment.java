/*
 * Provides a two-page search screen: a ViewPager with user results at index 0 and tag results at
 * index 1, a tab indicator, and a search box. Typing, switching pages, cancel and delete all call
 * search(), which passes the keyword to the current page's fragment through setFilter. Each page
 * keeps its own cached keyword, so a repeated keyword on the same page does not search again. An
 * empty keyword always searches and clears both caches.
 */
package com.lantator.influencer.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

import com.github.ksoichiro.android.observablescrollview.CacheFragmentStatePagerAdapter;
import com.lantator.influencer.InfluencersApplication;
import com.lantator.influencer.R;
import com.lantator.influencer.base.BaseFragment;
import com.lantator.influencer.utils.FontUtil;
import com.lantator.influencer.utils.Utility;
import com.lantator.influencer.widget.SearchItemView;
import com.lantator.influencer.widget.SearchViewPagerIndicator;

public class SearchFragment extends BaseFragment {

    @InjectView(R.id.search_viewPager)
    ViewPager viewpager;
    @InjectView(R.id.search_indicator)
    SearchViewPagerIndicator slidingTabLayout;
    @InjectView(R.id.searchlayout)
    SearchItemView mSearchLayout;
    @InjectView(R.id.user_tv)
    TextView userTv;
    @InjectView(R.id.tag_tv)
    TextView tagTv;

    private NavigationAdapter mNavigationAdapter;
    /**
     * Holds the last keyword given to search. cancel() reads it to decide between only hiding the
     * keyboard and clearing the search.
     */
    String mFilter;
    /**
     * The last non-empty keyword sent to the tag page. Its partner holds the same for the user
     * page; both are reset to empty by an empty search.
     */
    private String mCacheTagKey;
    private String mCacheUserKey;

    public SearchFragment() {
    }


    @Override
    protected View getLayoutResource() {
        return inflater.inflate(R.layout.fragment_search, container, false);
    }

    @Override
    public void initializeData() {
        super.initializeData();
    }

    @Override
    public void initializeViews() {
        super.initializeViews();
        FontUtil.changeFonts(slidingTabLayout, context);
        mNavigationAdapter = new NavigationAdapter(getChildFragmentManager());
        viewpager.setAdapter(mNavigationAdapter);
        // The indicator starts on page 0, so the user label starts selected to match.
        slidingTabLayout.setViewPager(viewpager, 0);
        userTv.setSelected(true);
        tagTv.setSelected(false);
        slidingTabLayout.setOnPageChangeListener(new SearchViewPagerIndicator.PageOnchangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // Position 0 selects the user label; any other position selects the tag label.
                if (position == 0) {
                    userTv.setSelected(true);
                    tagTv.setSelected(false);
                } else {
                    userTv.setSelected(false);
                    tagTv.setSelected(true);
                }
                // Switching pages searches the new page with the box's current text. For example,
                // after typing "abc" on users, switching to tags runs searchTag because its cache
                // is empty. Switching back to users skips the search because "abc" is already
                // cached there.
                search(mSearchLayout.getEditText().getText().toString());
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        mSearchLayout.getEditText().setHint(getString(R.string.search_hint));
        mSearchLayout.setActionListener(new SearchItemView.SearchActionListener() {

            @Override
            public void cancel() {
                // With no active keyword, cancel only hides the keyboard. Otherwise it drops
                // pending HTTP requests, empties the box and resets both pages through an empty
                // search.
                if (TextUtils.isEmpty(mFilter)) {
                    Utility.inputMethodHide(context, mSearchLayout);
                } else {
                    InfluencersApplication.cancelHttpRequests(context);
                    mSearchLayout.getEditText().setText("");
                    search("");
                }
            }

            @Override
            public void delete() {
                // Unlike cancel, delete always cancels requests and resets the search, even when
                // the keyword is already empty.
                InfluencersApplication.cancelHttpRequests(context);
                mSearchLayout.getEditText().setText("");
                search("");
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                search(s.toString());
            }
        });

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    public void search(String string) {
        mFilter = string;
        if (TextUtils.isEmpty(mFilter)) { // an empty keyword always refreshes the current page and clears the cached keys
            if (viewpager.getCurrentItem() == 0) {
                searchUser();
            } else {
                searchTag();
            }
            mCacheUserKey = "";
            mCacheTagKey = "";
        } else {
            if (viewpager.getCurrentItem() == 0) {
                // Searches only when the keyword differs from the one last sent to this page, then
                // caches it.
                if (TextUtils.isEmpty(mCacheUserKey) || !mFilter.equals(mCacheUserKey)) {
                    mCacheUserKey = mFilter;
                    searchUser();
                }
            } else {
                if (TextUtils.isEmpty(mCacheTagKey) || !mFilter.equals(mCacheTagKey)) {
                    mCacheTagKey = mFilter;
                    searchTag();
                }

            }
        }
    }

    private void searchUser() {
        // The cast relies on createItem building the user results fragment at position 0.
        SearchUserResultFragment item = (SearchUserResultFragment) mNavigationAdapter.getItemAt(0);
        item.setFilter(mFilter);
    }

    private void searchTag() {
        // The cast relies on createItem building the tag results fragment for every position other
        // than 0.
        SearchTagResultFragment item = (SearchTagResultFragment) mNavigationAdapter.getItemAt(1);
        item.setFilter(mFilter);
    }

    static class NavigationAdapter extends CacheFragmentStatePagerAdapter {

        /**
         * Static, so both titles are read from the application's strings once, when the class
         * first loads; the page count is this array's length, 2.
         */
        public static final String[] TITLES = new String[]{InfluencersApplication.getInstance().getString(R.string.user), InfluencersApplication.getInstance().getString(R.string.tag)};


        public NavigationAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        protected Fragment createItem(int position) {
            if (position == 0) {
                return new SearchUserResultFragment();
            }
            return new SearchTagResultFragment();
        }

        @Override
        public int getCount() {
            return TITLES.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return TITLES[position];
        }

        @Override
        public Fragment getItem(int position) {
            return super.getItem(position);
        }
    }
}
