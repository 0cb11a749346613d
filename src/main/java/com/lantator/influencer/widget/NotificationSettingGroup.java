/*
 * Shows a titled group of up to three NotificationSettingItem rows from which exactly one option
 * can be chosen. onFinishInflate finds the title and the three items in the inflated children,
 * puts them in itemList, makes this group their click handler and clears all their checks.
 * setState then fills in the labels and values and hides unused rows. A click, or setItemChecked,
 * marks one item and clears the others. Only clicks report the chosen value to the
 * NotificationSettingChange callback. setState and the click handling rely on onFinishInflate
 * having run, since title and itemList are set there.
 */
package com.lantator.influencer.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lantator.influencer.R;
import com.lantator.influencer.utils.FontUtil;

import java.util.ArrayList;
import java.util.List;

public class NotificationSettingGroup extends LinearLayout implements View.OnClickListener{
    private TextView title;
    private NotificationSettingItem oneItem;
    private NotificationSettingItem twoItem;
    private NotificationSettingItem threeItem;
    private List<NotificationSettingItem> itemList;

    private NotificationSettingChange settingChange;


    public NotificationSettingGroup(Context context) {
        this(context, null);
    }

    public NotificationSettingGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NotificationSettingGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onClick(View v) {
        // The clicked item is matched by view id, so the three items must have distinct ids.
        for(NotificationSettingItem item :itemList){
            if(item.getId() == v.getId()){
                if(settingChange != null){
                    // The callback gets the value before the check marks are updated.
                    settingChange.changeValue(item.getValue());
                }
                item.setChecked(true);
            }else{
                item.setChecked(false);
            }
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        title = findViewById(R.id.nlgi_title);
        oneItem =findViewById(R.id.notificaion_setting_group_one);
        twoItem =findViewById(R.id.notificaion_setting_group_two);
        threeItem = findViewById(R.id.notificaion_setting_group_three);

        FontUtil.setEngFont(title);

        itemList = new ArrayList<>();
        itemList.add(oneItem);
        itemList.add(twoItem);
        itemList.add(threeItem);


        oneItem.setOnClickListener(this);
        twoItem.setOnClickListener(this);
        threeItem.setOnClickListener(this);

        oneItem.setChecked(false);
        twoItem.setChecked(false);
        threeItem.setChecked(false);

    }

    public void setItemChecked(String value){
        for(NotificationSettingItem item :itemList){
            // Items whose value is null or empty never match, so setItemChecked(null) clears every
            // check.
            if(!TextUtils.isEmpty(item.getValue()) && item.getValue().equals(value)){
                item.setChecked(true);
            }else{
                item.setChecked(false);
            }
        }
    }

    /**
     *
     * @param valueId  标题Id, 没有就为0(隐藏标题)
     * @param nameIds  选项文字Id
     * @param values   选项对应的值
     */
    public void setState(NotificationSettingChange change,int valueId, List<Integer> nameIds, List<String> values) {
        // The callback is stored even when the method returns early because there are no names.
        this.settingChange = change;
        if ((nameIds == null) || (nameIds.size() == 0)) {
            return;
        }

        if (valueId == 0) {
            title.setVisibility(View.GONE);
        } else {
            title.setVisibility(View.VISIBLE);
            title.setText(valueId);
        }


        // values must have at least as many entries as the rows used here. With four or more names
        // only the first three are shown. With two names, rows one and two are filled and row
        // three and its divider are hidden.
        int size = nameIds.size();
        if (size == 1) {
            oneItem.setContent(nameIds.get(0), values.get(0));
            twoItem.setVisibility(GONE);
            threeItem.setVisibility(GONE);
            // The row-three divider is looked up in this group's children and must exist, or this
            // throws NullPointerException.
            findViewById(R.id.notificaion_setting_group_three_line).setVisibility(GONE);
        } else if(size == 2) {
            oneItem.setContent(nameIds.get(0), values.get(0));
            twoItem.setContent(nameIds.get(1), values.get(1));
            threeItem.setVisibility(GONE);
            findViewById(R.id.notificaion_setting_group_three_line).setVisibility(GONE);
        }else {
            oneItem.setContent(nameIds.get(0), values.get(0));
            twoItem.setContent(nameIds.get(1), values.get(1));
            threeItem.setContent(nameIds.get(2), values.get(2));
        }

    }

    public interface NotificationSettingChange {

        void changeValue(String value);
    }

}
