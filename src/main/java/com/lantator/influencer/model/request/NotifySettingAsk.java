/*
 * Carries one public configuration String for a notification-settings call. It has no accessors,
 * so callers set the field directly.
 */
package com.lantator.influencer.model.request;

public class NotifySettingAsk extends BaseAsk {
	public String configuration;

	public NotifySettingAsk() {

	}

}
