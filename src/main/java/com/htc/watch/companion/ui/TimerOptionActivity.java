/*
 * Reuses the notification preference screen from its parent class and swaps in an adapter that
 * applies standard notification state to each row. When the first row is an option whose stored
 * value is not "true", the adapter disables every row below it.
 */
package com.htc.watch.companion.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.htc.watch.companion.ui.adapter.CommonAdapter;

import java.util.ArrayList;

public class TimerOptionActivity extends NotificationPreferenceActivity {

    private static final String TAG = "TimerOptionActivity";
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    
    @Override
    protected void initAdapter() {
        // Called by the parent class to supply the list adapter; the parent's mSettingList is the
        // backing data.
        mAdapter = new PrefOptionAdapter(this, mSettingList);
    }
    
    private class PrefOptionAdapter extends CommonAdapter {
        
        public PrefOptionAdapter(Context context, ArrayList<SettingInfo> data) {
            super(context, data);
        }    

        @Override
        public View getView(int pos, View convertView, ViewGroup parent) {
            View v = super.getView(pos, convertView, parent);
            SettingInfo item = getItem(pos);
            if (SettingInfo.isStandardNTFItem(item)) {
                setStandardPreferenceStatus(v, item.syncItem, item.optionKey);
            }
            return v;
        }

        @Override
        public boolean areAllItemsEnabled() {
            return false;
        }
        
        @Override
        public boolean isEnabled(int pos) {
            // Row 0 is always enabled. Boolean.parseBoolean turns a missing or non-"true" value
            // into false, so rows 1 and up are disabled. If the first item is not an option item,
            // every row stays enabled.
            SettingInfo itemInfo = getItem(0);
            if (pos > 0 && SettingInfo.isOptionItem(itemInfo)) {
                String optionKey = itemInfo.optionKey;
                boolean isEnabled = Boolean.parseBoolean(mPackageOptionMap.get(optionKey));
                if(!isEnabled){
                    return false;
                }else {
                    return true;
                }
            }
            return true;
        }
    }
}
