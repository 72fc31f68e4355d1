/*
 * Shows and edits one app's notification settings for a watch: a single expandable group whose
 * switch turns notifications on, with two children for on-screen display and vibrate. The launch
 * intent's mType picks which stored map is used: per-package maps for other apps, or per-key maps
 * for essential apps, both stored in AppSettings under the last device address. getLoadItems reads
 * the stored map and returns this app's entry, and loadItemUi builds the item list, attaches the
 * adapter and expands the group when that entry's isEnabled is "true". Each click toggles its
 * control, writes the new value through savePref and pushes the whole entry to the watch through
 * sendNTFSettings. Turning on phone or calendar notifications first asks for the matching
 * permission, and onActivityResult completes the change.
 */
package com.htc.watch.companion.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ExpandableListView.OnChildClickListener;
import android.widget.ExpandableListView.OnGroupClickListener;
import android.widget.ExpandableListView.OnGroupCollapseListener;
import android.widget.ExpandableListView.OnGroupExpandListener;

import com.htc.logging.Logger;
import com.htc.calypso.permission.PermissionUtils;
import com.htc.res.R;
import com.htc.lib1.cc.widget.HtcCheckBox;
import com.htc.lib1.cc.widget.HtcExpandableListView;
import com.htc.lib1.cc.widget.HtcListItem;
import com.htc.lib1.cc.widget.HtcListItem2LineText;
import com.htc.lib1.cc.widget.HtcListView;
import com.htc.lib1.cc.widget.HtcSwitch;
import com.htc.lib1.cc.widget.DividerController;
import com.htc.watch.appmessages.setting.DisplaySettingInfo;
import com.htc.watch.companion.apps.AgendaCompanion;
import com.htc.watch.companion.apps.base.CommonDispatcher;
import com.htc.watch.companion.settings.AppSettings;
import com.htc.watch.companion.settings.CompanionConst.SyncItem;
import com.htc.watch.companion.ui.base.BaseActivity;
import com.htc.watch.companion.utils.PlatformVersionChecker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Serves as its own listener for the expandable list's clicks, expand and collapse events and
 * divider types, so the inner adapter and the handlers share the activity's fields.
 */
public class OtherAppPrefActivity extends BaseActivity implements
		OnChildClickListener, OnGroupClickListener, OnGroupCollapseListener,
		OnGroupExpandListener, DividerController {

	/**
	 * Gate for sendNTFSettings; each handler sets it to true just before calling that method, and
	 * nothing in this class sets it back to false.
	 */
	private boolean mNeedSendMsg = false;

	public static final int TYPE_ESSENTIAL_AP = 0; // essential apps
	public static final int TYPE_OTHER_AP = 1;
	/**
	 * Chooses between mNTFPhoneMaps (looked up by mPkgName) and mEssentialMaps (looked up by
	 * mKeyName) in every read and write below.
	 */
	private int mType = TYPE_ESSENTIAL_AP;

	private Context mContext;
	/**
	 * Maps an app to its flags, stored as "true"/"false" strings keyed by SyncItem and read back
	 * with Boolean.parseBoolean or a string compare.
	 */
	private LinkedHashMap<String, HashMap<SyncItem, String>> mNTFPhoneMaps;
	private LinkedHashMap<String, HashMap<SyncItem, String>> mEssentialMaps;

	private HtcExpandableListView mExpandList;

	private String mKeyName;
	private String mPkgName;
	private String mNotificationName;

	private CbExpandableListAdapter mExpandAdapter;
	/**
	 * One entry per expandable group: the group Item paired with its child Items; getExpandItems
	 * rebuilds it on each loadItemUi call.
	 */
	private CopyOnWriteArrayList<Pair<Item, ArrayList<Item>>> mPrefItemMap;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		TAG = "OtherAppPrefActivity";
		// Read before super.onCreate, so the type is already set when the base class's creation
		// code runs; a missing extra gives 0, the essential type.
		mType = getIntent().getIntExtra("extra_app_type", 0);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_wardrobe_watch_settings);

		((HtcListView) findViewById(R.id.listview)).setVisibility(View.GONE);

		mContext = this;

		// expand listview
		mExpandList = (HtcExpandableListView) findViewById(R.id.expandListView);
		mExpandList.setVisibility(View.VISIBLE);

		// set not show indicator
		mExpandList.setExpandDividerHeight(0);
		mExpandList.setIndicatorEnabled(false);

		mExpandList.setOnGroupCollapseListener(this);
		mExpandList.setOnGroupExpandListener(this);
		mExpandList.setOnGroupClickListener(this);
		mExpandList.setOnChildClickListener(this);
		mExpandList.setDividerController(this);
		mExpandAdapter = new CbExpandableListAdapter();

		mKeyName = getIntent().getStringExtra("keyName");
		mPkgName = getIntent().getStringExtra("extra_pkg_name");
		if (getIntent().hasExtra("extra_customize_name")) {
			mNotificationName = getIntent().getStringExtra("extra_customize_name");
		} else {
			// Falls back to the generic notification label when the caller gives no custom name
			// for the group row.
			mNotificationName = getString(R.string.wardrobe_pref_notification_switch);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Returns 1 for every position except 0 once items are loaded, and 0 otherwise; for example
	 * position 0 gives 0 and position 2 gives 1.
	 */
	@Override
	public int getDividerType(int position) {
		int res = 0;
		if (mExpandList != null) {
			int headerViewsCount = mExpandList.getHeaderViewsCount();
			int adjustedPosition = position - headerViewsCount;
			if (mPrefItemMap != null && !mPrefItemMap.isEmpty()
					&& position != 0) {
				res = 1;
			}
		}
		return res;
	}

	/**
	 * A row model; isChecked is overwritten from the stored map each time its view is bound, so it
	 * mirrors storage rather than holding state of its own.
	 */
	private class Item {
		public SyncItem type;
		public String primary;
		public String secondary;
		public boolean isChecked;
		public boolean isDivider = false;

		public Item(SyncItem type, String primary) {
			this(type, primary, null);
		}

		public Item(SyncItem type, String primary, String secondary) {
			this.type = type;
			this.primary = primary;
			this.secondary = secondary;
		}

		/**
		 * Builds a divider row whose label is kept in primary; type stays null.
		 */
		public Item(String divider) {
			isDivider = true;
			this.primary = divider;
		}
	}

	/**
	 * Exposes mPrefItemMap to the list; every count and lookup returns 0 or null while the map is
	 * still unloaded.
	 */
	private class CbExpandableListAdapter extends BaseExpandableListAdapter {

		@Override
		public int getGroupCount() {
			return mPrefItemMap != null ? mPrefItemMap.size() : 0;
		}

		@Override
		public int getChildrenCount(int groupPosition) {
			return (mPrefItemMap != null && mPrefItemMap.get(groupPosition) != null && mPrefItemMap
					.get(groupPosition).second != null) ? mPrefItemMap
					.get(groupPosition).second.size() : 0;
		}

		@Override
		public Item getGroup(int groupPosition) {
			return (mPrefItemMap != null && groupPosition >= 0
					&& groupPosition < mPrefItemMap.size() ? mPrefItemMap
					.get(groupPosition).first : null);
		}

		@Override
		public Item getChild(int groupPosition, int childPosition) {
			return (mPrefItemMap != null && groupPosition >= 0
					&& groupPosition < mPrefItemMap.size()
					&& mPrefItemMap.get(groupPosition) != null && mPrefItemMap
					.get(groupPosition).second != null) ? mPrefItemMap
					.get(groupPosition).second.get(childPosition) : null;
		}

		@Override
		public long getGroupId(int groupPosition) {
			// Ids are just positions; with hasStableIds true the list treats a given position as
			// the same row across data changes.
			return groupPosition;
		}

		@Override
		public long getChildId(int groupPosition, int childPosition) {
			return childPosition;
		}

		@Override
		public boolean hasStableIds() {
			return true;
		}

		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return true;
		}

		@Override
		public View getGroupView(int groupPosition, boolean isExpanded,
				View convertView, ViewGroup parent) {
			Item item = getGroup(groupPosition);
			ExpandViewHolder holder = null;
			View v = convertView;
			Context ctx = parent.getContext();
			boolean checked;
			// Builds the row only when no recycled view is given and keeps its parts in a holder
			// tag, so recycled rows skip the construction.
			if (v == null) {
				ViewGroup.LayoutParams switchLp = new LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				holder = new ExpandViewHolder();
				HtcListItem list = new HtcListItem(ctx);
				v = list;
				v.setBackgroundResource(R.drawable.cb_dialog_header);
				holder.listItem2LineText = new HtcListItem2LineText(ctx, 0);
				holder.switchBox = new HtcSwitch(ctx);
				// The switch neither takes focus nor handles clicks, so a tap goes to the list row
				// and onGroupClick toggles the switch.
				holder.switchBox.setFocusable(false);
				((HtcListItem) v).setVerticalDividerEnabled(false); // disable right divider shadow
				holder.switchBox.setClickable(false);
				((HtcListItem) v).addView(holder.listItem2LineText);
				((HtcListItem) v).addView(holder.switchBox, switchLp);
				v.setTag(holder);
			} else {
				holder = (ExpandViewHolder) v.getTag();
			}
			if (item != null) {
				holder.listItem2LineText.setPrimaryText(item.primary);
				holder.listItem2LineText.setSecondaryText(item.secondary);
				holder.switchBox.setVisibility(View.VISIBLE);
				checked = false;
				// The switch state is read from the stored map for this app rather than from the
				// Item, so a redraw shows the saved value; a missing entry or flag shows as off.
				if (mType == TYPE_OTHER_AP) {
					HashMap<SyncItem, String> tmpHashMap = mNTFPhoneMaps
							.get(mPkgName);
					if (tmpHashMap != null) {
						checked = Boolean.parseBoolean(tmpHashMap.get(item.type));
					}
				} else if (mType == TYPE_ESSENTIAL_AP) {
					HashMap<SyncItem, String> tmpHashMap = mEssentialMaps.get(mKeyName);
					if (tmpHashMap != null) {
						checked = Boolean.parseBoolean(tmpHashMap.get(item.type));
					}
				}
				item.isChecked = checked;
				holder.switchBox.setChecked(item.isChecked);
			}
			return v;
		}

		@Override
		public View getChildView(int groupPosition, int childPosition,
				boolean isLastChild, View convertView, ViewGroup parent) {
			Item item = getChild(groupPosition, childPosition);
			ExpandChildViewHolder holder = null;
			View v = convertView;
			Context ctx = parent.getContext();
			boolean checked;
			if (v == null) {
				holder = new ExpandChildViewHolder();
				HtcListItem list = new HtcListItem(ctx);
				v = list;
				holder.listItem2LineText = new HtcListItem2LineText(ctx, 0);
				holder.checkBox = new HtcCheckBox(ctx);
				holder.checkBox.setFocusable(false);
				((HtcListItem) v).setVerticalDividerEnabled(false); // disable right divider shadow
				// As with the group switch, taps reach onChildClick, which toggles the box.
				holder.checkBox.setClickable(false);
				((HtcListItem) v).addView(holder.listItem2LineText);
				((HtcListItem) v).addView(holder.checkBox);
				v.setTag(holder);
			} else {
				holder = (ExpandChildViewHolder) v.getTag();
			}
			if (item != null) {
				holder.listItem2LineText.setPrimaryText(item.primary);
				holder.listItem2LineText.setSecondaryText(item.secondary);
				holder.checkBox.setVisibility(View.VISIBLE);
				checked = false;
				if (mType == TYPE_OTHER_AP) {
					HashMap<SyncItem, String> tmpHashMap = mNTFPhoneMaps.get(mPkgName);
					if (tmpHashMap != null) {
						checked = Boolean.parseBoolean(tmpHashMap.get(item.type));
					}
				} else if (mType == TYPE_ESSENTIAL_AP) {
					HashMap<SyncItem, String> tmpHashMap = mEssentialMaps.get(mKeyName);
					if (tmpHashMap != null) {
						checked = Boolean.parseBoolean(tmpHashMap.get(item.type));
					}
				}
				item.isChecked = checked;
				holder.checkBox.setChecked(item.isChecked);
			}
			return v;
		}
	}

	private class ExpandChildViewHolder {
		public HtcListItem listItem;
		public HtcListItem2LineText listItem2LineText;
		public HtcCheckBox checkBox;
	}

	private class ExpandViewHolder {
		public HtcListItem listItem;
		public HtcListItem2LineText listItem2LineText;
		public HtcSwitch switchBox;
	}

	/**
	 * Turns this app's stored entry into one DisplaySettingInfo item and sends it over _conn. With
	 * an empty key the empty map is kept and nothing is sent; nothing is sent while _conn is null
	 * either.
	 */
	private void sendNTFSettings() {
		if (mNeedSendMsg) {
			HashMap<SyncItem, String> tmpMap = new HashMap<SyncItem, String>();
			if (mType == TYPE_OTHER_AP) {
				if (!TextUtils.isEmpty(mPkgName)) {
					tmpMap = mNTFPhoneMaps.get(mPkgName);
				}
			} else if (mType == TYPE_ESSENTIAL_AP) {
				if (!TextUtils.isEmpty(mKeyName)) {
					tmpMap = mEssentialMaps.get(mKeyName);
				}
			}
			if (null != _conn && !tmpMap.isEmpty()) {
				DisplaySettingInfo info = new DisplaySettingInfo();
				DisplaySettingInfo.SettingItem item = new DisplaySettingInfo.SettingItem();
				if (mType == TYPE_OTHER_AP) {
					item.pkg_name = this.mPkgName;
				} else if (mType == TYPE_ESSENTIAL_AP) {
					// For essential apps the watch-side package name comes from the key; if that
					// lookup gives an empty value the intent's package name is used instead.
					String packageName = PlatformVersionChecker.getResponseWatchAppInfo(
							mContext, mKeyName, PlatformVersionChecker.GET_APP_PACKAGE);
					item.pkg_name = TextUtils.isEmpty(packageName) ? this.mPkgName : packageName;
				}
				// Each flag becomes "1" only when its stored value equals "true" ignoring case;
				// "false" or an absent value gives "0". For example {isOnScreenChecked=true,
				// isVibrateChecked=false} sends popup "1", vibrate "0", led "0".
				if ("true".equalsIgnoreCase(tmpMap.get(SyncItem.isOnScreenChecked))) {
					item.popup = "1";
				} else {
					item.popup = "0";
				}
				if ("true".equalsIgnoreCase(tmpMap.get(SyncItem.isVibrateChecked))) {
					item.vibrate = "1";
				} else {
					item.vibrate = "0";
				}
				if ("true".equalsIgnoreCase(tmpMap.get(SyncItem.isLEDChecked))) {
					item.led = "1";
				} else {
					item.led = "0";
				}
				if ("true".equalsIgnoreCase(tmpMap.get(SyncItem.isEnabled))) {
					item.should_ntf = "1";
				} else {
					item.should_ntf = "0";
				}
				// The LED colour is passed through as stored and may be null when the entry has no
				// colour.
				item.led_color = tmpMap.get(SyncItem.LEDColor);
				info.body.items.add(DisplaySettingInfo.add(item));
				_conn.sendAppMessage(info);

				// After a calendar setting changes, the agenda companion resends the calendar
				// events to the band.
				if ("htc_calendar".equals(item.pkg_name)) {
					// only for calendar: push the calendar events to the band
					CommonDispatcher dispatcher = CommonDispatcher.getInstance();
					if (dispatcher == null) {
						Logger.error(TAG, "dispatcher is null !");
					} else {
						AgendaCompanion companion = (AgendaCompanion) dispatcher.getCompanion("agenda");
						if (companion != null) {
							companion.sendCalendarEvent2Band();
						} else {
							Logger.error(TAG, "AgendaCompanion is null !");
						}
					}
				}
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Updates one flag in this app's entry and persists the whole map for the last device. A
	 * missing or empty entry starts from on-screen, vibrate and enabled all "false" (no LED key).
	 * For example, checking the vibrate child on a new app stores {isOnScreenChecked=false,
	 * isVibrateChecked=true, isEnabled=false}.
	 */
	private void savePref(Item item) {
		// save
		HashMap<SyncItem, String> tmpMap = null;
		if (mType == TYPE_OTHER_AP) {
			tmpMap = mNTFPhoneMaps.get(mPkgName);
		} else if (mType == TYPE_ESSENTIAL_AP) {
			tmpMap = mEssentialMaps.get(mKeyName);
		} else {
			return;
		}
		if (tmpMap == null || tmpMap.isEmpty()) {
			tmpMap = new HashMap<SyncItem, String>();
			tmpMap.put(SyncItem.isOnScreenChecked, Boolean.FALSE.toString());
			tmpMap.put(SyncItem.isVibrateChecked, Boolean.FALSE.toString());
			tmpMap.put(SyncItem.isEnabled, Boolean.FALSE.toString());
		}

		if (item.type == SyncItem.isOnScreenChecked) {
			tmpMap.put(SyncItem.isOnScreenChecked,
					String.valueOf(item.isChecked));
		} else if (item.type == SyncItem.isVibrateChecked) {
			tmpMap.put(SyncItem.isVibrateChecked,
					String.valueOf(item.isChecked));
		}

		// Separate chain from the one above; together they write exactly one key for any of the
		// four handled types, and other types change nothing.
		if (item.type == SyncItem.isLEDChecked) {
			tmpMap.put(SyncItem.isLEDChecked, String.valueOf(item.isChecked));
		} else if (item.type == SyncItem.isEnabled) {
			tmpMap.put(SyncItem.isEnabled, String.valueOf(item.isChecked));
		}
		// The entry is put back in the in-memory map before saving, so a newly made default entry
		// is kept as well.
		if (mType == TYPE_OTHER_AP) {
			mNTFPhoneMaps.put(mPkgName, tmpMap);
			AppSettings.GetInstance().setNTFPhoneCheckedMap(
					AppSettings.GetInstance().getLastDeviceAddress(),
					mNTFPhoneMaps);
		} else if (mType == TYPE_ESSENTIAL_AP) {
			mEssentialMaps.put(mKeyName, tmpMap);
			AppSettings.GetInstance().setNotificationCheckedMap(
					AppSettings.GetInstance().getLastDeviceAddress(),
					mEssentialMaps);
		}
	}

	/**
	 * Same lookup, defaults and persistence as savePref, but always sets isEnabled to the given
	 * value; used where no Item is at hand.
	 */
	private void saveIsEnabledToPref(boolean isEnabled) {
		// save
		HashMap<SyncItem, String> tmpMap = null;
		if (mType == TYPE_OTHER_AP) {
			tmpMap = mNTFPhoneMaps.get(mPkgName);
		} else if (mType == TYPE_ESSENTIAL_AP) {
			tmpMap = mEssentialMaps.get(mKeyName);
		} else {
			return;
		}
		if (tmpMap == null || tmpMap.isEmpty()) {
			tmpMap = new HashMap<SyncItem, String>();
			tmpMap.put(SyncItem.isOnScreenChecked, Boolean.FALSE.toString());
			tmpMap.put(SyncItem.isVibrateChecked, Boolean.FALSE.toString());
			tmpMap.put(SyncItem.isEnabled, Boolean.FALSE.toString());
		}
		tmpMap.put(SyncItem.isEnabled, String.valueOf(isEnabled));
		if (mType == TYPE_OTHER_AP) {
			mNTFPhoneMaps.put(mPkgName, tmpMap);
			AppSettings.GetInstance().setNTFPhoneCheckedMap(
					AppSettings.GetInstance().getLastDeviceAddress(),
					mNTFPhoneMaps);
		} else if (mType == TYPE_ESSENTIAL_AP) {
			mEssentialMaps.put(mKeyName, tmpMap);
			AppSettings.GetInstance().setNotificationCheckedMap(
					AppSettings.GetInstance().getLastDeviceAddress(),
					mEssentialMaps);
		}
	}

	@Override
	public void onGroupCollapse(int groupPosition) {
	}

	@Override
	public void onGroupExpand(int groupPosition) {
	}

	/**
	 * Toggles the child's check box, copies its new state to the Item, saves it and sends the
	 * entry. Returns true to mark the click as handled.
	 */
	@Override
	public boolean onChildClick(ExpandableListView parent, View v,
			int groupPosition, int childPosition, long id) {
		// Assumes items are loaded; mPrefItemMap is filled in loadItemUi.
		ArrayList<Item> listChild = mPrefItemMap.get(groupPosition).second;
		if (listChild != null) {
			Item item = listChild.get(childPosition);
			if (item != null) {
				ExpandChildViewHolder holder = (ExpandChildViewHolder) v.getTag();
				if (holder != null && holder.checkBox != null) {
					holder.checkBox.toggle();
					mNeedSendMsg = true;
					item.isChecked = holder.checkBox.isChecked();
					savePref(item);
					sendNTFSettings();
				}
			}
		}
		return true;
	}

	@Override
	public boolean onGroupClick(ExpandableListView parent, View v,
			int groupPosition, long id) {
		// Toggles the group switch, then returns false so the list still expands or collapses the
		// group as usual.
		Item item = mPrefItemMap.get(groupPosition).first;
		if (item == null) {
			return true;
		} else {
			ExpandViewHolder holder = (ExpandViewHolder) v.getTag();
			if (holder != null && holder.switchBox != null) {
				holder.switchBox.toggle();
				mNeedSendMsg = true;
				item.isChecked = holder.switchBox.isChecked();
				// Only a switch-on needs the check: when the phone or calendar permission is
				// missing, the permission screen starts and the method returns before saving. The
				// switch already shows on, and onActivityResult saves the enabled state if the
				// permission is granted.
				if (PermissionUtils.isPermissionCheckNeeded() && item.isChecked) {
					if(isForPhoneNotification()) {
						if (!PermissionUtils.hasPhonePermission(this)) {
							startActivityForResult(PermissionUtils.getPhonePermissionIntent(this), 1001);
							return false;
						}
					}
					if (isForCalendarNotification()) {
						if (!PermissionUtils.hasCalendarPermission(this)) {
							startActivityForResult(PermissionUtils.getCalendarPermissionIntent(this), 1001);
							return false;
						}
					}
				}
				savePref(item);
				sendNTFSettings();
			}
		}
		return false;
	}

	/**
	 * Rebuilds the items and binds them; load must be the HashMap from getLoadItems, or null,
	 * which leaves the group's expanded state as it is.
	 */
	@Override
	protected void loadItemUi(Object load) {
		mPrefItemMap = getExpandItems();

		if (mExpandList != null) {
			// The adapter is attached once; later loads only ask it to redraw from the new
			// mPrefItemMap.
			if (mExpandList.getAdapter() == null) {
				mExpandList.setAdapter(mExpandAdapter);
			} else {
				mExpandAdapter.notifyDataSetChanged();
			}
			if (load != null) {
				HashMap<SyncItem, String> res = (HashMap<SyncItem, String>) load;
				// Group 0 is the only group; it opens when isEnabled is exactly "true", so the
				// on-screen and vibrate rows appear only while notifications are on.
				if (Boolean.TRUE.toString().equals(res.get(SyncItem.isEnabled))) {
					mExpandList.expandGroup(0);
				} else {
					mExpandList.collapseGroup(0);
				}
			}
		}
	}

	/**
	 * Reloads the stored maps for the last device and returns this app's entry, filling defaults
	 * where it has none.
	 */
	@Override
	protected Object getLoadItems() {
		HashMap<SyncItem, String> tmpMap = new HashMap<SyncItem, String>();
		if (mType == TYPE_OTHER_AP) {
			mNTFPhoneMaps = AppSettings.GetInstance()
					.getNTFPhoneCheckedMap(AppSettings.GetInstance().getLastDeviceAddress());
			if (!TextUtils.isEmpty(mPkgName)) {
				// With a package name the stored entry is returned as is, which may be null when
				// the package has no entry; without one, an all-"false" map is returned and not
				// stored.
				tmpMap = mNTFPhoneMaps.get(mPkgName);
			} else {
				// initial value default to false
				tmpMap.put(SyncItem.isOnScreenChecked,
						Boolean.FALSE.toString());
				tmpMap.put(SyncItem.isVibrateChecked,
						Boolean.FALSE.toString());
				tmpMap.put(SyncItem.isEnabled, Boolean.FALSE.toString());
			}
		} else if (mType == TYPE_ESSENTIAL_AP) {
			String lastDevice = AppSettings.GetInstance().getLastDeviceAddress();
			mEssentialMaps = AppSettings.GetInstance().getNotificationCheckedMap(lastDevice);
			// An existing essential entry gets any missing flag set to "false" in place; the
			// mutation is not persisted here.
			if (mEssentialMaps.containsKey(mKeyName)) {
				tmpMap = mEssentialMaps.get(mKeyName);
				if(!tmpMap.containsKey(SyncItem.isOnScreenChecked)) {
					// initial value default to false
					tmpMap.put(SyncItem.isOnScreenChecked, Boolean.FALSE.toString());
				}
				if (!tmpMap.containsKey(SyncItem.isVibrateChecked)) {
					// initial value default to false
					tmpMap.put(SyncItem.isVibrateChecked, Boolean.FALSE.toString());
				}
				if (!tmpMap.containsKey(SyncItem.isEnabled)) {
					// initial value default to false
					tmpMap.put(SyncItem.isEnabled, Boolean.FALSE.toString());
				} else {
					// A stored "true" for phone or calendar without its permission is switched
					// off, saved, sent to the watch and reflected in the returned map, so the UI
					// shows the switch off.
					if (PermissionUtils.isPermissionCheckNeeded()) {
						String isEnabled = tmpMap.get(SyncItem.isEnabled);
						if (Boolean.TRUE.toString().equals(isEnabled)) {
							// disable the notification if its permissions are missing
							boolean needDisable = false;
							if (isForPhoneNotification()) {
								if (!PermissionUtils.hasPhonePermission(this)) {
									needDisable = true;
								}
							}
							if (isForCalendarNotification()) {
								if (!PermissionUtils.hasCalendarPermission(this)) {
									needDisable = true;
								}
							}
							if (needDisable) {
								mNeedSendMsg = true;
								saveIsEnabledToPref(false);
								sendNTFSettings();
								tmpMap.put(SyncItem.isEnabled, Boolean.FALSE.toString());
							}
						}
					}
				}
			} else {
				// initial values: disabled, with on-screen and vibrate on
				tmpMap.put(SyncItem.isEnabled, Boolean.FALSE.toString());
				tmpMap.put(SyncItem.isOnScreenChecked, Boolean.TRUE.toString());
				tmpMap.put(SyncItem.isVibrateChecked, Boolean.TRUE.toString());
				mEssentialMaps.put(mKeyName, tmpMap);
			}
		}
		return tmpMap;
	}

	/**
	 * Always builds one group, the enable switch titled mNotificationName, with two children in
	 * order: on-screen then vibrate.
	 */
	private CopyOnWriteArrayList<Pair<Item, ArrayList<Item>>> getExpandItems() {
		CopyOnWriteArrayList<Pair<Item, ArrayList<Item>>> map = new CopyOnWriteArrayList<Pair<Item, ArrayList<Item>>>();
		ArrayList<Item> child = new ArrayList<Item>();
		child.add(new Item(SyncItem.isOnScreenChecked,
				getString(R.string.wardrobe_pref_show_on_screen),
				getString(R.string.wardrobe_pref_show_on_screen_description)));

		child.add(new Item(SyncItem.isVibrateChecked,
				getString(R.string.wardrobe_pref_vibrate),
				getString(R.string.wardrobe_pref_vibrate_description)));

		map.add(Pair.create(new Item(SyncItem.isEnabled, mNotificationName),
				child));
		return map;
	}

	/**
	 * True only for the essential phone key; other-app screens never trigger the phone permission
	 * logic.
	 */
	private boolean isForPhoneNotification() {
		return mKeyName != null
				&& mKeyName.equals("watch_app_key_phone")
				&& mType == TYPE_ESSENTIAL_AP;
	}

	/**
	 * True only for the essential calendar key, under the same type rule as the phone check.
	 */
	private boolean isForCalendarNotification() {
		return mKeyName != null
				&& mKeyName.equals("watch_app_key_calendar")
				&& mType == TYPE_ESSENTIAL_AP;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 1001:
			Logger.info(TAG, "[onActivityResult] REQUEST_PERMISSION");
			// Request 1001 is the permission screen started from onGroupClick; a null result
			// Intent or a missing extra counts as refused.
			boolean permissionGranted = data != null && data.getBooleanExtra("key_permission_result", false);
			if (permissionGranted) {
				mNeedSendMsg = true;
				// Saves enabled only when granted; on refusal nothing is saved, so the stored
				// value stays off and the next load shows it that way.
				saveIsEnabledToPref(true);
				sendNTFSettings();
			} else {
				Logger.error(TAG, "Permissions weren't granted");
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Get the string for action bar title.
	 */
	@Override
	public String getActionBarTitle() {
		String appName = getIntent().getStringExtra("extra_app_name");
		boolean isJustAppName = getIntent().getBooleanExtra("extra_just_app_name", false);
		if (mType == TYPE_ESSENTIAL_AP) {
			return getIntent().getStringExtra("title");
		}
		return appName;
	}
}
