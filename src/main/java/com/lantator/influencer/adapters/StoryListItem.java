/*
 * Presents one story as a swipeable row. onFinishInflate injects the views and sets fonts. setData
 * copies a StoryModel into the labels, progress circle, reminder text and group icon. The delete
 * handler only opens a confirmation dialog whose listener receives this row. The edit handler
 * opens the create-story screen in edit mode with the stored story, which is null until setData
 * has run.
 */
package com.lantator.influencer.adapters;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.daimajia.swipe.SwipeLayout;
import com.lantator.influencer.R;
import com.lantator.influencer.model.StoryModel;
import com.lantator.influencer.ui.CreateStoryActivity;
import com.lantator.influencer.utils.ActivityUtils;
import com.lantator.influencer.utils.AlertDialogUtil;
import com.lantator.influencer.utils.FontUtil;
import com.lantator.influencer.utils.TimeUtil;
import com.lantator.influencer.utils.UserUtil;
import com.lantator.influencer.utils.ViewUtil;
import com.lantator.influencer.widget.CircleProgressAnimationView;

public class StoryListItem extends SwipeLayout {

	@InjectView(R.id.tag_name_tv)
	TextView tagTv;

	@InjectView(R.id.seconds_tv)
	TextView alertTv;

	@InjectView(R.id.moments_tv)
	TextView momentsTv;

	@InjectView(R.id.progressLevel)
	TextView progressLevel;

	@InjectView(R.id.stageTitle)
	TextView stageTitle;

	@InjectView(R.id.levelTv)
	TextView levelTv;

	@InjectView(R.id.circle_progress_view)
	CircleProgressAnimationView mCircleProgressView;

	@InjectView(R.id.group_icon)
	ImageView mGroupIcon;

	StoryModel story;

	public StoryListItem(Context context) {
		this(context, null);
	}

	public StoryListItem(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public StoryListItem(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@OnClick(R.id.delete_tv)
	public void deleteStory() {
		AlertDialogUtil.showDialog(getContext(), R.string.delete_story_message,
				new StoryDeleteConfirmListener(this));
	}

	@OnClick(R.id.edit_tv)
	public void editStory() {
		ActivityUtils.startCreateStoryActivity(getContext(), CreateStoryActivity.EDIT, story);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Injection comes first because the font calls below need tagTv and the other fields
		// filled. The bold font is set on tagTv after changeFonts, so it is the last font applied
		// to that view.
		ButterKnife.inject(this);
		FontUtil.changeFonts(this, getContext());
		FontUtil.setEngBoldFont(tagTv);
	}

	public void setData(StoryModel data) {
		this.story = data;
		tagTv.setText(story.getTag());
		tagTv.setFocusableInTouchMode(true);
		ViewUtil.setMoments(momentsTv, story.getEvent_amount());
		// The int is concatenated with an empty string so setText gets text; an int passed alone
		// would be treated by TextView as a string resource id. The same holds for the progress
		// value below.
		levelTv.setText("" + story.getStory_level());
		// The existing params object is edited in place rather than replaced, which keeps
		// stageTitle's other layout settings.
		FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) stageTitle.getLayoutParams();
		// A finished story shows a small white complete label, centered with no top margin, and
		// hides the progress number. An unfinished one uses a larger label, centered horizontally
		// with a top margin from resources, and shows the progress number.
		if (story.isIs_finish()) {
			stageTitle.setText(getResources().getString(R.string.complete_story));
			stageTitle.setTextSize(12);
			stageTitle.setTextColor(getResources().getColor(R.color.white_color));
			progressLevel.setVisibility(View.GONE);
			layoutParams.topMargin=0;
			layoutParams.gravity=Gravity.CENTER;
		} else {
			stageTitle.setText(getResources().getString(R.string.in_progress));
			stageTitle.setTextSize(15);
			stageTitle.setTextColor(getResources().getColor(R.color.black_60));
			progressLevel.setVisibility(View.VISIBLE);
			layoutParams.topMargin=ViewUtil.getDimenPixel(getContext(),R.dimen.story_progress_label_marin_top);
			layoutParams.gravity=Gravity.CENTER_HORIZONTAL;
		}
		progressLevel.setText("" + story.getCurrent_progress());
		ViewUtil.setProgress(mCircleProgressView, story);
		// A reminder time of 0 reads as off; any other value is narrowed to int before being
		// formatted as hour and minute.
		if (data.getRemind_time() == 0) {
			alertTv.setText(R.string.off);
		} else {
			alertTv.setText(TimeUtil.getHourMinute((int) story.getRemind_time()));
		}
		// Visibility is reset to visible first, so a row reused after a story with group_id 0 can
		// show the icon again.
		mGroupIcon.setVisibility(View.VISIBLE);
		// A group_id of 0 hides the icon. Otherwise a story whose uid string differs from the
		// current user's gets the leave icon, and a matching one gets the member icon. getUidstr
		// must be non-null whenever group_id is nonzero.
		if (story.getGroup_id() == 0) {
			mGroupIcon.setVisibility(View.GONE);
		} else if (!story.getUidstr().equals(UserUtil.getUidStr())) {
			mGroupIcon.setBackgroundResource(R.drawable.icon_group_leave);
		} else {
			mGroupIcon.setBackgroundResource(R.drawable.icon_group_member);
		}

	}
}
