/*
 * Renders one request-style notification row. setData stores the NotificationInfoModel and fills
 * in the avatar, user name, action text, optional quoted description, story name and photos. It
 * also picks which action button shows, from the message type and the accept or allow flags. The
 * click handlers later read the stored notification, so setData must run before any of them; they
 * open the story or user profile, or send an allow or join call through EventRequest or
 * GroupRequest.
 */
package com.lantator.influencer.adapters;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.lantator.influencer.R;
import com.lantator.influencer.api.EventRequest;
import com.lantator.influencer.api.GroupRequest;
import com.lantator.influencer.model.NotificatioInfo;
import com.lantator.influencer.model.NotificationInfoModel;
import com.lantator.influencer.model.PhotoModel;
import com.lantator.influencer.model.request.RequestEvent;
import com.lantator.influencer.utils.ActivityUtils;
import com.lantator.influencer.utils.FontUtil;
import com.lantator.influencer.utils.ImageDisplayUtil;
import com.lantator.influencer.utils.ViewUtil;
import com.lantator.influencer.widget.TextViewFixTouchConsume;
import com.lantator.influencer.widget.TextViewFixTouchConsume.LocalLinkMovementMethod;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class NotifiRequestItem extends BaseNotificationItem {

	@InjectView(R.id.imageview_head)
	ImageView avatarImg;

	@InjectView(R.id.reason_text_view)
	TextViewFixTouchConsume actionTv;

	@InjectView(R.id.title_text_view)
	TextView storyNameTv;

	@InjectView(R.id.event_content_textview)
	TextViewFixTouchConsume textTv;

	@InjectView(R.id.user_name_tv)
	TextView usernameTv;

	@InjectView(R.id.allow_btn)
	Button allowBtn;

	@InjectView(R.id.join_btn)
	Button joinBtm;

	@InjectView(R.id.photo_iamgeview)
	ImageView singlePhotoView;

	@InjectView(R.id.photoShowLayout)
	LinearLayout photoLayout;

	public NotifiRequestItem(Context context) {
		this(context, null);
	}

	public NotifiRequestItem(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public NotifiRequestItem(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// The whole-row listener is registered here, once inflation has finished and the children
		// exist.
		setOnClickListener(new NotifiRequestItemClick(this));
	}

	@Override
	public void setData(NotificationInfoModel data) {
		// Kept in the field because loadPhotos and every click handler read the message from it
		// rather than from a parameter.
		this.notification = data;
		NotificatioInfo message = notification.getMessage();
		ImageLoader.getInstance().displayImage(message.getUser_headimg(),
				avatarImg, ImageDisplayUtil.getDisplayOption());
		usernameTv.setText(message.getUser_name());
		FontUtil.setEngBoldFont(usernameTv);
		// Three layouts are chosen by message type. Type 22 builds a highlighted sentence from
		// group data and hides the description and both buttons. Type 28 shows the invite title
		// with only the join button. Any other type shows the request title with only the allow
		// button.
		if (message.getType() == 22) {
			// With no group name, the shorter string takes just the group user's name. Otherwise
			// the user name is highlighted first and the group name is then highlighted on that
			// result, so format2 carries both spans.
			if (TextUtils.isEmpty(message.getGroup_name())) {
				String replStr = getResources().getString(
						R.string.make_group_admin_story, message.getGroup_user_name());
				SpannableStringBuilder format = ViewUtil.setHighuserName(getContext(),replStr, message.getGroup_user_name(), message.getGroup_user_idstr());
				actionTv.setText(format);
			} else {
				String replStr = getResources().getString(
						R.string.be_make_group_admin_story, message.getGroup_user_name(),message.getGroup_name());
				SpannableStringBuilder format = ViewUtil.setHighuserName(getContext(),replStr, message.getGroup_user_name(), message.getGroup_user_idstr());
				SpannableStringBuilder format2 = ViewUtil.setHighGroupName(getContext(),replStr, format, message.getGroup_name(), message.getGroup_id());
				actionTv.setText(format2);
			}
			// The link movement method is installed only when links are clickable, and only after
			// the spanned text is set.
			if (actionTv.getLinksClickable()) {
				actionTv.setMovementMethod(LocalLinkMovementMethod.getInstance());
			}
			textTv.setVisibility(View.GONE);
			allowBtn.setVisibility(View.GONE);
			joinBtm.setVisibility(View.GONE);
		} else {
			if (message.getType() == 28) {
				actionTv.setText(R.string.invite_join_group_story_title);
				allowBtn.setVisibility(View.GONE);
				// Join stays visible until the invite has been accepted.
				joinBtm.setVisibility(message.is_accept()?View.GONE:View.VISIBLE);
			} else {
				actionTv.setText(R.string.request_join_story_title);
				allowBtn.setVisibility(View.VISIBLE);
				joinBtm.setVisibility(View.GONE);
				// The allow button is hidden once the request has been allowed.
				allowBtn.setVisibility(message.is_allow()?View.GONE:View.VISIBLE);
			}
			// A description such as nice is shown wrapped in double quotes, as "nice". An empty or
			// null one hides textTv and clears its text, so a reused row keeps no old reason.
			if (!TextUtils.isEmpty(message.getDescription())) {
				String reasonStr = "\"" + message.getDescription() + "\"";
				textTv.setVisibility(View.VISIBLE);
				textTv.setText(ViewUtil.setHightLinkString(reasonStr, null));
				if (textTv.getLinksClickable()) {
					textTv.setMovementMethod(LocalLinkMovementMethod.getInstance());
				}
			} else {
				textTv.setVisibility(View.GONE);
				textTv.setText("");
			}
		}
		// Runs for all three types, after the type-specific text.
		ViewUtil.setNotificationStoryName(storyNameTv, message.getTag());
		loadPhotos();
	}

	private void loadPhotos() {
		// Both photo containers start hidden so a reused row never keeps the previous
		// notification's photos; a null list leaves them hidden.
		singlePhotoView.setVisibility(View.GONE);
		photoLayout.setVisibility(View.GONE);
		ArrayList<PhotoModel> photoList = notification.getMessage().getPhoto_list();
		if (photoList != null) {
			// Exactly one photo uses the large single view, while zero or several use the strip.
			// An empty list therefore shows photoLayout with all five children hidden.
			if (photoList.size() == 1) {
				singlePhotoView.setVisibility(View.VISIBLE);
				ImageLoader.getInstance().displayImage(photoList.get(0).getLarge().getUrl(), singlePhotoView, ImageDisplayUtil.getDisplayOption());
				ViewUtil.setEventItemSinglePhotoLayout(singlePhotoView);
				bindPhotoClick(singlePhotoView, 0, photoList);
			} else {
				photoLayout.setVisibility(View.VISIBLE);
				int photoCount = photoList.size();
				// At most five thumbnails are shown: with 7 photos, indexes 0 to 4 are loaded and
				// the rest are ignored. photoLayout must hold at least five ImageView children in
				// order.
				if (photoCount > 5) {
					photoCount = 5;
				}
				for (int index = 0; index < photoCount; index++) {
					ImageView imageView = (ImageView) photoLayout.getChildAt(index);
					imageView.setTag(index);
					imageView.setVisibility(View.VISIBLE);
					bindPhotoClick(imageView, index, photoList);
					ImageLoader.getInstance().displayImage(photoList.get(index).getLarge().getUrl(), imageView, ImageDisplayUtil.getRoundDisplayOption(5));
				}
				// Leftover slots are hidden so thumbnails from an earlier binding do not remain;
				// with three photos, slots 3 and 4 are hidden.
				if (photoCount < 5) {
					for (int i = photoCount; i < 5; i++) {
						ImageView imageView = (ImageView) photoLayout.getChildAt(i);
						imageView.setVisibility(View.GONE);
					}
				}
			}
		}
	}

	/**
	 * Each listener receives the whole photo list plus the index of the tapped photo.
	 */
	private void bindPhotoClick(ImageView imageview, int index, ArrayList<PhotoModel> photoList) {
		imageview.setTag(0);
		imageview.setOnClickListener(new NotifiRequestPhotoClick(this, photoList, index));
	}

	@OnClick(R.id.allow_btn)
	public void allow() {
		RequestEvent event = new RequestEvent();
		// The allow event is keyed by the notification message id.
		event.setEvent_id(notification.getMessage().getId());
		EventRequest.requestEvent(getContext(), event, "allow");
	}

	@OnClick(R.id.title_text_view)
	public void goStoryDetail() {
		// Opens the story detail screen using the message id, id type and tag.
		ActivityUtils.startStoryDetailActivity(getContext(), notification.getMessage().getId(), notification.getMessage().getId_type(), notification.getMessage().getTag());
	}

	@OnClick({ R.id.imageview_head, R.id.user_name_tv })
	public void goUserProfile() {
		ActivityUtils.startUserProfile(getContext(), notification.getMessage().getUser_id());
	}

	@OnClick(R.id.join_btn)
	public void join() {
		String groudId = notification.getMessage().getGroup_id();
		// The message id arrives as a string and is parsed here; a non-numeric id throws
		// NumberFormatException before any request is sent.
		int notiId = Integer.parseInt(notification.getMessage().getId());
		GroupRequest.acceptInviteWithFlag(getContext(), groudId, notiId);
	}
}
