/*
 * A RelativeLayout that keeps a visibility flag, a type limited to 0 or 1, and a list view with a
 * scroll listener. Construction sets visible to true and type to 0. The helpers read the bottom
 * margin from the layout params and estimate the list's vertical scroll offset from its top child.
 */
package com.lantator.ui.widget.floatactionlayout;

import android.content.Context;
import android.support.annotation.IntDef;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.AbsListView;
import android.widget.RelativeLayout;

public class FloatingActionLayout extends RelativeLayout{

    private boolean visible;
    private int type;

    private final Interpolator interpolator = new AccelerateDecelerateInterpolator();

    protected AbsListView listView;
    private FloatingActionScrollListener scrollListener;

    public FloatingActionLayout(Context context) {
        this(context, null);
    }

    public FloatingActionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public FloatingActionLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs){
        this.visible = true;
        this.type = 0;

    }

    private int getMarginBottom() {
        int marginBottom = 0;
        final ViewGroup.LayoutParams layoutParams = getLayoutParams();
        // Only margin-style params carry a bottom margin; any other kind, or no params at all,
        // yields 0.
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            marginBottom = ((ViewGroup.MarginLayoutParams) layoutParams).bottomMargin;
        }
        return marginBottom;
    }



    @Deprecated
    protected int getListViewScrollY() {
        // Needs listView to be set. Assumes every row has the top child's height: first position
        // 3, row height 100 and top -40 give 3*100+40 = 340.
        View topChild = listView.getChildAt(0);
        return topChild == null ? 0 : listView.getFirstVisiblePosition() * topChild.getHeight() - topChild.getTop();
    }

    protected AbsListView.OnScrollListener getOnScrollListener() {
        return scrollListener;
    }

    public
    @TYPE
    int getType(){
        return type;
    }

    /**
     * Limits getType to 0 or 1, so that lint can flag any other value.
     */
    @IntDef({0, 1})
    public @interface TYPE {
    }
}
