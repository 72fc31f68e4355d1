/*
 * Shows a clock options list in which standard notification rows are enabled or greyed out by the
 * stored "option_key_sync_alarms" value in mPackageOptionMap. initListInfo makes sure that key
 * exists, defaulting it to "true". When it has to add the key, it stores the map in mOptionsMap
 * under _keyName and signals mHandler with MESSAGE_SET_INIT_OPTION_SETTINGS. initAdapter wraps
 * mSettingList in ClockOptionAdapter, whose isEnabled and getView read the same map as strings
 * through Boolean.parseBoolean.
 */
package com.htc.watch.companion.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.htc.watch.companion.ui.adapter.CommonAdapter;

import java.util.ArrayList;

public class ClockOptionActivity extends NotificationPreferenceActivity
{
	private static final String TAG = "ClockOptionActivity";
	
	private class ClockOptionAdapter extends CommonAdapter
	{

		public ClockOptionAdapter( Context context, ArrayList<SettingInfo> list )
		{
			super(context, list);
		}

		@Override
		public boolean areAllItemsEnabled()
		{
			return false;
		}

		@Override
		public boolean isEnabled( int position )
		{
			// Row 0, and any list whose first entry is not an option item, stay enabled. Every
			// other row follows the first item's stored value, so a missing key parses as false
			// and disables those rows.
			SettingInfo item = getItem(0);
			if(position <=0 || !SettingInfo.isOptionItem(item))
				return true;
			
			return Boolean.parseBoolean(mPackageOptionMap.get(item.optionKey));
		}

		@Override
		public View getView( int position, View convertView, ViewGroup parent )
		{
			View view = super.getView(position, convertView, parent);

			SettingInfo item = getItem(position);
			if(SettingInfo.isOptionItem(item))
			{
				if(item.optionKey.equals("option_key_sync_alarms"))
				{
				}
			}
			else if(SettingInfo.isStandardNTFItem(item))
			{
				setStandardPreferenceStatus(view, item.syncItem, item.optionKey);
				// Standard rows are greyed out unless the sync-alarms value parses as true;
				// parseBoolean ignores case, so "TRUE" also enables them.
				setListItemEnable(Boolean.parseBoolean(mPackageOptionMap.get("option_key_sync_alarms")), (ListItemCViewHolder)view.getTag());
			}
			return view;
		}
	}
	
	@Override
	protected void onCreate( Bundle savedInstanceState )
	{
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
	}

	@Override
	protected ArrayList<CommonAdapter.SettingInfo> initListInfo( ArrayList<CommonAdapter.SettingInfo> appInfolList )
	{
		ArrayList<CommonAdapter.SettingInfo> list = new ArrayList<CommonAdapter.SettingInfo>();
		boolean isCreateFakePackage = false;
		if(!mPackageOptionMap.containsKey("option_key_sync_alarms"))
		{
			isCreateFakePackage = true;
			mPackageOptionMap.put("option_key_sync_alarms", Boolean.TRUE.toString());
		}
		// Only a newly added default is written back and announced; an existing value is left
		// untouched.
		if(isCreateFakePackage)
		{
			mOptionsMap.put(_keyName, mPackageOptionMap);
			mHandler.sendEmptyMessage(MESSAGE_SET_INIT_OPTION_SETTINGS);
		}
		

		return list;
	}

	@Override
	protected void initAdapter()
	{
		mAdapter = new ClockOptionAdapter(this, mSettingList);
	}
	
}
