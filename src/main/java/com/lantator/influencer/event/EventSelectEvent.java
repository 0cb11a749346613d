/*
 * Carries a list position; the constructor leaves the event field null.
 */
package com.lantator.influencer.event;

import com.lantator.influencer.model.EventModel;

public class EventSelectEvent {
	
	public EventModel event;
	public int position;
	
	public EventSelectEvent(int position) {
		this.position = position;
	}

}
