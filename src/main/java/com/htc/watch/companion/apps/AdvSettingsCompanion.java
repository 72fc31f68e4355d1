/*
 * Manages the watch's screen-timeout and screen-orientation choices for the last-connected device
 * through two single-choice list dialogs. The constructor loads labels and values from resources
 * and reads the saved selections from AppSettings. Only after that does it build both dialog
 * wrappers, because each wrapper copies the saved index as its starting pick. Tapping a row only
 * changes the wrapper's pending pick. The positive button stores the pick, sends one
 * UpdateAdvancedSettings JSON message carrying both settings plus the phone's 24-hour format, and
 * then calls the listener. destroy() tears down both dialogs and drops the listener.
 */
package com.htc.watch.companion.apps;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.format.DateFormat;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.htc.res.R;
import com.htc.lib1.cc.calypso.CalypsoDialogBuilder;
import com.htc.lib1.cc.widget.CalypsoDialogs;
import com.htc.lib1.cc.widget.HtcRadioButton;
import com.htc.watch.appmessages.system.UpdateAdvancedSettings;
import com.htc.watch.companion.CompanionApplication;
import com.htc.watch.companion.settings.AppSettings;
import com.htc.watch.companion.utils.ConnectionUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class AdvSettingsCompanion
{
    public interface OnSelectionChangedListener {
        void onTimeoutChanged();

        void onOrientationChanged();
    }

    /**
     * Each pair is (value sent to the watch, label shown in the list), in resource order;
     * mTimeoutIndex is a position in this list.
     */
    private ArrayList<Pair<String, String>> mTimeoutMap = new ArrayList<Pair<String, String>>();
    // orientation values sent to the watch, in list order: up, down
    private int[] mOrientationTypes = {
        1, 0
    };

    /**
     * Position in mTimeoutMap as stored by AppSettings, not the timeout value itself.
     */
    private int mTimeoutIndex = 0;
    /**
     * Position in mOrientationTypes and mOrientationList; the constructor replaces the -1 with the
     * mapped saved value.
     */
    private int mOrientationIndex = -1;

    private String[] mOrientationList;
    private Context mAppContext = null;
    /**
     * Weak, so this helper does not keep the activity alive; it is read only when the dialogs are
     * built.
     */
    private WeakReference<Activity> mRefParent = null;
    private OnSelectionChangedListener mListener = null;
    private TimeoutDialogWrapper mTimeoutDialog = null;
    private OrientationDialogWrapper mOrientationDialog = null;

    public AdvSettingsCompanion(Activity parent, OnSelectionChangedListener listener) {
        mAppContext = parent.getApplicationContext();
        mRefParent = new WeakReference<Activity>(parent);
        mListener = listener;

        if (mTimeoutMap == null || mTimeoutMap.isEmpty()) {
            String[] timeoutList = mAppContext.getResources().getStringArray(R.array.wardrobe_timeout_dialog_list);
            String[] timeoutValue = mAppContext.getResources().getStringArray(R.array.wardrobe_timeout_dialog_value);
            // The loop length comes from the label array, so the value array must have at least as
            // many entries or this throws; extra values are ignored.
            int running_length = timeoutList.length;
            for (int i = 0; i < running_length; i++) {
                mTimeoutMap.add(Pair.create(timeoutValue[i], timeoutList[i]));
            }
        }
        if (mOrientationList == null || mOrientationList.length == 0) {
            mOrientationList = mAppContext.getResources().getStringArray(R.array.wardrobe_orientation_dialog_list);
        }

        String address = AppSettings.GetInstance().getLastDeviceAddress();
        // The stored index is used as a list position without a range check, so
        // getTimeoutDescription throws if it is past the end of mTimeoutMap.
        mTimeoutIndex = AppSettings.GetInstance().getTimeoutSelection(address);
        // The stored value is a watch orientation value, mapped back to a list position: stored 0
        // gives index 1 (down), and any unknown value gives 0.
        mOrientationIndex = getOrientationIndex(AppSettings.GetInstance().getOrientationSelection(address));

        // Must come after both indexes are loaded, since each wrapper constructor copies its index
        // as the initial pending selection.
        mTimeoutDialog = new TimeoutDialogWrapper();
        mOrientationDialog = new OrientationDialogWrapper();
    }

    /**
     * The show methods use the wrappers without a null check, so they must not be called after
     * this.
     */
    public void destroy() {
        if (mTimeoutDialog != null) {
            mTimeoutDialog.destroy();
            mTimeoutDialog = null;
        }
        if (mOrientationDialog != null) {
            mOrientationDialog.destroy();
            mOrientationDialog = null;
        }
        mListener = null;
    }

    /**
     * Only hides the dialogs; the wrappers stay usable for a later show.
     */
    public void dismissDialogs() {
        if (mTimeoutDialog != null) {
            mTimeoutDialog.dismiss();
        }
        if (mOrientationDialog != null) {
            mOrientationDialog.dismiss();
        }
    }

    /**
     * Label of the committed selection, not of a pending pick in an open dialog.
     */
    public String getTimeoutDescription() {
        return mTimeoutMap.get(mTimeoutIndex).second;
    }

    public void showTimeoutDialog() {
        mTimeoutDialog.show();
    }

    private void handleTimeoutChanged() {
        if (mListener != null) {
            mListener.onTimeoutChanged();
        }
    }

    public String getOrientationDescription() {
        return mOrientationList[mOrientationIndex];
    }

    public void showOrientationDialog() {
        mOrientationDialog.show();
    }

    private void handleOrientationChanged() {
        if (mListener != null) {
            mListener.onOrientationChanged();
        }
    }

    /**
     * Linear search over the watch values; e.g. 1 returns 0 and 0 returns 1; a value that matches
     * none also returns 0.
     */
    private int getOrientationIndex(int orientation) {
        for (int i=0; i<mOrientationTypes.length; i++) {
            if (orientation == mOrientationTypes[i]) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Always sends both settings, so changing one also resends the other's current value.
     * time_format_24 is "1" or "0", taken from the phone's 24-hour setting at send time.
     */
    private void sendSettingsToCB() {
        UpdateAdvancedSettings setting = new UpdateAdvancedSettings();
        setting.body.screen_orientation = mOrientationTypes[mOrientationIndex];
        setting.body.screen_timeout = mTimeoutMap.get(mTimeoutIndex).first;
        boolean isIs24HourMode = DateFormat.is24HourFormat(CompanionApplication.getContext());
        setting.body.time_format_24 = isIs24HourMode ? "1" : "0";
        String message = AppSettings.GetInstance().clssToJson(setting);
        ConnectionUtils.getInstance().sendJSONString(message);
    }

    /**
     * Each wrapper serves as the adapter for its own list and handles button and row clicks. Its
     * dialog is built in this constructor, which calls getTitle before subclass field initialisers
     * run, so getTitle overrides may use only the outer class's state.
     */
    private abstract class BaseDialogWrapper extends BaseAdapter
        implements DialogInterface.OnClickListener, AdapterView.OnItemClickListener
    {
        AlertDialog mDialog = null;

        BaseDialogWrapper() {
            CalypsoDialogBuilder builder = new CalypsoDialogBuilder();
            builder.setTitle(getTitle());
            builder.setPositiveButtonText(mAppContext.getString(R.string.wardrobe_dialog_pos_button_remove_watch));
            builder.setNegativeButtonText(mAppContext.getString(R.string.wardrobe_organize_footer_cancel));
            builder.setAdapter(this);

            mDialog = CalypsoDialogs.createListDialog(mRefParent.get(), builder, this);

            ListView listView = mDialog.getListView();
            // Single-choice mode lets setItemChecked in reset mark exactly one row.
            listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            listView.setOnItemClickListener(this);
        }

        /**
         * reset runs before showing, so the dialog opens on the committed value and drops a pick
         * left over from a cancel.
         */
        public void show() {
            if (mDialog != null && !mDialog.isShowing()) {
                reset();
                mDialog.show();
            }
        }

        public void dismiss() {
            if (mDialog != null && mDialog.isShowing()) {
                mDialog.dismiss();
            }
        }

        /**
         * After this mDialog is null, so show and dismiss on this wrapper do nothing.
         */
        public void destroy() {
            if (mDialog != null)
            {
                if (mDialog.isShowing()) {
                    mDialog.dismiss();
                }
        
                ListView listView = mDialog.getListView();
                listView.setOnItemClickListener(null);

                mDialog = null;
            }
        }

        public abstract String getTitle();

        public abstract void reset();
    }

    private class TimeoutDialogWrapper extends BaseDialogWrapper {
        /**
         * Pending pick; it differs from mTimeoutIndex only until the positive button commits it or
         * reset restores it.
         */
        int mCurrentSelection = 0;
        /**
         * Filled as rows are inflated and used by onItemClick to uncheck the other rows; the
         * references are weak so dropped row views can be collected.
         */
        ArrayList<WeakReference<HtcRadioButton>> mRadioButtons =
            new ArrayList<WeakReference<HtcRadioButton>>();

        public TimeoutDialogWrapper() {
            super();

            mCurrentSelection = mTimeoutIndex;
        }

        @Override
        public int getCount() {
            return mTimeoutMap.size();
        }

        @Override
        public String getItem(int position) {
            return mTimeoutMap.get(position).second;
        }

        @Override
        public long getItemId(int position) {
            // All rows share id 0; the handlers work from position only.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A radio button is recorded only when a row is first inflated; recycled rows were
            // recorded then.
            if (convertView == null) {
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                convertView = inflater.inflate(R.layout.specific_wardrobe_timeout_dialog_listitem, null);

                HtcRadioButton radioButton = (HtcRadioButton)convertView.findViewById(R.id.radio);
                mRadioButtons.add(new WeakReference<HtcRadioButton>(radioButton));
            }

            TextView textView = (TextView)convertView.findViewById(R.id.text1);
            textView.setText(this.getItem(position));

            HtcRadioButton radioButton = (HtcRadioButton)convertView.findViewById(R.id.radio);
            // Checked state is derived from the pending pick each time a row is bound.
            radioButton.setChecked(position == mCurrentSelection);

            return convertView;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Re-tapping the selected row does nothing. Otherwise only the tapped row's button
            // stays checked among the tracked ones, and nothing is saved yet.
            if (mCurrentSelection != position) {
                mCurrentSelection = position;

                HtcRadioButton radioButton = (HtcRadioButton)view.findViewById(R.id.radio);
                if (radioButton != null) {
                    for (WeakReference<HtcRadioButton> ref: mRadioButtons){
                        HtcRadioButton button = ref.get();
                        if (button != null) {
                            button.setChecked(button == radioButton);
                        }
                    }
                }
            }
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            final String deviceAddr = AppSettings.GetInstance().getLastDeviceAddress();

            switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                // Only a changed pick is stored and sent. mTimeoutIndex must be updated before
                // sendSettingsToCB, which reads it.
                if (mTimeoutIndex != mCurrentSelection) {
                    mTimeoutIndex = mCurrentSelection;
                    AppSettings.GetInstance().setTimeoutSelection(deviceAddr, mTimeoutIndex);
                    sendSettingsToCB();
                    handleTimeoutChanged();
                }

                if (mDialog != null) {
                    mDialog.dismiss();
                }
                break;

            // Cancel leaves the pending pick as it is; reset restores it on the next show.
            case DialogInterface.BUTTON_NEGATIVE:
                if (mDialog != null) {
                    mDialog.dismiss();
                }
                break;
            }
        }

        @Override
        public String getTitle() {
            return mAppContext.getString(R.string.wardrobe_settings_screen_timeout_primary_text);
        }

        @Override
        public void reset() {
            // Example: committed 2, user taps 4 and cancels; on the next show the pick returns to
            // 2, and row 2 is checked and scrolled to.
            if (mCurrentSelection != mTimeoutIndex) {
                mCurrentSelection = mTimeoutIndex;

                if (mDialog != null) {
                    ListView listView = mDialog.getListView();
                    listView.setItemChecked(mCurrentSelection, true);
                    listView.setSelection(mCurrentSelection);
                }
            }
        }
    }

    private class OrientationDialogWrapper extends BaseDialogWrapper {
        int mCurrentSelection = 0;
        ArrayList<WeakReference<HtcRadioButton>> mRadioButtons =
            new ArrayList<WeakReference<HtcRadioButton>>();

        public OrientationDialogWrapper() {
            super();

            mCurrentSelection = mOrientationIndex;
        }

        @Override
        public int getCount() {
            return mOrientationList.length;
        }

        @Override
        public String getItem(int position) {
            return mOrientationList[position];
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                convertView = inflater.inflate(
                    R.layout.specific_wardrobe_orientation_dialog_listitem, null);

                HtcRadioButton radioButton = (HtcRadioButton)convertView.findViewById(R.id.radio);
                mRadioButtons.add(new WeakReference<HtcRadioButton>(radioButton));
            }

            ImageView imageView  = (ImageView)convertView.findViewById(R.id.image1);
            // Row 0 shows the up diagram and every other row the down one, matching the
            // up-then-down order of mOrientationTypes.
            if (position == 0) {
                imageView.setImageResource(R.drawable.wardrobe_band_diagram_orientation_up);
            } else {
                imageView.setImageResource(R.drawable.wardrobe_band_diagram_orientation_down);
            }

            HtcRadioButton radioButton = (HtcRadioButton)convertView.findViewById(R.id.radio);
            radioButton.setChecked(position == mCurrentSelection);

            return convertView;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (mCurrentSelection != position) {
                mCurrentSelection = position;

                HtcRadioButton radioButton = (HtcRadioButton)view.findViewById(R.id.radio);
                if (radioButton != null) {
                    for (WeakReference<HtcRadioButton> ref: mRadioButtons){
                        HtcRadioButton button = ref.get();
                        if (button != null) {
                            button.setChecked(button == radioButton);
                        }
                    }
                }
            }
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            final String deviceAddr = AppSettings.GetInstance().getLastDeviceAddress();

            switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                // The watch value is stored, not the list position; e.g. picking index 1 stores 0,
                // which getOrientationIndex maps back on the next construction.
                if (mOrientationIndex != mCurrentSelection) {
                    mOrientationIndex = mCurrentSelection;
                    AppSettings.GetInstance().setOrientationSelection(deviceAddr,
                        mOrientationTypes[mOrientationIndex]);
                    sendSettingsToCB();
                    handleOrientationChanged();
                }

                mDialog.dismiss();
                break;

            case DialogInterface.BUTTON_NEGATIVE:
                mDialog.dismiss();
                break;
            }
        }

        @Override
        public String getTitle() {
            return mAppContext.getString(R.string.wardrobe_settings_screen_orientation_primary_text);
        }

        @Override
        public void reset() {
            // Same restore as the timeout dialog, using mOrientationIndex.
            if (mCurrentSelection != mOrientationIndex) {
                mCurrentSelection = mOrientationIndex;

                if (mDialog != null) {
                    ListView listView = mDialog.getListView();
                    listView.setItemChecked(mCurrentSelection, true);
                    listView.setSelection(mCurrentSelection);
                }
            }
        }
    }
}
