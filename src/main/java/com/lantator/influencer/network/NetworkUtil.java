/*
 * Reports whether the active network, looked up through the application instance's
 * ConnectivityManager, is available; when there is no active network it returns false.
 */
package com.lantator.influencer.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.lantator.influencer.InfluencersApplication;

public class NetworkUtil {
	public static boolean isNetworkAvailable() {
		boolean result = false;
		ConnectivityManager connectivity = (ConnectivityManager) InfluencersApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connectivity.getActiveNetworkInfo();
		if (networkInfo != null) {
			result = networkInfo.isAvailable();
		}
		return result;
	}
}
