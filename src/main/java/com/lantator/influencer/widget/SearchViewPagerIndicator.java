/*
 * The tab children and the pager are joined only by setViewPager, so tabs must be added before it
 * is called: it sets the tap listeners on the children present then and installs a listener on the
 * pager that records the scroll, redraws this row and passes each callback on.
 * setOnPageChangeListener may be called before or after, since the field is read at each callback.
 * dispatchDraw turns the recorded position and offset into the underline's edges.
 */
package com.lantator.influencer.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.lantator.influencer.R;

/**
 * Tab row bound to a ViewPager: child i is the tab of page i, a tap on it shows that page, and an
 * underline follows the pager's scroll. Page changes are passed on to the PageOnchangeListener.
 */
public class SearchViewPagerIndicator extends LinearLayout {

    private final Paint indicatorPaint = new Paint();
    private final int indicatorHeight;
    private ViewPager viewPager;
    private PageOnchangeListener pageOnchangeListener;
    /**
     * Index of the page at the left of the current scroll, as the pager reports it; also the tab
     * the underline starts from.
     */
    private int scrollPosition;
    /**
     * Fraction of the way from that page to the next, 0 when a page rests in place.
     */
    private float scrollOffset;

    public SearchViewPagerIndicator(Context context) {
        this(context, null);
    }

    public SearchViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        indicatorPaint.setColor(getResources().getColor(R.color.layout_bg_red));
        // Two density-independent pixels, truncated to whole pixels: at density 2.75 this is 5.5,
        // so 5.
        indicatorHeight = (int) (2 * getResources().getDisplayMetrics().density);
    }

    public void setOnPageChangeListener(PageOnchangeListener listener) {
        this.pageOnchangeListener = listener;
    }

    public void setViewPager(ViewPager pager, int position) {
        this.viewPager = pager;
        for (int i = 0; i < getChildCount(); i++) {
            // A per-pass final copy, so each tap listener keeps its own page index rather than the
            // loop's last value.
            final int page = i;
            getChildAt(i).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the field at tap time, so after a second setViewPager call every tab,
                    // including ones wired earlier, drives the newer pager.
                    viewPager.setCurrentItem(page);
                }
            });
        }
        // ViewPager keeps one listener through this setter, so any listener set on the pager
        // before is replaced.
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                scrollPosition = position;
                scrollOffset = positionOffset;
                invalidate();
                if (pageOnchangeListener != null) {
                    pageOnchangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                if (pageOnchangeListener != null) {
                    pageOnchangeListener.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (pageOnchangeListener != null) {
                    pageOnchangeListener.onPageScrollStateChanged(state);
                }
            }
        });
        pager.setCurrentItem(position);
        // Set directly, so the underline is on the starting tab at the next draw whether or not
        // the pager reports a scroll for the jump.
        scrollPosition = position;
        scrollOffset = 0;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Drawn after the tabs, so no tab background covers the underline.
        super.dispatchDraw(canvas);
        // With more pages than tabs, a page past the last tab draws no underline.
        if (scrollPosition >= getChildCount()) {
            return;
        }
        View tab = getChildAt(scrollPosition);
        float left = tab.getLeft();
        float right = tab.getRight();
        // Between two pages the underline slides from one tab towards the next.
        if (scrollOffset > 0 && scrollPosition + 1 < getChildCount()) {
            View next = getChildAt(scrollPosition + 1);
            // Example: tab 0 spans 0 to 100, tab 1 spans 100 to 220 and the offset is 0.25, so
            // left becomes 25 and right becomes 130.
            left += (next.getLeft() - left) * scrollOffset;
            right += (next.getRight() - right) * scrollOffset;
        }
        // The bar fills the bottom indicatorHeight pixels of this row.
        canvas.drawRect(left, getHeight() - indicatorHeight, right, getHeight(), indicatorPaint);
    }

    public interface PageOnchangeListener {
        void onPageScrolled(int position, float offset, int offsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }
}
