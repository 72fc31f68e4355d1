package com.htc.watch.companion.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.htc.res.AppResources;
import com.htc.watch.companion.settings.AppSettings;
import com.htc.watch.companion.ui.adapter.CommonAdapter;
import com.htc.watch.companion.ui.adapter.CommonAdapter.SettingInfo;
import com.htc.watch.companion.utils.PlatformVersionChecker;

import java.util.ArrayList;

/**
 * The notifications that the phone forwards to the band (calls, messages, activity and calendar),
 * each opening the screen of its own options.
 */
public class NotificationFromPhoneActivity extends NotificationPreferenceActivity {

    private static final String[] NOTIFICATION_KEYS = {"watch_app_key_phone", "watch_app_key_message",
            "watch_app_key_active_ntf", "watch_app_key_calendar"};

    @Override
    protected ArrayList<SettingInfo> initListInfo(ArrayList<SettingInfo> standardPreferences) {
        ArrayList<SettingInfo> list = new ArrayList<SettingInfo>();
        String address = AppSettings.GetInstance().getLastDeviceAddress();
        for (String key : NOTIFICATION_KEYS) {
            list.add(new SettingInfo(CommonAdapter.LISTITEM_TYPE, PlatformVersionChecker.getResponseWatchAppInfo(this, key, PlatformVersionChecker.GET_APP_LABEL),
                    PlatformVersionChecker.getWatchAppDescription(this, key, address), null, key));
        }
        return list;
    }

    @Override
    protected boolean addStandardNotifications2Bottom() {
        return false;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        SettingInfo info = mAdapter.getItem(position);
        Intent intent = new Intent();
        intent.putExtra("title", info.primaryText);
        intent.putExtra("keyName", info.optionKey);
        if ("watch_app_key_phone".equals(info.optionKey)) {
            intent.setClass(this, PhoneOptionActivity.class);
        } else if ("watch_app_key_message".equals(info.optionKey)) {
            intent.setClass(this, MessageOptionActivity.class);
        } else if ("watch_app_key_active_ntf".equals(info.optionKey)) {
            intent.setClass(this, UAROptionActivity.class);
        } else if ("watch_app_key_calendar".equals(info.optionKey)) {
            intent.putExtra("extra_just_app_name", true);
            intent.setClass(this, OtherAppPrefActivity.class);
        } else {
            super.onItemClick(parent, view, position, id);
            return;
        }
        startActivity(intent);
    }

    @Override
    public String getActionBarTitle() {
        return getString(AppResources.string.wardrobe_phone_notification);
    }
}
