/*
 * A ScrollView that reports scroll position and touch down/up to Callbacks, reports reaching the
 * top or bottom to an OnBorderListener, and lets its first child be dragged past the end and
 * spring back. At the scroll end (and at the top too when setUpward(true) is set), move events
 * shift the child by half the finger movement. On the first such shift its normal bounds are saved
 * in normal. On release or cancel, a 200 ms translate animation runs and the child is laid out at
 * the saved bounds again. A non-empty normal is the flag that a spring-back is still pending.
 */
package com.lantator.influencer.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ScrollView;

public class ObservableScrollView extends ScrollView {
    private Callbacks mCallbacks;
    private View inner;// 孩子View

    /**
     * Last finger y seen in this gesture, used to work out movement between ACTION_MOVE events.
     */
    private float y;// 上一次的y坐标

    private Rect normal = new Rect();// 正常的布局位置,非空时需要回缩动画

    /**
     * False until the first move of a gesture has recorded y, and reset on up or cancel.
     */
    private boolean isCount = false;

    private OnBorderListener onBorderListener;

    /**
     * Only set by setOnBorderListener, from the first child present at that time.
     */
    private View contentView;

    private boolean isUpward = false;

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void doOnBorderListener() {
        // Example: content height 2000, view height 800, scrollY 1200, so 2000 <= 2000 and
        // onBottom fires. When content fits inside the view this holds at scrollY 0, so onBottom
        // is chosen over onTop.
        if (contentView != null && contentView.getMeasuredHeight() <= getScrollY() + getHeight()) {
            if (onBorderListener != null) {
                onBorderListener.onBottom();
            }
        } else if (getScrollY() == 0) {
            if (onBorderListener != null) {
                onBorderListener.onTop();
            }
        }
    }

    /**
     * 回缩动画
     */
    public void animation() {
        // 开启移动动画
        TranslateAnimation ta = new TranslateAnimation(0, 0, inner.getTop(), normal.top);
        ta.setDuration(200);
        inner.startAnimation(ta);
        // 设置回到正常的布局位置
        inner.layout(normal.left, normal.top, normal.right, normal.bottom);
        // Emptying normal ends the pending spring-back, so isNeedAnimation turns false until the
        // next drag past the end.
        normal.setEmpty();
    }

    /**
     * 触摸事件
     *
     * @param ev
     */
    public void commOnTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (isNeedAnimation()) {
                    animation();
                }
                isCount = false;
                break;

            /**
             * 排除出第一次移动计算距离太大的问题
             *
             * 思路：第一次不记录距离，获取的历史距离也不算，从第二次开始算移动的距离
             */
            case MotionEvent.ACTION_MOVE:
                final float preY = y;// 上一次的y坐标
                float nowY = ev.getY();// 时时y坐标

                int deltaY = 0;
                if (isCount) {
                    // Example: previous y 500 and new y 460 give deltaY 40, and the child's top
                    // and bottom are then moved up by 20px (deltaY / 2).
                    deltaY = (int) (preY - nowY);
                }

                y = nowY;
                // 当滚动到最上或者最下时就会不再滚动，这时移动布局
                if (isNeedMove()) {
                    if (normal.isEmpty()) {
                        // 保存正常的布局位置
                        normal.set(inner.getLeft(), inner.getTop(), inner.getRight(), inner.getBottom());
                    }

                    // 移动布局
                    inner.layout(inner.getLeft(), inner.getTop() - deltaY / 2, inner.getRight(), inner.getBottom() - deltaY / 2);

                }
                isCount = true;
                break;

            default:
                break;
        }
    }

    @Override
    public int computeVerticalScrollRange() {
        return super.computeVerticalScrollRange();
    }

    /**
     * 判断是否需要动画
     *
     * @return
     */
    public boolean isNeedAnimation() {
        return !normal.isEmpty();
    }

    /**
     * 判断是否需要移动
     *
     * @return
     */
    public boolean isNeedMove() {
        // Example: child measured height 2000 and view height 800 give offset 1200, the scrollY at
        // the bottom. If the child is shorter than the view, offset is negative and this test
        // never matches it.
        int offset = inner.getMeasuredHeight() - getHeight();
        int scrollY = getScrollY();
        if (isUpward) {
            // 0是顶部,后面那个是底部
            return scrollY == 0 || scrollY == offset;
        } else {
            return scrollY == offset;
        }

    }

    @Override
    protected void onFinishInflate() {
        if (getChildCount() > 0) {
            // Only the first child is tracked. With no child, inner stays null and onTouchEvent
            // skips the drag handling.
            inner = getChildAt(0);
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mCallbacks != null) {
            mCallbacks.onScrollChanged(t);
        }
        doOnBorderListener();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (inner != null) {
            // This is passed the raw getAction value, so on multi-touch a pointer-up carries index
            // bits and does not match ACTION_UP there.
            commOnTouchEvent(event);
        }
        if (mCallbacks != null) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    mCallbacks.onDownMotionEvent();
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    mCallbacks.onUpOrCancelMotionEvent();
                    break;
            }
        }
        // Called whatever the drag handling did, so normal scrolling keeps working.
        return super.onTouchEvent(event);
    }

    public void setCallbacks(Callbacks listener) {
        mCallbacks = listener;
    }


    public void setOnBorderListener(final OnBorderListener onBorderListener) {
        this.onBorderListener = onBorderListener;

        if (onBorderListener != null && contentView == null) {
            // If the listener is set before the view is inflated, getChildAt(0) is null and border
            // checks never report the bottom.
            contentView = getChildAt(0);
        }

    }


    /**
     * @param isUp 为true时在顶部也移动布局
     */
    public void setUpward(boolean isUp) {
        this.isUpward = isUp;
    }

    public interface Callbacks {
        void onScrollChanged(int y);
        void onDownMotionEvent();
        void onUpOrCancelMotionEvent();
    }

    public interface OnBorderListener {

        void onTop();   //顶部

        void onBottom();    //底部
    }
}
