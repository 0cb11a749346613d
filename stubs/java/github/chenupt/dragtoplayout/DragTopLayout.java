// Stand-in for dragtoplayout's DragTopLayout, not served by any registry. A small drag layout: child 0
// is the top view, child 1 the content laid below it; dragging vertically moves the content between 0
// (top view hidden) and the top view's height (shown), or further down when over-drag is on. On release
// it settles open or closed, whichever is nearer.
package github.chenupt.dragtoplayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class DragTopLayout extends FrameLayout {
    private final int touchSlop;
    private boolean touchMode = true;
    private boolean overDrag = true;
    private boolean open = true;
    private boolean dragging;
    private int topViewHeight;
    private int contentTop;
    private float downX;
    private float downY;
    private float lastY;

    public DragTopLayout(Context context) {
        this(context, null);
    }

    public DragTopLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** Whether the top view may be dragged now (the content's list posts whether it is at its top). */
    public void setTouchMode(boolean touchMode) {
        this.touchMode = touchMode;
    }

    /** Whether the content may be dragged below the top view's height. */
    public void setOverDrag(boolean overDrag) {
        this.overDrag = overDrag;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (getChildCount() < 2) {
            return;
        }
        topViewHeight = getChildAt(0).getMeasuredHeight();
        moveContentTo(dragging ? contentTop : open ? topViewHeight : 0);
    }

    private void moveContentTo(int top) {
        View topView = getChildAt(0);
        View content = getChildAt(1);
        content.offsetTopAndBottom(top - content.getTop());
        topView.offsetTopAndBottom(Math.min(0, top - topViewHeight) - topView.getTop());
        contentTop = top;
    }

    private boolean startsDrag(MotionEvent ev) {
        float dy = ev.getY() - downY;
        if (Math.abs(dy) <= touchSlop || Math.abs(dy) <= Math.abs(ev.getX() - downX)) {
            return false;
        }
        return dy < 0 ? contentTop > 0 : overDrag || contentTop < topViewHeight;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!touchMode || getChildCount() < 2) {
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            dragging = false;
            downX = ev.getX();
            downY = lastY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && startsDrag(ev)) {
            dragging = true;
            lastY = ev.getY();
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if ((!touchMode && !dragging) || getChildCount() < 2) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = lastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && startsDrag(ev)) {
                    dragging = true;
                    lastY = ev.getY();
                }
                if (dragging) {
                    int delta = (int) (ev.getY() - lastY);
                    int max = overDrag ? getHeight() : topViewHeight;
                    moveContentTo(Math.max(0, Math.min(max, contentTop + delta)));
                    lastY += delta;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    open = contentTop > topViewHeight / 2;
                    moveContentTo(open ? topViewHeight : 0);
                }
                break;
        }
        return true;
    }
}
