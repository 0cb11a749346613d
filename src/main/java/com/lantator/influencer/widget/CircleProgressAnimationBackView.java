package com.lantator.influencer.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Back face of the story progress circle, shown once the story is complete: the inner disc with
 * the first ring full, in the colours and widths of the CircleProgressView attributes.
 */
public class CircleProgressAnimationBackView extends CircleProgressView {

    public CircleProgressAnimationBackView(Context context) {
        this(context, null);
    }

    public CircleProgressAnimationBackView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgressAnimationBackView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setInnerCircle(true);
        // 6 units of 60 degrees: the whole ring.
        seFirstProgress(6);
    }
}
