/*
 * Lists two notification toggles for the last connected device, goal achieved and idle
 * notification, and syncs any changes when the screen is left. onResume builds the row list once
 * and hands it to the adapter. The adapter's getView shows each checkbox from the pending value in
 * mChangeMap, or else from the stored notification-checked map, and defaults to checked. Checkbox
 * taps only record the new value in mChangeMap. onPause then writes each recorded option into the
 * stored map under its key, pushes it through CommonUtils on the inherited _conn, and clears
 * mChangeMap so the same change is not sent twice.
 */
package com.htc.watch.companion.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;

import com.htc.f.AppResources;
import com.htc.lib1.cc.widget.HtcListView;
import com.htc.lib1.cc.widget.DividerController;
import com.htc.watch.companion.apps.ActiveCompanion247;
import com.htc.watch.companion.settings.AppSettings;
import com.htc.watch.companion.settings.CompanionConst;
import com.htc.watch.companion.ui.adapter.CommonAdapter;
import com.htc.watch.companion.ui.base.BaseActivity;
import com.htc.watch.companion.utils.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class UA247TrackingDataActivity extends BaseActivity implements AdapterView.OnItemClickListener,
        DividerController {

    private static final String OPTION_MANAGE_DISPLAY_OF_STATS = "manage_display_of_stats";
    private HtcListView mListview;

    private CommonAdapter mCommAdapter;
    private Context mContext;
    private ArrayList<CommonAdapter.SettingInfo> mItemList = null;
    /**
     * Pending toggles keyed by option key, either "option_key_goal_achieved" or
     * "idle_notification". A key is present only if the user changed it since the last onPause,
     * and a later change to the same key overwrites the earlier one.
     */
    private Map<String, Boolean> mChangeMap = new HashMap<String, Boolean>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(AppResources.layout.common_wardrobe_listview_style1);
        // The adapter starts with no items; rows appear only once onResume calls init247Item.
        mCommAdapter = new trackDataAdapter(mContext, null);
        mListview = (HtcListView)findViewById(AppResources.id.listview);
        mListview.setAdapter(mCommAdapter);
        mListview.setDividerController(this);
        mListview.setOnItemClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing on every resume makes getView re-read the stored checked states, which may
        // have changed while another screen was in front.
        init247Item();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (!mChangeMap.isEmpty()) {
            String addr = AppSettings.GetInstance().getLastDeviceAddress();
            if (mChangeMap.containsKey("idle_notification")) {
                LinkedHashMap<String, HashMap<CompanionConst.SyncItem, String>> checkedMap = AppSettings
                        .GetInstance().getNotificationCheckedMap(addr);
                HashMap<CompanionConst.SyncItem, String> appChangeMap;
                // Reuses the stored entry so its other sync fields are kept. If this device has no
                // entry yet, ActiveCompanion247 builds a fresh idle-notification map for this
                // address.
                if (checkedMap.containsKey("idle_notification")) {
                    appChangeMap = checkedMap.get("idle_notification");
                } else {
                    appChangeMap = ActiveCompanion247
                            .newIdleNotificationSyncMap(addr);
                }
                // isEnabled is stored as the string form of the Boolean, "true" or "false".
                // isIdleNotificationChecked and isGoalChecked parse it back with Boolean.valueOf.
                appChangeMap.put(CompanionConst.SyncItem.isEnabled,
                        String.valueOf(mChangeMap.get("idle_notification")));
                checkedMap.put("idle_notification", appChangeMap);
                // The map is saved before the send call; sendNTFSettingsIncludeShowNTF receives
                // only the connection and the key, not the map.
                AppSettings.GetInstance().setNotificationCheckedMap(addr, checkedMap);
                CommonUtils.sendNTFSettingsIncludeShowNTF(_conn,
                        "idle_notification",
                        "idle_notification");
            }

            // Same read-modify-write as the idle branch, with newGoalAchievedSyncMap as the
            // default entry. Example: the user unticks goal on a device with no stored entry, so
            // mChangeMap is {goal=false}. A new map gets isEnabled="false", is saved, and is sent.
            if (mChangeMap.containsKey("option_key_goal_achieved")) {
                LinkedHashMap<String, HashMap<CompanionConst.SyncItem, String>> checkedMap = AppSettings
                        .GetInstance().getNotificationCheckedMap(addr);
                HashMap<CompanionConst.SyncItem, String> appChangeMap;
                if (checkedMap.containsKey("option_key_goal_achieved")) {
                    appChangeMap = checkedMap.get("option_key_goal_achieved");
                } else {
                    appChangeMap = ActiveCompanion247
                            .newGoalAchievedSyncMap();
                }
                appChangeMap.put(CompanionConst.SyncItem.isEnabled,
                        String.valueOf(mChangeMap.get("option_key_goal_achieved")));
                checkedMap.put("option_key_goal_achieved", appChangeMap);
                AppSettings.GetInstance().setNotificationCheckedMap(addr, checkedMap);
                CommonUtils.sendNTFSettingsIncludeShowNTF(_conn,
                        "option_key_goal_achieved", "option_key_goal_achieved");
            }
            // Cleared only after both branches have run, so a later pause with no new taps sends
            // nothing.
            mChangeMap.clear();
        }

    }

    @Override
    public String getActionBarTitle() {

        return getString(AppResources.string.wardrobe_petra_settings_247_tracking_data_title);
    }

    @Override
    public int getDividerType(int pos) {
        // Divider type 1 for rows the adapter marks, and 0 otherwise, including while the adapter
        // is still null.
        return (mCommAdapter != null && mCommAdapter.showListItemDivider(pos)) ? 1 : 0;
    }

    /**
     * Fills the rows built by the base CommonAdapter with their text. Checkbox rows also get their
     * current checked state and a listener that records taps.
     */
    private class trackDataAdapter extends CommonAdapter {

        public trackDataAdapter(Context context, ArrayList<SettingInfo> item) {
            super(context, item);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            // super.getView supplies a new or recycled row whose tag holds the holder type
            // matching info.type; a position with no item returns null.
            View resultView = super.getView(position, convertView, parent);
            final SettingInfo info = getItem(position);
            if (null == info) {
                resultView = null;
            } else if (CommonAdapter.LISTITEM_TYPE == info.type) {
                ListItemViewHolder textHolder = (ListItemViewHolder)resultView.getTag();
                textHolder.listItem2LineText.setPrimaryText(info.primaryText);
                textHolder.listItem2LineText.setSecondaryTextSingleLine(false);
                textHolder.listItem2LineText.setSecondaryText(info.secondaryText);
            } else if (CommonAdapter.LISTITEM_TYPE_WITH_ICON_CHECKBOX_REVERT == info.type) {
                final ListItemCICViewHolder textCHolder = (ListItemCICViewHolder)resultView.getTag();
                textCHolder.listItem2LineText.setPrimaryText(info.primaryText);
                textCHolder.listItem2LineText.setSecondaryTextSingleLine(false);
                textCHolder.listItem2LineText.setSecondaryText(info.secondaryText);
                // The icon is hidden, so these rows show only text plus a checkbox.
                textCHolder.colorIcon.setVisibility(View.GONE);
                boolean isChecked = true;
                String addr = AppSettings.GetInstance().getLastDeviceAddress();
                // Any other option key keeps the default true.
                if ("option_key_goal_achieved".equals(info.optionKey)) {
                    isChecked = isGoalChecked();
                } else if ("idle_notification".equals(info.optionKey)) {
                    isChecked = isIdleNotificationChecked();
                }
                textCHolder.checkBox.setChecked(isChecked);
                // The checkbox takes its own taps, so ticking it reaches the listener below rather
                // than onItemClick.
                textCHolder.checkBox.setClickable(true);
                textCHolder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        textCHolder.checkBox.setChecked(isChecked);
                        // The change is only recorded here, not saved; onPause persists and sends
                        // it. Because the lookups read mChangeMap first, a re-render after
                        // scrolling keeps the user's unsaved choice.
                        mChangeMap.put(info.optionKey, isChecked);
                    }
                });
            }
            return resultView;
        }
    }

    /**
     * Resolves the goal-achieved state in this order: pending change, then the stored isEnabled
     * string, then true. Example: a stored "false" with no pending change gives false. A stored
     * entry lacking isEnabled gives Boolean.valueOf(null), which is false, not the default true.
     */
    private boolean isGoalChecked() {

        boolean isChecked = true;
        if (mChangeMap.containsKey("option_key_goal_achieved")) {
            isChecked = mChangeMap.get("option_key_goal_achieved").booleanValue();
        } else {
            String addr = AppSettings.GetInstance().getLastDeviceAddress();
            LinkedHashMap<String, HashMap<CompanionConst.SyncItem, String>> checkedMap = AppSettings
                    .GetInstance().getNotificationCheckedMap(addr);
            if (checkedMap.containsKey("option_key_goal_achieved")) {
                HashMap<CompanionConst.SyncItem, String> appChangeMap;
                appChangeMap = checkedMap.get("option_key_goal_achieved");
                String checkedStr = appChangeMap.get(CompanionConst.SyncItem.isEnabled);
                isChecked = Boolean.valueOf(checkedStr).booleanValue();
            }
        }
        return isChecked;
    }

    /**
     * Same lookup order as isGoalChecked, applied to the idle-notification key.
     */
    private boolean isIdleNotificationChecked() {

        boolean isChecked = true;
        if (mChangeMap.containsKey("idle_notification")) {
            isChecked = mChangeMap.get("idle_notification").booleanValue();
        } else {
            String addr = AppSettings.GetInstance().getLastDeviceAddress();
            LinkedHashMap<String, HashMap<CompanionConst.SyncItem, String>> checkedMap = AppSettings
                    .GetInstance().getNotificationCheckedMap(addr);
            if (checkedMap.containsKey("idle_notification")) {
                HashMap<CompanionConst.SyncItem, String> appChangeMap;
                appChangeMap = checkedMap.get("idle_notification");
                String checkedStr = appChangeMap.get(CompanionConst.SyncItem.isEnabled);
                isChecked = Boolean.valueOf(checkedStr).booleanValue();
            }
        }
        return isChecked;
    }

    /**
     * Builds the two rows only on the first resume and keeps them in mItemList. Every resume still
     * calls setDataChanged, so the list redraws.
     */
    private void init247Item() {

        if (null == mItemList) {
            mItemList = new ArrayList<CommonAdapter.SettingInfo>();
            Intent into247TrackingActivity = new Intent();
            into247TrackingActivity.setClass(this, UATrackingDataActivity.class);
            String optionTitle = getString(AppResources.string.wardrobe_option_title_manage_display_of_stats);
            String optionDescription = getString(AppResources.string.wardrobe_option_description_of_manage_display_of_stats);
            Intent goalAchievedIntent = new Intent();
            // These extras tell OtherAppPrefDialog which option it edits: a display title, keyName
            // and extra_pkg_name both set to the option key, and extra_just_app_name set to true.
            // The idle row below carries the same extras for its own key.
            goalAchievedIntent.putExtra("title", getString(AppResources.string.wardrobe_option_goal_achieved));
            goalAchievedIntent.putExtra("keyName", "option_key_goal_achieved");
            goalAchievedIntent.putExtra("extra_pkg_name",
                    "option_key_goal_achieved");
            goalAchievedIntent
                    .putExtra("extra_just_app_name", true);
            goalAchievedIntent.setClass(this, OtherAppPrefDialog.class);

            // Insertion order is the position order onItemClick relies on: goal achieved at 0,
            // idle notification at 1.
            mItemList.add(new CommonAdapter.SettingInfo(CommonAdapter.LISTITEM_TYPE_WITH_ICON_CHECKBOX_REVERT, getString(AppResources.string.wardrobe_option_goal_achieved), null, null,
                    "option_key_goal_achieved", goalAchievedIntent));

            String idleNTFTitle = getString(AppResources.string.wardrobe_option_idle_notification);
            Intent idleNTFIntent = new Intent();
            idleNTFIntent.putExtra("title", getString(AppResources.string.wardrobe_option_idle_notification));
            idleNTFIntent.putExtra("keyName", "idle_notification");
            idleNTFIntent.putExtra("extra_pkg_name",
                    "idle_notification");
            idleNTFIntent
                    .putExtra("extra_just_app_name", true);
            idleNTFIntent.setClass(this, OtherAppPrefDialog.class);
            mItemList.add(new CommonAdapter.SettingInfo(CommonAdapter.LISTITEM_TYPE_WITH_ICON_CHECKBOX_REVERT, idleNTFTitle, null, null,
                    "idle_notification", idleNTFIntent));
        }
        if (mCommAdapter != null) {
            mCommAdapter.setDataChanged(mItemList);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Acts only on views tagged with a ListItemViewHolder. position indexes mItemList
        // directly, matching the rows given to the adapter.
        if ((view != null) && (view.getTag() instanceof CommonAdapter.ListItemViewHolder) && (mItemList != null)) {
            CommonAdapter.SettingInfo info = mItemList.get(position);
            // A row with an intent starts it; both rows built in init247Item carry an
            // OtherAppPrefDialog intent, so a row tap opens that dialog. Otherwise the row's
            // checkbox is flipped and the new value is queued, just like a direct checkbox tap.
            if ((info != null) && (info.intent != null)) {
                startActivity(info.intent);
            } else if (!TextUtils.isEmpty(info.optionKey)) {
                CommonAdapter.ListItemCViewHolder holder = (CommonAdapter.ListItemCViewHolder)view.getTag();
                holder.checkBox.toggle();
                mChangeMap.put(info.optionKey, holder.checkBox.isChecked());
            }
        }
    }
}
