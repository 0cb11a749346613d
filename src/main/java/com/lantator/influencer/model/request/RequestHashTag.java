/*
 * Request for a hashtag query by item, filter and type, with a page number. It is filled only
 * through setters, and page reads as 0 until set.
 */
package com.lantator.influencer.model.request;

public class RequestHashTag extends BaseAsk {
	private String item_id;
	private String filter;
	private String type;
	private int page;

	public String getFilter() {
		return filter;
	}

	public String getItem_id() {
		return item_id;
	}

	public int getPage() {
		return page;
	}

	public String getType() {
		return type;
	}

	public void setFilter(String filter) {
		this.filter = filter;
	}

	public void setItem_id(String item_id) {
		this.item_id = item_id;
	}

	public void setPage(int page) {
		this.page = page;
	}

	public void setType(String type) {
		this.type = type;
	}

}
