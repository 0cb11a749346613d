package com.lantator.influencer.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.PopupWindow;

import java.util.List;

/**
 * PopupWindow around a content view holding a list of datas. Subclasses find their views in
 * initViews and wire their clicks in initClicks, both called from the constructor once mContext and
 * mDatas are set.
 */
public abstract class BasePopupwindowForListView<T> extends PopupWindow {

    protected Context mContext;
    protected List<T> mDatas;

    public BasePopupwindowForListView(View contentView, int width, int height, boolean focusable, List<T> datas) {
        super(contentView, width, height, focusable);
        this.mContext = contentView.getContext();
        this.mDatas = datas;
        // A background lets a touch outside the popup dismiss it.
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(true);
        initViews();
        initClicks();
    }

    public abstract void initViews();

    public abstract void initClicks();

    public View findViewById(int id) {
        return getContentView().findViewById(id);
    }
}
