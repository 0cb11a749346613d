/*
 * Shows one event as a compact HomeItemView next to a calendar badge with the day and month taken
 * from the event's add time. The badge is red when the viewer created the story and the permission
 * is not 1, and green otherwise.
 */
package com.lantator.influencer.adapters;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lantator.influencer.R;
import com.lantator.influencer.model.EventModel;
import com.lantator.influencer.utils.FontUtil;

import java.util.Calendar;
import java.util.Date;

public class EventDetailItem extends LinearLayout {
	@InjectView(R.id.avatar_img)
	ImageView avatarImg;
	@InjectView(R.id.user_name_tv)
	TextView userNameTv;
	@InjectView(R.id.time_tv)
	TextView timeTv;

	@InjectView(R.id.home_item_view)
	HomeItemView homeItemView;
	@InjectView(R.id.day_tv)
	TextView dayTv;
	@InjectView(R.id.month_tv)
	TextView monthTv;

	private EventModel event;

	public EventDetailItem(Context context) {
		this(context, null);
	}

	public EventDetailItem(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public EventDetailItem(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override protected void onFinishInflate() {
		super.onFinishInflate();
		ButterKnife.inject(this);
		// Hides the comment count view inside the embedded item for every event row; it is looked
		// up by id after injection.
		ButterKnife.findById(this, R.id.comment_count_tv).setVisibility(GONE);
		homeItemView.applyCompactLayout();
		FontUtil.changeFonts(this, getContext());
	}

	public void setEventData(EventModel event) {
		this.event = event;

		// The position is always 0 for event rows.
		homeItemView.setHomeData(0, event);

		// Add time is in seconds. Multiplying by 1000L keeps the product a long, so 1,400,000,000
		// s becomes 1,400,000,000,000 ms without int overflow.
		Date date = new Date(event.getAddtime() * 1000L);
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		dayTv.setText("" + com.prolificinteractive.materialcalendarview.CalendarUtils.getDay(calendar));
		String[] monthsArray = getResources().getStringArray(R.array.month_abb);
		// The month value indexes month_abb directly, so the array needs an entry for every value
		// getMonth can return.
		monthTv.setText(monthsArray[com.prolificinteractive.materialcalendarview.CalendarUtils.getMonth(calendar)]);
		// Both colors are set on every call, so a recycled row never keeps a red badge from an
		// earlier event.
		if(this.event.isIs_story_creator() && this.event.getPermission() != 1) {
			dayTv.setTextColor(getResources().getColor(R.color.icon_red));
			monthTv.setTextColor(getResources().getColor(R.color.icon_red));
		}else {
			dayTv.setTextColor(getResources().getColor(R.color.icon_green));
			monthTv.setTextColor(getResources().getColor(R.color.icon_green));
		}

	}
}
