/*
 * Shows one place by name in English font; set anew on each bind.
 */
package com.lantator.influencer.adapters;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.lantator.influencer.model.LocationModel;
import com.lantator.influencer.utils.FontUtil;

/**
 * Row of the place list: the place's name.
 */
public class LocationItem extends TextView {

    public LocationItem(Context context) {
        super(context);
    }

    public LocationItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(LocationModel.LocationModelItem data) {
        setText(data.getName());
        // The font is applied on every bind, after the text is set.
        FontUtil.setEngFont(this);
    }
}
