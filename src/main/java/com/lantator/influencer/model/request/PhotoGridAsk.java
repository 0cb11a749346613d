/*
 * Request object for photo-grid calls. It spans grid and item ids, paging (page, count, max_id,
 * max_time), comment fields, group creation fields, image details and an expiry. int fields such
 * as page, count, comment_id and the image sizes default to 0, while expires is a Long and stays
 * null until set. The constructors fill a few fields each and everything else goes through
 * setters.
 */
package com.lantator.influencer.model.request;

public class PhotoGridAsk extends BaseAsk {
	private String type;
	private String grid_id;
	/**
	 * The int paging fields cannot be left unset, so an unfilled page or count reads as 0.
	 */
	private int page;
	private int count;
	private String uidstr;// 指定的用户id
	private String text;
	private String platform;
	private int comment_id;
	private String item_id;
	private String max_time;
	private String tag;
	private String img_url;

	/**
	 * group_users and group_name are set only through setters. group_users is a single String
	 * rather than a list.
	 */
	private String group_users;
	private String group_name;
	private String max_id;
	private String thumb_url;// 缩略图地址
	private int img_width;// 当前图片的宽
	private int img_height;// 当前图片的高
	/**
	 * Inverse selection: the ids given here are excluded, and every other photo is selected.
	 */
	private String except_ids; // 反选，即选择指定的照片之外的照片
	/**
	 * A boxed Long, so null is possible and distinct from 0.
	 */
	private Long expires;// 过期时间

	public PhotoGridAsk() {
		super();
	}

	public PhotoGridAsk(String grid_id) {
		super();
		this.grid_id = grid_id;
	}

	/**
	 * Grid first, then type; swapping the two Strings would silently store the type as grid_id.
	 */
	public PhotoGridAsk(String grid_id, String type) {
		super();
		this.grid_id = grid_id;
		this.type = type;
	}

	/**
	 * Three Strings mean text, img_url and item_id in that order. grid_id stays null, which makes
	 * this form unlike the other String constructors, where grid_id comes first.
	 */
	public PhotoGridAsk(String text, String img_url, String item_id) {
		super();
		this.text = text;
		this.img_url = img_url;
		this.item_id = item_id;
	}

	/**
	 * Comment form. comment_id is an int here, so 0 is what remains when no comment id applies.
	 */
	public PhotoGridAsk(String grid_id, String type, String text, int comment_id) {
		super();
		this.grid_id = grid_id;
		this.type = type;
		this.text = text;
		this.comment_id = comment_id;
	}

	public int getComment_id() {
		return comment_id;
	}

	public int getCount() {
		return count;
	}

	public String getExcept_ids() {
		return except_ids;
	}

	public Long getExpires() {
		return expires;
	}

	public String getGrid_id() {
		return grid_id;
	}

	public String getGroup_name() {
		return group_name;
	}

	public String getGroup_users() {
		return group_users;
	}

	public int getImg_height() {
		return img_height;
	}

	public String getImg_url() {
		return img_url;
	}

	public int getImg_width() {
		return img_width;
	}

	public String getItem_id() {
		return item_id;
	}

	public String getMax_id() {
		return max_id;
	}

	public String getMax_time() {
		return max_time;
	}

	public int getPage() {
		return page;
	}

	public String getPlatform() {
		return platform;
	}

	public String getTag() {
		return tag;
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

	public void setComment_id(int comment_id) {
		this.comment_id = comment_id;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setExcept_ids(String except_ids) {
		this.except_ids = except_ids;
	}

	public void setExpires(Long expires) {
		this.expires = expires;
	}

	public void setGrid_id(String grid_id) {
		this.grid_id = grid_id;
	}

	public void setGroup_name(String group_name) {
		this.group_name = group_name;
	}

	public void setGroup_users(String group_users) {
		this.group_users = group_users;
	}

	public void setImg_height(int img_height) {
		this.img_height = img_height;
	}

	public void setImg_url(String img_url) {
		this.img_url = img_url;
	}

	public void setImg_width(int img_width) {
		this.img_width = img_width;
	}

	public void setItem_id(String item_id) {
		this.item_id = item_id;
	}

	public void setMax_id(String max_id) {
		this.max_id = max_id;
	}

	public void setMax_time(String max_time) {
		this.max_time = max_time;
	}

	public void setPage(int page) {
		this.page = page;
	}

	public void setPlatform(String platform) {
		this.platform = platform;
	}

	public void setTag(String tag) {
		this.tag = tag;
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
