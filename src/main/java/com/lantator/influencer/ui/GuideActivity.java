/*
 * Shows a swipeable onboarding guide of four pages, each a GuideFragment, over a stack of
 * full-screen background images that cross-fade as the user swipes. A row of small bar indicators
 * (the dock) highlights the current page. onCreate first sends users who already have a login type
 * on to profile editing or home. initializeViews must run before initializeData, because
 * initializeData fills the background and dock layouts that initializeViews looks up. Scroll
 * callbacks drive the background alpha, page selection restyles the dock, and an
 * EmailLoginDoneEvent posted on EventBus closes the screen.
 */
package com.lantator.influencer.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.sharesdk.framework.ShareSDK;

import com.lantator.influencer.R;
import com.lantator.influencer.event.EmailLoginDoneEvent;
import com.lantator.influencer.layout.DensityUtil;
import com.lantator.influencer.base.BaseFragmentActivity;
import com.lantator.influencer.ui.fragment.GuideFragment;
import com.lantator.influencer.utils.ActivityUtils;
import com.lantator.influencer.utils.Trace;
import com.lantator.influencer.utils.UserUtil;
import com.lantator.influencer.utils.UserUtil.LOGIN_TYPE;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导页
 */
public class GuideActivity extends BaseFragmentActivity implements OnPageChangeListener {

    public static final String TAG = GuideActivity.class.getSimpleName();
    /**
     * Background drawables, one per guide page; the array length fixes the page count used by the
     * adapter, the dock and the offscreen limit.
     */
    public static int[] bgRes = {R.drawable.bg_guide1, R.drawable.bg_guide2,
            R.drawable.bg_guide3, R.drawable.bg_guide4};
    public static int pageNumbers = bgRes.length;
    private List<View> mBgViewList;
    /**
     * Dock sizes are in dp and are converted to pixels with DensityUtil.dip2px wherever they are
     * applied.
     */
    private int mDockItemWidth = 20;
    private int mDockItemHeight = 5;
    /**
     * Pixel left margin of the first dock item, computed once in addDockLayout and reused whenever
     * the dock is reset.
     */
    private int mDockItemLeftMargin;
    private int mDockItemLargeMargin = 3;
    private int mDockItemSmallMargin = 1;

    private ViewPager mViewPager;
    private FrameLayout mBackgroundLayout;
    private LinearLayout mDockLayout;

    private PageFragment mPagerAdapter;
    /**
     * Starts as null and first becomes IDLE when onPageScrolled reports a near-zero offset.
     */
    private State mState;

    /**
     * Page that was current when the latest scroll started from rest, compared against the scroll
     * position to judge direction.
     */
    private int oldPage;

    private void addDockLayout() {
        // Dock width in dp: four 20 dp items plus 3 and 1 dp, 84 dp in all.
        int dockLayoutWidth = pageNumbers * mDockItemWidth + mDockItemLargeMargin + mDockItemSmallMargin;
        dockLayoutWidth = DensityUtil.dip2px(this, dockLayoutWidth);
        int screenWidth = DensityUtil.getScreenWidth(this);
        // left margin of the first dock item, derived from the screen and dock widths
        int dockLeftMargin = (screenWidth - dockLayoutWidth) / 2 - dockLayoutWidth / 2;
        // Example: with a 1080 px screen and an 84 dp dock that dip2px turns into 252 px,
        // dockLeftMargin is (1080 - 252) / 2 - 126 = 288, and the first item's margin becomes 63 +
        // 288 = 351 px.
        mDockItemLeftMargin = dockLayoutWidth / 4 + dockLeftMargin;
        for (int i = 0; i < pageNumbers; i++) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    DensityUtil.dip2px(getApplicationContext(), mDockItemWidth),
                    DensityUtil.dip2px(getApplicationContext(), mDockItemHeight));
            View view = new View(this);
            // Sets colour and left margin: the first item starts white, the rest translucent.
            initDockItemPosition(i, layoutParams, view);
            mDockLayout.addView(view);
        }
    }

    private void addGuideBackGround() {
        mBgViewList = new ArrayList<View>();
        for (int i = 0; i < bgRes.length; i++) {
            ImageView imageView = new ImageView(this);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setImageResource(bgRes[i]);
            imageView.setLayoutParams(layoutParams);
            mBackgroundLayout.addView(imageView);
            // Only the first background starts opaque; the others are stacked over it fully
            // transparent so onPageScrolled can fade them in.
            if (i != 0) {
                imageView.setAlpha(0f);
            }
            mBgViewList.add(imageView);
        }
    }

    private void changeDockLayout(int position) {
        int leftMargin = mDockItemLeftMargin;
        for (int i = 0; i < pageNumbers; i++) {
            View view = mDockLayout.getChildAt(i);
            if (i == position)
                view.setBackgroundColor(Color.WHITE);
            else
                view.setBackgroundColor(Color.parseColor("#50ffffff"));
            changeDockPosition(position, leftMargin, i, view);
        }
    }

    /**
     * When position is 0, each item is restored to its initial margin one by one. For any other
     * position, the loop rewrites every item's margin on each call: the first gets the stored
     * margin, the second one item width plus the small gap, the rest one item width plus the large
     * gap.
     */
    private void changeDockPosition(int position, int leftMargin, int i,
                                    View view) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
        if (position == 0) {
            initDockItemPosition(i, layoutParams, view);
        } else {
            for (int j = 0; j < pageNumbers; j++) {
                View mView = mDockLayout.getChildAt(j);
                LinearLayout.LayoutParams mLayoutParams = (LinearLayout.LayoutParams) mView
                        .getLayoutParams();
                if (j == 0)
                    mLayoutParams.leftMargin = leftMargin;
                else if (j == 1)
                    mLayoutParams.leftMargin = DensityUtil.dip2px(getApplicationContext(), mDockItemWidth)
                            + DensityUtil.dip2px(getApplicationContext(), mDockItemSmallMargin);
                else
                    mLayoutParams.leftMargin = DensityUtil.dip2px(getApplicationContext(), mDockItemWidth)
                            + DensityUtil.dip2px(getApplicationContext(), mDockItemLargeMargin);
                mView.setLayoutParams(mLayoutParams);
            }
        }
    }

    private void initDockItemPosition(int i,
                                      LinearLayout.LayoutParams layoutParams, View view) {
        // The first item gets the stored outer margin; every later item gets one item width plus
        // the large gap as its left margin.
        int leftMargin = mDockItemLeftMargin;
        if (i == 0) {
            view.setBackgroundColor(Color.WHITE);
        } else {
            view.setBackgroundColor(Color.parseColor("#50ffffff"));
            leftMargin = DensityUtil.dip2px(getApplicationContext(), mDockItemWidth)
                    + DensityUtil.dip2px(getApplicationContext(), mDockItemLargeMargin);
        }
        layoutParams.leftMargin = leftMargin;
        view.setLayoutParams(layoutParams);
    }

    private void initThirdPlatform() {
        ShareSDK.initSDK(this);
    }

    private boolean isSmall(float positionOffset) {
        // Treats offsets under 0.0001 in magnitude as zero, so tiny float residue still counts as
        // a settled page.
        return Math.abs(positionOffset) < 0.0001;
    }

    private void setBackgroundAlpha(int current, int next, float currentAlpha,
                                    float nextAlpha) {
        int size = mBgViewList.size();
        // On the last page next equals the list size, so the bounds checks skip the missing image
        // instead of throwing.
        if (current < size)
            mBgViewList.get(current).setAlpha(currentAlpha);
        if (next < size)
            mBgViewList.get(next).setAlpha(nextAlpha);
    }

    public void goLoginPage() {
        mViewPager.setCurrentItem(pageNumbers - 1, true);
    }

    @Override
    protected void initializeData() {
        // Backgrounds and dock need the container views found in initializeViews.
        addGuideBackGround();
        addDockLayout();
        mPagerAdapter = new PageFragment(getSupportFragmentManager());
        mViewPager.setAdapter(mPagerAdapter);
        // A limit equal to the page count keeps every guide fragment attached, so pages are not
        // rebuilt while swiping.
        mViewPager.setOffscreenPageLimit(pageNumbers);
        mViewPager.setOnPageChangeListener(this);
    }

    @Override
    protected void initializeViews() {
        mBackgroundLayout = findViewById(R.id.background_layout);
        mViewPager = findViewById(R.id.pager);
        mDockLayout = findViewById(R.id.dock_layout);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // If a login type is stored, the guide is skipped: a first registration goes to profile
        // editing, otherwise to home. finish() only marks the activity to close, so the code below
        // still runs, including content setup and EventBus registration.
        LOGIN_TYPE loginType = UserUtil.getLoginType();
        boolean firstRegister = UserUtil.firstRegister();
        Trace.d(TAG + " loginType:" + loginType + ",firstRegister：" + firstRegister);
        if (loginType != LOGIN_TYPE.LOGIN_TYPE_NONE) {
            if (firstRegister) {
                ActivityUtils.startUserInfoEdit(this, firstRegister);
            } else {
                ActivityUtils.startHomeActivity(this);
            }
            finish();
        }
        // When the "first_guide" flag reads false, it is written false again and the "home" flag
        // is set true, which makes HomeActivity show its find-friend overlay once.
        boolean firstGuide = UserUtil.getFristGuide("first_guide");
        if (!firstGuide) {
            UserUtil.setFirstGuide("first_guide", false);
            UserUtil.setFirstGuide("home", true);
        }
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy; EventBus delivers EmailLoginDoneEvent to the method
        // named onEvent.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public void onEvent(EmailLoginDoneEvent event) {
        // Closes the guide once an email login has finished.
        finish();
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {
        // A scroll starting from rest records the current page; position equals that page when the
        // swipe moves toward the next page, which is labelled GOING_RIGHT.
        if (mState == State.IDLE && positionOffset > 0) {
            oldPage = mViewPager.getCurrentItem();
            mState = position == oldPage ? State.GOING_RIGHT : State.GOING_LEFT;
        }
        boolean goLeft = position == oldPage;

        // Flips the recorded direction if the user reverses mid-swipe, judged again by whether
        // position still equals oldPage.
        if (mState == State.GOING_RIGHT && !goLeft)
            mState = State.GOING_LEFT;
        else if (mState == State.GOING_LEFT && goLeft)
            mState = State.GOING_RIGHT;
        final float positionOffsetTmp;
        if (isSmall(positionOffset)) {
            positionOffsetTmp = 0;
        } else {
            positionOffsetTmp = positionOffset;
        }
        // Cross-fades two backgrounds using the raw offset: at position 1 with offset 0.3, image 1
        // gets alpha 0.7 and image 2 gets 0.3.
        setBackgroundAlpha(position, position + 1, 1 - positionOffset, positionOffset);
        // A settled page ends the swipe, so the next scroll is measured from rest again.
        if (positionOffsetTmp == 0) {
            mState = State.IDLE;
        }
    }

    @Override
    public void onPageSelected(int position) {
        changeDockLayout(position);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // ShareSDK is initialised on every resume, not only once at creation.
        initThirdPlatform();
    }


    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_guide);
    }

    /**
     * Creates one fragment per page up front; getItem hands back those same instances instead of
     * new ones.
     */
    static class PageFragment extends FragmentPagerAdapter {

        private List<Fragment> listFragment;

        public PageFragment(FragmentManager fm) {
            super(fm);
            listFragment = new ArrayList<Fragment>();
            for(int i = 0; i < GuideActivity.pageNumbers; i++)
                listFragment.add(GuideFragment.newInstance(i));
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }

        @Override
        public int getCount() {
            return GuideActivity.pageNumbers;
        }

        @Override
        public Fragment getItem(int position) {
            return listFragment.get(position);
        }
    }

    enum State {
        /**
         * Direction of the swipe in progress, tracked only inside onPageScrolled.
         */
        IDLE, GOING_LEFT, GOING_RIGHT
    }

}
