/*
 * Describes one server call as an action, a method and a parameter object. From these it derives
 * the request URL and the parameter string on demand, and holds no other state. It does not extend
 * BaseAsk.
 */
package com.lantator.influencer.model.request;

import com.lantator.influencer.utils.Utility;

public class KangarooAsk {

	private Object parameter;
	private String action;
	private String method;
	public KangarooAsk(String action,String method,Object parameter){
		this.action=action;
		this.method=method;
		this.parameter=parameter;
	}

	public String getMd5Info() {
		return "我加密了哦";
	}

	/**
	 * Converts the parameter through Utility.getGsonStr on each call rather than storing the
	 * result.
	 */
	public String getParameter() {
		return Utility.getGsonStr(parameter);
	}

	/**
	 * The base comes from the system property influencer.server, with a fallback default when it
	 * is not set. Action "User" with method "profile" gives base +
	 * "/photozontal/ApiV2_0/User/profile".
	 */
	public String getUrl(){
		return System.getProperty("influencer.server", "http://203.0.113.10") + "/photozontal/ApiV2_0/"+action+"/"+method;
	}

}
