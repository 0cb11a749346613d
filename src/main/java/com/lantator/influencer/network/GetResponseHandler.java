/*
 * Passes the result of a text HTTP request to a ResponseListener: a success body is logged and
 * passed on unchanged, and a failure reports only the exception message with a null first
 * argument; with a null callback both results are dropped.
 */
package com.lantator.influencer.network;

import com.lantator.influencer.api.ResponseListener;
import com.lantator.influencer.utils.Trace;
import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;

final class GetResponseHandler extends TextHttpResponseHandler {
	final ResponseListener callback;

	GetResponseHandler(ResponseListener callback) {
		this.callback = callback;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String responseString, Throwable error) {
		if (callback != null) {
			callback.onFailure(null, error.getMessage());
			Trace.d("getData onFailure:" + error.getMessage());
		}
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String responseString) {
		if (callback != null) {
			Trace.d("getData onSuccess:" + responseString);
			callback.onSuccess(responseString);
		}
	}
	
}
