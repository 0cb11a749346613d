/*
 * Shows a full-window chooser with camera, picture and cancel buttons. For a chosen image it adds
 * the path and request code to the extras this activity was started with, then opens
 * ActivityUtils.startCameraActivity. The camera path first creates a media file and keeps it in
 * mCameraFile. That path is written to and read from saved instance state, so a camera result can
 * still be matched after recreation. A non-OK result, cancel, an unconsumed touch or a
 * DestroyEvent on the default EventBus all finish the activity.
 */
package com.lantator.influencer.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;

import com.lantator.influencer.R;
import com.lantator.influencer.base.BaseFragmentActivity;
import com.lantator.influencer.event.DestroyEvent;
import com.lantator.influencer.layout.FileUtil;
import com.lantator.influencer.utils.ActivityUtils;
import com.lantator.influencer.utils.FontUtil;
import com.lantator.influencer.utils.PhotoUtil;
import com.lantator.influencer.utils.Trace;
import com.lantator.influencer.utils.WatchLog;

import de.greenrobot.event.EventBus;

import java.io.File;

/**
 * 选择图片获取数据
 */
@SuppressWarnings("WeakerAccess")
public class PhotoChooseActivity extends BaseFragmentActivity implements View.OnClickListener {

	protected static final String TAG = PhotoChooseActivity.class.getSimpleName();

	public static final int REQUEST_PICTURE = 1;
	/**
	 * Request codes are 1 for the picture result and 2 for the camera result; onActivityResult
	 * tells the two flows apart by them.
	 */
	public static final int REQUEST_CAMERA = REQUEST_PICTURE + 1;

	/**
	 * Extras from the starting intent; goCropActivity launches nothing while this is null.
	 */
	protected Bundle mExtras;
	protected File mCameraFile;
	protected Button mCameraBtn, mPictureBtn, mCancelBtn;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A null mCameraFile is logged as "file is empty " rather than dereferenced.
		WatchLog.writeLog("take photo resultCode:" + (resultCode == Activity.RESULT_OK ? "RESULT_OK" : "RESULT_CANCELED")
			+ ",file:" + (mCameraFile == null ? "file is empty " : mCameraFile.getPath() + ",data:" + data), getClass().getSimpleName());

		// Any result other than RESULT_OK, for either request, closes the chooser.
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == REQUEST_CAMERA) {
				// The camera result is used only if the file from camera() still exists; otherwise
				// nothing is launched and the chooser stays open.
				if (mCameraFile != null && mCameraFile.exists()) {
					goCropActivity(mCameraFile.getPath(), requestCode);
				}
			} else if (requestCode == REQUEST_PICTURE) {
				// For a picture result, PhotoUtil.getPath turns the returned content Uri into a
				// file path.
				String path = PhotoUtil.getPath(this, data.getData());
				goCropActivity(path, requestCode);
			}
		} else {
			finish();
		}
	}

	/**
	 * Puts file_path and requestCode into mExtras before starting the next activity, so a camera
	 * result carries path and code 2.
	 */
	protected void goCropActivity(String path, int requestCode) {
		Trace.d(TAG + " goCropActivity path : " + path);
		if (mExtras != null) {
			mExtras.putString("file_path", path);
			mExtras.putInt("requestCode", requestCode);
			ActivityUtils.startCameraActivity(this, mExtras);
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Keeps the pending camera file path across recreation, since the camera result can arrive
		// in a new instance.
		if (mCameraFile != null) {
			outState.putString("camera_file_path", mCameraFile.getPath());
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Reads back the key written in onSaveInstanceState, rebuilding mCameraFile before any
		// camera result is handled.
		if (savedInstanceState != null && savedInstanceState.getString("camera_file_path") != null) {
			mCameraFile = new File(savedInstanceState.getString("camera_file_path"));
		}
		// Stretches the window to fill the screen in both directions.
		getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		// Paired with unregister in onDestroy; onEvent(DestroyEvent) is delivered only while
		// registered.
		EventBus.getDefault().register(this);
	}

	@Override
	protected void initializeData() {
		mExtras = getIntent().getExtras();
	}

	@Override
	protected void initializeViews() {
		mCameraBtn = findViewById(R.id.btn_camera);
		mPictureBtn = findViewById(R.id.btn_picture);
		mCancelBtn = findViewById(R.id.btn_cancel);

		mCameraBtn.getPaint().setFakeBoldText(true);
		mPictureBtn.getPaint().setFakeBoldText(true);
		mCancelBtn.getPaint().setFakeBoldText(true);

		mCameraBtn.setOnClickListener(this);
		mPictureBtn.setOnClickListener(this);
		mCancelBtn.setOnClickListener(this);
		FontUtil.setEngFont(mCameraBtn, mPictureBtn, mCancelBtn);
	}

	@Override
	protected void setContentView() {
		setContentView(2130903206);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_camera: // 拍照
				camera();
				break;
			case R.id.btn_picture: // 选择已有图片
				picture();
				break;
			case R.id.btn_cancel: // 取消
				cancel();
				break;
		}
	}

	/**
	 * Any touch that no child view consumes reaches here and closes the chooser.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		finish();
		return true;
	}

	private void camera() {
		// The target file is chosen before launching the camera, so onActivityResult can later
		// find the photo by this path.
		mCameraFile = FileUtil.getMediaFile(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE);
		ActivityUtils.chooseCamera(this, mCameraFile, REQUEST_CAMERA);
		WatchLog.writeLog("camera:,file:" + (mCameraFile == null ? "file is empty " : mCameraFile.getPath()), getClass().getSimpleName());
	}

	private void picture() {
		// Hands the unchanged extras to startCameraActivity, without the file_path and requestCode
		// that goCropActivity adds.
		ActivityUtils.startCameraActivity(this, mExtras);
	}

	private void cancel() {
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	/**
	 * Lets another screen close this chooser through the EventBus.
	 */
	public void onEvent(DestroyEvent event) {
		Trace.d(TAG + " DestoryEvent");
		finish();
	}
}
