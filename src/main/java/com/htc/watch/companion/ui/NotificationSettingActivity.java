/*
 * Shows a list of three notification categories, built by initListInfo and drawn by a private
 * adapter. Tapping a row sends the user to a sub-screen chosen by the row's option key, and any
 * other key falls through to the superclass handler. Checkbox rows write the toggled value into
 * option maps shared with the superclass. They then post MESSAGE_SET_OPTION_SETTINGS to the
 * inherited handler and push five workout options to the "active" companion.
 */
package com.htc.watch.companion.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;

import com.htc.logging.Logger;
import com.htc.res.AppResources;
import com.htc.watch.companion.apps.ActiveCompanion;
import com.htc.watch.companion.apps.base.CommonDispatcher;
import com.htc.watch.companion.ui.adapter.CommonAdapter;

import java.util.ArrayList;

public class NotificationSettingActivity extends NotificationPreferenceActivity implements AdapterView.OnItemClickListener {
    private static final String TAG = "NotificationSetting";
    /**
     * These keys identify the rows, and onItemClick switches on them, so each must be unique and
     * must match the keys used in initListInfo.
     */
    private static final String KEY_PHONE_NOTIFICATION = "NotificationSetting_PhoneNotification";
    private static final String KEY_CALENDAR_NOTIFICATION = "NotificationSetting_CalendarNotification";
    private static final String KEY_UA247_NOTIFICATION = "NotificationSetting_247Notification";

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void onResume()
    {
        super.onResume();
    }

    @Override
    protected void onPause()
    {
        super.onPause();

    }

    @Override
    protected void initAdapter()
    {
        // The adapter wraps the inherited mSettingList, which is the list the superclass fills
        // from initListInfo.
        mAdapter = new NotificationSettingAdapter(this, mSettingList);
    }

    @Override
    protected ArrayList<CommonAdapter.SettingInfo> initListInfo(ArrayList<CommonAdapter.SettingInfo> listInfo)
    {

        ArrayList<CommonAdapter.SettingInfo> notificationTargets =
                new ArrayList<CommonAdapter.SettingInfo>();
        notificationTargets.add(
                new CommonAdapter.SettingInfo(CommonAdapter.LISTITEM_TYPE, getString(AppResources.string.wardrobe_phone_notification), null, null, KEY_PHONE_NOTIFICATION));
        notificationTargets.add(
                new CommonAdapter.SettingInfo(CommonAdapter.LISTITEM_TYPE, getString(AppResources.string.wardrobe_calendar_notification), null, null, KEY_CALENDAR_NOTIFICATION));
        notificationTargets.add(
                new CommonAdapter.SettingInfo(CommonAdapter.LISTITEM_TYPE, getString(AppResources.string.wardrobe_petra_settings_247_tracking_data_title), null, null, KEY_UA247_NOTIFICATION));
        return notificationTargets;
    }

    @Override
    protected boolean addStandardNotifications2Bottom() {
        return false;
    }

    @Override
    public String getActionBarTitle()
    {
        return getString(AppResources.string.wardrobe_notification_settings);
    }

    private class NotificationSettingAdapter extends CommonAdapter
    {

        public NotificationSettingAdapter(Context context, ArrayList<SettingInfo> list)
        {
            super(context, list);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent)
        {
            convertView = super.getView(position, convertView, parent);

            final SettingInfo info = getItem(position);
            Logger.debug(TAG,"getView item: " + info.optionKey);

            if (SettingInfo.isOptionItem(info) && info.type == CommonAdapter.LISTITEM_TYPE_WITH_CHECKBOX) {

                // For checkbox rows, the view tag is expected to be a ListItemCViewHolder set up
                // by the superclass's getView.
                ListItemCViewHolder viewHolder = (ListItemCViewHolder) convertView.getTag();
                viewHolder.listItem2LineText.setSecondaryTextSingleLine(false);
                viewHolder.listItem.setEnabled(true);
                viewHolder.checkBox.setVisibility(View.VISIBLE);
                // The checkbox shows the stored boolean for this row's key, read through
                // getPackageOptionValue.
                viewHolder.checkBox.setChecked(getPackageOptionValue(info.optionKey));
                viewHolder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        Logger.debug(TAG, "onCheck");
                        // The steps run in order: store "true" or "false" under the row key,
                        // re-register the package map under _keyName, ask the handler to persist
                        // it, then resend the workout settings.
                        mPackageOptionMap.put(info.optionKey, String.valueOf(isChecked));
                        mOptionsMap.put(_keyName, mPackageOptionMap);
                        mHandler.sendEmptyMessage(MESSAGE_SET_OPTION_SETTINGS);
                        updateWorkoutSettings();
                    }
                });
            }

            return convertView;
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A switch on a String throws NullPointerException if optionKey is null. Keys not listed
        // here, such as checkbox rows, go to the superclass.
        switch (mAdapter.getItem(position).optionKey) {
            case KEY_PHONE_NOTIFICATION:
                handlePhoneNotification();
                break;
            case KEY_CALENDAR_NOTIFICATION:
                handleCalendarNotification();
                break;
            case KEY_UA247_NOTIFICATION:
                handle247Notification();
                break;
            default:
                super.onItemClick(parent,view,position,id);
        }
    }

    private void handlePhoneNotification() {
        Intent i = new Intent(NotificationSettingActivity.this, NotificationFromPhoneActivity.class);
        startActivity(i);
    }

    private void handleCalendarNotification() {
        // The calendar entry reuses the generic per-app preference screen, configured only through
        // extras: a title, keyName "watch_app_key_calendar" and extra_just_app_name.
        Intent i = new Intent(NotificationSettingActivity.this, OtherAppPrefActivity.class);
        i.putExtra("extra_just_app_name", true);
        i.putExtra("title", getString(AppResources.string.wardrobe_calendar_notification));
        i.putExtra("keyName", "watch_app_key_calendar");
        startActivity(i);
    }

    private void handle247Notification() {
        // The extras form parallel arrays: item_title[i] goes with keyName[i], and each keyName
        // entry is itself an extra key holding that item's two option labels. For example,
        // "option_key_goal_achieved" maps to the goal-achieved screen label and the vibrate label.
        Intent i = new Intent();
        i.putExtra("title", getString(AppResources.string.wardrobe_petra_settings_247_tracking_data_title_short));
        i.putExtra("item_title", new String[]{getString(AppResources.string.wardrobe_option_goal_achieved), getString(AppResources.string.wardrobe_option_idle_notification)});
        i.putExtra("keyName", new String[]{"option_key_goal_achieved", "idle_notification"});
        i.putExtra("option_key_goal_achieved", new String[] { getString(AppResources.string.wardrobe_option_goal_achieved_screen), getString(AppResources.string.wardrobe_option_goal_achieved_vibrate)});
        i.putExtra("idle_notification", new String[]{getString(AppResources.string.wardrobe_option_idle_notification_screen), getString(AppResources.string.wardrobe_option_idle_notification_vibrate)});
        i.putExtra("extra_just_app_name", true);
        i.setClass(NotificationSettingActivity.this, OtherMultiAppPrefActivity.class);
        startActivity(i);
    }

    private void updateWorkoutSettings() {
        // If the dispatcher is null, the method logs and sends nothing. Otherwise it reads all
        // five options, whichever checkbox changed, and sends them together; the cast assumes the
        // "active" companion is an ActiveCompanion.
        CommonDispatcher dispatcher = CommonDispatcher.getInstance();
        if (dispatcher == null) {
            Logger.warn(TAG, "[updateWorkoutSettings] dispather is null");
        } else {
            boolean show_notifications = getPackageOptionValue("option_key_show_notifications");
            boolean use_device_gps = getPackageOptionValue("option_key_use_device_gps");
            boolean use_phone_gps = getPackageOptionValue("option_key_use_phone_gps");
            boolean stop_remind_hrm = getPackageOptionValue("option_key_stop_remind_hrm");
            boolean auto_screen_on = getPackageOptionValue("option_always_screen_on");

            ActiveCompanion ac = (ActiveCompanion) dispatcher.getCompanion("active");
            Logger.debug(TAG, String.format("[sendWorkoutSettings] %b, %b, %b, %b, %b", show_notifications, use_device_gps, use_phone_gps, stop_remind_hrm, auto_screen_on));
            ac.sendWorkoutSettings(show_notifications, use_device_gps, use_phone_gps, stop_remind_hrm, auto_screen_on);
        }
    }
}
