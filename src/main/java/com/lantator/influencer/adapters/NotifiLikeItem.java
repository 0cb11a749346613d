/*
 * Fills a like notification row from a NotificationInfoModel. It shows the avatar, the user name,
 * the notification text and the story name, plus a thumbnail only when the message carries a
 * photo. setData stores the model in the inherited notification field, and the click handlers read
 * it from there, so taps depend on setData having run. The fields are assigned by
 * NotifiLikeItem$$ViewInjector.
 */
package com.lantator.influencer.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.lantator.influencer.R;
import com.lantator.influencer.model.NotificatioInfo;
import com.lantator.influencer.model.NotificationInfoModel;
import com.lantator.influencer.utils.ActivityUtils;
import com.lantator.influencer.utils.FontUtil;
import com.lantator.influencer.utils.ImageDisplayUtil;
import com.lantator.influencer.utils.ViewUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Row of a like notification: who liked, the notification text, the story and the liked photo.
 */
public class NotifiLikeItem extends BaseNotificationItem {

	@InjectView(R.id.imageview_head)
	ImageView avatarImg;

	@InjectView(R.id.user_name_tv)
	TextView usernameTv;

	@InjectView(R.id.reason_text_view)
	TextView actionTv;

	@InjectView(R.id.title_text_view)
	TextView storyNameTv;

	@InjectView(R.id.photo_iamgeview)
	ImageView photoImg;

	public NotifiLikeItem(Context context) {
		this(context, null);
	}

	public NotifiLikeItem(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public NotifiLikeItem(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void setData(NotificationInfoModel data) {
		// Stored first because goUserProfile and photoDetail read it later.
		this.notification = data;
		NotificatioInfo message = notification.getMessage();
		ImageLoader.getInstance().displayImage(message.getUser_headimg(),
				avatarImg, ImageDisplayUtil.getDisplayOption());
		usernameTv.setText(message.getUser_name());
		FontUtil.setEngBoldFont(usernameTv);
		actionTv.setText(notification.getText());
		ViewUtil.setNotificationStoryName(storyNameTv, message.getTag());
		// A like without a photo (e.g. on a moment) shows no thumbnail.
		if (TextUtils.isEmpty(message.getPhoto())) {
			photoImg.setVisibility(View.GONE);
		} else {
			photoImg.setVisibility(View.VISIBLE);
			// The same photo url is opened by photoDetail on tap.
			ImageLoader.getInstance().displayImage(message.getPhoto(), photoImg, ImageDisplayUtil.getDisplayOption());
		}
	}

	@OnClick({ R.id.imageview_head, R.id.user_name_tv })
	public void goUserProfile() {
		// Opens the profile of the user who liked.
		ActivityUtils.startUserProfile(getContext(), notification.getMessage().getUser_id());
	}

	/**
	 * Shows the liked photo full screen.
	 */
	@OnClick(R.id.photo_iamgeview)
	public void photoDetail() {
		ActivityUtils.startPhotoDetailActivity(getContext(), notification.getMessage().getPhoto());
	}
}
