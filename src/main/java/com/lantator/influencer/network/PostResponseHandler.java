/*
 * Passes POST results to a ResponseListener: a success body is gunzipped to text with
 * HttpUtil.decodeGzip, which yields an empty string if decoding fails, and a failure passes only
 * the exception message with a null first argument.
 */
package com.lantator.influencer.network;

import com.lantator.influencer.api.ResponseListener;
import com.lantator.influencer.utils.Trace;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

final class PostResponseHandler extends AsyncHttpResponseHandler {
	final ResponseListener callback;

	PostResponseHandler(ResponseListener callback) {
		this.callback = callback;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
		callback.onFailure(null, error.getMessage());
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		String result = HttpUtil.decodeGzip(responseBody);
		Trace.d(" postVolleyHttp onResponse:" + result);
		callback.onSuccess(result);
	}
	
}
