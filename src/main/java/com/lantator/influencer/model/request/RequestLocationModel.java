/*
 * Request type for submitting a location upload. It adds no fields or methods beyond its
 * no-argument constructor.
 */
package com.lantator.influencer.model.request;

/**
 * 
 * 提交上传定位
 * 
 *
 */
public class RequestLocationModel extends BaseAsk {

	public RequestLocationModel() {
		super();
	}

}
