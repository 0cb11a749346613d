/*
 * Request object for photo calls. It holds a photo or event id, a type that tells the server how
 * to handle the request, comment text and id, platform, and paging. page is an int that defaults
 * to 0, while count and comment_id are Strings and stay null until set. There are no constructors
 * besides the default, so all fields come from setters.
 */
package com.lantator.influencer.model.request;

public class RequestPhoto extends BaseAsk {
	private String count;
	private String event_id;
	private int page;
	private String photo_id;
	private String platform;
	/**
	 * Names the kind of handling the request asks for.
	 */
	private String type; // 说明处理的方式
	private String text;// 内容
	private String comment_id;// 评论id

	public String getComment_id() {
		return comment_id;
	}

	public String getCount() {
		return count;
	}

	public String getEvent_id() {
		return event_id;
	}

	public int getPage() {
		return page;
	}

	public String getPhoto_id() {
		return photo_id;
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

	public void setComment_id(String comment_id) {
		this.comment_id = comment_id;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public void setEvent_id(String event_id) {
		this.event_id = event_id;
	}

	public void setPage(int page) {
		this.page = page;
	}

	public void setPhoto_id(String photo_id) {
		this.photo_id = photo_id;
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

}
