/*
 * A TextView that centres its left compound drawable and its text together by shifting the canvas
 * before the default drawing. The shift is half the space left after the text, the drawable and
 * the gap between them.
 */
package com.lantator.influencer.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

public class IfeDrawableCenterTextView extends TextView {

    public IfeDrawableCenterTextView(Context context) {
        super(context);
    }

    public IfeDrawableCenterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IfeDrawableCenterTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Only index 0, the left drawable, is checked; the top, right and bottom drawables don't
        // change the shift.
        final Drawable[] drawables = getCompoundDrawables();
        if (drawables != null) {
            Drawable drawableLeft = drawables[0];
            if (drawableLeft != null) {
                // The whole text is measured as one line.
                float textWidth = getPaint().measureText(getText().toString());
                int drawablePadding = getCompoundDrawablePadding();
                int drawableWidth = drawableLeft.getIntrinsicWidth();
                float bodyWidth = textWidth + drawableWidth + drawablePadding;
                // Width 300, text 80, drawable 16, padding 4 gives a body of 100 and a shift of
                // (300-100)/2 = 100 px.
                canvas.translate((getWidth() - bodyWidth) / 2, 0);
            }
        }
        // Drawing after the translate moves both the icon and the text; a body wider than the view
        // gives a negative shift.
        super.onDraw(canvas);
    }

}
