/*
 * Shows the tracking-data entries for the last connected watch as a reorderable list of switches,
 * and saves and sends the user's changes. GetTrackingDataTask loads the list from AppSettings off
 * the main thread, writing five enabled defaults if none are stored, then swaps it into
 * mTrackingDataList for ListAdapter. Dragging a row (drop) or flipping a switch edits that list in
 * place and sets mNeedSendMsg. onPause then saves a snapshot and sends it to the watch on a new
 * thread, so changes go out once per pause rather than once per edit.
 */
package com.htc.watch.companion.ui;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;

import com.htc.logging.Logger;
import com.htc.res.AppResources;
import com.htc.lib1.cc.widget.HtcListItem;
import com.htc.lib1.cc.widget.HtcListItem2LineText;
import com.htc.lib1.cc.widget.HtcListItemSeparator;
import com.htc.lib1.cc.widget.HtcReorderListView;
import com.htc.lib1.cc.widget.HtcSwitch;
import com.htc.lib1.cc.widget.DividerController;
import com.htc.watch.companion.settings.AppSettings;
import com.htc.watch.companion.settings.TDItem;
import com.htc.watch.companion.ui.base.BaseActivity;
import com.htc.watch.companion.utils.UARUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class UATrackingDataActivity extends BaseActivity implements AdapterView.OnItemClickListener, HtcReorderListView.DropListener, DividerController {
    private static final String TAG = "UATrackingDataActivity";

    public static final String KEY_TD_STEPS = "steps";
    public static final String KEY_TD_DISTANCE = "distance";
    public static final String KEY_TD_CALORIES = "calories";
    public static final String KEY_TD_UAW = "uaw";
    public static final String KEY_TD_SLEEP = "sleep";
    /**
     * Order of these keys is the default row order when nothing is stored for the device.
     */
    public static final String[] sDefaultTD = new String[] {
            KEY_TD_STEPS, KEY_TD_DISTANCE, KEY_TD_CALORIES, KEY_TD_UAW, KEY_TD_SLEEP
    };
    /**
     * getView looks up every item's name here and calls intValue, so each stored TDItem name must
     * be one of the five keys above.
     */
    public static final HashMap<String, Integer> sTDNameMap = new HashMap<String, Integer>();
    static
    {
        sTDNameMap.put(KEY_TD_STEPS, AppResources.string.wardrobe_tracking_data_steps);
        sTDNameMap.put(KEY_TD_DISTANCE, AppResources.string.wardrobe_tracking_data_distance);
        sTDNameMap.put(KEY_TD_CALORIES, AppResources.string.wardrobe_tracking_data_calories);
        sTDNameMap.put(KEY_TD_UAW, AppResources.string.wardrobe_tracking_data_uaw);
        sTDNameMap.put(KEY_TD_SLEEP, AppResources.string.wardrobe_tracking_data_sleep);
    }
    private LayoutInflater mInflater;
    /**
     * Empty until GetTrackingDataTask finishes, then replaced by the loaded list; the adapter,
     * drop and the switch listeners all read and edit whichever list is current.
     */
    private ArrayList<TDItem> mTrackingDataList = new ArrayList<TDItem>();

    /**
     * Kept as the row view's tag so getView and onItemClick can reach a recycled row's text and
     * switch.
     */
    class ViewHolder {
        HtcListItem2LineText lineText;
        HtcSwitch checkBox;
    }
    private HtcReorderListView mListView;
    private ListAdapter mAdapter;
    private GetTrackingDataTask mTask = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        mInflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        setContentView(AppResources.layout.main_wardrobe_quick_replies);

        HtcListItemSeparator separator = (HtcListItemSeparator)findViewById(AppResources.id.separator);
        separator.setText(0,getString(AppResources.string.wardrobe_separator_hint_tracking_data));
        separator.setVisibility(View.VISIBLE);
        separator.setBackgroundStyle(0);

        mAdapter = new ListAdapter();
        mListView = (HtcReorderListView)findViewById(AppResources.id.listview);
        mListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

        mListView.setAdapter(mAdapter);

        // Must match the id getView gives each row's dragger ImageView, so only that view starts a
        // drag.
        mListView.setDraggerId(AppResources.id.my_dragger);
        mListView.setDividerController(this);
        mListView.setDropListener(this);
        mListView.setOnItemClickListener(this);
        mListView.setSelectorMode(1);

        // Started last, after the adapter is attached, so the list shows empty until onPostExecute
        // fills it.
        mTask = new GetTrackingDataTask();
        mTask.execute();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    /**
     * Set by drop and by any switch change; cleared in onPause before saving.
     */
    private boolean mNeedSendMsg = false;
    @Override
    protected void onPause() {
        if (mNeedSendMsg) {
            mNeedSendMsg = false;
            // The thread gets its own copy of the list structure, so later reorders on the UI
            // thread do not change what it saves and sends; the TDItem objects themselves are
            // still shared.
            final ArrayList<TDItem> trackingDataList = new ArrayList<TDItem>(mTrackingDataList);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    saveTrackingData(trackingDataList);
                    sendJsonToWatch(trackingDataList);
                }
            }).start();
        }
        super.onPause();
    }
    private void saveTrackingData(ArrayList<TDItem> trackingDataList) {
        boolean isSuccess = AppSettings.GetInstance().setTrackingDataList(AppSettings.GetInstance().getLastDeviceAddress(),trackingDataList);
        Logger.log(TAG,"saveTrackingData "+isSuccess);
    }
    private void sendJsonToWatch(ArrayList<TDItem> trackingDataList) {
        // Sync data to watch.
        UARUtils.sendTrackingDataJsonToWatch(trackingDataList,_conn);
    }

    @Override
    public int getDividerType(int position) {
        // Same divider type for every row.
        return 1;
    }

    @Override
    public void drop(int from, int to) {
        // Inserts a copy of the item first, then removes the old entry, adjusting both indices for
        // the shift the insert causes. Example with [A,B,C,D]: from=1, to=3 makes to=4, giving
        // [A,B,C,D,B], then removing index 1 leaves [A,C,D,B]. from=3, to=1 inserts at 1, giving
        // [A,D,B,C,D], and removeItem=4 leaves [A,D,B,C].
        TDItem mapItem = mTrackingDataList.get(from);
        if (to > from ) {
            to = to + 1;
        }
        int removeItem = from;
        if (from > to) {
            removeItem = removeItem + 1;
        }
        mTrackingDataList.add(to,mapItem);
        mTrackingDataList.remove(removeItem);

        mAdapter.notifyDataSetChanged();
        // Set even when from equals to and the order ends up unchanged.
        mNeedSendMsg = true;

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        ViewHolder holder = (ViewHolder)view.getTag();

        // Toggling fires the listener set in getView, which updates that item's enable flag and
        // mNeedSendMsg.
        holder.checkBox.toggle();

    }

    private class ListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Reports 0 rows both before loading and for an empty list.
            if (mTrackingDataList != null && mTrackingDataList.size() > 0) {

                return mTrackingDataList.size();
            }
            else {
                return 0;
            }

        }

        @Override
        public TDItem getItem(int position) {
            if (mTrackingDataList != null && mTrackingDataList.size() > position) {
                return mTrackingDataList.get(position);
            }
            else {
                return null;
            }
        }

        @Override
        public long getItemId(int position) {
            // All rows share id 0; nothing here relies on item ids.
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            // Rows are built in code, not inflated, in the order switch, two-line text, dragger.
            if(convertView == null){
                ViewHolder holder = new ViewHolder();

                HtcListItem listItem = new HtcListItem(UATrackingDataActivity.this);
                listItem.setVerticalDividerEnabled(true);
                listItem.setLastComponentAlign(false);
                holder.lineText = new HtcListItem2LineText(UATrackingDataActivity.this, 0);
                ImageView dragger = new ImageView(UATrackingDataActivity.this);

                dragger.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                dragger.setId(AppResources.id.my_dragger);
                dragger.setFocusable(false);

                holder.checkBox = new HtcSwitch(UATrackingDataActivity.this);
                holder.checkBox.setFocusable(false);
                holder.checkBox.setClickable(true);


                listItem.addView(holder.checkBox);
                listItem.addView(holder.lineText);
                listItem.addView(dragger);
                convertView = listItem;

                convertView.setTag(holder);
            }

            ViewHolder holder = (ViewHolder)convertView.getTag();

            TDItem td = getItem(position);

            // Only the primary text is shown, taken from the string resource mapped to the item's
            // key.
            holder.lineText.setPrimaryText(sTDNameMap.get(td.name).intValue());

            holder.lineText.setSecondaryTextVisibility(View.GONE);

            // Clears the listener a recycled row kept from its old position, so setChecked below
            // does not write this item's state into another item or mark a change.
            holder.checkBox.setOnCheckedChangeListener(null);
            holder.checkBox.setChecked(td.enable);

            holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Captures this row's position, so the flag goes to the item shown here until
                    // the row is rebound.
                    mTrackingDataList.get(position).enable = isChecked;
                    mNeedSendMsg = true;

                }
            });

            return convertView;
        }
    }
    @Override
    public String getActionBarTitle() {
        return getString(AppResources.string.wardrobe_title_tracking_data);
    }
    private class GetTrackingDataTask extends AsyncTask <Void, Void, Boolean> {
        private ArrayList<TDItem> mLoadedList;

        @Override
        protected Boolean doInBackground(Void... params) {
            // Reads the list stored under the last device address; an empty result is treated as
            // nothing stored.
            ArrayList<TDItem> list = AppSettings.GetInstance().getTrackingDataList(AppSettings.GetInstance()
                    .getLastDeviceAddress());
            if (list.size() == 0){
                Logger.log(TAG, "tracking data is null");
                for (String key: sDefaultTD) {
                    list.add(new TDItem(key, true));
                }
                // Persists the defaults right away, so the next load finds them without setting
                // mNeedSendMsg.
                saveTrackingData(list);
            }
            mLoadedList = list;
            // Always reports success; onPostExecute ignores the value.
            return true;
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            // Runs on the UI thread, so the list swap and adapter refresh cannot overlap with drop
            // or the switch listeners.
            mTrackingDataList = mLoadedList;
            mAdapter.notifyDataSetChanged();
            mTask = null;
        }
    }
}
