package com.lantator.influencer.adapters;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.lantator.influencer.R;
import com.lantator.influencer.model.NotificationInfoModel;
import com.lantator.influencer.utils.ViewUtil;

/**
 * Row of a growth notification (a story reached a new stage or level): the notification text and
 * the story. A tap opens the story (NotifiGrowthItemClick).
 */
public class NotifiGrowthItem extends BaseNotificationItem {

	private TextView actionTv;
	private TextView storyNameTv;

	public NotifiGrowthItem(Context context) {
		this(context, null);
	}

	public NotifiGrowthItem(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public NotifiGrowthItem(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		actionTv = findViewById(R.id.reason_text_view);
		storyNameTv = findViewById(R.id.title_text_view);
		setOnClickListener(new NotifiGrowthItemClick(this));
	}

	@Override
	public void setData(NotificationInfoModel data) {
		this.notification = data;
		actionTv.setText(notification.getText());
		ViewUtil.setNotificationStoryName(storyNameTv, notification.getMessage().getTag());
	}
}
