/*
 * Wraps one PhotoModel in a public field, set by the constructor.
 */
package com.lantator.influencer.event;

import com.lantator.influencer.model.PhotoModel;

public class PhotoEvent {
	
	public PhotoModel photo;
	
	public PhotoEvent(PhotoModel photo) {
		this.photo = photo;
	}

}
