/*
 * Pairs a context with a UserModel; both are stored exactly as passed.
 */
package com.lantator.influencer.event;

import android.content.Context;

import com.lantator.influencer.model.UserModel;

public class UserLoadEvent {

	public Context context;
	public UserModel user;
	
	public UserLoadEvent(Context context, UserModel user) {
		this.context = context;
		this.user = user;
	}


}
