/*
 * Request object for item calls, with type, paging, item and blog ids, a user id and comment
 * fields, all held as Strings so unset values are null. The overloaded constructors differ only in
 * how many Strings they take, so the argument count decides which fields are set.
 */
package com.lantator.influencer.model.request;

public class ItemAsk extends BaseAsk {
	private String type;
	private String page;
	private String count;
	private String item_id;
	private String uidstr;
	private String blog_id;
	private String platform;
	private String text;
	private String comment_id;

	public ItemAsk() {
		super();
	}

	public ItemAsk(String item_id) {
		super();
		this.item_id = item_id;
	}

	/**
	 * Despite the class name, this two-String form sets blog_id, not item_id: ItemAsk(t, "7")
	 * leaves item_id null and sets blog_id to "7".
	 */
	public ItemAsk(String type, String blog_id) {
		super();
		this.type = type;
		this.blog_id = blog_id;
	}

	/**
	 * Three Strings mean item_id, page and count, for example ItemAsk("9", "1", "20") for item "9"
	 * on page "1" with count "20". No type is set.
	 */
	public ItemAsk(String item_id, String page, String count) {
		super();
		this.item_id = item_id;
		this.page = page;
		this.count = count;
	}

	/**
	 * Four Strings mean type, uidstr, page and count, so this lists items for a user rather than a
	 * single item. item_id stays null.
	 */
	public ItemAsk(String type, String uidstr, String page, String count) {
		super();
		this.type = type;
		this.uidstr = uidstr;
		this.page = page;
		this.count = count;
	}

	public String getBlog_id() {
		return blog_id;
	}

	public String getComment_id() {
		return comment_id;
	}

	public String getCount() {
		return count;
	}

	public String getItem_id() {
		return item_id;
	}

	public String getPage() {
		return page;
	}

	public String getPlatform() {
		return platform;
	}

	public String getText() {
		return text;
	}

	public String getType() {
		return type;
	}

	public String getUidstr() {
		return uidstr;
	}

	public void setBlog_id(String blog_id) {
		this.blog_id = blog_id;
	}

	public void setComment_id(String comment_id) {
		this.comment_id = comment_id;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public void setItem_id(String item_id) {
		this.item_id = item_id;
	}

	public void setPage(String page) {
		this.page = page;
	}

	public void setPlatform(String platform) {
		this.platform = platform;
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setUidstr(String uidstr) {
		this.uidstr = uidstr;
	}

	@Override
	public String toString() {
		return "ItemAsk [item_id=" + item_id + ", type=" + type + ", uidstr="
				+ uidstr + ", page=" + page + ", count=" + count + ", blog_id="
				+ blog_id + ", platform=" + platform + ", text=" + text
				+ ", comment_id=" + comment_id + "]";
	}

}
