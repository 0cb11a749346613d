/*
 * Animates a two-arc progress ring drawn the same way as its parent, driving the sweep angles
 * itself from three main-looper handlers that post a tick every 20 ms, each tick adding 3 degrees
 * and requesting a redraw. completeAnimtionStart sweeps both arcs to a full circle and then
 * notifies callback. levelAnimationStart sweeps only the first arc, then switches animationType to
 * 1, where every onDraw adds a ring that eases outward until all rings reach the inner radius,
 * which stops the loop and notifies callback. The runnables, onDraw and the attach/detach hooks
 * share nFirstProgress, animationType, locked_animation and started_animation, so the start and
 * stop methods must reset them in the order shown.
 */
package com.lantator.influencer.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.TypedValue;

import java.util.Arrays;

import com.lantator.influencer.R;

public class CircleProgressAnimationView extends CircleProgressView
{
	/**
	 * These styled attributes are kept in this class's own fields because the parent's copies are
	 * private, and onDraw here reads only these.
	 */
	private int aCircleColor;

	private int aFirstColor;

	private int aSecondColor;

	private int aCircleWidth;

	private int aFirstWidth;

	private int aSecondWidth;

	private Paint aPaint;

	public OnAnimationListener callback;

	Handler handler_draw;

	Handler handler_levelup;

	Handler handler_levelup_circle;

	/**
	 * Sweep angle in degrees, advanced by 3 each tick; reaching 360 ends the sweep.
	 */
	int nFirstProgress = 0;

	int nSecondProgress = 0;

	private int animationType = 0;

	/**
	 * Number of onDraw passes made in ring mode; each pass below levelup_max_circle starts one new
	 * ring at radius 0.
	 */
	private int levelup_circle_count = 0;

	private int levelup_max_circle = 20;

	/**
	 * The array is sized once from the initial value 20, so at most 20 rings are ever drawn.
	 */
	private float[] levelup_circle_r = new float[levelup_max_circle];

	/**
	 * Set by both stop methods; the tick runnables check it before posting again, and ring mode
	 * will not start while it is set.
	 */
	boolean locked_animation = false;

	/**
	 * Lets onDraw stop the ring animation only once, and tells onAttachedToWindow whether a ring
	 * loop should resume.
	 */
	private boolean started_animation = false;

	public CircleProgressAnimationView(Context context)
	{
		this(context, null);
	}

	public CircleProgressAnimationView(Context context, AttributeSet attrs)
	{
		this(context, attrs, 0);
	}

	public CircleProgressAnimationView(Context context, AttributeSet attrs,
			int defStyle)
	{
		super(context, attrs, defStyle);

		// Each loop has its own main-looper handler, so removeCallbacks on one loop leaves the
		// other loops' pending ticks alone.
		handler_draw = new Handler(context.getMainLooper());

		handler_levelup = new Handler(context.getMainLooper());

		handler_levelup_circle = new Handler(context.getMainLooper());

		TypedArray a = context.getTheme().obtainStyledAttributes(attrs,
				R.styleable.CircleProgressView, defStyle, 0);

		int n = a.getIndexCount();

		for (int i = 0; i < n; i++)
		{
			// getIndex returns a position in R.styleable.CircleProgressView, so cases 0 to 5
			// follow that array's order; the 8 and 2 defaults use COMPLEX_UNIT_PX and so stay
			// unchanged in pixels.
			int attr = a.getIndex(i);
			switch (attr)
			{
			case 0: // circle color

				aCircleColor = a.getColor(attr, Color.WHITE);

				break;

			case 1: // first color

				aFirstColor = a.getColor(attr, Color.WHITE);

				break;

			case 2: // second color

				aSecondColor = a.getColor(attr, Color.BLUE);

				break;

			case 3: // circle width

				aCircleWidth = a.getDimensionPixelSize(
						attr,
						(int) TypedValue.applyDimension(
								TypedValue.COMPLEX_UNIT_PX, 8, getResources()
										.getDisplayMetrics()));
				break;

			case 4: // first width

				aFirstWidth = a.getDimensionPixelSize(
						attr,
						(int) TypedValue.applyDimension(
								TypedValue.COMPLEX_UNIT_PX, 2, getResources()
										.getDisplayMetrics()));
				break;

			case 5: // second width

				aSecondWidth = a.getDimensionPixelSize(
						attr,
						(int) TypedValue.applyDimension(
								TypedValue.COMPLEX_UNIT_PX, 2, getResources()
										.getDisplayMetrics()));
				break;
			}
		}

		a.recycle();

		aPaint = new Paint();
	}

	/**
	 * Starting at zero, 360 / 3 = 120 ticks of about 20 ms each fill both arcs.
	 */
	public void completeAnimtionStart()
	{
		locked_animation = false;

		started_animation = true;

		nFirstProgress = 0;

		nSecondProgress = 0;

		handler_draw.postDelayed(runnable_draw, 20);
	}

	/**
	 * Progress keeps its current value; only the pending tick is dropped and further ticks are
	 * blocked.
	 */
	public void completeAnimtionStop()
	{
		handler_draw.removeCallbacks(runnable_draw);

		locked_animation = true;

		started_animation = true;

	}

	/**
	 * Clears every ring radius and returns to arc mode so a repeated level animation starts from
	 * an empty ring set.
	 */
	public void levelAnimationStart()
	{
		locked_animation = false;

		started_animation = true;

		nFirstProgress = 0;

		nSecondProgress = 0;

		animationType = 0;

		levelup_circle_count = 0;

		Arrays.fill(levelup_circle_r, 0);

		handler_levelup.postDelayed(runnable_levelup, 20);
	}

	public void level_circleAnimationStart()
	{
		if (!locked_animation)
		{
			animationType = 1;

			// A detached view starts the loop only when onAttachedToWindow runs again.
			if (getWindowToken() != null)
				handler_levelup_circle
						.postDelayed(runnable_levelup_circle, 20);
		}
	}

	/**
	 * Clearing started_animation stops onDraw from calling this again on later redraws, so
	 * callback fires once per ring animation.
	 */
	public void level_circleAnimationStop()
	{
		handler_levelup_circle.removeCallbacks(runnable_levelup_circle);

		locked_animation = true;

		started_animation = false;

		if (callback != null)
			callback.didAnimationEnd();
	}

	@Override
	protected void onDetachedFromWindow()
	{
		handler_levelup_circle.removeCallbacks(runnable_levelup_circle);
		super.onDetachedFromWindow();
	}

	@Override
	protected void onAttachedToWindow()
	{
		super.onAttachedToWindow();
		// Resumes only a ring loop that was running; removing first keeps two copies of the loop
		// from being queued.
		if (animationType == 1 && started_animation)
		{
			handler_levelup_circle.removeCallbacks(runnable_levelup_circle);
			handler_levelup_circle.postDelayed(runnable_levelup_circle, 20);
		}
	}

	/**
	 * Only requests redraws; the rings grow inside onDraw, so each frame is one growth step.
	 */
	Runnable runnable_levelup_circle = new Runnable()
	{
		@Override
		public void run()
		{
			postInvalidate();
			handler_levelup_circle.postDelayed(runnable_levelup_circle,
					20);
		}
	};

	Runnable runnable_levelup = new Runnable()
	{
		@Override
		public void run()
		{
			nFirstProgress = nFirstProgress + 3;

			if (nFirstProgress >= 360)
			{
				// The sweep is done: draw the full arc once more and hand over to the ring phase
				// rather than posting another tick.
				handler_levelup.removeCallbacks(runnable_levelup);

				postInvalidate();

				level_circleAnimationStart();
			}
			else if (!locked_animation)
			{
				postInvalidate();
				handler_levelup.postDelayed(runnable_levelup, 20);
			}
		}
	};

	Runnable runnable_draw = new Runnable()
	{
		@Override
		public void run()
		{
			// Both arcs advance together; once the first reaches 360 nothing is posted again, so
			// the loop ends after one callback.
			nFirstProgress = nFirstProgress + 3;

			nSecondProgress = nSecondProgress + 3;

			if (nFirstProgress >= 360)
			{
				postInvalidate();

				if (callback != null)
					callback.didAnimationEnd();
			}
			else if (!locked_animation)
			{
				postInvalidate();

				handler_draw.postDelayed(runnable_draw, 20);
			}
		}
	};

	@SuppressLint("DrawAllocation")
	@Override
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);

		// Half the width serves as both the x and the y centre of the arcs.
		int centre = getWidth() / 2;

		aPaint.setAntiAlias(true);

		// With aCircleWidth 8 and aSecondWidth 2 the radius is 9, so the 2-px stroke spans 8 to
		// 10, just outside the inner circle.
		int radius = aCircleWidth + aSecondWidth / 2; // 圆环的半径
		RectF oval = new RectF(centre - radius, centre - radius, centre
				+ radius, centre + radius);
		// 用于定义的圆弧的形状和大小的界限
		aPaint.setStrokeWidth(aSecondWidth);
		aPaint.setStyle(Paint.Style.STROKE);
		aPaint.setColor(aSecondColor); // 设置进度的颜色

		// Starts at -90 degrees, the top, and sweeps clockwise by the progress angle.
		canvas.drawArc(oval, -90, nSecondProgress, false, aPaint); // 根据进度画圆弧

		radius = aCircleWidth + aFirstWidth / 2; // 圆环的半径
		oval = new RectF(centre - radius, centre - radius, centre + radius,
				centre + radius);
		// 用于定义的圆弧的形状和大小的界限
		aPaint.setStrokeWidth(aFirstWidth);
		aPaint.setStyle(Paint.Style.STROKE);
		aPaint.setColor(aFirstColor); // 设置进度的颜色

		canvas.drawArc(oval, -90, nFirstProgress, false, aPaint); // 根据进度画圆弧

		if (animationType == 1)
		{
			// The paint is still in STROKE mode with aFirstWidth from the last arc, so this circle
			// and the rings are outlines of that width.
			float circle_r = aCircleWidth - 1;

			aPaint.setColor(Color.parseColor("#ffcc00"));

			canvas.drawCircle(getWidth() / 2, getHeight() / 2, circle_r, aPaint);

			levelup_circle_count++;

			// Once the count reaches levelup_max_circle no slot is reset, and the loop's bound on
			// the array length keeps the index in range as the count keeps rising.
			if (levelup_circle_count < levelup_max_circle)
				levelup_circle_r[levelup_circle_count - 1] = 0;

			boolean complete_animation = true;

			// each ring grows a tenth of the remaining distance per frame
			for (int i = 0; i < levelup_circle_count && i < levelup_circle_r.length; i++)
			{
				float current_r = levelup_circle_r[i];

				if (current_r == circle_r)
					continue;

				float r_dis = circle_r - current_r;

				// Example with circle_r 7: a new ring goes 0, 0.7, 1.33, 1.9 and so on, each step
				// closing a tenth of what remains.
				float new_r = current_r + r_dis / 10;

				// Snapping within 0.1 px makes each ring finish; any ring still short keeps the
				// animation running for another frame.
				if (new_r > circle_r - 0.1)
				{
					new_r = circle_r;
				}
				else
				{
					complete_animation = false;
				}
				levelup_circle_r[i] = new_r;

				// Ring colours repeat by index in a cycle of five.
				if (i % 5 == 0)
				{
					aPaint.setColor(Color.parseColor("#479f94"));
				}
				else if (i % 5 == 1)
				{
					aPaint.setColor(Color.parseColor("#2dcca9"));
				}
				else if (i % 5 == 2)
				{
					aPaint.setColor(Color.parseColor("#b5cc3c"));
				}
				else if (i % 5 == 3)
				{
					aPaint.setColor(Color.parseColor("#ffcc00"));
				}
				else if (i % 5 == 4)
				{
					aPaint.setColor(Color.parseColor("#479f94"));
				}
				else
				{
					aPaint.setColor(Color.parseColor("#ffcc00"));
				}

				canvas.drawCircle(getWidth() / 2, getHeight() / 2, new_r,
						aPaint);
			}

			// Every ring has settled on circle_r, so the inner circle is drawn over them and the
			// animation ends.
			if (complete_animation)
			{
				aPaint.setColor(Color.parseColor("#ffcc00"));

				canvas
						.drawCircle(getWidth() / 2, getHeight() / 2, circle_r,
								aPaint);

				if (started_animation)
					level_circleAnimationStop();
			}
		}
	}
}
