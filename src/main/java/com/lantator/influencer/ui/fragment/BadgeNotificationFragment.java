/*
 * Shows a borderless dialog that announces a badge earned for an event, choosing its picture and
 * title from the badge category and level of the event it is given. onCreateView removes the title
 * and background, inflates the layout and injects the views. onActivityCreated, which the fragment
 * lifecycle calls after that, fills those views from the "data" argument. Closing goes through the
 * exit button, which first notifies the optional callback.
 */
package com.lantator.influencer.ui.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.lantator.influencer.R;
import com.lantator.influencer.base.BaseDialogFragment;
import com.lantator.influencer.model.EventModel;
import com.lantator.influencer.utils.FontUtil;
import com.lantator.influencer.widget.OnClickListener;

public class BadgeNotificationFragment extends BaseDialogFragment {
    @InjectView(R.id.title_tv)
    TextView title_tv;
    @InjectView(R.id.imagev)
    ImageView imagev;
    private EventModel eventModel;
    /**
     * Optional; when it is set, it is called just before the dialog dismisses itself.
     */
    public OnClickListener callback;

    @OnClick(R.id.exit_btnv)
    public void exit() {
        if (callback != null) {
            callback.onClick();
        }
        dismiss();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        eventModel = getArguments().getParcelable("data");
        String typestr = "";
        if (eventModel.getBadgeLevelUP().equals("1")) {
            typestr = getResources().getString(R.string.badge_blog_disc);
            if (eventModel.getBadgeLevel().equals("1")) {
                imagev.setImageResource(R.drawable.bg01);
            } else if (eventModel.getBadgeLevel().equals("2")) {
                imagev.setImageResource(R.drawable.bg02);
            } else if (eventModel.getBadgeLevel().equals("3")) {
                imagev.setImageResource(R.drawable.bg03);
            } else if (eventModel.getBadgeLevel().equals("4")) {
                imagev.setImageResource(R.drawable.bg04);
            } else if (eventModel.getBadgeLevel().equals("5")) {
                imagev.setImageResource(R.drawable.bg05);
            }
        } else if (eventModel.getBadgeLevelUP().equals("8")) {
            typestr = getResources().getString(R.string.badge_seminar_disc);
            if (eventModel.getBadgeLevel().equals("1")) {
                imagev.setImageResource(R.drawable.bg21);
            } else if (eventModel.getBadgeLevel().equals("2")) {
                imagev.setImageResource(R.drawable.bg22);
            } else if (eventModel.getBadgeLevel().equals("3")) {
                imagev.setImageResource(R.drawable.bg23);
            } else if (eventModel.getBadgeLevel().equals("4")) {
                imagev.setImageResource(R.drawable.bg24);
            } else if (eventModel.getBadgeLevel().equals("5")) {
                imagev.setImageResource(R.drawable.bg25);
            }
        } else if (eventModel.getBadgeLevelUP().equals("10")) {
            typestr = getResources().getString(R.string.badge_feedback_disc);
            if (eventModel.getBadgeLevel().equals("1")) {
                imagev.setImageResource(R.drawable.bg11);
            } else if (eventModel.getBadgeLevel().equals("2")) {
                imagev.setImageResource(R.drawable.bg12);
            } else if (eventModel.getBadgeLevel().equals("3")) {
                imagev.setImageResource(R.drawable.bg13);
            } else if (eventModel.getBadgeLevel().equals("4")) {
                imagev.setImageResource(R.drawable.bg14);
            } else if (eventModel.getBadgeLevel().equals("5")) {
                imagev.setImageResource(R.drawable.bg15);
            }
        }
        // Level "1" gets the first wording and every other level, unknown ones included, gets the
        // second; both are formatted with the description, which may be empty.
        if (eventModel.getBadgeLevel().equals("1")) {
            title_tv.setText(getResources().getString(R.string.badge_notification1, typestr));
        } else {
            title_tv.setText(getResources().getString(R.string.badge_notification2, typestr));
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable
                             Bundle savedInstanceState) {
        // The dialog window is set up here, before the content is returned, so it shows with no
        // title bar and a transparent background, and a touch outside it does not cancel it.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
        getDialog().setCanceledOnTouchOutside(false);
        ViewGroup parentView = (ViewGroup) inflater.inflate(
                R.layout.activity_badge_notification, container, false);
        // Injection has to happen here because onActivityCreated later reads imagev and title_tv.
        ButterKnife.inject(this, parentView);
        FontUtil.changeFonts(parentView, getActivity());
        return parentView;
    }
}
