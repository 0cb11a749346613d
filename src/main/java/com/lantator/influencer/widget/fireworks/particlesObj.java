/*
 * Plain mutable record for one firework particle: position, a three-point trail, motion values,
 * and an HSV colour with a fading alpha.
 */
package com.lantator.influencer.widget.fireworks;

public class particlesObj {
	public float x;
	public float y;
	public float [][]coordLast;
	public float angle;
	public float speed;
	public float friction;
	public float gravity;
	public float hue;
	public float brightness;
	public float alpha;
	public float decay;
	public float wind;
	public float lineWidth;
	public float saturation;
	
	public particlesObj ()
	{
		coordLast=new float[2][3];
	}
}
