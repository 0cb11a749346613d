/*
 * Sends requests through the application's shared async HTTP client. GET requests go out as given,
 * and GetResponseHandler passes their text on. POSTs first check connectivity, then wrap the
 * request's data in an envelope of timestamp, code, device model, language and a compress flag.
 * PostResponseHandler runs the reply through decodeGzip before passing it on.
 */
package com.lantator.influencer.network;

import android.content.Context;
import android.os.Build;

import com.lantator.influencer.InfluencersApplication;
import com.lantator.influencer.R;
import com.lantator.influencer.api.ResponseListener;
import com.lantator.influencer.model.param.BaseRequestParam;
import com.lantator.influencer.utils.Trace;
import com.lantator.influencer.utils.UserUtil;
import com.loopj.android.http.RequestParams;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;

import org.apache.http.util.ByteArrayBuffer;

public class HttpUtil {

	public static void getData(Context context, String url, RequestParams params, ResponseListener<String> callback) {
		Trace.d("getData url:" + url);
		InfluencersApplication.getHttpClient().get(context, url, params, new GetResponseHandler(callback));
	}

	public static void postData(String url, BaseRequestParam task, ResponseListener<String> callback) {
		if (NetworkUtil.isNetworkAvailable()) {
			doPost(url, task, callback);
		} else {
			// Without a network the callback fails at once with a localized message, and no
			// request is made.
			callback.onFailure(null, task.getContext().getResources().getString(R.string.network_error_try_later));
			Trace.d("InfluencersApplication", "HttpUtil---- Network not available");
		}
	}
	
	/**
	 * Returns an empty string for null or empty input and on any IOException, since result is set
	 * only after the whole stream is read; bytes are inflated in 4 KB chunks and decoded as UTF-8.
	 */
	static String decodeGzip(byte[] responseBody) {
		String result = "";
		if (responseBody != null && responseBody.length != 0) {
			ByteArrayBuffer baf = new ByteArrayBuffer(1024 * 4);
			GZIPInputStream instream = null;
			try {
				instream = new GZIPInputStream(new ByteArrayInputStream(responseBody));
				byte[] tmp = new byte[1024 * 4];
				int l;
				while ((l = instream.read(tmp)) != -1) {
					baf.append(tmp, 0, l);
				}
				result = new String(baf.toByteArray(), "utf-8");
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				if (instream != null) {
					try {
						instream.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
		return result;
	}

	private static void doPost(String url, BaseRequestParam requestParam, ResponseListener<String> callback) {
		RequestParams data = new RequestParams();
		// Timestamp in whole seconds, e.g. 12,345,678 ms becomes "12345".
		data.put("time", System.currentTimeMillis() / 1000 + "");
		data.put("head", "加密信息");
		data.put("code", UserUtil.getCode());
		data.put("data", requestParam.getData());
		data.put("device", Build.MODEL);
		data.put("lang", requestParam.getContext().getResources().getConfiguration().locale.getLanguage());
		// Matches PostResponseHandler, which passes every success body through decodeGzip.
		data.put("compress", true);

		Trace.d("InfluencersApplication", "HttpUtil---- post class: " + requestParam.getContext().toString());
		Trace.d("InfluencersApplication", "HttpUtil---- post tag: " + requestParam.getTag());
		Trace.d("InfluencersApplication", "HttpUtil---- post url: " + url);

		Trace.d("InfluencersApplication", " HttpUtil----post device:" + Build.MODEL + ",data:" + requestParam.getData());
		InfluencersApplication.getHttpClient().post(requestParam.getContext(), url, data, new PostResponseHandler(callback));
	}

}
