/*
 * Shows two pages of suggested people in a ViewPager, one for each tab of a PhotoTopNav, and keeps
 * the pager and the tabs in step in both directions. Each tab's action text is stored at setup; it
 * is used to map a tab change to a page index and is passed as the "data" argument of the matching
 * FindFriendFragment. A "show_next" extra decides whether the next button is shown; when shown, it
 * closes the screen.
 */
package com.lantator.influencer.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.lantator.influencer.R;
import com.lantator.influencer.base.BaseFragmentActivity;
import com.lantator.influencer.ui.fragment.FindFriendFragment;
import com.lantator.influencer.utils.UIWidgetUtil;
import com.lantator.influencer.widget.PhotoTopNav;
import com.lantator.influencer.widget.PhotoTopNavItem;

//感兴趣的人
public class FindFriendActivity extends BaseFragmentActivity implements ViewPager.OnPageChangeListener {

    ViewPager mViewPager;
    private PhotoTopNav photoNavGroup;
    private FriendPagerAdapter friendPagerAdapter;
    /**
     * Action strings of the two tabs, read back after setAction; they are compared with the action
     * PhotoTopNav reports and passed to the fragments.
     */
    String navFeatured, navSocial;
    @InjectView(R.id.tv_next)
    TextView mNextView;
    private boolean showNext;

    private void initNavItem() {
        PhotoTopNavItem featured = (PhotoTopNavItem) LayoutInflater.from(this).inflate(R.layout.photo_nav_item, null);
        featured.setAction(R.string.system_reommend);
        // The featured tab starts selected to match the pager's first page, index 0.
        featured.setSelected(true);
        navFeatured = featured.getAction();
        photoNavGroup.setPhotoItemView(featured);

        PhotoTopNavItem social = (PhotoTopNavItem) LayoutInflater.from(this).inflate(R.layout.photo_nav_item, null);
        social.setAction(R.string.social_users);
        navSocial = social.getAction();
        photoNavGroup.setPhotoItemView(social);

        photoNavGroup.setChangeItemListener(new PhotoTopNav.PhotoNavChangeListener() {
            @Override
            public void onChange(String action) {
                // Any action other than the featured one selects page 1.
                if (action.equals(navFeatured)) {
                    mViewPager.setCurrentItem(0);
                } else {
                    mViewPager.setCurrentItem(1);
                }
            }
        });
    }

    @OnClick(R.id.iv_back)
    public void back() {
        this.finish();
    }

    @Override
    protected void setContentView() {
        this.setContentView(R.layout.activity_findfriend);
    }



    @Override
    protected void initializeViews() {
        mViewPager = this.findViewById(R.id.view_pager);
        photoNavGroup = findViewById(R.id.photo_nav_group);
        // Registered so that swipes update the tabs through onPageSelected.
        mViewPager.setOnPageChangeListener(this);
        // A limit of 2 keeps both pages attached, since the adapter has only two.
        mViewPager.setOffscreenPageLimit(2);

        // navFeatured and navSocial must be set here before the adapter's getItem reads them.
        initNavItem();
    }

    @Override
    protected void initializeData() {
        // Defaults to false, which hides the next button.
        showNext = this.getIntent().getBooleanExtra("show_next", false);
        friendPagerAdapter = new FriendPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(friendPagerAdapter);
        UIWidgetUtil.showIfeLoadingBar(this);
        if (showNext) {
            // Next closes the screen the same way back does.
            mNextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        } else {
            mNextView.setVisibility(View.GONE);
        }

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Page 0 selects the featured tab, and any other page selects the social tab.
        if (position == 0) {
            photoNavGroup.changeNavItem(navFeatured);
        } else {
            photoNavGroup.changeNavItem(navSocial);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * FragmentPagerAdapter calls getItem only when its manager has no fragment yet for a position,
     * and each page then gets a FindFriendFragment built with its tab's action as "data".
     */
    class FriendPagerAdapter extends FragmentPagerAdapter {

        public FriendPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // Fixed at two, one for each tab.
            return 2;
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;
            Bundle args = new Bundle();
            if (position == 0) {
                args.putString("data", navFeatured);
                fragment = FindFriendFragment.getInstance(args);
            } else {
                args.putString("data", navSocial);
                fragment = FindFriendFragment.getInstance(args);
            }
            return fragment;
        }

    }
}
