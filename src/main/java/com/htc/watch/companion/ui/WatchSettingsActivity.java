/*
 * Shows a settings screen for the paired watch and keeps its choices in step with both local
 * storage and the watch itself. LoadItemTask builds the row list off the main thread from stored
 * per-device settings, and SettingAdapter renders it once the list exists. A tap is routed by the
 * row's type: some rows open other screens, some edit the in-memory rows and set mNeedSendMsg so
 * onPause can push and persist them, and two start longer flows. The firmware check asks the watch
 * for software info and then the check-in server, under a 30 second timeout. Find-watch sends a
 * start message, deferred until the channel connects if needed, under a 20 second timeout; two
 * broadcast receivers end these flows early or refresh the update row.
 */
package com.htc.watch.companion.ui;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.htc.comm.core.MessageChannel;
import com.htc.comm.message.ChannelMessage;
import com.htc.logging.Logger;
import com.htc.debug.DebugFlags;
import com.htc.res.AppResources;
import com.htc.lib1.cc.app.HtcProgressDialog;
import com.htc.lib1.cc.calypso.CalypsoUtils;
import com.htc.lib1.cc.widget.DividerController;
import com.htc.lib1.cc.widget.HtcAlertDialog;
import com.htc.lib1.cc.widget.HtcListItem;
import com.htc.lib1.cc.widget.HtcListItem2LineText;
import com.htc.lib1.cc.widget.HtcListItemSeparator;
import com.htc.lib1.cc.widget.HtcListView;
import com.htc.lib1.cc.widget.HtcRadioButton;
import com.htc.lib1.cc.widget.HtcSwitch;
import com.htc.watch.appmessages.companion.FindWatchMessage;
import com.htc.watch.appmessages.system.UpdateAdvancedSettings;
import com.htc.watch.appmessages.system.fota.NewFirmwareMsg;
import com.htc.watch.companion.apps.SystemCompanion;
import com.htc.watch.companion.apps.base.CommonDispatcher;
import com.htc.watch.companion.service.CompanionService;
import com.htc.watch.companion.settings.AppSettings;
import com.htc.watch.companion.ui.base.BaseActivity;
import com.htc.watch.companion.utils.CommonUtils;
import com.htc.watch.companion.utils.FirmwareUpdateUtils;
import com.htc.watch.companion.utils.resetUtils;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements Handler.Callback so the delayed timeout messages posted on mUIHandler arrive in
 * handleMessage, and DividerController so the list view asks getDividerType whether to draw a
 * divider under each row.
 */
public class WatchSettingsActivity extends BaseActivity implements Handler.Callback, AdapterView.OnItemClickListener, DividerController {

    private final static String TAG = "WatchSettingsActivity";
    /**
     * Each option dialog is built on the first tap of its row and then reshown on later taps, so
     * its click listener keeps the row captured at creation.
     */
    private HtcAlertDialog mScreenTimeoutDialog;
    private HtcAlertDialog mScreenOrientationDialog;
    private HtcListView mListView;
    /**
     * Null until LoadItemTask's background step assigns it, which is why onResume and
     * sendJsonToWatch test for null before walking it; each row's position here matches its list
     * position when there are no header views.
     */
    private ArrayList<Item> mWathcItems;

    /**
     * Built on the main looper with this activity as callback; it carries only the two delayed
     * timeout messages below, each of which is removed whenever its flow ends before the delay
     * runs out.
     */
    private Handler mUIHandler;
    /**
     * Posted 20 seconds after a find-watch start; if it fires, handleMessage sends the stop
     * message and may show the not-found dialog.
     */
    private static final int MSG_CANCEL_FIND_WATCH = 4096;
    /**
     * Posted 30 seconds after a firmware check starts; if it fires, handleMessage abandons the
     * check and reports that no update is available.
     */
    private static final int MSG_CANCEL_CHECKIN_FOTA_UPDATE = 8192;
    private HtcAlertDialog mFindWatchDialog;
    private HtcAlertDialog mNotFoundDlg;

    /**
     * True when find-watch was tapped while the channel was down; OnChannelConnected then sends
     * the start message. The Stop button, the find-watch timeout and onPause all clear it, so a
     * later reconnect does not start a search nobody asked for.
     */
    private boolean mNeedSendFindPetraMsg;

    /**
     * Pairs of (value sent to the watch, label shown) in the same order as the two string arrays;
     * a row stores only the index, so index 2 shows sTimeOutMap.get(2).second and sends
     * sTimeOutMap.get(2).first. Being static, it is cleared and rebuilt in each onCreate.
     */
    private static ArrayList<Pair<String, String>> sTimeOutMap = new ArrayList<Pair<String, String>>();
    /**
     * Label arrays are loaded once per process and kept across activity instances.
     */
    private static String[] sOrientationList;
    private static String[] sTimeoutList;

    /**
     * Positions of the checked radio buttons in the orientation and timeout dialogs; getListItems
     * seeds them from storage and the dialog click handlers update them.
     */
    private int mOrientIndex;
    private int mTimoutIndex;
    private String mVersion = "0";
    private QueryFirmwareTask mQFirmwareTask = null;
    private LoadItemTask mLoadItemTask = null;
    private ResetTask mResetTask = null;
    /**
     * Indeterminate progress shown while a firmware check runs; it is dismissed by the reply
     * listener, by QueryFirmwareTask, by the timeout, by the back key and in onPause.
     */
    private HtcProgressDialog mVersionCheckingDlg = null;
    private HtcAlertDialog mUpdateUADialog;
    private HtcAlertDialog mFOTADialog = null;
    /**
     * The update row last tapped; QueryFirmwareTask and the check timeout rewrite its titles when
     * the check ends.
     */
    private Item mItem;
    /**
     * Set by every edit handler; sendJsonToWatch sends only when it is true and clears it once the
     * message has gone out, so an unchanged screen sends nothing on pause.
     */
    private boolean mNeedSendMsg = false;
    private MyOnSWInfoRespListener mInfoListener = null;
    /**
     * True from onPause until onResume; QueryFirmwareTask reads it to decide whether to post a
     * download-later notification instead of relying on the screen alone.
     */
    private static boolean mIsPause = false;
    private SettingAdapter mSettingAdapter;
    /**
     * Non-null while a connect attempt runs on its own thread, so connectWithAutoConnect refuses
     * to start a second one; the thread clears it when it finishes.
     */
    private Thread mConnectThread;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppResources.layout.main_wardrobe_watch_settings);
        if (sTimeoutList == null) {
            sTimeoutList = getResources().getStringArray(AppResources.array.wardrobe_timeout_dialog_list);
        }
        // The value array is read every time and paired by position with the labels, so it needs
        // at least as many entries as the label array or the loop below runs past its end.
        String[] keyList = getResources().getStringArray(AppResources.array.wardrobe_timeout_dialog_value);

        int len = sTimeoutList.length;
        // Clearing first keeps a second onCreate from appending a duplicate set of pairs to the
        // static list.
        sTimeOutMap.clear();
        for (int i = 0; i < len; i++) {
            sTimeOutMap.add(Pair.create(keyList[i], sTimeoutList[i]));
        }

        if (sOrientationList == null) {
            sOrientationList = getResources().getStringArray(AppResources.array.wardrobe_orientation_dialog_list);
        }

        mUIHandler = new Handler(getMainLooper(), this);
        // Both dialogs are built before any flow can need them, so the firmware and find-watch
        // paths can show or dismiss them without null checks.
        initVersionCheckingDialog();
        initShowFOTADialog();

        mListView = (HtcListView) findViewById(AppResources.id.listview);
        mSettingAdapter = new SettingAdapter();
        mListView.setDividerController(this);
        mListView.setOnItemClickListener(this);
        // Local broadcast telling that the watch answered the find request; its receiver ends the
        // find-watch flow early.
        IntentFilter filter = new IntentFilter("com.htc.watch.companion.action.WATCH_IS_FOUND");
        LocalBroadcastManager.getInstance(this).registerReceiver(watchFindReceiver, filter);
        // The firmware-completed receiver is registered globally inside try, and onDestroy's
        // unregister is likewise wrapped because registration here may have failed.
        try {
            IntentFilter watchFindFilter = new IntentFilter("com.htc.watch.companion.action.FIRMWARE_UPDATE_COMPLETED");
            registerReceiver(firmwareUpdateCompleteReceiver, watchFindFilter);
        } catch (Exception e) {
            Logger.error(TAG, "", e);
        }

        // The adapter is attached only in the task's onPostExecute, so the list stays empty until
        // the rows are built; sTimeOutMap must already be filled above because getListItems reads
        // it.
        mLoadItemTask = new LoadItemTask();
        mLoadItemTask.execute();
    }

    /**
     * Builds the non-cancelable progress dialog shown during a firmware check; since outside taps
     * cannot close it, the key listener makes the back key the only way for the user to abandon
     * the check.
     */
    private void initVersionCheckingDialog() {
        mVersionCheckingDlg = new HtcProgressDialog(this);
        mVersionCheckingDlg.setProgressStyle(0);
        mVersionCheckingDlg.setMessage((CharSequence) getResources().getString(AppResources.string.wardrobe_settings_check_update_progress));
        mVersionCheckingDlg.setIndeterminate(true);
        mVersionCheckingDlg.setCancelable(false);
        mVersionCheckingDlg.setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Back dismisses the dialog and abandons the check; the listener returns true for
                // every key, so no key event reaches the dialog's own handling.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        try {
                            mVersionCheckingDlg.dismiss();
                            cancelCheckFOTA();
                        } catch (Exception e) {
                            Logger.debug(TAG, "dismiss check version dialog fail ! " + e);
                        }
                    }
                }
                return true;
            }

        });
    }

    /**
     * Builds the "app version too low" dialog once; later calls return early, so the first msgId
     * passed stays its message. Download opens the store details page for this app's own package
     * name.
     */
    private void initUAUpdateDialog(int msgId) {
        if (mUpdateUADialog == null) {
            HtcAlertDialog.Builder builder = new HtcAlertDialog.Builder(this);
            builder.setCancelable(false);
            builder.setTitle(AppResources.string.wardrobe_ua_version_too_low_title);
            builder.setMessage(msgId);
            builder.setNegativeButton(AppResources.string.va_cancel, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            builder.setPositiveButton(AppResources.string.va_download, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("market://details?id=" + getPackageName()));
                    startActivity(intent);
                }
            });
            mUpdateUADialog = builder.create();
        }
    }

    /**
     * Receives the watch's software info after requestSWInfo and unregisters itself at once, so
     * each request is answered at most once. If the info already reports a pending update ("1"),
     * the timeout and progress are stopped and the upload-completed dialog is shown; otherwise the
     * info is sent on to the check-in server.
     */
    private class MyOnSWInfoRespListener implements FirmwareUpdateUtils.SWInfoRespListener {

        @Override
        public void onSWInfoResp(Intent intent) {
            Logger.debug(TAG, "get onSWInfoResp");
            Logger.debug(TAG, "unregisterSWInfoRespListener()");
            SystemCompanion.unregisterSWInfoRespListener(mInfoListener);
            FirmwareUpdateUtils.SoftWareInfo info = FirmwareUpdateUtils.setSoftWareInfo(intent);
            if ("1".equals(info.hasFota)) {
                if (mUIHandler != null) {
                    mUIHandler.removeMessages(MSG_CANCEL_CHECKIN_FOTA_UPDATE);
                }
                try {
                    mVersionCheckingDlg.dismiss();
                } catch (Exception e) {
                    Logger.error(TAG, "", e);
                }
                showOpenPetraFOTADialog();
            } else {
                // An AsyncTask can execute only once; the status check avoids a second execute
                // while it is running, and onPostExecute nulls the field so a finished task is
                // replaced by a new one.
                if (mQFirmwareTask == null) {
                    mQFirmwareTask = new QueryFirmwareTask(info);
                }
                if (!mQFirmwareTask.getStatus().equals(AsyncTask.Status.RUNNING)) {
                    mQFirmwareTask.execute();
                }
            }
        }

    }

    /**
     * Abandons a firmware check: no further watch reply is taken, the timeout is dropped, and any
     * server query is both flagged and cancelled; if its onPostExecute still runs, the flag makes
     * it only clear the timeout and the field.
     */
    private void cancelCheckFOTA() {
        SystemCompanion.unregisterSWInfoRespListener(mInfoListener);
        mUIHandler.removeMessages(MSG_CANCEL_CHECKIN_FOTA_UPDATE);
        if (mQFirmwareTask != null) {
            mQFirmwareTask.setIsTaskCancel(true);
            mQFirmwareTask.cancel(true);
            mQFirmwareTask = null;
        }
    }

    /**
     * Bluetooth may have changed while the screen was hidden, so the find-watch row's description
     * is recomputed from the current state each time the screen returns.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mIsPause = false;
        if (mWathcItems != null) {
            for (Item item : mWathcItems) {
                if (Item.FIND_WATCH == item.type) {
                    boolean isBTTurnOn = AppSettings.GetInstance().isBluetoothTurnOn();

                    if (isBTTurnOn) {
                        item.secondary = getString(AppResources.string.wardrobe_petra_find_description);
                    } else {
                        item.secondary = getString(AppResources.string.wardrobe_description_turn_on_bt);
                    }

                    mSettingAdapter.notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    /**
     * Pushes any pending edits to the watch, then closes every open dialog; a running find-watch
     * is stopped on the watch and its timeout dropped, and the deferred-start flag is cleared so a
     * reconnect after leaving does not begin a search.
     */
    @Override
    protected void onPause() {
        super.onPause();
        mIsPause = true;
        if (mVersionCheckingDlg != null && mVersionCheckingDlg.isShowing()) {
            try {
                mVersionCheckingDlg.dismiss();
            } catch (Exception e) {
                Logger.debug(TAG, "cancel FOTA error in onPause ! "+e );
            }
        }
        // Runs before the dialogs are dismissed; it only starts a worker thread, so the message
        // itself is sent after onPause returns.
        sendJsonToWatch();
        if (mScreenTimeoutDialog != null && mScreenTimeoutDialog.isShowing()) {
            try {
                mScreenTimeoutDialog.dismiss();
            } catch (Exception e) {
            }
        }
        if (mScreenOrientationDialog != null && mScreenOrientationDialog.isShowing()) {
            try {
                mScreenOrientationDialog.dismiss();
            } catch (Exception e) {
            }
        }
        if (mVersionCheckingDlg != null && mVersionCheckingDlg.isShowing()) {
            try {
                mVersionCheckingDlg.dismiss();
            } catch (Exception e) {
            }
        }
        if (mFindWatchDialog != null && mFindWatchDialog.isShowing()) {
            if (mUIHandler != null) {
                mUIHandler.removeMessages(MSG_CANCEL_FIND_WATCH);
            }
            try {
                // The watch is told to stop before the dialog closes; otherwise it would keep
                // searching after the user left the screen.
                sendFindWatchMessage(false);
                mFindWatchDialog.dismiss();
            } catch (Exception e) {

            }
        }
        if (mNotFoundDlg != null && mNotFoundDlg.isShowing()) {
            try {
                mNotFoundDlg.dismiss();
            } catch (Exception e) {

            }
        }

        mNeedSendFindPetraMsg = false;
    }

    /**
     * Cancels the three tasks, drops every pending handler message (a null token removes all of
     * them), and detaches the software-info listener and both receivers. Each unregister is
     * wrapped because unregistering a receiver that is not registered throws.
     */
    @Override
    protected void onDestroy() {
        if (mQFirmwareTask != null) {
            mQFirmwareTask.cancel(true);
            mQFirmwareTask = null;
        }
        if (mLoadItemTask != null) {
            mLoadItemTask.cancel(true);
            mLoadItemTask = null;
        }
        if (mResetTask != null) {
            mResetTask.cancel(true);
            mResetTask = null;
        }
        if (mUIHandler != null) {
            mUIHandler.removeCallbacksAndMessages(null);
        }
        if (mInfoListener != null) {
            SystemCompanion.unregisterSWInfoRespListener(mInfoListener);
            mInfoListener = null;
        }
        try {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(watchFindReceiver);
        } catch(Exception e) {
            Logger.error(TAG, "", e);
        }
        try {
            unregisterReceiver(firmwareUpdateCompleteReceiver);
        } catch (Exception e) {
            Logger.error(TAG, "", e);
        }
        mConnectThread = null;
        super.onDestroy();
    }

    /**
     * Does nothing unless an edit is pending, a channel exists and rows are loaded. On a worker
     * thread it copies the 24-hour flag ("1" or "0"), the orientation index and the timeout value
     * into one UpdateAdvancedSettings message, saving each choice under the last device address,
     * then serializes and sends it. For example, timeout index 1 stores 1 locally but sends
     * sTimeOutMap.get(1).first.
     */
    private void sendJsonToWatch() {
        if (mNeedSendMsg && _conn != null && mWathcItems != null && !mWathcItems.isEmpty()) {
            new java.lang.Thread(new Runnable() {
                @Override
                public void run() {
                    UpdateAdvancedSettings uas = new UpdateAdvancedSettings();
                    String deviceAddr = AppSettings.GetInstance().getLastDeviceAddress();
                    for (Item item : mWathcItems) {
                        if (item.type == Item.TIME_FORMAT_24) {
                            uas.body.time_format_24 = item.time_format_24 ? "1" : "0";
                            AppSettings.GetInstance().setTime24Format(deviceAddr, item.time_format_24);
                        } else if (item.type == Item.SCREEN_ORIENTATION) {
                            uas.body.screen_orientation = item.screen_orientation;
                            AppSettings.GetInstance().setOrientationSelection(deviceAddr, item.screen_orientation);
                        } else if (item.type == Item.SCREEN_TIMEOUT) {
                            if (sTimeOutMap != null) {
                                uas.body.screen_timeout = sTimeOutMap.get(item.screen_timeout).first;
                                AppSettings.GetInstance().setTimeoutSelection(deviceAddr, item.screen_timeout);
                            }
                        }
                    }
                    String json = AppSettings.GetInstance().clssToJson(uas);
                    _conn.sendJSONString(json);
                    if (sTimeOutMap != null) {

                    }
                    // Cleared only after the send call returns, so if serialization or sending
                    // throws, the flag stays set and the next pause tries again.
                    mNeedSendMsg = false;
                }
            }).start();
        }
    }

    /**
     * Routes by the tapped row's type; separator rows are disabled in SettingAdapter.isEnabled, so
     * in normal use only setting rows arrive here, and position indexes mWathcItems directly.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        final Item item = mWathcItems.get(position);
        if (item != null) {
            if (item.type == Item.QUICK_REPLIES) {
                handleQuickReplies();
            } else if (item.type == Item.TIME_FORMAT_24) {
                handle24Format(item, view);
            } else if (item.type == Item.SCREEN_TIMEOUT) {
                handleScreenTimeout(item);
            } else if (item.type == Item.SCREEN_ORIENTATION) {
                handleScreenOrientation(item);
            } else if (item.type == Item.GESTURE) {
                handleGesture(item);
            } else if (item.type == Item.UPDATE) {
                handleUpdate(item);
            } else if (item.type == Item.FIND_WATCH) {
                handleFindWatch(item);
            } else {
                Logger.error(TAG, "Should not go here, type=" + item.type);
            }
        }
    }

    private void testFOTAJson() {
        NewFirmwareMsg msg = new NewFirmwareMsg();
        msg.body.name = "test.zip";
        msg.body.version = "1.1";
        msg.body.MD5 = "0f0f";
        msg.body.size = "1500";
        Gson gson = new Gson();
        String json = gson.toJson(msg);
        JSONObject jsonObj = null;
        try {
            jsonObj = new JSONObject(json);
        } catch (JSONException e) {
            Logger.error(TAG, "", e);
        }
        _conn.sendJSON(jsonObj);
    }

    private void handleQuickReplies() {
        Intent intent = new Intent();
        intent.setClass(this, QuickRepliesActivity.class);
        try {
            startActivity(intent);
        } catch (Exception e) {
            Logger.debug(TAG, "start activity failed!");
        }
    }

    /**
     * The row's switch is not clickable, so a tap anywhere on the row flips it here through the
     * view holder stored as the row's tag; the row's description and stored flag follow, and the
     * change is sent on pause.
     */
    private void handle24Format(Item item, View v) {
        SettingViewHolder holder = (SettingViewHolder) v.getTag();
        boolean checked = !holder.listItemCheckBox.isChecked();
        holder.listItemCheckBox.setChecked(checked);
        
        item.time_format_24 = checked;

        item.secondary = getString(checked ? AppResources.string.wardrobe_settings_24time_format_description : AppResources.string.wardrobe_settings_12time_format_description);
        mSettingAdapter.notifyDataSetChanged();
        mNeedSendMsg = true;
    }

    /**
     * The first tap builds the dialog with no builder listener, then installs its own click
     * handler on the dialog's list so a choice can update the row; later taps only reshow it. A
     * choice stores the position as the row's index and as mTimoutIndex, which
     * TimeoutDialogAdapter uses to check that radio next time.
     */
    private void handleScreenTimeout(final Item item) {
        if (mScreenTimeoutDialog != null) {
            if (!mScreenTimeoutDialog.isShowing())
                mScreenTimeoutDialog.show();
        } else {
            final TimeoutDialogAdapter timeoutAdapter = new TimeoutDialogAdapter();
            HtcAlertDialog.Builder builder = new HtcAlertDialog.Builder(this);
            builder.setAdapter(timeoutAdapter, null);
            builder.setTitle(AppResources.string.wardrobe_watch_settings_timeout_dialog_title);
            mScreenTimeoutDialog = builder.show();
            ListView listView = mScreenTimeoutDialog.getListView();
            listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    HtcRadioButton radio = (HtcRadioButton) view.findViewById(AppResources.id.radio);
                    radio.setChecked(true);
                    item.secondary = timeoutAdapter.getItem(position);
                    item.screen_timeout = position;
                    mSettingAdapter.notifyDataSetChanged();
                    mScreenTimeoutDialog.dismiss();
                    mNeedSendMsg = true;
                    mTimoutIndex = position;
                }

            });
        }

    }

    /**
     * Same pattern as handleScreenTimeout: the dialog is built once, and a choice records the
     * position in the row, in mOrientIndex for the radio state, and marks the change for sending
     * on pause.
     */
    private void handleScreenOrientation(final Item item) {
        if (mScreenOrientationDialog != null) {
            if (!mScreenOrientationDialog.isShowing())
                mScreenOrientationDialog.show();
        } else {
            HtcAlertDialog.Builder builder = new HtcAlertDialog.Builder(this);
            final OrientationDialogAdapter dialogAdapter = new OrientationDialogAdapter();
            builder.setAdapter(dialogAdapter, null);
            builder.setTitle(AppResources.string.wardrobe_watch_settings_orientation_dialog_title);
            mScreenOrientationDialog = builder.show();
            ListView listView = mScreenOrientationDialog.getListView();
            listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    HtcRadioButton radio = (HtcRadioButton) view.findViewById(AppResources.id.radio);
                    radio.setChecked(true);
                    item.secondary = dialogAdapter.getItem(position);
                    item.screen_orientation = position;
                    mOrientIndex = position;
                    mScreenOrientationDialog.dismiss();
                    mSettingAdapter.notifyDataSetChanged();
                    mNeedSendMsg = true;
                }

            });
        }

    }

    private void handleGesture(final Item item) {
        Intent intent = new Intent();
        intent.setClass(this, GestureActivity.class);
        try {
            startActivity(intent);
        } catch (Exception e) {
            Logger.error(TAG, "start activity failed", e);
        }
    }

    /**
     * Checks run in order and each failure returns with its own dialog: no network, then no watch
     * connection. If the update service reports a download or upload already under way, the user
     * is sent to that flow instead of starting a new check; otherwise the watch is asked for its
     * software info.
     */
    private void handleUpdate(Item item) {
        // Remembered so the task or timeout that ends this check knows which row to rewrite.
        mItem = item;
        if (!CommonUtils.isNetworkAvailable(this)) {
            HtcAlertDialog.Builder builder = new HtcAlertDialog.Builder(this);
            builder.setTitle(AppResources.string.wardrobe_st_unable_connect).setMessage(AppResources.string.wardrobe_ls_connection_prompt)
                    .setPositiveButton(AppResources.string.wardrobe_nn_settings, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(android.provider.Settings.ACTION_SETTINGS);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            try {
                                startActivity(intent);
                            } catch (ActivityNotFoundException e) {
                                Logger.error(TAG, "ActivityNotFound !");
                            }
                        }
                    }).setNegativeButton(AppResources.string.va_cancel, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }

                    }).create();
            try {
                builder.show();
            } catch (Exception e) {
                Logger.warn(TAG, "show no network dialog fail !");
                Logger.error(TAG, "", e);
            }
            return;
        }
        if (!_conn.isConnected()) {
            HtcAlertDialog.Builder builder = new HtcAlertDialog.Builder(this);
            builder.setTitle(AppResources.string.wardrobe_title_no_device_found)
                    .setMessage(AppResources.string.wardrobe_petra_not_found_dialog_content)
                    .setPositiveButton(AppResources.string.va_ok, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }

                    }).create();
            try {
                builder.show();
            } catch (Exception e) {
                Logger.warn(TAG, "show no network dialog fail !");
                Logger.error(TAG, "", e);
            }
            return;
        }
        boolean isDownloading = false;
        boolean isUploading = false;
        // The service reference is static and may be null, in which case both flags stay false and
        // a fresh check starts.
        if (UpdateAvailableActivity.mService != null) {
            isDownloading = UpdateAvailableActivity.mService.isDownloading();
            isUploading = UpdateAvailableActivity.mService.isUploading();
        }
        Logger.debug(TAG, "isDownloading : " + isDownloading + ", isUploading : " + isUploading
                + ", isUpdating : " + false);
        if (isDownloading || isUploading) {
            boolean isNull = UpdateAvailableActivity.mService.isFirmwareUpdateServiceListener();
            Logger.debug(TAG, "FirmwareUpdateServiceListener is Null: " + isNull);
            // With a transfer under way, Bluetooth off leads to its settings; with it on, the
            // update screen opens only when isFirmwareUpdateServiceListener() returns false.
            if (!AppSettings.GetInstance().isBluetoothTurnOn()) {
                openBluetoothSettings();
            } else if (!isNull) {
                Intent intent = new Intent(this, UpdateAvailableActivity.class);
                // CLEAR_TASK together with NEW_TASK empties the target task before the update
                // screen starts, so it becomes that task's only activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    startActivity(intent);
                } catch (Exception e) {
                    Logger.error(TAG, "", e);
                }
            }
        } else if (_conn.isConnected()) {
            Logger.debug(TAG, "Watch is Connected, ask watch info then query FOTA server");
            if (mUIHandler != null) {
                // If no answer arrives within 30000 ms, handleMessage abandons the check and shows
                // the no-update dialog.
                mUIHandler.sendEmptyMessageDelayed(MSG_CANCEL_CHECKIN_FOTA_UPDATE, 30000);
            }
            try {
                // The showing check keeps a second tap from registering a second listener; the
                // listener is registered before the request goes out so a quick reply is not lost.
                if (!mVersionCheckingDlg.isShowing()) {
                    mVersionCheckingDlg.show();
                    mInfoListener = new MyOnSWInfoRespListener();
                    Logger.debug(TAG, "registerSWInfoRespListener()");
                    SystemCompanion.registerSWInfoRespListener(mInfoListener);
                    FirmwareUpdateUtils.requestSWInfo(_conn);
                }
            } catch (Exception e) {
                Logger.error(TAG, "", e);
            }
        } else {
            Logger.debug(TAG, "Watch is disconnected, use stored data to query FOTA server");
            FirmwareUpdateUtils.SoftWareInfo info = FirmwareUpdateUtils.getInstance().getSavedSoftWareInfo();
            if ("1".equals(info.hasFota)) {
                showOpenPetraFOTADialog();
            } else {
                if (mUIHandler != null) {
                    mUIHandler.sendEmptyMessageDelayed(MSG_CANCEL_CHECKIN_FOTA_UPDATE, 30000);
                }
                if (!mVersionCheckingDlg.isShowing()) {
                    mVersionCheckingDlg.show();
                }
                if (mQFirmwareTask == null) {
                    mQFirmwareTask = new QueryFirmwareTask(info);
                }
                if (!mQFirmwareTask.getStatus().equals(AsyncTask.Status.RUNNING)) {
                    mQFirmwareTask.execute();
                }
            }
        }
    }

    private void resetWardrobeSettings() {
        if (mResetTask != null) {
            mResetTask.cancel(true);
            mResetTask = null;
        }
        mResetTask = new ResetTask();
        mResetTask.execute();
    }

    /**
     * If the channel is down, Bluetooth off sends the user to its settings and stops here; with
     * Bluetooth on, a connect attempt starts and the search proceeds. The start message goes out
     * now if connected, or from OnChannelConnected once the channel comes up.
     */
    private void handleFindWatch(Item item) {
        if (_conn != null && !_conn.isConnected()) {
            final boolean isBTTurnOn = AppSettings.GetInstance().isBluetoothTurnOn();
            if (!isBTTurnOn) {
                openBluetoothSettings();
                return;
            } else {
                final boolean isAutoConnectEnabled = AppSettings.GetInstance().isAutoConnectEnable();
                if (!isAutoConnectEnabled) {
                }
                connectWithAutoConnect();

            }
        }
        // Built once and non-cancelable, so the Stop button, the timeout, the found broadcast or
        // onPause is what closes it; Stop also tells the watch to stop and drops both the timeout
        // and the deferred start.
        if (mFindWatchDialog == null) {
            HtcAlertDialog.Builder builder = new HtcAlertDialog.Builder(this);
            builder.setCancelable(false);
            builder.setTitle(AppResources.string.wardrobe_find_watch_dialog_title);
            builder.setMessage(AppResources.string.wardrobe_find_watch_dialog_msg);
            builder.setNegativeButton(AppResources.string.wardrobe_va_stop, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    sendFindWatchMessage(false);
                    mUIHandler.removeMessages(MSG_CANCEL_FIND_WATCH);
                    dialog.dismiss();
                    mNeedSendFindPetraMsg = false;
                }

            });
            mFindWatchDialog = builder.show();
        }
        if (_conn != null && _conn.isConnected()) {
            sendFindWatchMessage(true);
            mNeedSendFindPetraMsg = false;
        } else {
            mNeedSendFindPetraMsg = true;
        }
        if (!mFindWatchDialog.isShowing())
            mFindWatchDialog.show();
        // Removing before posting keeps one pending timeout, so repeated taps restart the 20000 ms
        // window instead of stacking messages.
        mUIHandler.removeMessages(MSG_CANCEL_FIND_WATCH);
        mUIHandler.sendEmptyMessageDelayed(MSG_CANCEL_FIND_WATCH, 20000);
    }

    /**
     * Serializes the start or stop request with Gson, reparses it into a JSONObject and wraps it
     * as a ChannelMessage for the channel; a JSON error is logged and nothing is sent, and with no
     * channel the message is dropped.
     */
    private void sendFindWatchMessage(boolean start) {
        FindWatchMessage msg = new FindWatchMessage(start);
        JSONObject jsonObject = null;
        Gson gson = new Gson();
        try {
            String json = gson.toJson(msg);
            jsonObject = new JSONObject(json);
            ChannelMessage jsonMsg = ChannelMessage.fromJson(jsonObject);
            if (_conn != null) {
                _conn.sendMessage(jsonMsg);
            }
        } catch (JSONException e) {
            Logger.error(TAG, "", e);
        }
    }

    /**
     * Lists the orientation labels; because convertView rows are reused, each bind sets the
     * radio's checked state both ways from mOrientIndex rather than only checking it.
     */
    private class OrientationDialogAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return sOrientationList.length;
        }

        @Override
        public String getItem(int position) {
            return sOrientationList[position];
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(
                        AppResources.layout.specific_wardrobe_orientation_dialog_listitem, null);
            }
            HtcRadioButton radio = (HtcRadioButton) convertView.findViewById(AppResources.id.radio);
            HtcListItem2LineText listItem = (HtcListItem2LineText) convertView.findViewById(AppResources.id.text);
            listItem.setPrimaryTextStyle(AppResources.style.darklist_primary_m);
            listItem.setPrimaryText(getItem(position));
            listItem.setSecondaryTextVisibility(View.GONE);
            radio.setChecked(position == mOrientIndex);
            return convertView;
        }

    }

    /**
     * Lists the timeout labels from the second element of each sTimeOutMap pair; the radio for
     * position mTimoutIndex is checked and every other one cleared, since rows are recycled.
     */
    private class TimeoutDialogAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return sTimeOutMap.size();
        }

        @Override
        public String getItem(int position) {
            return sTimeOutMap.get(position).second;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(
                        AppResources.layout.specific_wardrobe_timeout_dialog_listitem, null);
            }

            HtcRadioButton radio = (HtcRadioButton) convertView.findViewById(AppResources.id.radio);

            HtcListItem2LineText listItem = (HtcListItem2LineText) convertView.findViewById(AppResources.id.text);
            listItem.setPrimaryTextStyle(AppResources.style.darklist_primary_m);
            listItem.setPrimaryText(getItem(position));
            listItem.setSecondaryTextVisibility(View.GONE);
            if (position == mTimoutIndex)
                radio.setChecked(true);
            else
                radio.setChecked(false);
            return convertView;
        }

    }

    /**
     * Runs on LoadItemTask's background thread and reads stored per-device settings for the last
     * device address. Each section is a separator row (one-argument Item) followed by its setting
     * rows: find watch, quick replies, time, screen, gestures, update. It also seeds mTimoutIndex
     * and mOrientIndex for the dialog adapters.
     */
    private ArrayList<Item> getListItems() {
        ArrayList<Item> list = new ArrayList<Item>();
        // find watch
        list.add(new Item(getString(AppResources.string.wardrobe_settings_separator_find_watch)));
        final String description;
        final boolean isBTTurnOn = AppSettings.GetInstance().isBluetoothTurnOn();

        if (isBTTurnOn) {
            description = getString(AppResources.string.wardrobe_petra_find_description);
        } else {
            description = getString(AppResources.string.wardrobe_description_turn_on_bt);
        }
        list.add(new Item(Item.FIND_WATCH, getString(AppResources.string.wardrobe_petra_find), description, false));

        String deviceAddr = AppSettings.GetInstance().getLastDeviceAddress();
        // quick replies
        list.add(new Item(getString(AppResources.string.wardrobe_separator_quick_replies)));
        list.add(new Item(Item.QUICK_REPLIES, getString(AppResources.string.wardrobe_option_edit_quick_replies),
                getString(AppResources.string.wardrobe_option_sub_edit_quick_replies), false));

        // time setting
        list.add(new Item(getString(AppResources.string.wardrobe_settings_separator_time)));
        boolean is24Format = AppSettings.GetInstance().getTime24Format(deviceAddr);
        int description_id = is24Format ? AppResources.string.wardrobe_settings_24time_format_description : AppResources.string.wardrobe_settings_12time_format_description;
        list.add(new Item(Item.TIME_FORMAT_24, getString(AppResources.string.wardrobe_settings_time_format), getString(description_id), false, is24Format));

        // screen settings
        list.add(new Item(getString(AppResources.string.wardrobe_pref_screen)));
        // The stored index picks both the row's label and the initially checked radio, so it must
        // lie within the timeout arrays' range.
        mTimoutIndex = AppSettings.GetInstance().getTimeoutSelection(deviceAddr);
        // The timeout row takes the index-and-index constructor with orientation -1 and draws a
        // divider, while the orientation row below passes timeout -1 and draws none.
        list.add(new Item(Item.SCREEN_TIMEOUT, getString(AppResources.string.wardrobe_settings_screen_timeout_primary_text), sTimeOutMap.get(mTimoutIndex).second,
                true, -1, mTimoutIndex));

        mOrientIndex = AppSettings.GetInstance().getOrientationSelection(deviceAddr);
        list.add(new Item(Item.SCREEN_ORIENTATION, getString(AppResources.string.wardrobe_settings_screen_orientation_primary_text), sOrientationList[mOrientIndex], false,
                mOrientIndex, -1));

        // gestures
        list.add(new Item(getString(AppResources.string.wardrobe_settings_gestures)));
        list.add(new Item(Item.GESTURE, getString(AppResources.string.wardrobe_settings_gestures), getString(AppResources.string.wardrobe_settings_gestures_description),
                false));

        // update list item
        list.add(new Item(getString(AppResources.string.wardrobe_settings_separator_update)));
        // Three cases: no stored status or an empty first value gives a blank description; a false
        // flag formats the description with the stored string; a true flag shows the
        // update-available title with the saved sub content.
        Pair<String, Boolean> updateInfo = AppSettings.GetInstance().getFirmwareStatus(deviceAddr);
        if (updateInfo == null || TextUtils.isEmpty(updateInfo.first)) {
            list.add(new Item(Item.UPDATE, getString(AppResources.string.wardrobe_settings_check_update), "", true));
        } else {
            if (!updateInfo.second) {
                String content = getResources().getString(AppResources.string.wardrobe_settings_check_update_description, updateInfo.first);
                list.add(new Item(Item.UPDATE, getString(AppResources.string.wardrobe_settings_check_update), content, true));
            } else {
                mVersion = FirmwareUpdateUtils.getInstance().getFirmwareVersion();
                String subContent = FirmwareUpdateUtils.getInstance().getUpdateAvailableSubContent();
                list.add(new Item(Item.UPDATE, getString(AppResources.string.wardrobe_settings_update_available), subContent, true));
            }
        }

        return list;
    }

    /**
     * Starts at most one connect attempt at a time: the thread turns auto-connect on in settings
     * and in the service, then connects to the last device address. Failures are only logged, and
     * the field is cleared at the end so a later tap can try again.
     */
    private void connectWithAutoConnect() {
        if (mConnectThread != null) {
            Logger.debug(TAG, "still connecting...");
            return;
        }
        mConnectThread = new Thread(new Runnable() {
            @Override
            public void run() {
                AppSettings.GetInstance().setAutoConnectEnable(true);
                CompanionService.enableAutoConnect(true);
                try {
                    _conn.connectPeer(AppSettings.GetInstance().getLastDeviceAddress());
                } catch (Exception e) {
                    Logger.debug(TAG, "try connect failed", e);
                }
                mConnectThread = null;
            }
        });
        mConnectThread.start();
    }

    private void openBluetoothSettings() {
        CalypsoUtils.openBluetoothSettings(this);
    }

    /**
     * Marks the update row as update-available with the upload-completed sub content, saving that
     * text for later list builds, asks the system companion to have the watch show its update
     * dialog, then shows the local dialog. runOnUiThread runs at once on the main thread and posts
     * otherwise, so callers on any thread can reach the dialog.
     */
    private void showOpenPetraFOTADialog() {
        if (mSettingAdapter != null) {
            String primary = getString(AppResources.string.wardrobe_settings_update_available);
            String secondary = getString(AppResources.string.wardrobe_sub_content_of_the_upload_completed);
            FirmwareUpdateUtils.getInstance().setUpdateAvailableSubContent(secondary);
            int len = mWathcItems.size();
            for (int i = 0; i < len; i++) {
                Item item = mWathcItems.get(i);
                if (item.type == Item.UPDATE) {
                    item.primary = primary;
                    item.secondary = secondary;
                    mSettingAdapter.notifyDataSetChanged();
                    break;
                }
            }
        }
        // The companion registered as "system" is cast to SystemCompanion, so it must be that type
        // for the request to be sent.
        SystemCompanion systemCoCompanion = (SystemCompanion) CommonDispatcher.getInstance().getCompanion("system");
        systemCoCompanion.sendRequestShowFOTAUpdateDialog();

        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                try {
                    mFOTADialog.show();
                } catch (Exception e) {
                    Logger.error(TAG, "", e);
                }
            }

        });
    }

    /**
     * Built once in onCreate so showOpenPetraFOTADialog can show it without a null check; its only
     * button just closes it.
     */
    private void initShowFOTADialog() {
        if (mFOTADialog == null) {
            HtcAlertDialog.Builder builder = new HtcAlertDialog.Builder(this);
            builder.setTitle(getString(AppResources.string.wardrobe_petra_upload_completed_dialog_title));
            builder.setMessage((getString(AppResources.string.wardrobe_petra_upload_completed_dialog_content)));
            builder.setNegativeButton(AppResources.string.va_ok, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            mFOTADialog = builder.create();
        }
    }

    /**
     * Asks the check-in server whether new firmware exists for the given software info. A result
     * of (has update, second string) drives onPostExecute; any JSON or I/O failure leaves the
     * default (false, "") and is reported like "no update".
     */
    private class QueryFirmwareTask extends AsyncTask<Void, Void, Pair<Boolean, String>> {

        private boolean mIsTaskCancel = false;
        private FirmwareUpdateUtils.SoftWareInfo mInfo;

        public QueryFirmwareTask(FirmwareUpdateUtils.SoftWareInfo info) {
            mInfo = info;
        }

        public void setIsTaskCancel(boolean isTaskCancel) {
            mIsTaskCancel = isTaskCancel;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Pair<Boolean, String> doInBackground(Void... params) {
            Pair<Boolean, String> result = Pair.create(false, "");
            String jsonInfo;
            try {
                jsonInfo = FirmwareUpdateUtils.getInstance().createCheckinJSON(false, mInfo);
                String reply = FirmwareUpdateUtils.getInstance().doRequest("https://fota.example/fotacheckin/rest/checkin",
                        jsonInfo, true);
                JSONObject response = new JSONObject(reply);
                result = FirmwareUpdateUtils.getInstance().handleReply(response);
            } catch (JSONException e) {
                Logger.error(TAG, "", e);
            } catch (IOException e) {
                Logger.error(TAG, "", e);
            }
            return result;
        }

        /**
         * A flagged cancellation only drops the timeout and the field. Otherwise the progress
         * closes and either the app-too-old dialog shows, leaving the row alone, or the result is
         * applied: (false, …) or (true, "") saves "no update" and shows that dialog, while (true,
         * non-empty) saves "update available" and opens the update screen, posting a notification
         * first if the screen is paused.
         */
        @Override
        protected void onPostExecute(Pair<Boolean, String> result) {
            super.onPostExecute(result);
            String deviceAddr = AppSettings.GetInstance().getLastDeviceAddress();
            if (mIsTaskCancel) {
                if (mUIHandler != null) {
                    mUIHandler.removeMessages(MSG_CANCEL_CHECKIN_FOTA_UPDATE);
                }
                mQFirmwareTask = null;
                return;
            }
            if (mUIHandler != null) {
                mUIHandler.removeMessages(MSG_CANCEL_CHECKIN_FOTA_UPDATE);
            }
            try {
                mVersionCheckingDlg.dismiss();
            } catch (Exception e) {
                Logger.error(TAG, "", e);
            }

            String summary = "";
            boolean haveFirmwareUpdate = false;
            String samllTitle = null;

            if (FirmwareUpdateUtils.getInstance().IsShowUpdateUADialog()) {
                initUAUpdateDialog(AppResources.string.wardrobe_ua_version_too_low_message);
                try {
                    mUpdateUADialog.show();
                } catch (Exception e) {
                    Logger.error(TAG, "", e);
                }
            } else {
                if (!result.first) {
                    try {
                        ShowNoSwUpdateAvailableDlg("!result.first");
                    } catch (Exception e) {
                        Logger.warn(TAG, "create No updates is available dialog fail!");
                        Logger.error(TAG, "", e);
                    }
                    samllTitle = getString(AppResources.string.wardrobe_settings_check_update);
                    haveFirmwareUpdate = false;
                    FirmwareUpdateUtils.getInstance().setHaveFirmwareUpdate(haveFirmwareUpdate);
                    AppSettings.GetInstance().setFirmwareStatus(deviceAddr, haveFirmwareUpdate);
                } else {
                    mVersion = FirmwareUpdateUtils.getInstance().getFirmwareVersion();
                    if (!TextUtils.isEmpty(result.second)) {
                        if (mIsPause) {
                            if (FirmwareUpdateUtils.getInstance().shouldShowUpdateNotification()) {
                                FirmwareUpdateUtils.getInstance().createDownloadLaterNotification();
                            }
                        }
                        samllTitle = getString(AppResources.string.wardrobe_settings_update_available);
                        haveFirmwareUpdate = true;
                        AppSettings.GetInstance().setFirmwareStatus(deviceAddr, haveFirmwareUpdate);
                        FirmwareUpdateUtils.getInstance().setHaveFirmwareUpdate(haveFirmwareUpdate);
                        
                        summary = FirmwareUpdateUtils.getInstance().getUpdateAvailableSubContent();
                        Intent intent = new Intent(getApplicationContext(), UpdateAvailableActivity.class);
                        try {
                            startActivity(intent);
                        } catch (Exception exe) {
                            Logger.warn(TAG, "start update available activity not found",exe);
                        }
                    } else {
                        Logger.warn(TAG, "download url is null or empty !");
                        samllTitle = getString(AppResources.string.wardrobe_settings_check_update);
                        haveFirmwareUpdate = false;
                        FirmwareUpdateUtils.getInstance().setHaveFirmwareUpdate(haveFirmwareUpdate);
                        AppSettings.GetInstance().setFirmwareStatus(deviceAddr, haveFirmwareUpdate);
                        ShowNoSwUpdateAvailableDlg("download url is null or empty !");
                    }

                }
                // The title is always rewritten, but the description only when an update was
                // found, so a "no update" result keeps whatever description the row had.
                if (mItem != null && mSettingAdapter != null) {
                    mItem.primary = samllTitle;
                    if (haveFirmwareUpdate) {
                        mItem.secondary = summary;
                    }
                    mSettingAdapter.notifyDataSetChanged();
                }
            }
            // Cleared so the next check builds a fresh task, since an AsyncTask cannot be executed
            // twice.
            mQFirmwareTask = null;
        }
    }

    // 0: no divider, 1: draw divider
    @Override
    public int getDividerType(int position) {
        // The position is shifted by the header count to index mWathcItems. Separators have
        // needDrawDivider false and return 0. With the rows from getListItems and no headers,
        // position 7 is the timeout row and returns 1, and position 8, the orientation row,
        // returns 0.
        if (mListView == null) {
            return 0;
        }
        int index = position - mListView.getHeaderViewsCount();
        if (mWathcItems == null || mWathcItems.isEmpty()) {
            return 0;
        }
        Item item = mWathcItems.get(index);
        if (item == null) {
            return 1;
        }
        if (!item.needDrawDivider) {
            return 0;
        }
        return 1;
    }

    /**
     * One class serves both kinds of row: the one-argument constructor makes a disabled separator
     * with type -1 and no divider; the others make a setting row whose type selects its tap
     * handler. screen_timeout and screen_orientation are array indexes that only their own row
     * types use.
     */
    private class Item {
        public String primary;
        public String secondary;
        public boolean isDivider = false;
        public int type = -1;
        public boolean needDrawDivider = true;
        public int screen_timeout;
        public int screen_orientation;
        public boolean time_format_24 = false;

        public static final int QUICK_REPLIES = 0;
        public static final int TIME_FORMAT_24 = 1;
        public static final int SCREEN_TIMEOUT = 2;
        public static final int SCREEN_ORIENTATION = 3;
        public static final int GESTURE = 4;
        public static final int UPDATE = 5;
        public static final int FIND_WATCH = 7;

        public Item(String primary) {
            isDivider = true;
            this.primary = primary;
            needDrawDivider = false;
        }

        public Item(int type, String primary, String secondary, boolean needDrawDivider) {
            this.type = type;
            this.primary = primary;
            this.secondary = secondary;
            this.needDrawDivider = needDrawDivider;
        }

        public Item(int type, String primary, String secondary, boolean needDrawDivider, boolean time_format_24) {
            this(type, primary, secondary, needDrawDivider);
            this.time_format_24 = time_format_24;
        }

        public Item(int type, String primary, String secondary, boolean needDrawDivider, int screen_orientation, int screen_timeout) {
            this(type, primary, secondary, needDrawDivider);
            this.screen_orientation = screen_orientation;
            this.screen_timeout = screen_timeout;
        }
    }

    /**
     * Attached as the tag of each setting row so getView and handle24Format can reach its text and
     * switch without searching the view tree.
     */
    private class SettingViewHolder {
        HtcListItem2LineText listItem2LineText;
        HtcSwitch listItemCheckBox;
    }

    /**
     * Two view types keep ListView from handing a separator view to a setting row or the reverse,
     * which would break the casts in getView. getItem returns null, so callers read mWathcItems
     * directly by position.
     */
    private class SettingAdapter extends BaseAdapter {

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public int getCount() {
            return mWathcItems.size();
        }

        @Override
        public boolean areAllItemsEnabled() {
            return false;
        }

        @Override
        public boolean isEnabled(int position) {
            return !mWathcItems.get(position).isDivider;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getItemViewType(int position) {
            return mWathcItems.get(position).isDivider ? 0 : 1;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = null;
            SettingViewHolder viewHolder = null;
            int type = getItemViewType(position);
            Item item = mWathcItems.get(position);
            // New setting rows are a text block plus a switch; the switch is neither focusable nor
            // clickable so the whole row's tap reaches onItemClick.
            if (convertView == null) {
                if (type == 0) {
                    view = new HtcListItemSeparator(WatchSettingsActivity.this, 0, 0);
                } else {
                    viewHolder = new SettingViewHolder();
                    Context context = parent.getContext();
                    HtcListItem listItem = new HtcListItem(context);
                    viewHolder.listItem2LineText = new HtcListItem2LineText(context, 0);
                    viewHolder.listItemCheckBox = new HtcSwitch(context);
                    viewHolder.listItemCheckBox.setFocusable(false);
                    viewHolder.listItemCheckBox.setClickable(false);
                    listItem.addView(viewHolder.listItem2LineText);
                    listItem.addView(viewHolder.listItemCheckBox);

                    listItem.setTag(viewHolder);
                    view = listItem;
                }
            } else {
                if (type != 0) {
                    view = convertView;
                    viewHolder = (SettingViewHolder) view.getTag();
                } else {
                    view = convertView;
                }
            }
            if (type == 0) {
                HtcListItemSeparator listSeparator = (HtcListItemSeparator) view;
                listSeparator.setText(0, item.primary);
                listSeparator.setEnabled(false);
            } else {
                // Recycled rows keep old state, so every bind sets the secondary text's visibility
                // both ways and shows the switch only on the 24-hour row.
                viewHolder.listItem2LineText.setPrimaryText(item.primary);
                if (!TextUtils.isEmpty(item.secondary)) {
                    viewHolder.listItem2LineText.setSecondaryText(item.secondary);
                    viewHolder.listItem2LineText.setSecondaryTextVisibility(View.VISIBLE);
                    viewHolder.listItem2LineText.setSecondaryTextSingleLine(false);
                } else {
                    viewHolder.listItem2LineText.setSecondaryTextVisibility(View.GONE);
                }
                if (item.type == Item.TIME_FORMAT_24) {
                    viewHolder.listItemCheckBox.setVisibility(View.VISIBLE);
                    viewHolder.listItemCheckBox.setChecked(item.time_format_24);
                } else {
                    viewHolder.listItemCheckBox.setVisibility(View.GONE);
                }
            }
            return view;
        }

    }

    private class ResetTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... arg0) {
            if (_conn != null) {
                resetUtils.resetDevice(WatchSettingsActivity.this);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            finish();
            Toast.makeText(getBaseContext(), getBaseContext().getResources().getString(AppResources.string.wardrobe_toast_reset), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * The find-watch timeout sends stop, shows the not-found dialog when still disconnected and
     * closes the find dialog, unless the activity is finishing; the pending-start flag is cleared
     * either way. The check timeout abandons the check, saves "no update" and resets the row
     * title. Returning false lets Handler run its own handleMessage too, which does nothing for a
     * plain Handler.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_CANCEL_FIND_WATCH:
                if (!isFinishing() && mFindWatchDialog != null) {
                    try {
                        sendFindWatchMessage(false);
                        showNotFoundDlg();
                        mFindWatchDialog.dismiss();
                    } catch (Exception e) {
                        Logger.error(TAG, "", e);
                    }
                }
                mNeedSendFindPetraMsg = false;
                break;
            case MSG_CANCEL_CHECKIN_FOTA_UPDATE:
                try {
                    cancelCheckFOTA();
                    mVersionCheckingDlg.dismiss();
                    String samllTitle = getString(AppResources.string.wardrobe_settings_check_update);
                    AppSettings.GetInstance().setFirmwareStatus(AppSettings.GetInstance().getLastDeviceAddress(), false);
                    if (mItem != null && mSettingAdapter != null) {
                        mItem.primary = samllTitle;
                        mSettingAdapter.notifyDataSetChanged();
                    }
                    ShowNoSwUpdateAvailableDlg("MSG_CANCEL_CHECKIN_FOTA_UPDATE");
                } catch (Exception e) {
                    Logger.error(TAG, "", e);
                }
                break;
        }
        return false;
    }

    /**
     * Shown only while a channel exists and is disconnected, so a timeout on a connected watch
     * closes the find dialog silently; the dialog is built on first use and reshown afterwards.
     */
    private void showNotFoundDlg() {
        if (_conn != null && !_conn.isConnected()) {
            if (mNotFoundDlg != null) {
                try {
                    if (!mNotFoundDlg.isShowing()) {
                        mNotFoundDlg.show();
                    }
                } catch (Exception e) {
                    Logger.error(TAG, "", e);
                }
            } else {
                HtcAlertDialog.Builder builder = new HtcAlertDialog.Builder(this);
                builder.setCancelable(true);
                builder.setTitle(AppResources.string.wardrobe_title_no_device_found);
                builder.setMessage(AppResources.string.wardrobe_content_no_device_found);
                builder.setPositiveButton(AppResources.string.wardrobe_va_ok, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                mNotFoundDlg = builder.show();
            }

        }
    }

    @Override
    public void OnChannelDisconnected(MessageChannel c, Exception cause) {
        super.OnChannelDisconnected(c, cause);
    }

    /**
     * Completes a find-watch request made while disconnected: the start message goes out now and
     * the 20000 ms timeout restarts from this moment instead of from the tap.
     */
    @Override
    public void OnChannelConnected(MessageChannel c) {
        super.OnChannelConnected(c);
        if (mNeedSendFindPetraMsg) {
            mNeedSendFindPetraMsg = false;
            sendFindWatchMessage(true);
            mUIHandler.removeMessages(MSG_CANCEL_FIND_WATCH);
            mUIHandler.sendEmptyMessageDelayed(MSG_CANCEL_FIND_WATCH, 20000);
        }
    }

    @Override
    public String getActionBarTitle() {
        return getString(AppResources.string.wardrobe_petra_settings_description3);
    }

    /**
     * On update completion, runs on the main thread to save "no update" in both stores and rewrite
     * the update row with the stored completion time formatted into the check-update description;
     * the row is left alone if the adapter is not yet built.
     */
    private BroadcastReceiver firmwareUpdateCompleteReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                Logger.debug(TAG, "firmwareUpdateCompleteReceiver onRecevie: intent is null.");
                return;
            }

            final String action = intent.getAction();
            if (DebugFlags.DEBUG) {
                Logger.info(TAG, "firmwareUpdateCompleteReceiver intent=" + action);
            }

            if ("com.htc.watch.companion.action.FIRMWARE_UPDATE_COMPLETED".equals(action)) {

                Logger.debug(TAG, "Update firmware item");

                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        String deviceAddr = AppSettings.GetInstance().getLastDeviceAddress();
                        String title = getString(AppResources.string.wardrobe_settings_check_update);
                        FirmwareUpdateUtils.getInstance().setHaveFirmwareUpdate(false);
                        AppSettings.GetInstance().setFirmwareStatus(deviceAddr, false);

                        String completeTime = AppSettings.GetInstance().getFirmwareUpdateCompleteTime(deviceAddr);
                        String content = getResources().getString(AppResources.string.wardrobe_settings_check_update_description, completeTime);
                        if (mSettingAdapter != null) {
                            int len = mWathcItems.size();
                            for (int i = 0; i < len; i++) {
                                Item item = mWathcItems.get(i);
                                if (item.type == Item.UPDATE) {
                                    item.primary = title;
                                    item.secondary = content;
                                    mSettingAdapter.notifyDataSetChanged();
                                    break;
                                }
                            }
                        }
                    }

                });
            }

        }

    };

    /**
     * Any broadcast on the found action ends the search successfully: the timeout is dropped
     * before it can show the not-found dialog, and the find dialog closes on the main thread.
     */
    private BroadcastReceiver watchFindReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                Logger.debug(TAG, "onRecevie: intent is null.");
                return;
            }

            final String action = intent.getAction();
            if (DebugFlags.DEBUG) {
                Logger.info(TAG, "watchFindReceiver intent=" + action);
            }
            mUIHandler.removeMessages(MSG_CANCEL_FIND_WATCH);
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    if (mFindWatchDialog != null && mFindWatchDialog.isShowing()) {
                        try {
                            mFindWatchDialog.dismiss();
                        } catch (Exception e) {
                            Logger.error(TAG, "", e);
                        }
                    }
                }

            });

        }

    };

    /**
     * Builds a new non-cancelable dialog on each call; debugInfo names the path that showed it and
     * is logged when the user taps OK.
     */
    private void ShowNoSwUpdateAvailableDlg(final String debugInfo) {

        final HtcAlertDialog.Builder builder = new HtcAlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setTitle(AppResources.string.wardrobe_no_sw_update_available_dialog_title);
        builder.setMessage(AppResources.string.wardrobe_no_sw_update_available_dialog_msg);
        builder.setPositiveButton(AppResources.string.wardrobe_va_ok, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                Logger.debug(TAG, "User press OK button in No Available Update Dlg. " + debugInfo);
            }
        });

        builder.show();
    }
    
    /**
     * Fills mWathcItems in the background, then attaches the adapter on the main thread; the
     * adapter's getCount reads mWathcItems, so attaching it earlier would dereference a null list.
     */
    private class LoadItemTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            mWathcItems = getListItems();
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            if (mListView != null) {
                mListView.setAdapter(mSettingAdapter);
            }
        }
    }
}
