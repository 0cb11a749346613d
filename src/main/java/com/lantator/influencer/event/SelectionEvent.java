/*
 * Carries one int index, set by the constructor.
 */
package com.lantator.influencer.event;

public class SelectionEvent {
	
	public int index;
	
	public SelectionEvent(int index) {
		this.index = index;
	}

}
