/*
 * Request object naming a grid, a group and a user, with a page number. It has no constructors of
 * its own, so callers fill it through setters. page is an int and reads as 0 until it is set.
 */
package com.lantator.influencer.model.request;

public class GroupAsk extends BaseAsk {
	private String grid_id;
	private String group_id;
	private String uidstr; // 指定的用户id
	private int page;

	public String getGrid_id() {
		return grid_id;
	}

	public String getGroup_id() {
		return group_id;
	}

	public int getPage() {
		return page;
	}

	public String getUidstr() {
		return uidstr;
	}

	public void setGrid_id(String grid_id) {
		this.grid_id = grid_id;
	}

	public void setGroup_id(String group_id) {
		this.group_id = group_id;
	}

	public void setPage(int page) {
		this.page = page;
	}

	public void setUidstr(String uidstr) {
		this.uidstr = uidstr;
	}

}
