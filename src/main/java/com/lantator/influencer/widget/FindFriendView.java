/*
 * The same find-friend prompt as an inline RelativeLayout rather than a dialog. After inflation it
 * binds the container, the find area and the cancel button; the cancel button and the find area
 * start one fade-out. When the fade ends the view hides itself with GONE and passes false to
 * UserUtil.setFindFriendView. Children are looked up in onFinishInflate, so dimiss called before
 * inflation finishes finds a null topLayout.
 */
package com.lantator.influencer.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lantator.influencer.R;
import com.lantator.influencer.utils.ActivityUtils;
import com.lantator.influencer.utils.FontUtil;
import com.lantator.influencer.utils.UserUtil;

public class FindFriendView extends RelativeLayout {
	View topLayout;
	private View findLayout;
	private View cacnelBtn;
	Animation dismissAnimation;

	public FindFriendView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public FindFriendView(Context context) {
		this(context, null);
	}

	public FindFriendView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	/**
	 * Lets outside code start the same fade-out as the cancel button, ending in the same hide.
	 */
	public void dimiss() {
		topLayout.startAnimation(dismissAnimation);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		topLayout = findViewById(R.id.contatiner);
		findLayout = findViewById(R.id.find_layout);
		cacnelBtn = findViewById(R.id.cancel_btn);
		cacnelBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				topLayout.startAnimation(dismissAnimation);
			}
		});
		findLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Unlike the dialog, the activity is started before the fade begins.
				ActivityUtils.startFindFriendActivity(getContext(), true);
				topLayout.startAnimation(dismissAnimation);
			}
		});
		dismissAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.find_dialog_alpha_dismiss);
		dismissAnimation.setAnimationListener(new AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// GONE also frees the layout space the prompt took, not just its pixels.
				setVisibility(View.GONE);
				UserUtil.setFindFriendView(false);
			}
		});
		// Both labels get the font from FontUtil.setEngFont after the listeners are wired.
		FontUtil.setEngFont((TextView) findViewById(R.id.text1));
		FontUtil.setEngFont((TextView) findViewById(R.id.text2));
	}
}
