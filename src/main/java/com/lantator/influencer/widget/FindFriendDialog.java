/*
 * A dialog showing layout_find that closes by playing a fade-out on its container and calls
 * dismiss only when that animation ends. Back, the cancel button and the find area all start the
 * same animation; the find area also opens the find-friend screen while the fade plays.
 * dismissAnimation is created in onCreate, so every handler relies on onCreate having run.
 */
package com.lantator.influencer.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;

import com.lantator.influencer.R;
import com.lantator.influencer.utils.ActivityUtils;

public class FindFriendDialog extends Dialog {
	View topLayout;
	private View findLayout;
	private View cacnelBtn;
	Animation dismissAnimation;

	public FindFriendDialog(Context context, int theme) {
		super(context, theme);
	}

	public FindFriendDialog(Context context) {
		super(context);
	}

	@Override
	public void onBackPressed() {
		// super is not called, so the dialog stays open until the animation's end listener
		// dismisses it.
		topLayout.startAnimation(dismissAnimation);
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_find);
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
				topLayout.startAnimation(dismissAnimation);
				ActivityUtils.startFindFriendActivity(getContext(), true);
			}
		});
		// Loaded after the listeners are set, which works because they read the field only when
		// clicked.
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
				// Dismissal waits for the fade to finish, so the container is seen disappearing
				// first.
				dismiss();
			}
		});
	}
}
