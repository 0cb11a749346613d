/*
 * Holds a position given at construction and a value that stays 0 until setValue is called.
 */
package com.lantator.influencer.event;

public class PositionHolder {

	public int position;
	public int value;
	
	public PositionHolder(int position) {
		this.position = position;
	}

	public void setValue(int value) {
		this.value = value;
	}
	
}
