/*
 * Draws a progress ring: an optional filled inner disc of radius mCircleWidth, then two arcs whose
 * strokes sit just outside it, starting from the top and sweeping clockwise. Widths and colours
 * come from styled attributes, while the sweep angles are set by seFirstProgress, in 60-degree
 * steps, and by setSecondProgress, as a fraction of a maximum. Each setter stores the angle and
 * invalidates, so the next onDraw shows it.
 */
package com.lantator.influencer.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;

import com.lantator.influencer.R;

public class CircleProgressView extends View
{
	private int mCircleColor;
	
	private int mFirstColor;
	
	private int mSecondColor;

	private int mCircleWidth;

	private int mFirstWidth;
	
	private int mSecondWidth;

	/**
	 * Both progress fields hold sweep angles in degrees, not the raw values given to the setters.
	 */
	private int mFirstProgress;
	
	private int mSecondProgress;

	private boolean showInnerCircle;

	private Paint mPaint;

	public CircleProgressView(Context context)
	{
		this(context, null);
	}

	public CircleProgressView(Context context, AttributeSet attrs)
	{
		this(context, attrs, 0);
	}

	public CircleProgressView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);

		// getIndex values are positions in R.styleable.CircleProgressView, which cases 0 to 5
		// match in order.
		TypedArray a = context.getTheme().obtainStyledAttributes(attrs,
				R.styleable.CircleProgressView, defStyle, 0);

		int n = a.getIndexCount();

		for (int i = 0; i < n; i++)
		{
			int attr = a.getIndex(i);
			switch (attr)
			{
			case 0: // circle color

				mCircleColor = a.getColor(attr, Color.WHITE);

				break;
				
			case 1: // first color

				mFirstColor = a.getColor(attr, Color.WHITE);

				break;
				
			case 2: // second color

				mSecondColor = a.getColor(attr, Color.BLUE);

				break;	
				
			case 3: // circle width

				mCircleWidth = a.getDimensionPixelSize(attr,
						(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX,
								8, getResources().getDisplayMetrics()));

				break;
				
			case 4: // first width

				mFirstWidth = a.getDimensionPixelSize(attr,
						(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX,
								2, getResources().getDisplayMetrics()));

				break;
				
			case 5: // second width

				mSecondWidth = a.getDimensionPixelSize(attr,
						(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX,
								2, getResources().getDisplayMetrics()));

				break;	
			}
		}
		a.recycle();

		mPaint = new Paint();

	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);

		int centre = getWidth() / 2;
		
		mPaint.setAntiAlias(true);

		// The disc uses FILL; the style is set back to STROKE before the arcs are drawn.
		if(showInnerCircle) {
			mPaint.setStyle(Paint.Style.FILL);
			mPaint.setColor(mCircleColor);
	
			canvas.drawCircle(centre, centre, mCircleWidth, mPaint);
		}
		
		// Half the stroke width is added so the stroke's inner edge meets the disc: 8 + 2 / 2 = 9.
		int radius = mCircleWidth + mSecondWidth/2;       // 圆环的半径
		RectF oval = new RectF(centre - radius, centre - radius, centre
				+ radius, centre + radius);
		// 用于定义的圆弧的形状和大小的界限
		mPaint.setStrokeWidth(mSecondWidth);
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setColor(mSecondColor); // 设置进度的颜色
		
		// The second arc is drawn first, so the first arc covers it where the two overlap.
		canvas.drawArc(oval, -90, mSecondProgress, false, mPaint); // 根据进度画圆弧
		
		radius = mCircleWidth + mFirstWidth/2;       // 圆环的半径
		oval = new RectF(centre - radius, centre - radius, centre
				+ radius, centre + radius);
		// 用于定义的圆弧的形状和大小的界限
		mPaint.setStrokeWidth(mFirstWidth);
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setColor(mFirstColor); // 设置进度的颜色
		
		canvas.drawArc(oval, -90, mFirstProgress, false, mPaint); // 根据进度画圆弧

		Log.d("tracer", "showInnerCircle:" + showInnerCircle + ",mFirstProgress" +
				":" + mFirstProgress + ",mSecondProgress:" + mSecondProgress);
	}

	public void seFirstProgress(int progress)
	{
		// Each unit is 60 degrees: 3 gives a half ring, and 6 gives a full ring.
		mFirstProgress = (int) ((float)progress * 60.0f);
		
		invalidate();
	}
	
	public void setInnerCircle(boolean withCircle) {
		showInnerCircle = withCircle;
		
		invalidate();
	}
	
	public void setSecondProgress(int progress,int max)
	{
		// Float division keeps fractions: 25 of 100 gives 90 degrees. With max 0, Java's float
		// rules give infinity, cast to Integer.MAX_VALUE, or NaN, cast to 0.
		mSecondProgress = (int) (((float)progress / (float)max)* 360);
		
		invalidate();
	}
}
