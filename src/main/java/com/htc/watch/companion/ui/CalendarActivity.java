/*
 * Builds the screen where the user picks which phone calendars send notifications to the watch,
 * using rows read from the system calendar provider. initListInfo calls getAccounts, groups
 * calendars that share an account name, and returns one row per account plus a top row that opens
 * OtherAppPrefActivity. Checkbox values live in mPackageOptionMap as "true"/"false" strings, with
 * defaults of true added for missing keys. Each account and calendar checkbox change is saved at
 * once by posting MESSAGE_SET_OPTION_SETTINGS. Toggles of the top row are only collected in
 * mChangedMap and are merged into mMap and sent in onPause. An account's "more" button posts the
 * row to mHandler, and handleOthersForChild then opens a dialog with one switch per calendar of
 * that account.
 */
package com.htc.watch.companion.ui;

import android.content.ContentProviderClient;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.provider.CalendarContract.Calendars;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.ListView;

import com.htc.logging.Logger;
import com.htc.debug.DebugFlags;
import com.htc.resources.AppResources;
import com.htc.lib1.cc.widget.HtcListItem;
import com.htc.lib1.cc.widget.HtcListItem2LineText;
import com.htc.lib1.cc.widget.HtcSwitch;
import com.htc.lib1.cc.widget.HtcAlertDialog;
import com.htc.watch.companion.settings.AppSettings;
import com.htc.watch.companion.settings.CompanionConst;
import com.htc.watch.companion.settings.CompanionConst.SyncItem;
import com.htc.watch.companion.ui.adapter.CommonAdapter;
import com.htc.watch.companion.ui.adapter.CommonAdapter.ListItemCIBViewHolder;
import com.htc.watch.companion.ui.adapter.CommonAdapter.ListItemCICViewHolder;
import com.htc.watch.companion.ui.adapter.CommonAdapter.ListItemCViewHolder;
import com.htc.watch.companion.ui.adapter.CommonAdapter.SettingInfo;
import com.htc.watch.companion.utils.CalendarAccountInfo;
import com.htc.watch.companion.utils.CommonUtils;
import com.htc.watch.companion.utils.PlatformVersionChecker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Layers calendar account grouping, per-calendar switches and pending show-notification changes on
 * top of the notification preference screen.
 */
public class CalendarActivity extends NotificationPreferenceActivity {

	private static final String TAG = "CalendarActivity";
	/**
	 * Every calendar row from the provider, in cursor order, rebuilt by each initListInfo; the
	 * dialog adapter and isNTFEnable scan it.
	 */
	private ArrayList<SettingInfoGroup> mAccountList;
	/**
	 * Pending toggles of the top row keyed by option key; a present key means the value differs
	 * from what was first shown. Emptied in onPause after saving.
	 */
	private ConcurrentHashMap<String, Boolean> mChangedMap = new ConcurrentHashMap<String, Boolean>();
	/**
	 * List positions of group-lead rows that have at least one more calendar with the same account
	 * name; key and value are the same position. getView shows the more button only at these
	 * positions.
	 */
	private HashMap<Integer, Integer> mGroupIndexInListView;
	/**
	 * Kept so only one sub-item dialog is open at a time and so onPause can dismiss it.
	 */
	private HtcAlertDialog mCalendarSubItemDialog;

	/**
	 * A calendar row carrying its account data; groupID is the _ID of the first calendar seen with
	 * the same account name, and isGroupLead marks that first calendar.
	 */
	public static class SettingInfoGroup extends SettingInfo {

		public String accountType;
		public String accountName;
		public String accountDisplayName;
		public String groupID;
		public boolean isGroupLead;

		public SettingInfoGroup(int type, String primaryText, String secondaryText, SyncItem syncItem, String key) {
			super(type, primaryText, secondaryText, syncItem, key);
		}
	}

	/**
	 * Each provider row becomes one entry, and the first row per account name leads its group.
	 * Example: rows (_ID 3, a@x), (5, a@x), (7, b@y) give 3 lead with group 3, 5 non-lead with
	 * group 3, and 7 lead with group 7. Any exception is logged and the list filled so far is
	 * returned. If no client can be acquired the list is empty.
	 */
	public static ArrayList<SettingInfoGroup> getAccounts(Context context) {
		ArrayList<SettingInfoGroup> list = new ArrayList<SettingInfoGroup>();
		ContentProviderClient cpc = null;
		Cursor c = null;
		Uri accountsUri = Calendars.CONTENT_URI;
		try {
			// An unstable client means a crash of the calendar provider reaches this code as an
			// exception, caught below, instead of ending this process.
			cpc = context.getContentResolver().acquireUnstableContentProviderClient(accountsUri);
			if (cpc != null) {
				c = cpc.query(accountsUri, null, null, null, null);
			}
			// Maps each account name to the _ID of its first calendar.
			HashMap<String, String> accountDuplicateFilter = new HashMap<String, String>();
			if (c != null) {
				while (c.moveToNext()) {
					CalendarAccountInfo calAccInfo = new CalendarAccountInfo();
					calAccInfo._id = c.getString(c.getColumnIndex(Calendars._ID));
					calAccInfo.accountType = c.getString(c.getColumnIndex(Calendars.ACCOUNT_TYPE));
					calAccInfo.accountName = c.getString(c.getColumnIndex(Calendars.ACCOUNT_NAME));
					calAccInfo.accountDisplayName = c.getString(c.getColumnIndex(Calendars.CALENDAR_DISPLAY_NAME));
					// Primary text is the shown name, secondary text is the account name, and the
					// option key is the calendar _ID.
					SettingInfoGroup group = new SettingInfoGroup(CommonAdapter.LISTITEM_TYPE_WITH_CHECKBOX_IMAGEBUTTON,
							hardCodeDisplayName(context, calAccInfo.accountType, calAccInfo.accountDisplayName),
							calAccInfo.accountName, null, calAccInfo._id);
					if (accountDuplicateFilter.containsKey(calAccInfo.accountName)) {
						group.isGroupLead = false;
						group.groupID = accountDuplicateFilter.get(calAccInfo.accountName);
					} else {
						group.isGroupLead = true;
						// calendars of the same account name share the _ID of the first one as groupID
						group.groupID = calAccInfo._id;
						accountDuplicateFilter.put(calAccInfo.accountName, calAccInfo._id);
					}

					// SettingInfoGroup's own data
					group.accountType = calAccInfo.accountType;
					group.accountName = calAccInfo.accountName;
					group.accountDisplayName = calAccInfo.accountDisplayName;
					list.add(group);
				}
			}
		} catch (Exception ex) {
			Logger.error(TAG, "query account failed :" + ex.getMessage());
		} finally {
			if (cpc != null)
				cpc.release();
			if (c != null)
				c.close();
		}
		return list;
	}

	/**
	 * Returns "" when either input is null. Any type containing "com.google" shows one fixed
	 * Google string, so all Google calendars share that primary text. Types containing
	 * "com.htc.task/task" show the task string. Others use the calendar's own display name.
	 */
	private static String hardCodeDisplayName(Context context, String accountType, String accountDisplayName) {
		String displayName = "";
		if (accountType == null || accountDisplayName == null) {
			return displayName;
		} else {
			if (accountType.contains("com.google")) {
				displayName = context.getString(AppResources.string.wardrobe_google);
			} else if (accountType.contains("com.htc.task/task")) {
				displayName = context.getString(AppResources.string.wardrobe_task);
			} else {
				displayName = accountDisplayName;
			}
		}
		return displayName;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloads the settings each time the screen returns to the front, so the rows are rebuilt
		// after a visit to OtherAppPrefActivity.
		mHandler.sendEmptyMessage(MESSAGE_GET_NOTIFICATION_SETTINGS);
	}

	@Override
	protected ArrayList<SettingInfo> initListInfo(ArrayList<SettingInfo> oldList) {
		SettingInfo temp = null;
		mAccountList = getAccounts(this);
		boolean needPutToMap = false;

		ArrayList<SettingInfo> tempList = new ArrayList<SettingInfo>();
		mGroupIndexInListView = new HashMap<Integer, Integer>();
		Resources res = getResources();
		// Started from onItemClick when the top row is tapped; carries this screen's title and
		// _keyName.
		final Intent otherAppIn = new Intent();

		otherAppIn.putExtra("title", this.getIntent().getStringExtra("title"));
		otherAppIn.putExtra("keyName", _keyName);
		otherAppIn.putExtra("extra_just_app_name", true);
		otherAppIn.setClass(this, OtherAppPrefActivity.class);

		String item = res.getString(AppResources.string.wardrobe_watch_show_ntf);
		String description = PlatformVersionChecker.getWatchAppNTFDescription(this,
				"watch_app_key_calendar",
				AppSettings.GetInstance().getLastDeviceAddress());
		// The checked state of this row is read from mChangedMap and mMap in getView, not from
		// mPackageOptionMap.
		temp = new SettingInfo(CommonAdapter.LISTITEM_TYPE_WITH_ICON_CHECKBOX_REVERT,
				item, description,
				SyncItem.isEnabled,
				"watch_app_key_calendar",
				otherAppIn, null);
		tempList.add(temp);

		// The two event options default to on when missing; isEnable reads them to decide whether
		// the calendar rows are usable.
		if (!mPackageOptionMap.containsKey("option_key_event_remiders")) {
			mPackageOptionMap.put("option_key_event_remiders", Boolean.TRUE.toString());
			needPutToMap = true;
		}
		if (!mPackageOptionMap.containsKey("option_key_event_invitations")) {
			mPackageOptionMap.put("option_key_event_invitations", Boolean.TRUE.toString());
			needPutToMap = true;
		}

		// The separator is added only when at least one calendar was found.
		if (mAccountList != null && !mAccountList.isEmpty()) {
			tempList.add(new SettingInfo(CommonAdapter.LISTITEM_TYPE_SEPARATOR,
					res.getString(AppResources.string.wardrobe_separator_calendars_to_sync), null, null, null));
			for (SettingInfoGroup group : mAccountList) {
				if (!group.isGroupLead) { // this item is not group lead
					// The lead shares the account name and comes earlier in mAccountList, so its
					// row is already in tempList. Its position is marked so getView shows its more
					// button, and the calendar's sub-item key gets a default.
					int size = tempList.size();
					for (int i = 0; i < size; i++) {
						if (TextUtils.equals(group.secondaryText, tempList.get(i).secondaryText)) { // find group
																							// lead
							mGroupIndexInListView.put(i, i);
							// The optionKey of subitem will be "group:%groupID;subitem:%optionKey"
							if (!mPackageOptionMap.containsKey("group:" + group.groupID + ";subitem:" + group.optionKey)) {
								// if not existing, put it & its status(true as default) to map
								mPackageOptionMap.put("group:" + group.groupID + ";subitem:" + group.optionKey,
										Boolean.TRUE.toString());
								needPutToMap = true;
							}
						}
					}
				} else { // if group lead
					// The lead row is rebuilt as a plain SettingInfo with the same type, texts and
					// key.
					tempList.add(new SettingInfo(group.type, group.primaryText, group.secondaryText,
					// dont'care about original data in SettingInfoGroup, just construct it as SettingInfo
							group.syncItem, group.optionKey));
					// The optionKey of subitem will be "group:%groupID;subitem:%optionKey"
					if (!mPackageOptionMap.containsKey("group:" + group.groupID + ";subitem:" + group.optionKey)) {
						// if not existing, put it & its status(true as default) to map
						mPackageOptionMap.put("group:" + group.groupID + ";subitem:" + group.optionKey,
								Boolean.TRUE.toString());
						needPutToMap = true;
					}

					// The lead's own key (its _ID) backs the row checkbox.
					if (!mPackageOptionMap.containsKey(group.optionKey)) {
						// add the group lead and set it as checked(true)
						mPackageOptionMap.put(group.optionKey, Boolean.TRUE.toString());
						needPutToMap = true;
					}
				}
			}
		}

		// Defaults are stored and sent only when at least one key was new, so an unchanged map
		// causes no extra save.
		if (needPutToMap) {
			// store the defaults that were added
			mOptionsMap.put(_keyName, mPackageOptionMap);
			mHandler.sendEmptyMessage(MESSAGE_SET_INIT_OPTION_SETTINGS);
		}
		return tempList;
	}

	@Override
	protected void initAdapter() {
		// CalendarAdapter adds calendar-specific row binding on top of CommonAdapter.
		mAdapter = new CalendarAdapter(this, null);

	}

	@Override
	protected void onPause() {
		super.onPause();
		// The open dialog is dismissed before the screen leaves; a failure there is only logged.
		if (null != mCalendarSubItemDialog) {
			try {
				mCalendarSubItemDialog.dismiss();
			} catch (Exception e) {
				Logger.error(TAG, "", e);
			}
		}

		// Pending top-row toggles are saved on every pause and then cleared, so the next visit
		// starts with nothing pending.
		checkNTFChanged();
		if (mChangedMap != null)
			mChangedMap.clear();
	}

	/**
	 * For each pending key, the existing SyncItem map from mMap is reused or a new one is made,
	 * and isEnabled is set to the pending value. mMap is created on first use. Example:
	 * mChangedMap {watch_app_key_calendar=false} gives mMap["watch_app_key_calendar"][isEnabled] =
	 * "false". The whole mMap is then saved for the last device address and sent over _conn.
	 */
	private void checkNTFChanged() {
		Logger.verbose(TAG, "checkNTFChanged");

		if (mChangedMap.isEmpty()) {
			Logger.debug(TAG, "without any change.");
			return;
		}

		// merge the changed values into mMap and save them for the last device
		String key;
		Iterator<String> iter = mChangedMap.keySet().iterator();
		HashMap<CompanionConst.SyncItem, String> map = null;
		while (iter.hasNext()) {
			key = iter.next();

			if (mMap != null && mMap.containsKey(key)) {
				map = mMap.get(key);
			} else {
				map = new HashMap<SyncItem, String>();
			}
			map.put(CompanionConst.SyncItem.isEnabled, String.valueOf(mChangedMap.get(key)));
			if (mMap == null)
				mMap = new LinkedHashMap<String, HashMap<CompanionConst.SyncItem, String>>();
			mMap.put(key, map);
		}

		String lastDeviceAddress = AppSettings.GetInstance().getLastDeviceAddress();
		AppSettings.GetInstance().setNotificationCheckedMap(lastDeviceAddress, mMap);

		CommonUtils.sendNTFSettingsIncludeShowNTF(_conn, "watch_app_key_calendar",
				"htc_calendar");
		Logger.verbose(TAG, "checkNTFChangedList done!");
	}

	/**
	 * Label for a dialog row, matched on the exact account type; returns "" when the type or
	 * primary text is null. For "com.google" it shows the calendar's own display name, which the
	 * row's primary text replaced with the fixed Google string. Types not listed fall back to
	 * primaryText.
	 */
	private String hardCodeSubitemDisplayName(String accountType, String accountDisplayName,
			String primaryText) {
		String displayName = "";
		if (accountType == null || primaryText == null) {
			return displayName;
		} else {
			if (accountType.equals("com.htc.android.mail.eas")) {
				displayName = getString(AppResources.string.wardrobe_calendar);
			} else if (accountType.equals("com.htc.android.mail.eas/task")) {
				displayName = getString(AppResources.string.wardrobe_task);
			} else if (accountType.equals("com.google/task")) {
				displayName = getString(AppResources.string.wardrobe_task);
			} else if (accountType.equals("com.google")) {
				displayName = accountDisplayName;
			} else {
				displayName = primaryText;
			}
		}
		return displayName;
	}

	private void handleCalendarSubItem(SettingInfo info) {
		// Opens only when no dialog is showing, so repeated taps on the more button don't stack
		// dialogs.
		if (mCalendarSubItemDialog == null || !mCalendarSubItemDialog.isShowing()) {
			// The adapter lists the calendars whose account name equals this row's secondary text.
			CalendarSubItemAdapter adapter = new CalendarSubItemAdapter(info.secondaryText);
			HtcAlertDialog.Builder builder = new HtcAlertDialog.Builder(this);

			builder.setAdapter(adapter, null);
			// Title reads "primary text / account name".
			builder.setTitle(new StringBuffer(info.primaryText).append(" / ").append(info.secondaryText));
			builder.create().setContentView(AppResources.layout.main_wardrobe_watch_settings);
			builder.setPositiveButton(AppResources.string.wardrobe_va_save,
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
						}
					});
			builder.setNegativeButton(AppResources.string.va_cancel,
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
						}
					});
			mCalendarSubItemDialog = builder.show();

			// A tap anywhere on a dialog row toggles its switch, and the switch's listener then
			// stores the value.
			ListView listview = mCalendarSubItemDialog.getListView();
			listview.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
			listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					HtcSwitch checkBox = (HtcSwitch) view.findViewById(AppResources.id.checkbox);
					checkBox.toggle();
				}
			});
		}
	}

	@Override
	public void handleOthersForChild(Object data) {
		// Only SettingInfo rows open the sub-item dialog; other data is ignored.
		if (data instanceof SettingInfo) {
			handleCalendarSubItem((SettingInfo) data);
		}
	}

	@Override
	protected boolean addStandardNotifications2Bottom() {
		return false;
	}

	private class CalendarAdapter extends CommonAdapter {

		public CalendarAdapter(Context context, ArrayList<SettingInfo> list) {
			super(context, list);
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			convertView = super.getView(position, convertView, parent);
			final SettingInfo info = this.getItem(position);
			if (info == null) {
				return null;
			} else if (SettingInfo.isOptionItem(info)) {
				// Calendar account rows: a checkbox plus an optional more button.
				if (info.type == CommonAdapter.LISTITEM_TYPE_WITH_CHECKBOX_IMAGEBUTTON) {
					final ListItemCIBViewHolder holder = (ListItemCIBViewHolder) convertView.getTag();
					holder.imageButton.setEnabled(true);
					holder.imageButton.setIconResource(AppResources.drawable.wardrobe_icon_btn_more_dark);
					holder.imageButton.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							if (info != null)
								try {
									Message msg = mHandler.obtainMessage();
									msg.what = MESSAGE_HANDLE_OTHERS;
									msg.obj = info;
									mHandler.sendMessage(msg);
								} catch (Exception e) {
									Logger.error(TAG, "", e);
								}
						}
					});
					// Accounts with a single calendar hide the more button, since their only
					// calendar is switched by the row itself.
					if (mGroupIndexInListView.containsKey(position)) {
						holder.imageButton.setVisibility(View.VISIBLE);
						holder.listItem.setVerticalDividerEnabled(true);
						holder.listItem.setLastComponentAlign(false);
					} else {
						holder.imageButton.setVisibility(View.GONE);
						holder.listItem.setVerticalDividerEnabled(false);
					}
					holder.checkBox.setOnCheckedChangeListener(null);
					holder.checkBox.setChecked(Boolean.parseBoolean(mPackageOptionMap.get(info.optionKey)));
					holder.checkBox.setOnCheckedChangeListener(new OnCheckedChangeListener() {
						@Override
						public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
							// For a lead with no other calendars, its own sub-item key is kept
							// equal to the row value. The first group with the same account name
							// is the lead itself, since leads come first in mAccountList.
							if (!mGroupIndexInListView.containsKey(position)) {
								for (SettingInfoGroup group : mAccountList) {
									if (TextUtils.equals(info.secondaryText, group.secondaryText)) {
										mPackageOptionMap.put("group:" + group.groupID + ";subitem:" + group.optionKey,
												String.valueOf(isChecked));
										break;
									}
								}
							}
							// The row key, the calendar _ID, is then written, and the whole option
							// map is posted for saving.
							mPackageOptionMap.put(info.optionKey, String.valueOf(isChecked));
							mOptionsMap.put(_keyName, mPackageOptionMap);
							mHandler.sendEmptyMessage(MESSAGE_SET_OPTION_SETTINGS);
						}
					});
					// if "remiders" & "invitations" are both disabled
					// group lead item as well as subitem are disabled
					setComboTypeListItemEnable(isEnable(), holder);
				} else if (info.type == CommonAdapter.LISTITEM_TYPE_WITH_CHECKBOX) {
					// Generic checkbox rows read and write mPackageOptionMap directly and stay
					// enabled.
					final ListItemCViewHolder holder = (ListItemCViewHolder) convertView.getTag();
					holder.listItem2LineText.setSecondaryTextSingleLine(false);
					holder.checkBox.setOnCheckedChangeListener(null);
					holder.checkBox.setChecked(Boolean.parseBoolean(mPackageOptionMap.get(info.optionKey)));
					holder.checkBox.setOnCheckedChangeListener(new OnCheckedChangeListener() {
						@Override
						public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
							mPackageOptionMap.put(info.optionKey, String.valueOf(isChecked));
							mOptionsMap.put(_keyName, mPackageOptionMap);
							mHandler.sendEmptyMessage(MESSAGE_SET_OPTION_SETTINGS);
						}
					});
					setListItemEnable(true, holder);
				}
			} else if (SettingInfo.isStandardNTFItem(info)) {
				// Standard notification rows are enabled only while isNTFEnable holds.
				ListItemCViewHolder holder = (ListItemCViewHolder) convertView.getTag();
				setStandardPreferenceStatus(convertView, info.syncItem, info.optionKey);
				setListItemEnable(isNTFEnable(), holder);
			} else if (info.type == CommonAdapter.LISTITEM_TYPE_WITH_ICON_CHECKBOX_REVERT) {
				final ListItemCICViewHolder holder = (ListItemCICViewHolder) convertView.getTag();
				holder.listItem.setVerticalDividerEnabled(false);
				if (info.icon != -1) {
					holder.colorIcon.setVisibility(View.VISIBLE);
					holder.colorIcon.setColorIconImageResource(info.icon);
				} else {
					holder.colorIcon.setVisibility(View.GONE);
				}

				// The checked value is taken from a pending change first, then from the saved
				// SyncItem value in mMap, and otherwise stays true with a warning.
				boolean checked = true;
				String keyName = info.optionKey;

				if (mChangedMap != null && mChangedMap.containsKey(keyName)) {
					checked = mChangedMap.get(keyName);
					if (DebugFlags.DEBUG)
						Logger.debug(TAG, "set " + keyName + " TEMP value to " + checked);
				} else if (mMap != null && mMap.get(keyName) != null) {
					checked = Boolean.parseBoolean(mMap.get(keyName).get(info.syncItem));
				} else {
					Logger.warn(TAG, "get check info error! set default...");
				}
				// An unchecked row shows the "none" string as its secondary text.
				updateSecondaryText(checked, holder, info);

				holder.listItem.setVerticalDividerEnabled(true);
				holder.listItem.setLastComponentAlign(false);
				holder.checkBox.setClickable(true);
				holder.checkBox.setChecked(checked);
				// Toggles only update the text and record a pending change; checkNTFChanged saves
				// them in onPause.
				holder.checkBox.setOnCheckedChangeListener(new OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
						updateSecondaryText(isChecked, holder, info);
						setChangeList(keyName, isChecked);
					}
				});
			}

			return convertView;
		}

		// toggling back to the original value removes the pending change
		private void setChangeList(String key, boolean check) {
			if (mChangedMap.containsKey(key))
				mChangedMap.remove(key);
			else
				mChangedMap.put(key, check);
		}

		@Override
		public boolean isEnabled(int position) {
			final SettingInfo info = this.getItem(position);
			boolean enabled = true;

			if (info.type == CommonAdapter.LISTITEM_TYPE_SEPARATOR) { // separator is never enabled
				enabled = false;
			} else if (SettingInfo.isStandardNTFItem(info) && !isNTFEnable()) {
				enabled = false;
			} else if (SettingInfo.isOptionItem(info) && !isEnable()) {
				if ("option_key_event_remiders".equals(info.optionKey)
						|| "option_key_event_invitations".equals(info.optionKey)
						|| "option_key_sync_calendar".equals(info.optionKey)) {
					enabled = true;
				} else {
					enabled = false;
				}
			}
			return enabled;
		}

		private boolean isEnable() {
			// A missing value parses as false.
			boolean remiders = Boolean.parseBoolean(mPackageOptionMap.get("option_key_event_remiders"));
			boolean invitations = Boolean.parseBoolean(mPackageOptionMap.get("option_key_event_invitations"));
			return remiders || invitations;
		}

		private boolean isNTFEnable() {
			// Needs an event option on and at least one calendar whose own key reads "true"; with
			// no calendars the result is false.
			if (!isEnable())
				return false;
			if (mAccountList == null || mAccountList.size() == 0)
				return false;
			int size = mAccountList.size();
			for (int i = 0; i < size; i++) {
				if (Boolean.parseBoolean(mPackageOptionMap.get(mAccountList.get(i).optionKey)))
					return true;
			}
			return false;
		}

		protected void setComboTypeListItemEnable(boolean enabled, ListItemCIBViewHolder holder) {
			// Tolerates a null holder or null parts; disabled parts are drawn at half opacity.
			if (holder == null) {
				return;
			}
			if (holder.listItem != null) {
				holder.listItem.setEnabled(enabled);
			}
			if (holder.checkBox != null) {
				holder.checkBox.setAlpha((enabled ? 1f : 0.5f));
				holder.checkBox.setEnabled(enabled);
			}
			if (holder.imageButton != null) {
				holder.imageButton.setAlpha(enabled ? 1f : 0.5f);
				holder.imageButton.setEnabled(enabled);
			}
		}

		@Override
		public boolean enlargeImageViewLayout() {
			return true;
		}
	}

	// lists the calendars of mAccountList that share the given account name
	private class CalendarSubItemAdapter extends BaseAdapter {

		/**
		 * Account name shared by the calendars shown; it is the secondary text of the tapped row.
		 */
		String accountName;

		CalendarSubItemAdapter(String accountName) {
			this.accountName = accountName;
		}

		@Override
		public int getCount() {
			// A null account name gives zero rows.
			int count = 0;
			if (accountName != null) {
				final int size = mAccountList.size();
				for (int i = 0; i < size; i++) {
					if (accountName.equals(mAccountList.get(i).secondaryText)) {
						count++;
					}
				}
			}
			return count;
		}

		@Override
		public SettingInfoGroup getItem(int position) {
			final int size = mAccountList.size();
			int k = 0;
			for (int i = 0; i < size; i++) {
				if (accountName.equals(mAccountList.get(i).secondaryText)) {
					if (position == k) {
						return mAccountList.get(i);
					}
					k++;
				}
			}
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(final int position, View view, ViewGroup parent) {
			final SettingInfoGroup info = getItem(position);
			ListItemCViewHolder holder = new ListItemCViewHolder();
			view = LayoutInflater.from(parent.getContext()).inflate(AppResources.layout.specific_wardrobe_calendar_dialog_listitem, null);
			holder.listItem = (HtcListItem) view;
			holder.listItem2LineText = (HtcListItem2LineText) view.findViewById(AppResources.id.text);
			holder.checkBox = (HtcSwitch) view.findViewById(AppResources.id.checkbox);

			holder.listItem2LineText.setPrimaryTextStyle(AppResources.style.list_primary_m);
			holder.checkBox.setChecked(Boolean.parseBoolean(
					mPackageOptionMap.get("group:" + info.groupID + ";subitem:" + info.optionKey)));
			holder.checkBox.setOnCheckedChangeListener(new OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					mPackageOptionMap.put("group:" + info.groupID + ";subitem:" + info.optionKey,
							String.valueOf(isChecked));
					mOptionsMap.put(_keyName, mPackageOptionMap);
					mHandler.sendEmptyMessage(MESSAGE_SET_OPTION_SETTINGS);
				}
			});
			// The shown name comes from the account type rather than the row's primary text alone.
			holder.listItem2LineText
					.setPrimaryText(hardCodeSubitemDisplayName(info.accountType, info.accountDisplayName, info.primaryText));
			holder.listItem2LineText.setSecondaryTextVisibility(View.GONE);
			return view;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		if (mAdapter != null) {
			SettingInfo info = this.mAdapter.getItem(position);
			if (info == null) {
				super.onItemClick(adapterView, view, position, id);
			} else if (info.optionKey.equals(String.valueOf(8))
					&& info.intent != null) {
				startActivity(info.intent);
			} else if ("watch_app_key_calendar".equals(info.optionKey) && info.intent != null) {
				startActivity(info.intent);
			} else {
				super.onItemClick(adapterView, view, position, id);
			}
		} else {
			super.onItemClick(adapterView, view, position, id);
		}
	}

	/**
	 * Off shows the "none" string. On shows the row's own secondary text, or clears the line when
	 * that text is empty. A null holder or row does nothing.
	 */
	private void updateSecondaryText(final boolean checked, final ListItemCICViewHolder holder, final SettingInfo info) {
		if (holder != null && info != null) {
			if (!checked) {
				holder.listItem2LineText.setSecondaryText(getResources().getString(AppResources.string.wardrobe_err_none));
			} else if (!TextUtils.isEmpty(info.secondaryText)) {
				holder.listItem2LineText.setSecondaryText(info.secondaryText);
			} else {
				holder.listItem2LineText.setSecondaryText(null);
			}
		}
	}
}
