/*
 * Carries one int position, set by the constructor and publicly mutable.
 */
package com.lantator.influencer.event;

public class PositionEvent {

	public PositionEvent(int position) {
		this.position = position;
	}
	
	public int position;

}
