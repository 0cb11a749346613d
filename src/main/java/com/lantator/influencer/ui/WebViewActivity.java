/*
 * Shows WebViewFragment in R.id.fragment_container, passing it the launching intent's extras
 * unchanged.
 */
package com.lantator.influencer.ui;

import android.os.Bundle;

import com.lantator.influencer.R;
import com.lantator.influencer.base.BaseFragmentActivity;
import com.lantator.influencer.layout.FragmentNavigator;
import com.lantator.influencer.ui.fragment.WebViewFragment;

/**
 * A webView page for IFE.
 */
public class WebViewActivity extends BaseFragmentActivity {

	private Bundle bundle = null;

	@Override
	protected void initializeData() {
		// getExtras returns null when the intent carries no extras, so the fragment may receive
		// null.
		bundle = getIntent().getExtras();
		FragmentNavigator.getInstance().show(WebViewFragment.class, bundle);
	}

	@Override
	protected void initializeViews() {
		FragmentNavigator.getInstance().init(this, R.id.fragment_container);
	}

	@Override
	protected void setContentView() {
		setContentView(R.layout.activity_webview);

	}

}
