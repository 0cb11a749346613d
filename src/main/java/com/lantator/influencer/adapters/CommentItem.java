/*
 * Shows one comment row: the commenter's avatar, a bold name, the comment text and a time string
 * from TimeUtil. Views are bound in onFinishInflate, so setData works only on an inflated item. A
 * tap on the avatar or the name opens the profile for the model set last.
 */
package com.lantator.influencer.adapters;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.lantator.influencer.R;
import com.lantator.influencer.model.LikeCommentModel;
import com.lantator.influencer.utils.ActivityUtils;
import com.lantator.influencer.utils.FontUtil;
import com.lantator.influencer.utils.ImageDisplayUtil;
import com.lantator.influencer.utils.TimeUtil;
import com.lantator.influencer.widget.TextViewFixTouchConsume;
import com.nostra13.universalimageloader.core.ImageLoader;

public class CommentItem extends LinearLayout {
	/**
	 * Written by setData and read by goUserProfile, so on a reused row a click opens the profile
	 * of the latest model.
	 */
	private LikeCommentModel model;
	@InjectView(R.id.avatar_img)
	ImageView avatarImg;
	@InjectView(R.id.comment_username_tv)
	TextView usernameTv;
	@InjectView(R.id.comment_time_tv)
	TextView timeTv;
	@InjectView(R.id.comment_text)
	TextViewFixTouchConsume textTv;

	public CommentItem(Context context) {
		this(context, null);
	}

	public CommentItem(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CommentItem(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@OnClick({R.id.avatar_img, R.id.comment_username_tv})
	public void goUserProfile() {
		ActivityUtils.startUserProfile(getContext(), model);
	}

	@Override protected void onFinishInflate() {
		super.onFinishInflate();
		ButterKnife.inject(this);
		// Makes the name bold through its Paint instead of through a bold typeface.
		usernameTv.getPaint().setFakeBoldText(true);
		FontUtil.changeFonts(this, getContext());
	}

    SpannableStringBuilder spannableText = new SpannableStringBuilder();
	/**
	 * Rebinds every view on each call, so a recycled row shows only the new model. The avatar URL
	 * is loaded asynchronously with the shared display options.
	 */
	public void setData(LikeCommentModel model) {
		this.model =  model;
		ImageLoader.getInstance().displayImage(model.getUser_headimg(), avatarImg,
				ImageDisplayUtil.getDisplayOption());
		usernameTv.setText(model.getFullname());
		textTv.setText(model.getText());
		timeTv.setText(TimeUtil.timeConversion(model.getComment_time()));
	}
}
