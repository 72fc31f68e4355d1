/*
 * Builds the settings list for the phone-call notification options: a section separator, two
 * checkbox rows for incoming and missed calls, and one row that opens OtherAppPrefActivity for
 * general notification settings. The checkbox values live as "true"/"false" strings in the
 * inherited mPackageOptionMap, and options missing on first load are defaulted to true and pushed
 * through mHandler. The inner adapter binds each checkbox to that map and writes every toggle back
 * with MESSAGE_SET_OPTION_SETTINGS. Standard notification rows are enabled only while at least one
 * call-related option is on.
 */
package com.htc.watch.companion.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;

import com.htc.resources.AppResources;
import com.htc.watch.companion.ui.adapter.CommonAdapter;
import com.htc.watch.companion.ui.adapter.CommonAdapter.SettingInfo;

import java.util.ArrayList;

public class PhoneOptionActivity extends NotificationPreferenceActivity {
    private final static String TAG = "PhoneOptionActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected ArrayList<SettingInfo> initListInfo(ArrayList<SettingInfo> aList) {
        // Set when any call option had no stored value, so the defaults written below are sent
        // once after the list is built.
        boolean needReCheck = false;

        ArrayList<SettingInfo> list = new ArrayList<SettingInfo>();

        // Separator - Phone Features
        list.add(new SettingInfo(CommonAdapter.LISTITEM_TYPE_SEPARATOR, getResources().getString(AppResources.string.wardrobe_separator_phone_features), null, null, null));
        // Incoming Calls
        list.add(new SettingInfo(CommonAdapter.LISTITEM_TYPE_WITH_CHECKBOX, getResources().getString(AppResources.string.wardrobe_option_incoming_calls), null, null, "option_key_incoming_calls"));
        // A missing key means the option was never saved; it defaults to on, so a fresh map yields
        // incoming and missed calls both "true".
        if (! mPackageOptionMap.containsKey("option_key_incoming_calls")) {
            needReCheck = true;
            mPackageOptionMap.put("option_key_incoming_calls", Boolean.TRUE.toString());
        }
        // Missed Calls
        list.add(new SettingInfo(CommonAdapter.LISTITEM_TYPE_WITH_CHECKBOX, getResources().getString(AppResources.string.wardrobe_option_missed_calls), null, null, "option_key_missed_calls"));
        if (! mPackageOptionMap.containsKey("option_key_missed_calls")) {
            needReCheck = true;
            mPackageOptionMap.put("option_key_missed_calls", Boolean.TRUE.toString());
        }
        // Notifications
        Intent intent = new Intent();
        // The title and _keyName are passed on so the next screen edits the same package's
        // settings.
        intent.putExtra("title", getIntent().getStringExtra("title"));
        intent.putExtra("keyName", _keyName);
        intent.setClass(this, OtherAppPrefActivity.class);
        // Unlike the other rows, this one carries an Intent, which onItemClick uses to open the
        // notification screen.
        list.add(new SettingInfo(CommonAdapter.LISTITEM_TYPE, getString(AppResources.string.wardrobe_pref_group_notification), getString(AppResources.string.wardrobe_petra_notification_description), null, String.valueOf(8), intent));

        // Stores the map under _keyName and sends it only when defaults were added, so a complete
        // map triggers no write.
        if (needReCheck) {
            mOptionsMap.put(_keyName, mPackageOptionMap);
            mHandler.sendEmptyMessage(MESSAGE_SET_INIT_OPTION_SETTINGS);
        }

        return list;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        CommonAdapter.SettingInfo info = mAdapter.getItem(position);
        // Rows with an Intent open their screen; every other row, including separators and
        // checkboxes, is left to the parent's click handling.
        if (info != null && info.intent != null)
            startActivity(info.intent);
        else
            super.onItemClick(parent, view, position, id);
    }

    @Override
    protected void initAdapter() {
        mAdapter = new PhoneOptionAdapter(this, mSettingList);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Binds checkbox rows to mPackageOptionMap and greys out standard notification rows when every
     * call option is off.
     */
    private class PhoneOptionAdapter extends CommonAdapter {
        public PhoneOptionAdapter(Context context, ArrayList<SettingInfo> list) {
            super(context, list);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View result = super.getView(position, convertView, parent);

            final SettingInfo info = this.getItem(position);
            if (SettingInfo.isOptionItem(info)) {
                ListItemCViewHolder viewHolder = (ListItemCViewHolder) result.getTag();
                // parseBoolean returns false for a missing or non-"true" value, so an absent key
                // shows unchecked.
                viewHolder.checkBox.setChecked(Boolean.parseBoolean(mPackageOptionMap.get(info.optionKey))); 
                // The listener is set after setChecked, so this row's own initial state does not
                // trigger a save; later toggles update the map and send it.
                viewHolder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        mPackageOptionMap.put(info.optionKey, String.valueOf(isChecked));
                        mOptionsMap.put(_keyName, mPackageOptionMap);
                        mHandler.sendEmptyMessage(MESSAGE_SET_OPTION_SETTINGS);
                       }});
            } else if (SettingInfo.isStandardNTFItem(info)) {
                ListItemCViewHolder viewHolder = (ListItemCViewHolder) result.getTag();
                // Standard rows reflect their sync state and are enabled only when isEnable()
                // holds.
                setStandardPreferenceStatus(result, info.syncItem, info.optionKey);
                setListItemEnable(isEnable(), viewHolder);
            }

            return result;
        }

        @Override
        public boolean areAllItemsEnabled() {
            // False is required because isEnabled can refuse clicks on standard notification rows.
            return false;
        }

        @Override
        public boolean isEnabled(int position) {
            // Standard notification rows become unclickable once all three call flags are false;
            // every other row stays enabled.
            if (SettingInfo.isStandardNTFItem(this.getItem(position)))
                return isEnable();

            return true;
        }

        /**
         * Reads three flags from the map; an absent key counts as false, so the result is true
         * only if some flag is stored as "true".
         */
        private boolean isEnable() {
            boolean incomingCalls = Boolean.parseBoolean(mPackageOptionMap.get("option_key_incoming_calls"));
            boolean missedCalls = Boolean.parseBoolean(mPackageOptionMap.get("option_key_missed_calls"));
            boolean voicemailNotify = Boolean.parseBoolean(mPackageOptionMap.get("options_key_voicemail_notify"));

            return incomingCalls || missedCalls || voicemailNotify;
        }
    }

    @Override
    protected boolean addStandardNotifications2Bottom() {
        // Standard notifications are not appended to the bottom of this screen's list.
        return false;
    }
}
