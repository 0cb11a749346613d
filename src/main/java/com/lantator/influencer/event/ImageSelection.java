/*
 * Pairs an RSImage array with an int index; neither is checked, and the array reference is stored
 * as given.
 */
package com.lantator.influencer.event;

import com.lantator.influencer.model.request.RequestStory.RSImage;

public class ImageSelection {

	public RSImage[] images;
	public int index;
	
	public ImageSelection(RSImage[] images, int index) {
		this.images = images;
		this.index = index;
	}

}
