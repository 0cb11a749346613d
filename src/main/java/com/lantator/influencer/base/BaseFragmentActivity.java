/*
 * Base activity that, on creation, either restarts the app through the home activity when
 * InfluencersApplication.activityCount is -1 or sets up content, injected views, views and data in
 * that order. It reports resume and pause to the analytics agent and fetches the Facebook helper
 * on each resume for activity results. An ACTION_DOWN outside the focused EditText hides the soft
 * keyboard.
 */
package com.lantator.influencer.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.lantator.influencer.InfluencersApplication;
import com.lantator.influencer.utils.ActivityUtils;
import com.lantator.influencer.utils.Trace;
import com.lantator.influencer.widget.IfeTopNavigation;
import com.sromku.simple.fb.SimpleFacebook;
import com.umeng.analytics.MobclickAgent;

public abstract class BaseFragmentActivity extends FragmentActivity {
	
	public IfeTopNavigation mTopNavigation;
	protected SimpleFacebook simpleFacebook;
	
	protected abstract void setContentView();
	protected abstract void initializeData();
	protected abstract void initializeViews();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Trace.d(BaseFragmentActivity.class.getSimpleName() + "--->onCreate" + ",app state: " + InfluencersApplication.activityCount);
		if (InfluencersApplication.activityCount == -1) {	// 重新启动app
			restartApplication();
		} else {
			// The subclass sets its layout first so ButterKnife can find its views, then
			// initializeViews runs before initializeData.
			setContentView();
			ButterKnife.inject(this);
			initializeViews();
			initializeData();
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		simpleFacebook = SimpleFacebook.getInstance(this);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
	protected void restartApplication() {
		Trace.d(getClass().getSimpleName() + "--->restartApplication");
		Bundle bundle = new Bundle();
		bundle.putBoolean("restart_app", true);
		ActivityUtils.startHomeActivity(getApplicationContext(), bundle);
		// This activity is closed once the home activity has been asked to start.
		finish();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// simpleFacebook is null until the first onResume, so results that arrive earlier skip it.
		if(simpleFacebook != null)
			simpleFacebook.onActivityResult(this, requestCode, resultCode, data);
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	// hides the soft keyboard when touching outside the focused EditText
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			View v = getCurrentFocus();
			if (isShouldHideInput(v, event)) {
				hideSoftInput(v.getWindowToken());
			}
		}
		return super.dispatchTouchEvent(event);
	}
	
	/**
	 * Hit-tests the touch against the focused EditText's window rectangle with strict bounds, so a
	 * touch exactly on an edge counts as outside. For example, at left 20, top 100 and size
	 * 200x50, right is 220 and bottom is 150, so a touch at (230, 120) returns true and the
	 * keyboard hides.
	 */
	private boolean isShouldHideInput(View v, MotionEvent event) {
		if (v != null && (v instanceof EditText)) {
			int[] l = { 0, 0 };
			v.getLocationInWindow(l);
			int left = l[0], top = l[1], bottom = top + v.getHeight(), right = left
					+ v.getWidth();
			if (event.getX() > left && event.getX() < right
					&& event.getY() > top && event.getY() < bottom) {
				// 点击EditText的事件，忽略它。
				return false;
			} else {
				return true;
			}
		}
		// 如果焦点不是EditText则忽略
		return false;
	}

	private void hideSoftInput(IBinder token) {
		// A view without a window token is skipped, and HIDE_NOT_ALWAYS leaves a keyboard shown
		// with SHOW_FORCED in place.
		if (token != null) {
			InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			manager.hideSoftInputFromWindow(token,
					InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}
}
