/*
 * Holds the two strings uidstr and user_headimg. toString renders them as, for example,
 * LikeListsModel [uidstr=a1, user_headimg=x.png], and prints null for any field that was never
 * set.
 */
package com.lantator.influencer.model;

public class LikeListsModel {

	private String uidstr;
	private String user_headimg;
	public String getUidstr() {
		return uidstr;
	}
	public String getUser_headimg() {
		return user_headimg;
	}
	public void setUidstr(String uidstr) {
		this.uidstr = uidstr;
	}
	public void setUser_headimg(String user_headimg) {
		this.user_headimg = user_headimg;
	}
	@Override
	public String toString() {
		return "LikeListsModel [uidstr=" + uidstr + ", user_headimg="
				+ user_headimg + "]";
	}

}
