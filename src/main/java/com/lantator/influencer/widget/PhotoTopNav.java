/*
 * A horizontal tab bar that holds PhotoTopNavItem children in a list created at inflation.
 * setPhotoItemView adds each item with equal weight and a click handler. A click selects that
 * item, deselects the rest and reports the item's action to the listener. changeNavItem and
 * changeNavText find items by action string, and showCurAction reads back the selected one.
 */
package com.lantator.influencer.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 탭 레이아웃
 */
public class PhotoTopNav extends LinearLayout {
    List<PhotoTopNavItem> navItemViewList;

    public PhotoTopNav(Context context) {
        super(context, null);
    }

    public PhotoTopNav(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public PhotoTopNav(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Selects an item by action without calling the listener; an action that matches no item
     * deselects every item.
     */
    public void changeNavItem(String action) {
        for (PhotoTopNavItem item : navItemViewList) {
            if (item.getAction().equals(action))
                item.setSelected(true);
            else item.setSelected(false);
        }
    }

    /**
     * Only the first item with a matching action is renamed.
     */
    public void changeNavText(String action, String title) {
        for (PhotoTopNavItem item : navItemViewList) {
            if (item.getAction().equals(action)) {
                item.changeText(title);
                break;
            }
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The list exists only after inflation, so items must be added after onFinishInflate.
        navItemViewList = new ArrayList<>();
    }

    PhotoNavChangeListener changeListener;

    public void setChangeItemListener(PhotoNavChangeListener listener) {
        changeListener = listener;
    }

    public interface PhotoNavChangeListener {
        void onChange(String action);
    }

    public void setPhotoItemView(PhotoTopNavItem item) {
        //기본상태를 false로 설정
        if (navItemViewList.size() > 0) {
            item.setSelected(false);
        }
        navItemViewList.add(item);
        item.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                for (PhotoTopNavItem item : navItemViewList) {
                    // Comparing by identity picks out the tapped view. The listener fires only for
                    // that view and may be null.
                    if (item == v) {
                        item.setSelected(true);
                        if (changeListener != null)
                            changeListener.onChange(item.getAction());
                    } else {
                        item.setSelected(false);
                    }
                }
            }
        });
        // A weight of 1 on each item shares the bar's extra width equally.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.weight = 1.0f;
        item.setLayoutParams(params);
        addView(item);
    }

    public String showCurAction() {
        for (PhotoTopNavItem item : navItemViewList) {
            if (item.isSelected()) {
                return item.getAction();
            }
        }
        // Returns an empty string when no item is selected.
        return "";
    }
}
