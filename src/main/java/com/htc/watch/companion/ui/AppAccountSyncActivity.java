/*
 * Shows the watch apps the connected watch supports as a list where each row can carry a checkbox
 * and can open a detail screen or a dialog. getLoadItems builds the rows from the supported-app
 * list, the stored notification map and the stored auto-detect-sleep flag, and loadItemUi hands
 * them to the adapter. Toggling a checkbox records the change in mChangedMap, checkNTFChanged
 * merges it into mNotificationMaps, and a worker thread saves the map locally and sends the
 * calendar and sleep settings to the watch. Pressing back asks the notification companion to push
 * all notification settings. Losing the channel or the device address finishes the screen.
 */
package com.htc.watch.companion.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;

import com.htc.comm.core.MessageChannel;
import com.htc.debug.DebugFlags;
import com.htc.logging.Logger;
import com.htc.res.AppResources;
import com.htc.lib1.cc.widget.HtcListView;
import com.htc.lib1.cc.widget.DividerController;
import com.htc.watch.appmessages.setting.OrganizedAppsItem;
import com.htc.watch.companion.CompanionApplication;
import com.htc.watch.companion.apps.ActiveCompanion;
import com.htc.watch.companion.apps.AdvSettingsCompanion;
import com.htc.watch.companion.apps.CompanionBase;
import com.htc.watch.companion.apps.base.CommonDispatcher;
import com.htc.watch.companion.apps.notification.NotificationHub;
import com.htc.watch.companion.settings.AppSettings;
import com.htc.watch.companion.settings.CompanionConst;
import com.htc.watch.companion.settings.CompanionConst.MapKey;
import com.htc.watch.companion.settings.CompanionConst.SyncItem;
import com.htc.watch.companion.ui.adapter.CommonAdapter;
import com.htc.watch.companion.ui.adapter.CommonAdapter.ListItemCICViewHolder;
import com.htc.watch.companion.ui.adapter.CommonAdapter.SettingInfo;
import com.htc.watch.companion.ui.base.BaseActivity;
import com.htc.watch.companion.utils.CommonUtils;
import com.htc.watch.companion.utils.OrganizeUtils;
import com.htc.watch.companion.utils.PlatformVersionChecker;
import com.ua.zenvenix.Ua;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Acts as its own list click handler and divider controller, so row clicks and divider decisions
 * both read the same mItemList produced by getLoadItems.
 */
public class AppAccountSyncActivity extends BaseActivity implements OnItemClickListener, DividerController {
    private static final String SHOW_CHECKBOX = "show_checkbox";
    private static final String SHOW_CHECKBOX_AND_PREF = "show_checkbox_and_pref";
    /**
     * One map per supported app whose label was found: key name, label, description and icon
     * string; setPackageListToView rebuilds it and generateItemList turns it into rows.
     */
    private ArrayList<HashMap<CompanionConst.MapKey, String>> _packageList = new ArrayList<HashMap<MapKey, String>>();
    private CommonAdapter mCommAdapter;
    private Context mContext;
    private boolean mIsAutoDetectSleep;
    private ArrayList<SettingInfo> mItemList;
    private HtcListView mListview;
    /**
     * Scratch reference used only by checkNTFChanged to hold the per-key sync map that is being
     * updated.
     */
    protected HashMap<SyncItem,String> mPackageSyncMap;
    /**
     * Per-key sync settings loaded from AppSettings for the current device; values are stored as
     * strings, so the enabled flag is "true" or "false" and is read back with
     * Boolean.parseBoolean. It can be null until getLoadItems runs or if nothing is stored, and
     * checkNTFChanged creates it on demand.
     */
    private LinkedHashMap<String, HashMap<SyncItem, String>> mNotificationMaps = null;
    /**
     * Pending checkbox changes, key name to new checked state; the checkbox listener clears it
     * after every merge, so it holds at most one entry between toggles.
     */
    private ConcurrentHashMap<String, Boolean> mChangedMap = new ConcurrentHashMap<String, Boolean>();

    /**
     * Address of the last connected device; every read and write of settings in this screen is
     * keyed by it.
     */
    private String mTargetddr = null;
    private Ua mUASDK = null;
    private AdvSettingsCompanion mAdvSettingsCompanion = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // TAG is inherited from BaseActivity and is assigned before super.onCreate runs.
        TAG = "AppAccountSyncActivity";

        super.onCreate(savedInstanceState);

        mContext = this;
        // set layout
        setContentView(AppResources.layout.common_wardrobe_listview_style1);

        // If this is empty, onResume finishes the activity before any settings are loaded or saved
        // under it.
        mTargetddr = AppSettings.GetInstance().getLastDeviceAddress();

        mUASDK = CompanionApplication.getInstance().getUASDK();
        // Both callbacks refresh the list so the timeout and orientation rows pick up the new
        // descriptions in updateSecondaryText; they use mCommAdapter, which is assigned just
        // below, so they rely on not being called during this constructor.
        mAdvSettingsCompanion = new AdvSettingsCompanion(this,
                new AdvSettingsCompanion.OnSelectionChangedListener() {
                    @Override
                    public void onTimeoutChanged() {
                        mCommAdapter.notifyDataSetChanged();
                    }
                    @Override
                    public void onOrientationChanged() {
                        mCommAdapter.notifyDataSetChanged();
                    }
            });

        // set comman adapter
        mCommAdapter = new WatchAppAdapter(mContext,null);

        // The adapter starts with no items; rows appear only when loadItemUi passes in the list
        // built by getLoadItems.
        mListview = (HtcListView)findViewById(AppResources.id.listview);
        mListview.setAdapter(mCommAdapter);
        mListview.setDividerController(this);
        mListview.setOnItemClickListener(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    /**
     * callback when connection is disconnected. In this case, we need to finish our self.
     */
    @Override
    public void OnChannelDisconnected(MessageChannel channel, Exception ex) {
        if (DebugFlags.DEBUG) Logger.debug(TAG, "OnChannelDisconnected");
        // The check keeps a channel loss that arrives while the activity is already closing from
        // calling finish again.
        if(!isFinishing()&& !isDestroyed()){
            finish();
        }
    }

    // ask the notification hub to push all notification settings to the watch
    private void triggerNotificationSettings() {
        Logger.debug(TAG, "Trigger all notification settings to watch");
        // Trigger all the settings to watch
        CommonDispatcher disp = CommonDispatcher.getInstance();
        // Both the dispatcher and the companion registered as "notifications" may be missing, and
        // the call is made only when the companion is a NotificationHub; otherwise nothing is
        // sent.
        if (disp != null) {
            CompanionBase cmp = disp.getCompanion("notifications");
            if (cmp != null && cmp instanceof NotificationHub) {
                ((NotificationHub) cmp).resetEmpty(false);
            }
        }
    }

    @Override
    public void onBackPressed() {
        //send ntf update when back pressed
        triggerNotificationSettings();
        super.onBackPressed();
    }

    /**
     * store watch apps checked map locally and, if requested, send the settings to the watch.
     */
    private void saveNotificationPreference(final boolean isSendSetting){
        // Storage and watch messaging run off the UI thread; the thread reads mNotificationMaps,
        // mTargetddr and mIsAutoDetectSleep as they are when it runs, not when it was started.
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                boolean check = AppSettings.GetInstance().setNotificationCheckedMap(mTargetddr,mNotificationMaps);
              //save setting to local
                Logger.debug(TAG, "save watch apps settings into local => " + check);

              //save setting to watch
                if(isSendSetting) {
                    // Only the calendar and sleep keys send anything to the watch here; changes to
                    // other keys are only saved locally and reach the watch when
                    // triggerNotificationSettings runs on back press.
                    for(String keyName : mNotificationMaps.keySet()) {
                        if(keyName.equals("watch_app_key_calendar")){
                            //send parcelable
                            CommonUtils.sendNTFSettingsIncludeShowNTF(_conn, keyName, "htc_calendar");
                        }else if (keyName.equals("watch_app_key_sleep")) {
                            //save auto detect sleep set
                            AppSettings.GetInstance().setAutoDetectSleep(mTargetddr, mIsAutoDetectSleep);

                            //send json
                            CommonDispatcher disp = CommonDispatcher.getInstance();
                            if (disp != null) {
                                // The companion registered as "active" is cast without a type or
                                // null check, so it must be an ActiveCompanion.
                                ActiveCompanion active = (ActiveCompanion) disp.getCompanion("active");
                                active.sendAutoDetectSleepSetting(mIsAutoDetectSleep);
                            } else {
                                Logger.debug(TAG, "dispatcher is null !");
                            }
                        }
                    }
                }
            }
        }, "[Thread-AppAccount]SaveNTF");
        t.start();
    }

    /**
     * build the package list that backs the item list
     */
    private void setPackageListToView(ArrayList<String> packageList) {
        String appName, appDescription, appIcon;
        // Clearing first makes each call replace the list rather than append, so reloading never
        // duplicates rows; a null input leaves the list empty.
        _packageList.clear();
        if (packageList != null) {
            for (String packageName : packageList) {
                appName = PlatformVersionChecker.getResponseWatchAppInfo(mContext, packageName, PlatformVersionChecker.GET_APP_LABEL);
                // Packages with no label are skipped entirely, so a supported key whose label
                // lookup returns empty gets no row.
                if (!TextUtils.isEmpty(appName)) {
                    HashMap<CompanionConst.MapKey, String> item = new HashMap<CompanionConst.MapKey, String>();

                    item.put(CompanionConst.MapKey.keyName, packageName);
                    item.put(CompanionConst.MapKey.applicationName, appName);

                    // get description
                    if (packageName.equals("watch_app_key_screen_timeout")) {
                        appDescription = mAdvSettingsCompanion.getTimeoutDescription();
                        item.put(CompanionConst.MapKey.appDescription, appDescription);
                    } else if (packageName.equals("watch_app_key_screen_orientation")) {
                        appDescription = mAdvSettingsCompanion.getOrientationDescription();
                        item.put(CompanionConst.MapKey.appDescription, appDescription);
                    } else {
                        appDescription = PlatformVersionChecker.getWatchAppDescription(mContext, packageName, mTargetddr);
                        item.put(CompanionConst.MapKey.appDescription, appDescription);
                    }

                    appIcon = PlatformVersionChecker.getWatchAppIcon(packageName);
                    item.put(CompanionConst.MapKey.appIcon, appIcon);
                    _packageList.add(item);
                }
            }
        }
    }

    /**
     * Maps a key name to the screen its row opens, carrying the row title and key name as extras.
     * A null result means the row has no detail screen, and onItemClick then shows the timeout or
     * orientation dialog for that key or does nothing. A key that matches no branch is logged and
     * its intent is returned with only the title and keyName extras.
     */
    private Intent responseIntent(String keyName, String name) {
        Intent intent = new Intent();
        intent.putExtra("title", name);
        intent.putExtra("keyName", keyName);

        if (keyName.equals("watch_app_key_calendar")) {
            intent.putExtra("extra_customize_name", getString(AppResources.string.wardrobe_pref_calendars_notification_switch));
            intent.putExtra("extra_just_app_name", true);
            intent.setClass(AppAccountSyncActivity.this, OtherAppPrefActivity.class);
        } else if (keyName.equals("watch_app_key_clock")) {
            intent.putExtra("extra_just_app_name", true);
            intent.setClass(AppAccountSyncActivity.this, OtherAppPrefActivity.class);
        } else if (keyName.equals("watch_app_key_phone")) {
            intent.setClass(AppAccountSyncActivity.this, PhoneOptionActivity.class);
        } else if (keyName.equals("watch_app_key_message")) {
            intent.setClass(AppAccountSyncActivity.this, MessageOptionActivity.class);
        } else if (keyName.equals("watch_app_key_weather")) {
            // Returning null leaves the row with no click target, because onItemClick only shows
            // dialogs for the timeout and orientation keys.
            intent = null;
        } else if (keyName.equals("watch_app_key_active")) {
            intent.setClass(AppAccountSyncActivity.this, UAROptionActivity.class);
        } else if (keyName.equals("watch_app_key_timer")) {
            intent.putExtra("extra_just_app_name", true);
            intent.setClass(AppAccountSyncActivity.this, OtherAppPrefActivity.class);
        } else if (keyName.equals("watch_app_key_active_247")) {
            // A fresh intent replaces the one built above, so here "keyName" is a two-element
            // String array of option keys rather than the row's key, and "title" is the short 24/7
            // tracking title instead of the row label. Each option key has its own extra with its
            // two choice labels.
            intent = new Intent();
            intent.putExtra("title", getString(AppResources.string.wardrobe_petra_settings_247_tracking_data_title_short));
            intent.putExtra("item_title", new String[] {
                    getString(AppResources.string.wardrobe_option_goal_achieved),
                    getString(AppResources.string.wardrobe_option_idle_notification)
            });
            intent.putExtra("keyName", new String[] {
                    "option_key_goal_achieved",
                    "idle_notification"
            });
            intent.putExtra("option_key_goal_achieved", new String[] {
                    getString(AppResources.string.wardrobe_option_goal_achieved_screen),
                    getString(AppResources.string.wardrobe_option_goal_achieved_vibrate)
            });
            intent.putExtra("idle_notification", new String[] {
                    getString(AppResources.string.wardrobe_option_idle_notification_screen),
                    getString(AppResources.string.wardrobe_option_idle_notification_vibrate)
            });
            intent.putExtra("extra_just_app_name", true);
            intent.setClass(AppAccountSyncActivity.this, OtherMultiAppPrefActivity.class);
        } else if (keyName.equals("watch_app_key_sleep")) {
            intent.setClass(AppAccountSyncActivity.this, UASleepDataActivity.class);
        } else if (keyName.equals("watch_app_key_screen_timeout")) {
            intent = null;
        } else if (keyName.equals("watch_app_key_screen_orientation")) {
            intent = null;
        }   else {
            // The intent still carries the title and keyName extras set above.
            Logger.warn(TAG, "no match package name!");
        }

        return intent;
    }

    /**
     * Builds one checkbox row per entry of _packageList in the same order, so it must run after
     * setPackageListToView; responseIntent is resolved here once per row, not on each click.
     */
    private ArrayList<SettingInfo> generateItemList() {
        ArrayList<SettingInfo> itemList = new ArrayList<SettingInfo>();

        for (HashMap<CompanionConst.MapKey, String> map : _packageList) {

            String optionKey = map.get(CompanionConst.MapKey.keyName);
            String title = map.get(CompanionConst.MapKey.applicationName);
            Intent intent = responseIntent(optionKey, title);
            String text = map.get(CompanionConst.MapKey.appDescription);
            // avoid appIcon is invalid, plz check getWatchAppIcon(String packagename)
            try {
                Integer.parseInt(map.get(CompanionConst.MapKey.appIcon));
            } catch (Exception e) {
                Logger.error(TAG, "", e);
            }

            // The icon argument is -1, so getView hides the color icon for every row built here;
            // the checked state is read later in getView through SyncItem.isEnabled.
            SettingInfo settingInfo = new SettingInfo(CommonAdapter.LISTITEM_TYPE_WITH_ICON_CHECKBOX_REVERT, title, text,
                    SyncItem.isEnabled, optionKey, intent, -1);
            // Only the sleep row is tagged to show its checkbox; for every other row built here
            // the adapter hides the checkbox, and a click opens the row's intent or dialog
            // instead.
            if ("watch_app_key_sleep".equals(optionKey)) {
                settingInfo.tag = SHOW_CHECKBOX;
            }

            if ("watch_app_key_calendar".equals(optionKey)) {
            }

            itemList.add(settingInfo);
        }
        return itemList;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Checked on each resume, so returning to this screen after the service is gone or with no
        // stored device address closes it at once.
        if (_conn == null || TextUtils.isEmpty(mTargetddr)) {
            Logger.debug(TAG, "service is removed, finished myself");
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the companion created in onCreate before the base class tears down.
        mAdvSettingsCompanion.destroy();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Dialogs are closed whenever the activity leaves the foreground, so none outlive the
        // activity.
        mAdvSettingsCompanion.dismissDialogs();
    }

    /**
     * Writes each pending toggle into mNotificationMaps as the string form of the boolean, reusing
     * the key's existing sync map when there is one so its other entries are kept. Example:
     * unchecking the sleep row leaves mChangedMap as {watch_app_key_sleep=false}, so the sleep
     * entry's isEnabled becomes "false" and the save thread is started with sending on.
     */
    private void checkNTFChanged() {
        Logger.verbose(TAG, "checkNTFChanged");
        // merge the changed items into the notification maps
        for(String changedKey:mChangedMap.keySet()){
            if(mNotificationMaps != null && mNotificationMaps.containsKey(changedKey)){
                mPackageSyncMap = mNotificationMaps.get(changedKey);
            }else{
                mPackageSyncMap = new HashMap<SyncItem, String>();
            }

            // Only the isEnabled entry is replaced; other SyncItem values already in the map stay
            // as they were.
            mPackageSyncMap.put(SyncItem.isEnabled, String.valueOf(mChangedMap.get(changedKey)));
            if(mNotificationMaps == null){
                mNotificationMaps =new LinkedHashMap<String, HashMap<SyncItem, String>>();
            }
            mNotificationMaps.put(changedKey, mPackageSyncMap);
        }
        //update to watch about notification when changed
        saveNotificationPreference(!mChangedMap.isEmpty());

        Logger.verbose(TAG, "checkNTFChangedList done!");
    }

    private void checkOrganizeChanged() {
        Logger.verbose(TAG, "checkOrganizeChanged");
        HashMap<String, Boolean> changeOrgList = new HashMap<String, Boolean>();
        for (String changedKey : mChangedMap.keySet()) {
            // get map to organize keys
            String[] changedOrgKeys = OrganizeUtils.getOrgKeysFromMain(changedKey);
            boolean visibility = mChangedMap.get(changedKey);

            if (changedOrgKeys != null && changedOrgKeys.length > 0)
                for (String changedOrgKey : changedOrgKeys) {
                    changeOrgList.put(changedOrgKey, visibility);
                }
        }
        saveOrganizeAndSendJson(changeOrgList);
        Logger.debug(TAG, "checkOrganizeList done!");
    }

    /**
     * store organize lists locally, and send them to watch
     */
    private void saveOrganizeAndSendJson(final HashMap<String, Boolean> changeOrgList) {
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                if (changeOrgList == null || changeOrgList.size() <= 0)
                    return;

                ArrayList<OrganizedAppsItem> home = AppSettings.GetInstance().getHomeRowList(mTargetddr);
                ArrayList<OrganizedAppsItem> shortcuts = AppSettings.GetInstance().getShortcutTrayList(mTargetddr);
                for (String key : changeOrgList.keySet()) {
                    if (!OrganizeUtils.setOrganizeItemVisibility(home, key, changeOrgList.get(key)))
                        OrganizeUtils.setOrganizeItemVisibility(shortcuts, key, changeOrgList.get(key));
                }

                //save setting to local
                AppSettings.GetInstance().setHomeRowList(mTargetddr, home);
                AppSettings.GetInstance().setShortcutTrayList(mTargetddr, shortcuts);

                // drop disabled items before sending
                OrganizeUtils.filterOutDisableItemList(home, null);
                OrganizeUtils.filterOutDisableItemList(shortcuts, null);

                //send json
                OrganizeUtils.sendOrganizeJsonToWatch(home, shortcuts, _conn);
            }
        }, "[Thread-AppAccount]SaveOrga");
        t.start();
    }

    /**
     * Separator rows get type 0 and every other row gets 1; before the list is loaded every
     * position gets 1.
     */
    @Override
    public int getDividerType(int position) {
        if (null != mItemList) {
            SettingInfo item = mItemList.get(position);
            if (item.type == CommonAdapter.LISTITEM_TYPE_SEPARATOR) {
                // don't show
                return 0;
            }

            // All of other item will show divider
            return 1;
        }
        return 1;
    }

    /**
     * Only rows whose view holds a ListItemCICViewHolder react, and position indexes mItemList
     * directly, so it has to match the adapter's item order.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (null != view) {
            if (view.getTag() instanceof ListItemCICViewHolder) {
                if (mItemList == null) {
                    return;
                }
                SettingInfo info = mItemList.get(position);
                if (info == null) {
                    Logger.warn(TAG, "Unknown setting info for item " + position);
                    return;
                }
                ListItemCICViewHolder holder = (ListItemCICViewHolder) view.getTag();

                // For the sleep row a click flips the checkbox, which fires the listener set in
                // getView and so saves and sends the change exactly as a direct tap would.
                if (SHOW_CHECKBOX.equals(info.tag)) {
                    holder.checkBox.toggle();
                } else if (info.intent != null) {
                    startActivity(info.intent);
                } else {
                    // Rows with neither a checkbox tag nor an intent fall through here; only the
                    // timeout and orientation keys open a dialog, any other such key ignores the
                    // click.
                    if (info.optionKey.equals("watch_app_key_screen_timeout")) {
                        mAdvSettingsCompanion.showTimeoutDialog();
                    } else if (info.optionKey.equals("watch_app_key_screen_orientation")) {
                        mAdvSettingsCompanion.showOrientationDialog();
                    }
                }

            }
        }
    }

    @Override
    public String getActionBarTitle() {
        return getString(AppResources.string.wardrobe_petra_settings_description2);
    }

    /**
     * Adds per-row checkbox state, secondary text and icon on top of the base adapter's views,
     * reading and writing the activity's pending, sleep and notification state.
     */
    private class WatchAppAdapter extends CommonAdapter {

        public WatchAppAdapter(Context context, ArrayList<SettingInfo> items) {
            super(context, items);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // The base adapter creates or recycles the view and its holder; this override then
            // fills the checkbox, text and icon for the current position.
            View view = super.getView(position, convertView, parent);

            final SettingInfo info = getItem(position);
            // check if item is null
            if (info == null) {
                view = null;
            } else {
                if (info.type == CommonAdapter.LISTITEM_TYPE_WITH_ICON_CHECKBOX_REVERT) {
                    final ListItemCICViewHolder holder = (ListItemCICViewHolder)view.getTag();
                    holder.listItem.setVerticalDividerEnabled(false);
                    final String keyName = info.optionKey;
                    final boolean check;

                    // The checked state comes from the first source that has it: a pending change,
                    // then the stored sleep flag for the sleep row, then the stored enabled
                    // string, else true. Example: a key with no stored map and no pending change
                    // shows as checked and logs a warning.
                    if ((mChangedMap != null) && mChangedMap.containsKey(keyName)) {
                        check = mChangedMap.get(keyName);
                        if (DebugFlags.DEBUG) Logger.debug(TAG, "set " + keyName + " TEMP value to " + check);
                    } else if (info.optionKey.equals("watch_app_key_sleep")) {
                        check = mIsAutoDetectSleep;
                    } else if (mNotificationMaps != null && mNotificationMaps.get(info.optionKey) != null && mNotificationMaps.get(info.optionKey).containsKey(info.syncItem)) {
                        check = Boolean.parseBoolean(mNotificationMaps.get(info.optionKey).get(info.syncItem));
                    } else {
                        Logger.warn(TAG, "get check info error! set default...");
                        check = true;
                    }

                    updateSecondaryText(check, holder, info);
                    // The checkbox is made clickable but not focusable, so a tap on the box
                    // toggles it while the row itself can still take item clicks.
                    if (SHOW_CHECKBOX.equals(info.tag) || SHOW_CHECKBOX_AND_PREF.equals(info.tag)) {
                        holder.checkBox.setClickable(true);
                        holder.checkBox.setFocusable(false);
                        holder.checkBox.setVisibility(View.VISIBLE);
                        if (SHOW_CHECKBOX_AND_PREF.equals(info.tag)) {
                            holder.listItem.setVerticalDividerEnabled(true);
                            holder.listItem.setLastComponentAlign(false);
                        }

                    } else {
                        holder.checkBox.setVisibility(View.GONE);
                    }

                    // Recycled views still carry the previous row's listener; removing it before
                    // setChecked keeps that listener from firing and saving the old key with this
                    // row's value.
                    holder.checkBox.setOnCheckedChangeListener(null);
                    holder.checkBox.setChecked(check);
                    holder.checkBox.setOnCheckedChangeListener(new OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton v, boolean isChecked) {
                            v.setChecked(isChecked);

                            updateSecondaryText(isChecked, holder, info);

                            if ("watch_app_key_sleep".equals(info.optionKey)) {
                                mIsAutoDetectSleep = isChecked;
                            }
                            // Records, merges and saves the change at once, then clears the
                            // pending map, so each toggle is saved and sent on its own.
                            setChangeList(keyName, isChecked);
                            checkNTFChanged();

                            if (mChangedMap != null) {
                                mChangedMap.clear();
                            }
                        }
                    });

                    // -1 means no icon, in which case the icon view is removed from the layout
                    // instead of showing a stale image from a recycled view.
                    if (info.icon != -1) {
                        holder.colorIcon.setVisibility(View.VISIBLE);
                        holder.colorIcon.setColorIconImageResource(info.icon);
                    } else {
                        holder.colorIcon.setVisibility(View.GONE);
                    }

                    holder.listItem2LineText.getSecondaryTextView().setSingleLine(false);
                    holder.listItem2LineText.getSecondaryTextView().setMaxLines(2);
                }
            }
            return view;
        }

        @Override
        public boolean enlargeImageViewLayout() {
            return true;
        }

        /**
         * Picks the second line of a row: no text for the sleep, active, 24/7 and calendar keys,
         * the live value for timeout and orientation, a fixed "none" string for any other
         * unchecked row, and otherwise the row's own description. Example: an unchecked weather
         * row shows the "none" string even if it has a description.
         */
        private void updateSecondaryText(boolean checked, final ListItemCICViewHolder holder, final SettingInfo info) {
            if (holder == null || info == null) {
                return;
            } else if ("watch_app_key_sleep".equals(info.optionKey) || "watch_app_key_active".equals(info.optionKey)
                    || "watch_app_key_active_247".equals(info.optionKey) || "watch_app_key_calendar".equals(info.optionKey)) {
                holder.listItem2LineText.setSecondaryText(null);
            } else if ("watch_app_key_screen_timeout".equals(info.optionKey)) {
                holder.listItem2LineText.setSecondaryText(mAdvSettingsCompanion.getTimeoutDescription());
                return;
            } else if ("watch_app_key_screen_orientation".equals(info.optionKey)) {
                holder.listItem2LineText.setSecondaryText(mAdvSettingsCompanion.getOrientationDescription());
                return;
            } else if (!checked) {
                // The text is read from resources on each call, so it follows the current locale.
                holder.listItem2LineText.setSecondaryText(AppAccountSyncActivity.this.getResources().getString(AppResources.string.wardrobe_err_none));
            } else if (!TextUtils.isEmpty(info.secondaryText)) {
                holder.listItem2LineText.setSecondaryText(info.secondaryText);
            } else {
                holder.listItem2LineText.setSecondaryText(null);
            }
        }

        /**
         * A second change to a key that is still pending cancels it instead of storing the new
         * value; because the listener clears the map after every merge, each call here in practice
         * stores the value.
         */
        private void setChangeList(String keyName, boolean isChecked) {
            if(mChangedMap.containsKey(keyName)){
                mChangedMap.remove(keyName);
            }else{
                mChangedMap.put(keyName, isChecked);
            }
        }
    }

    /**
     * Loads everything the rows need in order: the package list first, then the stored
     * notification map and sleep flag, and finally the rows built from them.
     */
    @Override
    protected Object getLoadItems() {
        Logger.debug(TAG, "get local settings");

        setPackageListToView(PlatformVersionChecker.getSupportAppList(mContext));

        //get check info from local.
        mNotificationMaps = AppSettings.GetInstance().getNotificationCheckedMap(mTargetddr);
        mIsAutoDetectSleep = AppSettings.GetInstance().isAutoDetectSleep(mTargetddr);

        return generateItemList();
    }

    /**
     * The object is the list returned by getLoadItems; keeping it in mItemList lets clicks and
     * divider lookups use the same rows the adapter shows.
     */
    @Override
    protected void loadItemUi(Object itemContent) {
        mItemList = (ArrayList<SettingInfo>)itemContent;
        if (mCommAdapter != null) {
            mCommAdapter.setDataChanged(mItemList);
        }
    }
}
