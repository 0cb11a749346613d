/*
 * Abstract base for notification row views. After inflation it binds the annotated child views
 * with ButterKnife and applies the app fonts. Subclasses fill the views in setData.
 */
package com.lantator.influencer.adapters;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.lantator.influencer.model.NotificationInfoModel;
import com.lantator.influencer.utils.FontUtil;

public abstract class BaseNotificationItem extends FrameLayout {
    /**
     * Not assigned here; subclasses set it in setData if they need it.
     */
    protected NotificationInfoModel notification;

    public BaseNotificationItem(Context context) {
        this(context, null);
    }

    public BaseNotificationItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseNotificationItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    abstract public void setData(NotificationInfoModel notification);

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.inject(this);
        FontUtil.changeFonts(this, getContext());
    }

}
