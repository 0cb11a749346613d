/*
 * Base for tasks that carry one server request and its raw text reply, and turn that reply into a
 * typed list. A caller stores the reply with setResult, then calls parseItems or getFirst.
 * Subclasses deserialize result into the shared response field and return its items. The context,
 * action and requestParam fields are only stored and handed back here.
 */
package com.lantator.influencer.event;

import android.content.Context;

import com.lantator.influencer.model.ResponseModel;
import com.lantator.influencer.model.param.BaseRequestParam;

import java.util.List;

public abstract class BaseResponseTask<T> {

	public String error;
	public String result;
	public String action;
	public Context context;
	public int count;
	public ResponseModel<T> response;
	public BaseRequestParam requestParam;
	
	public BaseResponseTask(Context context) {
		this(context, null, null);
	}
	
	public BaseResponseTask(Context context, String action) {
		this(context, action, null);
	}
	
	public BaseResponseTask(Context context, String action, BaseRequestParam requestParam) {
		this.context = context;
		this.action = action;
		this.requestParam = requestParam;
	}
	
	public BaseRequestParam getRequestParam() {
		return requestParam;
	}
	
	public void setRequestParam(BaseRequestParam requestParam) {
		this.requestParam = requestParam;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public Context getContext() {
		return context;
	}
	
	public abstract List<T> parseItems();
	/**
	 * Runs parseItems again on every call, so response is rebuilt each time; returns null when the
	 * list is null or empty.
	 */
	public T getFirst() {
		T result = null;
		List<T> items = parseItems();
		if (items != null && items.size() > 0) {
			result = items.get(0);
		}
		return result;
	}
	
	@Override
	public String toString() {
		return "BaseResponseEvent [error=" + error + ", result=" + result + ", action=" + action + "]";
	}

}
