/*
 * Pairs a list of BaseUser with a tag string; the list reference is stored, not copied.
 */
package com.lantator.influencer.event;

import com.lantator.influencer.model.BaseUser;

import java.util.ArrayList;

public class UserListEvent {
	
	public ArrayList<BaseUser> users;
	public String tag;
	
	public UserListEvent(ArrayList<BaseUser> users, String tag) {
		this.users = users;
		this.tag = tag;
	}

}
