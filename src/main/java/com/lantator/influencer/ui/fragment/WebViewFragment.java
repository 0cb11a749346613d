/*
 * Shows a web page in a WebView whose address comes from the fragment arguments, with JavaScript
 * on, zoom off, and password and form saving off. initializeViews reads the address and finds the
 * WebView, then initializeData loads the page. That order is needed because mWeb is assigned in
 * initializeViews.
 */
package com.lantator.influencer.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.lantator.influencer.R;
import com.lantator.influencer.base.BaseFragment;
import com.lantator.influencer.utils.Trace;

import java.util.Locale;

public class WebViewFragment extends BaseFragment {

	private String webUrl = "";
	private WebView mWeb;
	private int titleResId;

	@Override
	protected View getLayoutResource() {
		
		
		
		return inflater.inflate(R.layout.fragment_webview, container, false);
	}

	@Override
	public void initializeData() {
		mWeb.loadUrl(webUrl);
	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public void initializeViews() {

		final Bundle bundle =  getArguments();
	
		// Without arguments, webUrl stays empty and the title id stays 0.
		if(bundle != null){
			webUrl = bundle.getString("web_url");
			titleResId = bundle.getInt("data");
			
			// Only for the terms and privacy title, a locale path is appended: language en and
			// country US give "enus", so the URL ends in "/lang/enus/".
			if(titleResId == R.string.terms_privacy){
				
				Locale locale =context.getResources().getConfiguration().locale;	
				final String country = locale.getCountry();
				final String language = context.getResources().getConfiguration().locale.getLanguage();		
				
				
				String lang = (language+country).toLowerCase();
				
				webUrl += "/lang/" + lang + "/";
			}
			
			Trace.d("webul:" + webUrl);

		}

	
	
		mWeb = rootview.findViewById(R.id.web);
		mWeb.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		WebSettings settings = mWeb.getSettings();
		settings.setSavePassword(false);
		settings.setSaveFormData(false);

		settings.setJavaScriptEnabled(true);
		settings.setSupportZoom(false);

		WebChromeClient mChromeClient = new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				super.onProgressChanged(view, newProgress);
			}
		};
		mWeb.setWebChromeClient(mChromeClient);
	}

}
