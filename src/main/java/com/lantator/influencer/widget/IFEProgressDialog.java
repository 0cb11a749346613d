/*
 * Keeps one ProgressDialog for the whole process in static fields behind a lazy singleton. show
 * and dismiss(Activity) post their work to the activity's UI thread. initDialog shows the hidden
 * dialog again if it belongs to the same activity, and otherwise calls initProgressDialog to build
 * a new one. That method also keeps the custom layout's title view for updateProgress.
 */
package com.lantator.influencer.widget;

import android.app.Activity;
import android.app.ProgressDialog;
import android.widget.TextView;

import com.lantator.influencer.R;
import com.lantator.influencer.utils.FontUtil;

public class IFEProgressDialog {

	public static ProgressDialog progressDialog;
	private static IFEProgressDialog instance;
	private static TextView progressTvView;

	private IFEProgressDialog() {
		super();
	}

	public static IFEProgressDialog getProgressDialog() {
		if (instance == null) {
			synchronized (IFEProgressDialog.class) {
				if (instance == null) {
					instance = new IFEProgressDialog();
				}
			}
		}
		return instance;
	}

	final void initDialog(Activity activity, int resId, boolean isCanceledOnTouchOutside) {
		// A hidden dialog for this activity is shown again; one for another context is rebuilt; a
		// null or showing dialog goes to the else branch and is rebuilt.
		if (progressDialog != null && !progressDialog.isShowing()) {
			if (progressDialog.getContext() != null) {
				if (progressDialog.getContext() == activity) {
					progressDialog.show();
				} else {
					initProgressDialog(activity, resId, isCanceledOnTouchOutside);
				}
			}

		} else {
			initProgressDialog(activity, resId, isCanceledOnTouchOutside);
		}
	}

	private void initProgressDialog(Activity activity, int resId, boolean isCanceledOnTouchOutside) {
		if (progressDialog != null && progressDialog.isShowing()) {
			try {
				progressDialog.dismiss();
			} catch (IllegalArgumentException e) {
				// The old dialog's window went with its activity.
			}
		}
		progressDialog = null;
		// Empty title and message, not indeterminate, cancelable.
		progressDialog = ProgressDialog.show(activity, "", "", false, true);
		// With the flag, back cancels the dialog but touches outside it do not.
		if (isCanceledOnTouchOutside) {
			progressDialog.setCancelable(true);
			progressDialog.setCanceledOnTouchOutside(false);
		}
		// -1 keeps the default content and leaves progressTvView as it was; any other id replaces
		// the layout, which must contain R.id.title.
		if (resId != -1) {
			progressDialog.setContentView(resId);
			progressTvView = progressDialog.findViewById(R.id.title);
		}
	}

	/**
	 * Nulling the field makes the next show build a new dialog.
	 */
	final void dimissDialog() {
		if (instance != null && progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	/**
	 * Posts a dismiss for mActivity and drops the singleton, so getProgressDialog creates a new
	 * instance.
	 */
	public static void releaseDialog(Activity mActivity) {
		instance.dismiss(mActivity);
		instance = null;
	}

	/**
	 * Runs on the caller's thread, unlike dismiss(Activity).
	 */
	public void dismiss() {
		dimissDialog();
	}

	public void dismiss(Activity mActivity) {
		// A null activity makes this and show do nothing.
		if (mActivity != null) {
			mActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					dimissDialog();
				}
			});
		}

	}

	public void show(final Activity mActivity, final int resId, final boolean isCanceledOnTouchOutside) {
		if (mActivity != null) {
			mActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					initDialog(mActivity, resId, isCanceledOnTouchOutside);
				}
			});
		}
	}

	/**
	 * Does nothing until a dialog with a custom layout has been built.
	 */
	public void updateProgress(String currentProgrss) {
		if (progressTvView != null) {
			progressTvView.setText(currentProgrss);
			FontUtil.setEngFont(progressTvView);
		}

	}
}
