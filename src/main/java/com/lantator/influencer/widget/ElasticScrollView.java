/*
 * A ScrollView that, once its content is at the top or bottom scroll edge, moves its single child
 * by half of each finger movement and snaps it back when the finger lifts. onFinishInflate picks
 * the child, and onTouchEvent passes every event to commOnTouchEvent before normal scrolling. The
 * child's resting bounds are saved in normal on the first shift. A non-empty normal is what starts
 * the 200 ms return animation on up or cancel, which then clears it.
 */
package com.lantator.influencer.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ScrollView;

import com.lantator.influencer.utils.Utility;

/**
 * 
 * 可伸缩的 ScrollView .
 * 
 */

public class ElasticScrollView extends ScrollView {

    private View inner;
    /**
     * Touch Y of the previous MOVE event, used to work out how far the finger moved.
     */
    private float y;
    private Rect normal = new Rect();
    /**
     * False from the end of a gesture until its first MOVE, so that a stale y from an earlier
     * gesture gives no jump.
     */
    private boolean isCount = false;

    public ElasticScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        // Only the first child is used; with no child, inner stays null and onTouchEvent skips the
        // effect.
        if (getChildCount() > 0)
            inner = getChildAt(0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (inner != null) {
            commOnTouchEvent(ev);// 执行上下滚动动画效果
        }
        return super.onTouchEvent(ev);
    }

    /**
     * 
     * 滚动的回调方法
     * 
     * @param ev
     */
    public void commOnTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                Utility.inputMethodHide(getContext(), this);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (isNeedAnimation()) {
                    animation();
                }
                isCount = false;
                break;
            case MotionEvent.ACTION_MOVE:
                final float preY = y;
                float nowY = ev.getY();
                // A positive value means the finger moved up, e.g. from 500 to 460 gives 40, so
                // the child moves up by 20 px.
                int deltaY = (int) (preY - nowY);
                // The first MOVE of a gesture has no valid previous y, so its delta is forced to
                // 0.
                deltaY = isCount ? deltaY : 0;
                y = nowY;
                // 当滚动到最上或者最下时就不会再滚动，这时移动布局
                if (isNeedMove()) {
                    // Saved only once per stretch, so later shifts don't overwrite the resting
                    // bounds.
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

    // 开启动画移动到正常的布局位置
    public void animation() {
        // 开启移动动画
        TranslateAnimation ta = new TranslateAnimation(0, 0, inner.getTop(), normal.top);
        // The animation is built from the shifted top and the saved top, and the layout is reset
        // at once.
        ta.setDuration(200);
        inner.startAnimation(ta);
        // 设置回到正常的布局位置
        inner.layout(normal.left, normal.top, normal.right, normal.bottom);
        // Clearing normal makes isNeedAnimation false until the next shift.
        normal.setEmpty();
    }

    // 是否需要开启动画
    public boolean isNeedAnimation() {
        return !normal.isEmpty();
    }

    public boolean isNeedMove() {
        // The maximum scroll, e.g. content 1200 and view 800 gives 400; the child moves at scrollY
        // 0 or 400, and when the content is shorter only 0 matches.
        int offset = inner.getMeasuredHeight() - getHeight();
        int scrollY = getScrollY();
        if (scrollY == 0 || scrollY == offset) {
            return true;
        }
        return false;
    }
}
