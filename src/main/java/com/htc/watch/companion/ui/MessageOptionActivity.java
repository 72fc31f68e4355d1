/*
 * A message notification settings screen built on NotificationPreferenceActivity. It adds a
 * quick-replies section whose row opens QuickRepliesActivity. It ties the standard notification
 * rows to the "option_key_show_message" option: they are enabled only while that value is "true".
 * The option defaults to "true" when missing, and each change is written into the package option
 * map and signalled through the superclass handler.
 */
package com.htc.watch.companion.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;

import com.htc.res.AppResources;
import com.htc.lib1.cc.widget.HtcSwitch;
import com.htc.watch.companion.ui.adapter.CommonAdapter;
import com.htc.watch.companion.ui.adapter.CommonAdapter.SettingInfo;

import java.util.ArrayList;

@SuppressWarnings("unused")
public class MessageOptionActivity extends NotificationPreferenceActivity implements AdapterView.OnItemClickListener {

    private static final String TAG = "MessageOptionActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registered after super.onCreate so taps reach this class. Rows carrying an intent are
        // launched here, and the rest go to the superclass handler.
        mListView.setOnItemClickListener(this);
    }

    /**
     * The quick-replies row carries an Intent for QuickRepliesActivity, which onItemClick starts
     * when the row is tapped.
     */
    @Override
	protected ArrayList<SettingInfo> initListInfo(ArrayList<SettingInfo> data) {
        ArrayList<SettingInfo> list = new ArrayList<SettingInfo>();

        list.add(new SettingInfo(CommonAdapter.LISTITEM_TYPE_SEPARATOR,
                getString(AppResources.string.wardrobe_separator_quick_replies), null, null, null));

        int savedQR = 0;

        Intent qrListIntent = new Intent();
        qrListIntent.setClass(this, QuickRepliesActivity.class);
        list.add(new SettingInfo(CommonAdapter.LISTITEM_TYPE, getString(AppResources.string.wardrobe_option_edit_quick_replies),
                getString(AppResources.string.wardrobe_option_sub_edit_quick_replies), null,
                String.valueOf(savedQR), qrListIntent));

        // add key
        boolean isDirty = false;
        // The default "true" is written only when the key is absent, and isDirty makes sure the
        // init message is sent only when that happens.
        if (!mPackageOptionMap.containsKey("option_key_show_message")) {
			mPackageOptionMap.put("option_key_show_message", Boolean.TRUE.toString());
			isDirty = true;
		}
        if (isDirty)
        {
        	// The updated package map is stored back under _keyName before
        	// MESSAGE_SET_INIT_OPTION_SETTINGS is sent.
        	mOptionsMap.put(_keyName, mPackageOptionMap);
        	mHandler.sendEmptyMessage(MESSAGE_SET_INIT_OPTION_SETTINGS);
        }

        return list;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        SettingInfo item = mAdapter.getItem(position);

		if (item != null && item.intent != null) {
            startActivity(item.intent);
        } else {
        	super.onItemClick(parent, view, position, id);
        }
    }

    @Override
    protected void initAdapter() {
        // Replaces the superclass adapter so that the enabling rules and switch binding below
        // apply.
        mAdapter = new MessageAdapter(this, mSettingList);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private class MessageAdapter extends CommonAdapter {

        public MessageAdapter(Context context, ArrayList<SettingInfo> data) {
            super(context, data);
        }

        @Override
        public boolean areAllItemsEnabled() {
            return false;
        }

        @Override
        public boolean isEnabled(int position) {
			// Standard notification rows follow the show-message value, and other rows are always
			// enabled. A missing or "false" value parses to false, which disables them.
			return !SettingInfo.isStandardNTFItem(getItem(position)) || Boolean.parseBoolean(mPackageOptionMap.get("option_key_show_message"));
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = super.getView(position, convertView, parent);

            SettingInfo info = getItem(position);
			if (SettingInfo.isOptionItem(info)) {

               // Binds the switch to the stored value. A toggle stores "true" or "false", puts the
               // map back under _keyName, and sends MESSAGE_SET_OPTION_SETTINGS.
               if (info.optionKey.equals("option_key_show_message")) {
                    ListItemCViewHolder holder = (ListItemCViewHolder) view.getTag();
                    HtcSwitch checkBox = holder.checkBox;
                    checkBox.setChecked(Boolean.parseBoolean(mPackageOptionMap.get(info.optionKey)));
                    checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            mPackageOptionMap.put("option_key_show_message", String.valueOf(isChecked));
                            mOptionsMap.put(_keyName, mPackageOptionMap);
                            mHandler.sendEmptyMessage(MESSAGE_SET_OPTION_SETTINGS);
                        }
                    });
                }
			}
			else if (SettingInfo.isStandardNTFItem(info))
			{
				ListItemCViewHolder holder = (ListItemCViewHolder) view.getTag();
				setStandardPreferenceStatus(view, info.syncItem, info.optionKey);

				// Standard rows are greyed out unless show-message is "true", which matches
				// isEnabled.
				setListItemEnable(Boolean.parseBoolean(mPackageOptionMap.get("option_key_show_message")), holder);
			}

            return view;
        }
    }
}
