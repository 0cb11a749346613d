/*
 * Request object for activity calls. It holds an activity id, a type and optional comment text and
 * id, plus paging and platform fields, all set through its constructors or setters. The int fields
 * (comment_id, page, count, pid) read as 0 until set, while the String fields stay null. toString
 * lists these fields for logging or debugging.
 */
package com.lantator.influencer.model.request;

public class ActivityAsk extends BaseAsk {
	private String act_id;
	private String type;
	private String text;
	private int comment_id;
	private String platform;
	private int page;
	private int count;
	private int pid;
	private String max_id;

	/**
	 * Empty request. Every field keeps its Java default until a setter fills it in.
	 */
	public ActivityAsk() {
		super();
	}

	public ActivityAsk(String act_id) {
		super();
		this.act_id = act_id;
	}

	public ActivityAsk(String act_id, String type) {
		super();
		this.act_id = act_id;
		this.type = type;
	}

	/**
	 * Builds a comment-style request in one step. The type and act_id describe the target, and
	 * text with comment_id carry the comment, for example ActivityAsk("12", t, "hi", 5).
	 */
	public ActivityAsk(String act_id, String type, String text, int comment_id) {
		super();
		this.act_id = act_id;
		this.type = type;
		this.text = text;
		this.comment_id = comment_id;
	}

	public String getAct_id() {
		return act_id;
	}

	public int getComment_id() {
		return comment_id;
	}

	public int getCount() {
		return count;
	}

	public String getMax_id() {
		return max_id;
	}

	public int getPage() {
		return page;
	}

	public int getPid() {
		return pid;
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

	public void setAct_id(String act_id) {
		this.act_id = act_id;
	}

	public void setComment_id(int comment_id) {
		this.comment_id = comment_id;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setMax_id(String max_id) {
		this.max_id = max_id;
	}

	public void setPage(int page) {
		this.page = page;
	}

	public void setPid(int pid) {
		this.pid = pid;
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

	@Override
	public String toString() {
		return "ActivityAsk [comment_id=" + comment_id + ", act_id=" + act_id
				+ ", type=" + type + ", text=" + text + ", platform="
				+ platform + ", page=" + page + ", count=" + count + ", pid="
				+ pid + "]";
	}

}
