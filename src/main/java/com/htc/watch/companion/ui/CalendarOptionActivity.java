/*
 * Notification preference screen that swaps in its own list adapter and sends notification
 * settings when paused. The adapter applies the standard status to standard notification rows.
 * When the first row is an option item, its stored true/false value enables or greys out every row
 * below it. On pause, a pending change is sent over _conn under a name picked from _keyName.
 */
package com.htc.watch.companion.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.htc.watch.companion.ui.adapter.CommonAdapter;
import com.htc.watch.companion.utils.CommonUtils;

import java.util.ArrayList;

public class CalendarOptionActivity extends NotificationPreferenceActivity {
    private static final String TAG = "CalendarOptionActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initAdapter()
    {
        mAdapter = new PrefOptionAdapter(this, mSettingList);
    }

    @Override
    protected void onPause()
    {
        // Sending needs both a pending change and a connection. The flag is cleared only when
        // _keyName matches one of the three names, so any other key leaves it set.
        if (mNeedSendNTFSettings)
        {
            if (_conn != null)
            {
                if ("option_key_goal_achieved".equals(_keyName))
                {
                    CommonUtils.sendNTFSettingsIncludeShowNTF(_conn, "option_key_goal_achieved", "option_key_goal_achieved");
                    mNeedSendNTFSettings = false;
                } else if ("watch_app_key_calendar".equals(_keyName)) {
                    // The calendar key is sent with the name "htc_calendar", while the other two
                    // keys are sent with their own names.
                    CommonUtils.sendNTFSettingsIncludeShowNTF(_conn, "watch_app_key_calendar", "htc_calendar");
                    mNeedSendNTFSettings = false;
                } else if ("idle_notification".equals(_keyName)) {
                    CommonUtils.sendNTFSettingsIncludeShowNTF(_conn, "idle_notification", "idle_notification");
                    mNeedSendNTFSettings = false;
                }
            }
        }
        // Settings are sent before the superclass pause runs.
        super.onPause();
    }

    private class PrefOptionAdapter extends CommonAdapter
    {
        public PrefOptionAdapter(Context context,
                                 ArrayList<SettingInfo> settingList)
        {
            super(context, settingList);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            View itemView = super.getView(position, convertView, parent);

            SettingInfo si = getItem(position);
            if (SettingInfo.isStandardNTFItem(si))
            {
                setStandardPreferenceStatus(itemView, si.syncItem, si.optionKey);
            }

            return itemView;
        }

        @Override
        public boolean areAllItemsEnabled()
        {
            // Returning false makes the list ask isEnabled for each row.
            return false;
        }

        //first option item is switch, others should grey out when first option item is switch off
        @Override
        public boolean isEnabled(int position)
        {
            boolean isEnabled = true;

            SettingInfo firstItem = getItem(0);
            if (position > 0 && SettingInfo.isOptionItem(firstItem))
            {
                // parseBoolean gives false for a missing value or any text other than "true" in
                // any letter case, so the rows below stay disabled until the option is stored as
                // true.
                isEnabled = Boolean.parseBoolean(mPackageOptionMap.get(firstItem.optionKey));
            }

            return isEnabled;
        }
    }
}
