/*
 * Holds one server reply as a plain bean. The status code, tips, timestamp, action code and post
 * name are strings, alongside a header object and a data payload whose element type is T. Every
 * field starts null and is filled through its setter.
 */
package com.lantator.influencer.model;

import java.io.Serializable;

public class ResponseModel<T> implements Serializable {
	/**
	 * Fixed serial version; changing it makes previously serialized instances unreadable by Java
	 * serialization.
	 */
	private static final long		serialVersionUID	= 1L;
	/** 服务器返回状态 */
	private String					error_code			= null;
	/** 服务器提示信息 */
	private String					tips				= null;
	/** 服务器返回的时间戳 */
	private String					time_stamp			= null;
	/** 服务器返回的动作标示 */
	private String					code				= null;
	/** 服务器返回时的post名 */
	private String					post				= null;
	/** 服务器返回的数据头 */
	private HeadModel				head				= null;
	/** 服务器返回的数据 */
	private DataModel<T>			data				= null;

	/**
	 * Leaves every field null, so each getter returns null until its matching setter has run.
	 */
	public ResponseModel() {
	}

	public String getCode() {
		return code;
	}

	public DataModel<T> getData() {
		return data;
	}

	public String getError_code() {
		return error_code;
	}

	public HeadModel getHead() {
		return head;
	}

	public String getPost() {
		return post;
	}

	public String getTime_stamp() {
		return time_stamp;
	}

	public String getTips() {
		return tips;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setData(DataModel<T> data) {
		this.data = data;
	}

	public void setError_code(String error_code) {
		this.error_code = error_code;
	}

	public void setHead(HeadModel head) {
		this.head = head;
	}

	public void setPost(String post) {
		this.post = post;
	}

	public void setTime_stamp(String time_stamp) {
		this.time_stamp = time_stamp;
	}

	public void setTips(String tips) {
		this.tips = tips;
	}

	@Override
	public String toString() {
		// Null fields print as the text null, while head and data print through their own
		// toString.
		return "ResponseModel [error_code=" + error_code + ", tips=" + tips + ", time_stamp=" + time_stamp + ", code="
				+ code + ", post=" + post + ", head=" + head + ", data=" + data + "]";
	}
}
