/*
 * One tab of PhotoTopNav. It has a title text and an underline view found at inflation, plus an
 * action string that the bar uses to identify it. Its selected look recolours, bolds and
 * underlines the title.
 */
package com.lantator.influencer.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lantator.influencer.R;
import com.lantator.influencer.utils.FontUtil;

public class PhotoTopNavItem extends LinearLayout {
    private View underlinedView;
    private TextView titleView;
    private String action;

    public PhotoTopNavItem(Context context) {
        super(context,null);
    }

    public PhotoTopNavItem(Context context, AttributeSet attrs) {
        super(context, attrs,0);
    }

    public PhotoTopNavItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Changes only the shown title; the action stays the same, so lookups by the old action still
     * match.
     */
    public void changeText(String changeTitle){
        titleView.setText(changeTitle);
    }

    public String getAction() {
        return action;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        titleView = findViewById(R.id.title_tv);
        underlinedView = findViewById(R.id.underlined_view);
        FontUtil.setEngFont(titleView);
    }

    /**
     * The action becomes the resolved text of the string resource, so matching by action uses the
     * displayed title.
     */
    public void setAction(int resId) {
        titleView.setText(resId);
        this.action = titleView.getText().toString();
    }
    public void setAction(String action) {
        titleView.setText(action);
        this.action = action;
    }

    @Override
    public void setSelected(boolean selected) {
        // Selected shows a red bold title with a visible underline. Unselected shows a green
        // regular title with the underline INVISIBLE, so it still takes space and the layout does
        // not shift.
        super.setSelected(selected);
        titleView.setTextColor(selected? getResources().getColor(R.color.layout_bg_red):getResources().getColor(R.color.text_green));
        underlinedView.setVisibility(selected? VISIBLE:INVISIBLE);
        titleView.getPaint().setFakeBoldText(selected);
        // The font is set again after the bold flag changes.
        FontUtil.setEngFont(titleView);
    }
}
