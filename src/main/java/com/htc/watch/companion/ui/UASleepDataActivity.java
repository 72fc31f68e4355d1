/*
 * Shows a single auto-detect-sleep checkbox row for the last connected device and applies the
 * user's choice when the screen is left. onResume builds the row once and gives it to the adapter,
 * whose getView sets the checkbox from AppSettings.isAutoDetectSleep. A row tap flips the checkbox
 * and records the value in mChangeMap. onPause saves that value with setAutoDetectSleep, sends it
 * through the ActiveCompanion registered in CommonDispatcher under "active", and clears the map.
 */
package com.htc.watch.companion.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.htc.logging.Logger;
import com.htc.f.AppResources;
import com.htc.lib1.cc.widget.HtcListView;
import com.htc.lib1.cc.widget.DividerController;
import com.htc.watch.companion.apps.ActiveCompanion;
import com.htc.watch.companion.apps.base.CommonDispatcher;
import com.htc.watch.companion.settings.AppSettings;
import com.htc.watch.companion.settings.CompanionConst;
import com.htc.watch.companion.ui.adapter.CommonAdapter;
import com.htc.watch.companion.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class UASleepDataActivity extends BaseActivity implements AdapterView.OnItemClickListener,
        DividerController {

    private static final String OPTION_AUTO_DETECT_SLEEP = "auto_detect_sleep";
    private HtcListView mListview;
    private CommonAdapter mCommAdapter;
    private Context mContext;
    private ArrayList<CommonAdapter.SettingInfo> mItemList = null;
    /**
     * Pending changes keyed by option key. Only OPTION_AUTO_DETECT_SLEEP is handled in onPause,
     * and repeated taps leave just the last value.
     */
    private Map<String, Boolean> mChangeMap = new HashMap<String, Boolean>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(AppResources.layout.common_wardrobe_listview_style1);
        // The adapter is empty at first; initSleepItem supplies the row on resume.
        mCommAdapter = new sleepDataAdapter(mContext, null);
        mListview = (HtcListView)findViewById(AppResources.id.listview);
        mListview.setAdapter(mCommAdapter);
        mListview.setDividerController(this);
        mListview.setOnItemClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        initSleepItem();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (!mChangeMap.isEmpty()) {
            String addr = AppSettings.GetInstance().getLastDeviceAddress();
            if (mChangeMap.containsKey(OPTION_AUTO_DETECT_SLEEP)) {
                // The setting is saved first, so it is stored even when no dispatcher exists and
                // only the log line is written.
                boolean isChecked = mChangeMap.get(OPTION_AUTO_DETECT_SLEEP).booleanValue();
                AppSettings.GetInstance().setAutoDetectSleep(addr, isChecked);
                CommonDispatcher dispatcher = CommonDispatcher.getInstance();
                if (dispatcher != null) {
                    // The companion registered as "active" is cast to ActiveCompanion, and the new
                    // value is sent to it directly.
                    ActiveCompanion activeCompanion = (ActiveCompanion)dispatcher
                            .getCompanion("active");
                    activeCompanion.sendAutoDetectSleepSetting(isChecked);
                } else {
                    Logger.log(TAG, "dispather is null !");
                }
            }
            // Cleared whether or not the send happened, so the next pause does not resend this
            // value.
            mChangeMap.clear();
        }
    }

    @Override
    public String getActionBarTitle() {

        return getString(AppResources.string.wardrobe_petra_settings_sleep_data_title);
    }

    @Override
    public int getDividerType(int pos) {
        // 1 asks for a divider under rows the adapter marks, and 0 otherwise.
        return (mCommAdapter != null && mCommAdapter.showListItemDivider(pos)) ? 1 : 0;
    }

    /**
     * Builds the single row on the first resume only. Later resumes call setDataChanged on the
     * same list, so getView re-reads the stored setting.
     */
    private void initSleepItem() {
        if (null == mItemList) {
            mItemList = new ArrayList<CommonAdapter.SettingInfo>();
            Intent into247TrackingActivity = new Intent();
            into247TrackingActivity.setClass(this, UATrackingDataActivity.class);
            String autoDetectTitle = getString(AppResources.string.wardrobe_option_title_auto_detect_sleep);
            String autoDetectDescription = getString(AppResources.string.wardrobe_option_description_of_auto_detect_sleep);
            // LISTITEM_TYPE_WITH_CHECKBOX selects the checkbox branch in sleepDataAdapter.getView.
            // OPTION_AUTO_DETECT_SLEEP is the key that onItemClick queues and onPause reads.
            mItemList.add(new CommonAdapter.SettingInfo(CommonAdapter.LISTITEM_TYPE_WITH_CHECKBOX, autoDetectTitle, autoDetectDescription,
                    CompanionConst.SyncItem.isEnabled, OPTION_AUTO_DETECT_SLEEP));
        }
        if (mCommAdapter != null) {
            mCommAdapter.setDataChanged(mItemList);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Only views tagged with a ListItemViewHolder are handled, and position indexes mItemList
        // directly. A row with an intent starts it. Otherwise, for a row with an option key, the
        // checkbox is toggled in place and its new state is queued for onPause. Example: stored
        // true and one tap gives a false checkbox and mChangeMap {auto_detect_sleep=false}.
        if ((view != null) && (view.getTag() instanceof CommonAdapter.ListItemViewHolder) && (mItemList != null)) {
            CommonAdapter.SettingInfo info = mItemList.get(position);
            if ((info != null) && (info.intent != null)) {
                startActivity(info.intent);
            } else if (!TextUtils.isEmpty(info.optionKey)) {
                CommonAdapter.ListItemCViewHolder holder = (CommonAdapter.ListItemCViewHolder)view.getTag();
                holder.checkBox.toggle();
                mChangeMap.put(info.optionKey, holder.checkBox.isChecked());
            }
        }
    }

    private class sleepDataAdapter extends CommonAdapter {

        public sleepDataAdapter(Context context, ArrayList<SettingInfo> item) {
            super(context, item);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View resutltView = super.getView(position, convertView, parent);
            SettingInfo item = getItem(position);
            if (null == item) {
                resutltView = null;
            } else if (CommonAdapter.LISTITEM_TYPE == item.type) {
                ListItemViewHolder textHolder = (ListItemViewHolder)resutltView.getTag();
                textHolder.listItem2LineText.setPrimaryText(item.primaryText);
                textHolder.listItem2LineText.setSecondaryTextSingleLine(false);
                textHolder.listItem2LineText.setSecondaryText(item.secondaryText);
            } else if (CommonAdapter.LISTITEM_TYPE_WITH_CHECKBOX == item.type) {
                ListItemCViewHolder textCHolder = (ListItemCViewHolder)resutltView.getTag();
                textCHolder.listItem2LineText.setPrimaryText(item.primaryText);
                textCHolder.listItem2LineText.setSecondaryTextSingleLine(false);
                textCHolder.listItem2LineText.setSecondaryText(item.secondaryText);
                // The checkbox neither takes focus nor handles taps, so taps reach the row and
                // onItemClick does the toggling.
                textCHolder.checkBox.setFocusable(false);
                textCHolder.checkBox.setClickable(false);

                // The displayed state comes from the stored setting, with true as the default for
                // other keys. mChangeMap is not read here, so a pending value shows only through
                // the toggled checkbox until onPause saves it.
                String addr = AppSettings.GetInstance().getLastDeviceAddress();
                boolean isChecked = true;
                if (OPTION_AUTO_DETECT_SLEEP.equals(item.optionKey)) {
                    isChecked = AppSettings.GetInstance().isAutoDetectSleep(addr);
                }
                textCHolder.checkBox.setChecked(isChecked);
            }
            return resutltView;
        }
    }

}
