package com.lantator.influencer.ui.fragment;

import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.lantator.influencer.R;
import com.lantator.influencer.api.NotificationRequest;
import com.lantator.influencer.base.BaseFragment;
import com.lantator.influencer.database.DatabaseHelper2;
import com.lantator.influencer.database.NotifySettingDao;
import com.lantator.influencer.widget.NotificationSettingGroup;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Notification settings (SettingActivity type USER_INFO): one on/off group per setting that
 * Notification/get_setting returned and NotifySettingDao keeps. A change is sent back at once as
 * the whole configuration; the stored values follow when the server accepts it.
 */
public class NotificationSettingFragment extends BaseFragment {

    private static final String YES = "yes";
    private static final String NO = "no";
    /**
     * Setting keys (notify_setting columns) and the title of each one's group, index-aligned.
     */
    private static final String[] KEYS = {DatabaseHelper2.COLUMN_NEW_NTF, DatabaseHelper2.COLUMN_LIKE_NTF,
            DatabaseHelper2.COLUMN_COMMENT_NTF, DatabaseHelper2.COLUMN_PHOTO_NTF, DatabaseHelper2.COLUMN_FRIEND_NTF,
            DatabaseHelper2.COLUMN_CONTACT_NTF, DatabaseHelper2.COLUMN_SYSTEM_NTF};
    private static final int[] TITLES = {R.string.setting_push_ntf, R.string.setting_like_ntf,
            R.string.setting_comment_ntf, R.string.setting_photo_of_you_ntf, R.string.setting_new_followers_ntf,
            R.string.setting_new_contact_ntf, R.string.setting_system_ntf};

    private Map<String, String> settings;

    @Override
    protected View getLayoutResource() {
        return inflater.inflate(R.layout.fragment_notification_setting, container, false);
    }

    @Override
    public void initializeData() {
        super.initializeData();
        settings = NotifySettingDao.querySettings(context);
        // Not logged in: nothing stored, every group starts unchecked.
        if (settings == null) {
            settings = new HashMap<>();
        }
        ViewGroup groups = rootview.findViewById(R.id.content_layout);
        List<Integer> names = Arrays.asList(R.string.setting_ntf_on, R.string.setting_ntf_off);
        List<String> values = Arrays.asList(YES, NO);
        for (int i = 0; i < KEYS.length; i++) {
            final String key = KEYS[i];
            NotificationSettingGroup group = (NotificationSettingGroup) inflater.inflate(
                    R.layout.item_notification_setting_group, groups, false);
            groups.addView(group);
            group.setState(new NotificationSettingGroup.NotificationSettingChange() {
                @Override
                public void changeValue(String value) {
                    updateSetting(key, value);
                }
            }, TITLES[i], names, values);
            group.setItemChecked(settings.get(key));
        }
    }

    /**
     * Sends every setting with the changed one as JSON. The task carries the same map, which is
     * stored once the server accepts it.
     */
    final void updateSetting(String key, String value) {
        settings.put(key, value);
        Map<String, String> configuration = new HashMap<>(settings);
        NotificationRequest.updateSetting(context, new Gson().toJson(configuration), configuration);
    }
}
