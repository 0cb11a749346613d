/*
 * Wraps one BaseUser in a public field, set by the constructor.
 */
package com.lantator.influencer.event;

import com.lantator.influencer.model.BaseUser;

public class UserDetailEvent {
	
	public BaseUser user;
	
	public UserDetailEvent(BaseUser user) {
		this.user = user;
	}

}
