/*
 * Request object for reply operations on a grid, such as loading, posting or commenting. It
 * carries grid and reply ids, user, text, image, paging and sort fields. int fields (next, pid,
 * page, author) default to 0, expires is a nullable Long, and count is a String. The overloaded
 * constructors are told apart by how many Strings they take.
 */
package com.lantator.influencer.model.request;

public class ReplyAsk extends BaseAsk {
	private String grid_id;
	private String uidstr;// 指定的用户id
	/**
	 * Left null unless setExpires is called.
	 */
	private Long expires;
	private int next;
	private String type;
	private String text;
	private String comment_id;
	private String reply_id;
	private String platform;
	private int pid;
	private String max_id;
	private String sort;
	private int page;
	private String count;
	private String img_url;
	private int author;
	private String item_id;
	private String thumb_url;

	public ReplyAsk() {
		super();
	}

	/**
	 * One String sets only reply_id, not grid_id.
	 */
	public ReplyAsk(String reply_id) {
		super();
		this.reply_id = reply_id;
	}

	/**
	 * Two Strings mean grid_id and uidstr, for example ReplyAsk("g1", "u2") to address a user
	 * within grid "g1".
	 */
	public ReplyAsk(String grid_id, String uidstr) {
		super();
		this.grid_id = grid_id;
		this.uidstr = uidstr;
	}

	/**
	 * Three Strings mean text, img_url and grid_id. Here grid_id comes last, whereas the
	 * two-String form takes it first, so argument order must be checked when switching forms.
	 */
	public ReplyAsk(String text, String img_url, String grid_id) {
		super();
		this.text = text;
		this.img_url = img_url;
		this.grid_id = grid_id;
	}

	/**
	 * Four Strings mean reply_id, type, text and comment_id, the comment form keyed by reply
	 * rather than by grid.
	 */
	public ReplyAsk(String reply_id, String type, String text, String comment_id) {
		super();
		this.reply_id = reply_id;
		this.type = type;
		this.text = text;
		this.comment_id = comment_id;
	}

	public int getAuthor() {
		return author;
	}

	public String getComment_id() {
		return comment_id;
	}

	public String getCount() {
		return count;
	}

	public Long getExpires() {
		return expires;
	}

	public String getGrid_id() {
		return grid_id;
	}

	public String getImg_url() {
		return img_url;
	}

	public String getItem_id() {
		return item_id;
	}

	public String getMax_id() {
		return max_id;
	}

	public int getNext() {
		return next;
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

	public String getReply_id() {
		return reply_id;
	}

	public String getSort() {
		return sort;
	}

	public String getText() {
		return text;
	}

	public String getThumb_url() {
		return thumb_url;
	}

	public String getType() {
		return type;
	}

	public String getUidstr() {
		return uidstr;
	}

	public void setAuthor(int author) {
		this.author = author;
	}

	public void setComment_id(String comment_id) {
		this.comment_id = comment_id;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public void setExpires(Long expires) {
		this.expires = expires;
	}

	public void setGrid_id(String grid_id) {
		this.grid_id = grid_id;
	}

	public void setImg_url(String img_url) {
		this.img_url = img_url;
	}

	public void setItem_id(String item_id) {
		this.item_id = item_id;
	}

	public void setMax_id(String max_id) {
		this.max_id = max_id;
	}

	public void setNext(int next) {
		this.next = next;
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

	public void setReply_id(String reply_id) {
		this.reply_id = reply_id;
	}

	public void setSort(String sort) {
		this.sort = sort;
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setThumb_url(String thumb_url) {
		this.thumb_url = thumb_url;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setUidstr(String uidstr) {
		this.uidstr = uidstr;
	}

}
