/*
 * Carries one ViewState value, set by the constructor.
 */
package com.lantator.influencer.event;

public class StatusEvent {
	
	public ViewState status;
	
	public StatusEvent(ViewState status) {
		this.status = status;
	}

}
