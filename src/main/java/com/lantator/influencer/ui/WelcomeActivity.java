package com.lantator.influencer.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import com.lantator.influencer.InfluencersApplication;
import com.lantator.influencer.R;
import com.lantator.influencer.utils.Constant;
import com.lantator.influencer.utils.Utility;

@SuppressLint("HandlerLeak")
public class WelcomeActivity extends Activity {
	private ImageView back;
	private InfluencersApplication ifeapp;
	private Message msg;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.welcome);
		ifeapp = (InfluencersApplication) getApplication();
		// The activity is registered with the application here and removed again in onDestroy.
		ifeapp.addActivity(this);
		back = findViewById(R.id.welimg);
		Bitmap bitmap = Utility.getLocalBitmapFile(Constant.WELCOME_LOADIMG_PATH);
		// Without a stored image the layout's own picture stays.
		if(bitmap!=null){
			back.setImageBitmap(bitmap);
		}
		
		msg = handler.obtainMessage();
		// The splash shows for 2200 ms (2.2 s) before handleMessage opens GuideActivity, which decides
		// between the guide, the profile form and home.
		handler.sendMessageDelayed(msg, 2200);

	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			Intent intent = new Intent(WelcomeActivity.this, GuideActivity.class);
			startActivity(intent);
			overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
			// Finishing drops the splash from the back stack, so Back from the next screen does not return
			// here.
			WelcomeActivity.this.finish();
		};
	};
	
	@Override
	protected void onDestroy() {
		handler.removeCallbacksAndMessages(null);
		ifeapp.removeActivity(this);
		super.onDestroy();
	}
}
