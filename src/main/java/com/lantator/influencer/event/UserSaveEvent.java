/*
 * Holds a context and a UserModel, each assigned directly from the constructor.
 */
package com.lantator.influencer.event;

import android.content.Context;

import com.lantator.influencer.model.UserModel;

public class UserSaveEvent {
	
	public Context context;
	public UserModel user;
	
	public UserSaveEvent(Context context, UserModel user) {
		this.context = context;
		this.user = user;
	}

}
