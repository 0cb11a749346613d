/*
 * Wraps one BaseUser in a public field, set by the constructor.
 */
package com.lantator.influencer.event;

import com.lantator.influencer.model.BaseUser;

public class UserSelectEvent {
	
	public BaseUser user;
	
	public UserSelectEvent(BaseUser user) {
		this.user = user;
	}

}
