/*
 * Base activity that hosts fragments in the fixed activity_container layout and runs injection,
 * initializeViews and initializeData in that order during onCreate. Like BaseFragmentActivity, it
 * reports resume and pause to the analytics agent, fetches the Facebook helper in onResume for
 * activity results, and hides the soft keyboard when a touch lands outside the focused EditText.
 * onClick and changeFragment are empty here.
 */
package com.lantator.influencer.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.lantator.influencer.R;
import com.lantator.influencer.utils.Trace;
import com.sromku.simple.fb.SimpleFacebook;
import com.umeng.analytics.MobclickAgent;

public abstract class BaseNavFragmentActivity extends FragmentActivity implements OnClickListener {
	
	protected BaseFragment mCurFragment = null;
	protected Bundle showBundle;
	protected SimpleFacebook simpleFacebook;
	public int mContaierId;
	
	protected abstract void initializeData();
	protected abstract void initializeViews();
	
	@Override
	public void onClick(View v) {
	}
	
	@Override
	protected void onDestroy() {
		Trace.d(BaseNavFragmentActivity.class.getSimpleName() + "--->onDestroy");
		super.onDestroy();
	}
	/**
	 * super is not called, so outState is left untouched here.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_container);
		ButterKnife.inject(this);
		initializeViews();
		initializeData();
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
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// simpleFacebook is null before the first onResume, and then the result goes only to
		// super.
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
	 * Returns true only when the focus is an EditText and the touch falls strictly outside its
	 * window rectangle. For example, an EditText at (0, 40) sized 300x60 spans y 40 to 100, so a
	 * touch at exactly y 100 counts as outside.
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
		// With no token there is no window to hide the keyboard from, so nothing is done.
		if (token != null) {
			InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			manager.hideSoftInputFromWindow(token,
					InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}
	
	public void changeFragment(String tag,Bundle bundle){
		
	}
	

}
