/*
 * Request object for offline notifications, covering a notification id, a target user, paging and
 * a type. page is an int and defaults to 0, while count and max_id are Strings and stay null until
 * set. The constructors set at most notification_id, and toString reports the id, user and paging
 * fields.
 */
package com.lantator.influencer.model.request;

/**
 * 离线通知
 * 
 *
 */
public class NotificationAsk extends BaseAsk {
	private String notification_id;
	/**
	 * Identifies the user the notification is addressed to.
	 */
	private String uidstr;// 通知指定的用户的标示
	private int page;// 第几页
	private String count;// 分页个数
	/**
	 * Used as a paging cursor alongside page and count.
	 */
	private String max_id;// 最大的id
    private String type;
	public NotificationAsk() {
		super();
	}

	public NotificationAsk(String notification_id) {
		super();
		this.notification_id = notification_id;
	}
	
	public String getCount() {
		return count;
	}

	public String getMax_id() {
		return max_id;
	}

	public String getNotification_id() {
		return notification_id;
	}

	public int getPage() {
		return page;
	}

	public String getType() {
		return type;
	}

	public String getUidstr() {
		return uidstr;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public void setMax_id(String max_id) {
		this.max_id = max_id;
	}

	public void setNotification_id(String notification_id) {
		this.notification_id = notification_id;
	}

	public void setPage(int page) {
		this.page = page;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setUidstr(String uidstr) {
		this.uidstr = uidstr;
	}

	@Override
	public String toString() {
		return "NotificationAsk [notification_id=" + notification_id
				+ ", uidstr=" + uidstr + ", page=" + page + ", count=" + count
				+ ", max_id=" + max_id + "]";
	}

}
