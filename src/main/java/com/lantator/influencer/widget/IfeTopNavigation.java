/*
 * Builds a top bar from a layout inflated into this view: a back button plus a frame that callers
 * fill with their own content. The constructor inflates the layout, finds the back button and the
 * content frame, and makes this view their click handler. A back tap goes to the registered
 * ITopBackListener if one is set; otherwise it finishes the host Activity. In both cases the soft
 * keyboard is then hidden. The constructor casts its Context to Activity, so the view can only be
 * built with an Activity context.
 */
package com.lantator.influencer.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lantator.influencer.R;
import com.lantator.influencer.utils.FontUtil;
import com.lantator.influencer.utils.Utility;

public class IfeTopNavigation extends LinearLayout implements View.OnClickListener {
	public static final String TAG = IfeTopNavigation.class.getSimpleName();
	private Activity activity;
	private ImageView return_bt;
	private FrameLayout contentLayout;
	private ITopBackListener backListener;

	public IfeTopNavigation(Context context) {
		this(context, null);
	}

	public IfeTopNavigation(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public IfeTopNavigation(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// The cast throws ClassCastException for a non-Activity context such as the application
		// context.
		activity = (Activity) context;
		View inflate = inflaterLayout(context);
		return_bt = inflate.findViewById(R.id.ife_icon_return);
		// Android's setOnClickListener on the next line makes the view clickable again, so the
		// button still gets taps.
		return_bt.setClickable(false);
		return_bt.setOnClickListener(this);
		// Found on this view itself, because inflaterLayout attaches the layout to this view as
		// root.
		contentLayout = this.findViewById(R.id.ife_content_layout);

	}

	public void addContentLayout(View v) {
		contentLayout.addView(v);
	}

	public void changeTitleText(int text) {
		// Any failure here, such as a missing title view or an unknown string id, is printed and
		// ignored, so the title keeps its old text.
		try {
			TextView title_text = findViewById(R.id.ife_title);
			title_text.setText(text);
			FontUtil.setEngFont(title_text);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	public View getBackView() {
		return return_bt;
	}

	public FrameLayout getContentView() {
		return contentLayout;
	}

	protected View inflaterLayout(Context context){
		// With attachToRoot true, the method returns this view rather than the layout's own root.
		// Subclasses that override it must still provide the ids the constructor looks up.
		return LayoutInflater.from(context).inflate(R.layout.ife_top_navgation, this, true);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.ife_icon_return:
				if(this.backListener != null) {
					backListener.onBackClick(view);
				}else {
					activity.finish();
				}
				// This runs after either branch, so the keyboard is hidden even after the Activity
				// is asked to finish.
				Utility.inputMethodHide(activity);
				break;
			default:
				break;
		}
	}


	public void removeContentLayout() {
		// The background is cleared as well as the children, so a later addContentLayout starts on
		// an empty frame.
		contentLayout.setBackgroundDrawable(null);
		contentLayout.removeAllViews();
	}


	public void setBackBckground(int background) {
		return_bt.setBackgroundResource(background);
	}

	public void setBackVisable(int visable) {
		return_bt.setVisibility(visable);
	}

	public interface ITopBackListener {
		public void onBackClick(View v);
	}

	public interface ITopNavListener {
		public void onRightOneClick(View v);
		public void onRightTwoClick(View v);
	}
}
