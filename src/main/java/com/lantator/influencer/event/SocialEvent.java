/*
 * Bundles a SocialAction with a context, an extra string and a SocialEventPayload, all stored as
 * given.
 */
package com.lantator.influencer.event;

import android.content.Context;

public class SocialEvent {

	public SocialAction action;
	public Context context;
	public String extra;
	public SocialEventPayload data;
	
	public SocialEvent(SocialAction action, Context context, String extra, SocialEventPayload data) {
		super();
		this.action = action;
		this.context = context;
		this.extra = extra;
		this.data = data;
	}

	@Override
	public String toString() {
		// The text leaves out context and extra.
		return "SocialEvent [action=" + action + ", data=" + data + "]";
	}

}
