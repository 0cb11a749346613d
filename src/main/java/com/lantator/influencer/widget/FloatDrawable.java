package com.lantator.influencer.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * The crop frame CropImageView draws over its image: a white outline along the drawable's bounds.
 */
public class FloatDrawable extends Drawable {

    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public FloatDrawable(Context context) {
        framePaint.setColor(Color.WHITE);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        // Outside crop mode CropImageView gives empty bounds: no frame then.
        if (!bounds.isEmpty()) {
            canvas.drawRect(bounds, framePaint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        framePaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        framePaint.setColorFilter(cf);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
