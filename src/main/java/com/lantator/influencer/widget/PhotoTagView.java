/*
 * Shows a photo's tag, a representative-photo label and an expiry time as three text views that
 * all start hidden. setViewData reveals each one from its flags and the BasePhoto. The expiry view
 * appears only when the photo has an expiry string, and its selected state and colour follow
 * whether the photo is finished.
 */
package com.lantator.influencer.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lantator.influencer.R;
import com.lantator.influencer.layout.DensityUtil;
import com.lantator.influencer.model.BasePhoto;
import com.lantator.influencer.utils.FontUtil;
import com.lantator.influencer.utils.TimeUtil;
import com.lantator.influencer.utils.ViewUtil;

/**
 * 사진의 태그, 대표 표시, 만료 시간 뷰
 */
public class PhotoTagView extends LinearLayout {
    private TextView tagView;
    private TextView timeView;
    private TextView popularView;

    public PhotoTagView(Context context) {
        super(context, null);
    }

    public PhotoTagView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public PhotoTagView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        tagView = findViewById(R.id.photo_tag);
        popularView = findViewById(R.id.photo_popular);
        timeView = findViewById(R.id.photo_time);
        // All three views start hidden, so only what setViewData turns on is shown.
        tagView.setVisibility(GONE);
        popularView.setVisibility(GONE);
        timeView.setVisibility(GONE);
        tagView.getPaint().setFakeBoldText(true);
        timeView.getPaint().setFakeBoldText(true);
        FontUtil.setEngFont(tagView, popularView,timeView);
    }

    /**
     * A null photo changes nothing. A false hasTag or hasPly leaves that view's visibility as it
     * was, so a reused view keeps an earlier VISIBLE state.
     */
    public void setViewData(BasePhoto data, boolean hasTag, boolean hasPosition, boolean hasPly) {
        if (data != null) {
            //태그
            if (hasTag) {
                tagView.setVisibility(VISIBLE);
                tagView.setText(data.getTag());
                // Click handling for the tag is handed to ViewUtil together with the photo.
                ViewUtil.tagClick(tagView,data);
            }
            //대표명소 표시
            if (hasPly) {
                popularView.setVisibility(VISIBLE);
                popularView.setText(R.string.show_representative_photo_title);
            }

            // A null or empty expiry hides the time view.
            if (TextUtils.isEmpty(data.getExpires())) {
                timeView.setVisibility(GONE);
            } else {
                timeView.setVisibility(VISIBLE);
                // The selected state mirrors is_finish; finished photos also get gray text, and
                // the others get white.
                timeView.setSelected(data.isIs_finish());
                if (data.isIs_finish()){
                    timeView.setTextColor(getContext().getResources().getColor(R.color.text_white_gray));
                }else{
                    timeView.setTextColor(getContext().getResources().getColor(R.color.icon_white));
                }
                timeView.setText(TimeUtil.getPhotoTagExpires(getContext(), data.getExpires()));
                // Adds 6 dp of horizontal padding, converted to pixels for the current density.
                timeView.setPadding(DensityUtil.dpToPx(getContext(), 6.0F), 0, DensityUtil.dpToPx(getContext(), 6.0F), 0);
            }
        }
    }
}
