/*
 * Request for a paged listing with a page number, a max_id cursor and a sort key. The full
 * constructor fills all three. page defaults to 0 when the empty constructor is used.
 */
package com.lantator.influencer.model.request;

public class PopualrAsk extends BaseAsk {
	private int page;
	private String max_id;
	private String sort;

	public PopualrAsk() {
		super();
	}

	/**
	 * Argument order is page, max_id, sort, for example PopualrAsk(1, null, s) for the first page
	 * with no cursor.
	 */
	public PopualrAsk(int page, String max_id, String sort) {
		super();
		this.page = page;
		this.max_id = max_id;
		this.sort = sort;
	}

	public String getMax_id() {
		return max_id;
	}

	public int getPage() {
		return page;
	}

	public String getSort() {
		return sort;
	}

	public void setMax_id(String max_id) {
		this.max_id = max_id;
	}

	public void setPage(int page) {
		this.page = page;
	}

	public void setSort(String sort) {
		this.sort = sort;
	}

	@Override
	public String toString() {
		return "PopualrAsk [page=" + page + ", max_id=" + max_id + ", sort="
				+ sort + "]";
	}

}
