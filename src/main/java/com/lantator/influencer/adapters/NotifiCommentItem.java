/*
 * Fills a comment notification row from a NotificationInfoModel: avatar, user name, notification
 * text, the comment with highlighted links, and the story name. setData stores the model in the
 * inherited notification field, and goStoryDetail and goUserProfile read it back later. Because of
 * that, taps only work after setData has run. The view fields are assigned by
 * NotifiCommentItem$$ViewInjector.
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
import com.lantator.influencer.widget.TextViewFixTouchConsume;
import com.lantator.influencer.widget.TextViewFixTouchConsume.LocalLinkMovementMethod;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Row of a comment notification: who commented, the notification text, the comment and the story.
 * A tap on the row opens the comments (NotifiCommentItemClick).
 */
public class NotifiCommentItem extends BaseNotificationItem {

	@InjectView(R.id.imageview_head)
	ImageView avatarImg;

	@InjectView(R.id.user_name_tv)
	TextView usernameTv;

	@InjectView(R.id.reason_text_view)
	TextViewFixTouchConsume actionTv;

	@InjectView(R.id.event_content_textview)
	TextViewFixTouchConsume textTv;

	@InjectView(R.id.title_text_view)
	TextView storyNameTv;

	public NotifiCommentItem(Context context) {
		this(context, null);
	}

	public NotifiCommentItem(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public NotifiCommentItem(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// The row listener is set once the layout is inflated.
		setOnClickListener(new NotifiCommentItemClick(this));
	}

	@Override
	public void setData(NotificationInfoModel data) {
		// Stored first because the click handlers read the notification back from this field.
		this.notification = data;
		NotificatioInfo message = notification.getMessage();
		ImageLoader.getInstance().displayImage(message.getUser_headimg(),
				avatarImg, ImageDisplayUtil.getDisplayOption());
		usernameTv.setText(message.getUser_name());
		FontUtil.setEngBoldFont(usernameTv);
		actionTv.setText(notification.getText());
		// The comment itself, with its links; an empty comment hides the line.
		if (TextUtils.isEmpty(message.getText())) {
			textTv.setVisibility(View.GONE);
			// The text is cleared as well so that a reused row keeps no earlier comment.
			textTv.setText("");
		} else {
			textTv.setVisibility(View.VISIBLE);
			textTv.setText(ViewUtil.setHightLinkString(message.getText(), null));
			if (textTv.getLinksClickable()) {
				// The link movement method is installed only when the view reports its links as
				// clickable.
				textTv.setMovementMethod(LocalLinkMovementMethod.getInstance());
			}
		}
		ViewUtil.setNotificationStoryName(storyNameTv, message.getTag());
	}

	@OnClick(R.id.title_text_view)
	public void goStoryDetail() {
		NotificatioInfo message = notification.getMessage();
		// The message's id, its id type and its tag are passed on together to open the story
		// detail.
		ActivityUtils.startStoryDetailActivity(getContext(), message.getId(), message.getId_type(), message.getTag());
	}

	@OnClick({ R.id.imageview_head, R.id.user_name_tv })
	public void goUserProfile() {
		// Opens the profile of the user named in the message.
		ActivityUtils.startUserProfile(getContext(), notification.getMessage().getUser_id());
	}
}
