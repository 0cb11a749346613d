/*
 * Draws repeated firework bursts on an Android view by running two handler loops over one shared
 * particle list. Every 2000 ms the create loop replaces the list with a new burst of 618 particles
 * at a random point, using one colour per burst. Every 20 ms the draw loop moves each particle,
 * fades it, drops spent ones and requests a redraw. onDraw then strokes a short segment per
 * particle, from a past trail point to its current position. Both loops reschedule themselves only
 * while started is true, and the window attach and detach callbacks cancel pending posts so that
 * reattaching does not start a second chain.
 */
package com.lantator.influencer.widget.fireworks;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.Random;

public class fireworksView extends View {
	
	/**
	 * Gates both loops: each runnable reposts itself only while this is true, so stop() also ends
	 * the draw loop after its next tick.
	 */
	boolean started = false;
	/**
	 * new Handler() binds to the looper of the thread that builds the view, so both runnables run
	 * on that thread and never touch particles at the same time as each other.
	 */
	private Handler handler_create = new Handler();
	private Runnable runnable_create = new Runnable() {
		@Override
		public void run() {
			// Replaces the whole particle list, so any particles still alive from the previous
			// burst vanish.
			createParticles();

			if (started)
			{
				start();
			}
		}
	};
	private Handler handler_draw = new Handler();
	private Runnable runnable_draw = new Runnable() {
		@Override
		public void run() {
			updateParticles();
			// postInvalidate queues onDraw rather than drawing here; onDraw reads the positions
			// just moved by updateParticles.
			postInvalidate();
			if (started)
			{
				start_draw();
			}
		}
	};
	private Context myContext;
	private float mx;
	private float my;
	private int partSpeed;
	private int partSpeedVariance;
	private float partWind;
	private float partFriction;
	private float hueMax;
	private float hueMin;
	private float hueVariance;
	private float currentHue;
	private float partCount;
	private float partGravity;
	private float fworkSpeed;
	private float fworkAccel;
	private float ch;
	private float cw;
	private float lineWidth;
	private float flickerDensity;
	private float clearAlpha;
	private float showTarget;
	private float showShockwave;
	private int[] colors;
	private ArrayList particles = new  ArrayList();
	
	public boolean isStoped=false;

	@SuppressWarnings("deprecation")
	public  fireworksView (Context context)
	{
		 super(context);
		 DisplayMetrics dm = new DisplayMetrics();
		 
		 WindowManager wm = (WindowManager)context
                 .getSystemService(Context.WINDOW_SERVICE);
		 wm.getDefaultDisplay().getMetrics(dm);
		 // Size comes from the whole display, not from this view's layout, so bursts are placed in
		 // screen coordinates.
		 cw=Float.valueOf(dm.widthPixels);
		 ch=Float.valueOf(dm.heightPixels);
		 mx=Float.valueOf(cw)/2;
		 my=Float.valueOf(ch)/2;
		
	    currentHue=30;
	    fworkSpeed=7;
	    fworkAccel=39;
	    partCount=618;
	    partSpeed=26;
	    partSpeedVariance=14;
	    partWind=50;
	    partFriction=16;
	    partGravity=1;
	    flickerDensity=49;
	    hueMin=26;
	    hueMax=267;
	    hueVariance=0;
	    lineWidth=3;
	    clearAlpha=100;
	    
	    // Burst palette: each burst picks one of these eight at random and uses its HSV form for
	    // all of its particles.
	    colors=new int[8];
	    colors[0]=Color.parseColor("#33ff00");
	    colors[1]=Color.parseColor("#00ffff");
	    colors[2]=Color.parseColor("#fffc00");
	    colors[3]=Color.parseColor("#00ff8a");
	    colors[4]=Color.parseColor("#ff50e4");
	    colors[5]=Color.parseColor("#ffed72");
	    colors[6]=Color.parseColor("#72ffc6");
	    colors[7]=Color.parseColor("#ff9572");
	    // Both loops begin as soon as the view is built, before it is attached; the first burst
	    // appears after 2000 ms and frames tick every 20 ms.
	    start();
	    start_draw();
	}
	
	final void createParticles(){
		// burst position, kept 200px away from the screen edges
		float salvoX = (float) ((Math.random() * (cw-200*2))+200);
	    float salvoY = (float)(200 + (Math.random() * (ch-(200)*2)));
	    
	    Random r = new Random();		
	    int randomIdx = r.nextInt(colors.length);
	    
	    float [] hsvCol = new float[3];
	    Color.RGBToHSV(Color.red(colors[randomIdx]),  Color.green(colors[randomIdx]),  Color.blue(colors[randomIdx]), hsvCol);
	    particles = new ArrayList();
	    for (int i = 0; i < partCount; i++) {
			particlesObj p=new particlesObj();
			p.x=salvoX;
			p.y=salvoY;
			
			//CoordLast[x, y]
			p.coordLast=new float[3][2];
			p.coordLast[0][0]=salvoX;      p.coordLast[0][1]=salvoY;
			p.coordLast[1][0]=salvoX;      p.coordLast[1][1]=salvoY;
			p.coordLast[2][0]=salvoX;      p.coordLast[2][1]=salvoY;
			p.angle=r.nextInt(360);
			int partSpeedMin=1;
			if (partSpeed-partSpeedVariance > 0)
			{				
				partSpeedMin=partSpeed-partSpeedVariance;
			}
			// With partSpeed 26 and variance 14, partSpeedMin is 12 and nextInt(28) adds 0 to 27,
			// giving speeds of 12 to 39 px per tick; the floor of 1 keeps speed positive when the
			// variance is at least the base, and the variance must be above 0 or the bound passed
			// to nextInt is 0, which it rejects.
			p.speed=partSpeedMin+r.nextInt(partSpeed+partSpeedVariance-partSpeedMin);
			// partFriction 16 gives 0.84, so each tick keeps 84% of the speed.
			p.friction=1-partFriction/100;
			// Float division, so partGravity 1 gives 0.5 px of downward drift per tick.
			p.gravity=partGravity/2;
			p.hue=hsvCol[0];
			p.saturation=hsvCol[1];
			p.brightness=hsvCol[2];
			p.alpha=1;
			p.decay=(float)((r.nextInt(10)+5)/1000.0);  //0.005~0.014
			p.wind=(r.nextInt((int)partWind)-partWind/2)/25; //-1~1
			p.lineWidth=lineWidth;
			particles.add(p);  
		}
	}
	
	final void updateParticles(){
		// Walks backwards so that remove(i) never shifts an element that has not yet been visited.
		int i = particles.size();
		
	    particlesObj p;
	    float radians;
	    float x1;
	    float y1; 
	    while(--i > - 1) {
	    	p=(particlesObj)particles.get(i);
	    	radians=(float)(p.angle*Math.PI/180);
			x1 = (float) (p.speed*Math.cos(radians));
			y1 = (float) (p.speed*Math.sin(radians));
	    	// Speed decays after the step length is taken, so the first move uses the full initial
	    	// speed.
	    	p.speed *= p.friction;
	        
	        // shift the trail of previous positions
	        p.coordLast[2][0]=p.coordLast[1][0];
	        p.coordLast[2][1]=p.coordLast[1][1];
	        p.coordLast[1][0]=p.coordLast[0][0];
	        p.coordLast[1][1]=p.coordLast[0][1];
	        // Slot 0 now holds the position before this move, slot 1 the one before that, and slot
	        // 2 the one three ticks back.
	        p.coordLast[0][0]=p.x;
	        p.coordLast[0][1]=p.y;
	    	p.x = x1+p.x;
			p.y = y1+p.y;
			// Gravity is added to y, not to a velocity, so the drop stays a constant 0.5 px per
			// tick.
			p.y += p.gravity;
			p.alpha -= p.decay;
			
	        // Alpha starts at 1, so a particle lives about 0.95 / decay ticks: 190 ticks at decay
	        // 0.005 and about 68 at 0.014.
	        if((p.alpha < 0.05)) { 
	        	particles.remove(i);
			}
		}
	}
	
	@Override
	protected void onDraw(Canvas canvas) 
	{		
		Context c = this.getContext();		
		super.onDraw(canvas);
        Paint paint = new Paint(); 
        // Fills the whole canvas with black at alpha 0xAA before the segments are stroked.
        canvas.drawColor(Color.parseColor("#AA000000"));   
		
		 float[] hsvCol = new float[3];   
		    Random r = new Random();
		    int i= particles.size();		    
		    particlesObj p;
		    if (i>0)
		    {
		    	Path path = new Path();
		    	Paint pp=new Paint();
		    	// Picks trail slot 0 or 1 once per frame, so every segment starts one tick back,
		    	// or every one starts two ticks back.
		    	int randomIdx = r.nextInt(2);
		    	// Colour and width come from the first particle; all particles of a burst share
		    	// the same hue, saturation, brightness and width, so one Paint serves them all.
		    	p = (particlesObj)particles.get(0);		    	
		    	hsvCol[0]=p.hue;
		    	hsvCol[1]=p.saturation;
		    	hsvCol[2]=p.brightness;
		    	int hslcolor = Color.HSVToColor(hsvCol);
		        pp.setColor(hslcolor);
		        pp.setStrokeWidth(p.lineWidth);
		        pp.setStyle(Paint.Style.STROKE);
		        
		    // Adds one segment per particle to a single path, so the whole frame is drawn with one
		    // drawPath call.
		    while( --i > - 1) {		    	
		    	p = (particlesObj)particles.get(i);		    	
		        path.moveTo(Math.round(p.coordLast[randomIdx][0]), Math.round(p.coordLast[randomIdx][1]));
				path.lineTo(Math.round(p.x), Math.round(p.y));
	    	}
		    // After the loop p is the element at index 0, so its alpha sets the opacity of every
		    // segment; for example, 0.5 becomes 127.
		    pp.setAlpha((int)(p.alpha*255));
	        canvas.drawPath(path, pp);	
			path.reset();
		}
	}
	public void start ()
	{
		started = true;
		
		// Posts the next burst 2000 ms ahead; runnable_create calls back here, which makes a
		// repeating chain for as long as started stays true.
		handler_create.postDelayed(runnable_create, 2000);
		
	}
	public void start_draw ()
	{
		// Does not check started itself; the draw runnable decides whether to repost.
		handler_draw.postDelayed(runnable_draw, 20);
	}
	public void stop ()
	{
		started = false;
		handler_create.removeCallbacks(runnable_create);
	}
	
	public void stop_draw ()
	{
		handler_draw.removeCallbacks(runnable_draw);
	}

	@Override
	protected void onAttachedToWindow()
	{
		super.onAttachedToWindow();
		if (started)
		{
			// Removes pending posts before reposting, so reattaching does not run two chains of
			// either loop.
			stop_draw();
			handler_create.removeCallbacks(runnable_create);
			start();
			start_draw();
		}
	}

	@Override
	protected void onDetachedFromWindow()
	{
		// Leaves started set, so onAttachedToWindow restarts both loops when the view is attached
		// again.
		handler_create.removeCallbacks(runnable_create);
		stop_draw();
		super.onDetachedFromWindow();
	}
}
