/*
 * A single option row whose checked state is held entirely as the visibility of an indicator view.
 * Checking shows the indicator and marks the label as selected; unchecking hides the indicator.
 * setContent sets the label from a string resource and stores the value the owning group reports
 * when the row is chosen. The child views are looked up in onFinishInflate, so the setters need
 * inflation to have finished.
 */
package com.lantator.influencer.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lantator.influencer.R;
import com.lantator.influencer.utils.FontUtil;

public class NotificationSettingItem extends RelativeLayout {
    private TextView mStateTv;
    private View mStateImg;
    private String mValue;


    public NotificationSettingItem(Context context) {
        this(context, null);
    }

    public NotificationSettingItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NotificationSettingItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public String getValue(){
        return mValue;
    }


    public boolean isCheck(){
        // There is no separate boolean: GONE and INVISIBLE both read as unchecked.
        return mStateImg.getVisibility() == View.VISIBLE;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mStateTv = findViewById(R.id.nsi_tv);
        mStateImg = findViewById(R.id.nsi_img);
        FontUtil.setEngFont(mStateTv);


    }

    public void setChecked(boolean isChecked){
        if(isChecked){
            mStateImg.setVisibility(View.VISIBLE);
            // Setting the label as selected lets a selector drawable or colour on it show the
            // checked look.
            mStateTv.setSelected(true);
        }else{
            mStateImg.setVisibility(View.GONE);
            mStateTv.setSelected(false);
        }
    }

    public void setContent(int titleId,String value){
        mStateTv.setText(titleId);
        mValue = value;
    }


}
