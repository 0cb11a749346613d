/*
 * Wraps one StoryModel in a public field, set by the constructor.
 */
package com.lantator.influencer.event;

import com.lantator.influencer.model.StoryModel;

public class StoryHolder {

	public StoryModel story;
	
	public StoryHolder(StoryModel story) {
		this.story = story;
	}

}
