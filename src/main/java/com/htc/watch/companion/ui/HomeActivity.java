/*
 * Runs the home screen of a band companion app: a header with band name, sync text, battery, steps
 * and sleep, plus a list of settings rows that appears only while the band is connected. Battery,
 * daily-routine, workout, HRM-query and channel callbacks all funnel into loadItem. loadItem posts
 * one background message, and a HandlerThread builds the rows with getListItems. That build also
 * refreshes mBandItems and isLowBatt. The rows then go back through mUiHandler to the adapter and
 * refreshHeader. Connect and disconnect requests run on at most one worker thread at a time,
 * guarded by mHandleConnectThread. Bug reports collect logs on worker threads and finish in
 * sendBugreport on the UI thread. Find-watch requests are cancelled by a 20-second timeout
 * message. onCreate has to create both handlers before any reload, and onDestroy quits the thread
 * and nulls mBgHandler so later reloads do nothing.
 */
package com.htc.watch.companion.ui;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.view.ContextThemeWrapper;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.text.style.TextAppearanceSpan;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.htc.calypso.permission.PermissionUtils;
import com.htc.calypso.tutorial.TutorialLauncher;
import com.htc.common.DebugConfig;
import com.htc.common.LibraryConfig;
import com.htc.logging.Logger;
import com.htc.debug.DebugFlags;
import com.htc.lib1.cc.app.HtcProgressDialog;
import com.htc.lib1.cc.calypso.CalypsoUtils;
import com.htc.lib1.cc.calypso.CalypsoDialogBuilder;
import com.htc.lib1.cc.calypso.CalypsoConstants;
import com.htc.lib1.cc.util.TextStyleUtil;
import com.htc.lib1.cc.util.text.AllCapsUtil;
import com.htc.lib1.cc.widget.CalypsoDialogs;
import com.htc.lib1.cc.widget.DividerController;
import com.htc.lib1.cc.widget.HtcListItem2LineText;
import com.htc.lib1.cc.widget.HtcListView;
import com.htc.lib1.cc.widget.HtcRadioButton;
import com.htc.bluetooth.core.BluetoothController;
import com.htc.comm.core.MessageChannel;
import com.htc.comm.core.MessageChannel.State;
import com.htc.comm.core.MessageChannelListener;
import com.htc.bluetooth.adapter.BluetoothHelper;
import com.htc.comm.message.ChannelMessage;
import com.htc.res.R;
import com.htc.watch.appmessages.active.HRMQueryRespMessage;
import com.htc.watch.appmessages.companion.FindWatchMessage;
import com.htc.watch.appmessages.log.RequestLog;
import com.htc.watch.companion.CompanionApplication;
import com.htc.watch.companion.PetraUtil;
import com.htc.watch.companion.apps.ActiveCompanion;
import com.htc.watch.companion.apps.SystemCompanion;
import com.htc.watch.companion.apps.base.CommonDispatcher;
import com.htc.watch.companion.apps.multiplehrm.RequestHRMFromBandImpl;
import com.htc.watch.companion.data.HeartRateMonitor;
import com.htc.watch.companion.data.IHRMListener;
import com.htc.watch.companion.firmware.CBFirmwareParseState;
import com.htc.watch.companion.service.CompanionService;
import com.htc.watch.companion.settings.AppSettings;
import com.htc.watch.companion.ui.adapter.HomeAdapter;
import com.htc.watch.companion.ui.adapter.HomeAdapter.HomeItem;
import com.htc.watch.companion.ui.base.BaseActivity;
import com.htc.watch.companion.ui.test.TestCalibrationDistanceActivity;
import com.htc.watch.companion.utils.CommonUtils;
import com.htc.watch.companion.utils.ConnectionUtils;
import com.htc.watch.companion.utils.FirmwareUpdateUtils;
import com.htc.watch.companion.utils.SetupUtils;
import com.htc.watch.companion.utils.UARUtils;
import com.htc.watch.stride.activity.StrideCalibrationActivity;
import com.ua.zenvenix.healthbox.FirmwareParseState;
import com.ua.zenvenix.healthbox.device.integration.CalibrationCallback;
import com.ua.zenvenix.healthbox.device.integration.CalibrationData;
import com.ua.zenvenix.healthbox.device.integration.PetraBandStatus;
import com.ua.zenvenix.healthbox.device.integration.multiplehrm.MultipleHRMCallback;
import com.ua.zenvenix.healthbox.device.integration.multiplehrm.MultipleHRMsInfo;
import com.ua.zenvenix.user.User;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The home screen: band header (name, sync time, battery, steps and sleep),
 * connection status and the list of settings items.
 */
public class HomeActivity extends BaseActivity implements Handler.Callback, AdapterView.OnItemClickListener,
        MessageChannelListener, DividerController,
        CommonUtils.BatteryStatusListener,
        CommonUtils.DailyRoutineListener,
        CommonUtils.WorkoutStatusListener,Runnable
{
    public static final String UPDATE_STRING_FORMAT = "%s - %s";
    /**
     * Lowest firmware version for which the running-calibration row opens the calibration screen.
     * compareRunCalibrationVersion compares against it number by number, split on dots.
     */
    private static final String CALIBRATION_FACTOR_VERSION = "1.16.1.5";
    /**
     * Recipients handed to CommonUtils.send2Mail when the report type is BUGREPORT_TYPE_MAIL; the
     * IQT type passes null instead.
     */
    private static final String[] BUGREPORT_MAIL_RECEIVERS =
    {
        "helpdesk@mail.example",
        "tester1@mail.example",
        "tester2@mail.example",
        "tester3@mail.example",
        "tester4@mail.example",
        "tester5@mail.example",
        "tester6@mail.example",
        "tester7@mail.example",
        "tester8@mail.example"
    };
    /**
     * Report type kept in mBugreportType until sendBugreport runs. With the undefined value,
     * sendBugreport sends nothing and only resets the report state.
     */
    private static final int BUGREPORT_TYPE_UNDEFINED = -1;
    private static final int BUGREPORT_TYPE_MAIL = 0;
    private static final int BUGREPORT_TYPE_IQT = 2;
    /**
     * Message codes. MSG_BKG_LOAD_ITEMS is handled on the background looper by MyBackGroundThread;
     * MSG_UI_LOAD_ITEMS and MSG_CANCEL_FIND_WATCH are handled on the main looper by handleMessage.
     */
    private static final int MSG_BKG_LOAD_ITEMS = 0x100;
    private static final int MSG_UI_LOAD_ITEMS = 0x200;
    /**
     * Shares the value 0x1000 with REQUEST_ENABLE_BT, but one is a Message.what and the other an
     * activity request code, so the two are never compared with each other.
     */
    private static final int MSG_CANCEL_FIND_WATCH = 0x1000;
    private static final int OOBE_STATUS = -1;
    /**
     * Set false in onResume and true in onPause. The field is static, so every instance shares it
     * and it shows the last instance that changed state.
     */
    private static boolean sIsPause = false;
    /**
     * Request codes for wizard results. onActivityResult calls gotoQuickSetupWiazrd when
     * FROM_CONNECTION_WIZARD returns RESULT_OK.
     */
    protected static final int FROM_CONNECTION_WIZARD = 0x1388;
    protected static final int FROM_QUICKSETUP_WIZARD = 0x1389;
    /**
     * onActivityResult reconnects for this code on RESULT_OK when mBtReminder is one of the two
     * manual reminders, then clears the reminder.
     */
    private static final int REQUEST_ENABLE_BT = 0x1000;
    /**
     * Used by removeWatch to start FactoryResetActivity; a RESULT_OK reply finishes this screen.
     */
    private static final int REQUEST_REMOVE_WATCH = 0x1010;
    /**
     * Inclusive upper bound for a low battery. A level of 29 sets isLowBatt and turns the header
     * text red; 30 keeps the normal colour.
     */
    private static final int LOW_BATTERY_THRESHOLD = 29;
    /**
     * Row kinds stored in HomeItem.type and dispatched by onItemClick. getHeaderItems produces the
     * connect-status and battery kinds for mBandItems, and getListItems produces the firmware,
     * settings, workout, notification, calibration, quick-tips, help and Bluetooth kinds.
     */
    private static final int TYPE_PETRA_SETTINGS = 0;
    private static final int TYPE_PETRA_BATTERY = 1;
    private static final int TYPE_CONNECT_STATUS = 2;
    private static final int TYPE_FIND_PETRA = 3;
    private static final int TYPE_UPDATE_FIRMWARE = 4;
    private static final int TYPE_HRM_NONE = 5;
    private static final int TYPE_HRM_PAIRED = 6;
    private static final int TYPE_HELP = 7;
    private static final int TYPE_APP_SETTING = 8;
    private static final int TYPE_NOTIFICATION = 9;
    private static final int TYPE_TIMEOUT = 10;
    private static final int TYPE_ORIENTATION = 11;
    private static final int TYPE_BT_SETTING = 12;
    private static final int TYPE_QUICK_TIPS = 13;
    private static final int TYPE_WORKOUT_SETTINGS = 14;
    private static final int TYPE_CALIBRATION_OF_RUNNING = 15;
    /**
     * Background looper thread that builds the row list, so settings and connection reads stay off
     * the main thread.
     */
    private MyBackGroundThread mBackGroundThread;
    /**
     * Handler on the background looper; it is null before onCreate and after onDestroy, which
     * turns loadItem into a no-op.
     */
    private Handler mBgHandler;
    /**
     * Main-looper handler with this activity as callback. It also carries the periodic run()
     * refresh and the find-watch timeout.
     */
    private Handler mUiHandler;
    private HtcListView mListView;
    private HomeAdapter mHomeAdapter;
    /**
     * True from the start of a report's worker thread until sendBugreport finishes on the UI
     * thread. While true, the feedback menu items are disabled, onResume re-shows the progress
     * dialog, and a channel disconnect finishes the report with phone logs.
     */
    private boolean mInBugReport = false;
    private HtcProgressDialog mBugReportDialog;
    /**
     * Created lazily by userFeedBack, registered with the system companion while watch logs are
     * collected, and unregistered by removeLogListener.
     */
    private MyLogListener mLogListener = null;
    private Context mContext;
    /**
     * Chosen report type; userFeedBack writes it and sendBugreport reads it to pick the mail
     * recipients.
     */
    private int mBugreportType = BUGREPORT_TYPE_UNDEFINED;
    /**
     * Which feedback menu item asked for permissions. The reply to request 1002 uses it to resume
     * the matching report kind.
     */
    private int mBugreportItemId = R.id.action_user_feedback;
    private AlertDialog mDeviceInfoDlg = null;
    private AlertDialog mHRMsListDialog = null;
    private AlertDialog mUpdateDialog = null;
    private AlertDialog mNoNetworkDialog;
    /**
     * Set when the user asks to find the watch while disconnected. OnChannelConnected then sends
     * the find message and restarts the 20-second timeout.
     */
    private boolean mNeedSendFindPetraMsg = false;
    /**
     * Records which action led to the Bluetooth prompt. onActivityResult uses it after
     * REQUEST_ENABLE_BT and then resets it to NONE.
     */
    private BTReminder mBtReminder = BTReminder.NONE;
    private AlertDialog mNotFoundDlg;
    private AlertDialog mFindWatchDialog;
    /**
     * Registered with the active companion under TAG in onCreate and cleared in onDestroy; each
     * completed HRM query triggers a reload.
     */
    private IHRMListener.OnGetQueryListener mQueryListener = null;

    /**
     * Text span used to space the unit labels before API 21, where TextView.setLetterSpacing does
     * not exist.
     */
    private TextAppearanceSpan mSpacingStyle;

    private View mHeaderView;
    private AlertDialog mBtDlg = null;
    /**
     * Header rows (connect status and battery) rebuilt on the background thread and read by
     * refreshHeader on the UI thread. The list is copy-on-write, so the UI thread can iterate a
     * list while the next one is being built.
     */
    private CopyOnWriteArrayList<HomeItem> mBandItems = new CopyOnWriteArrayList<HomeItem>();
    private int mPrimaryTextColor = 0;
    private int  mSecondaryTextColor = 0;
    /**
     * Left padding given to the dash placeholders in refreshHeader when no daily-routine data is
     * stored.
     */
    private int mEmptyStepSleepPadding = 0;
    /**
     * One-shot guard for startSearchDeviceActivity. It is re-armed in onResume and when the search
     * activity returns, and cleared in onPause so refreshes while paused do not launch it.
     */
    private boolean mIsStartSearchDeviceActivity = true;
    @Override
    public void onWorkoutIsSyncing()
    {
        Logger.debug(TAG, "workout is syncing");
        loadItem();
    }
    @Override
    protected void loadItem()
    {
        // mBgHandler is null after onDestroy, so callbacks that arrive late do not touch the quit
        // thread.
        if (mBgHandler != null)
        {
            // Coalesces reloads. A background load is queued only when no background load is
            // pending, so a burst of battery, routine, workout and channel callbacks gives one
            // rebuild.
            if (!mBgHandler.hasMessages(MSG_BKG_LOAD_ITEMS) && mUiHandler != null)
            {
                mBgHandler.sendEmptyMessage(MSG_BKG_LOAD_ITEMS);
            }
        }

    }
    @Override
    public void onDataChange(int i, long l)
    {
        Logger.debug(TAG, "daily routine change[" + i + "," + l + "]");
        loadItem();
    }

    /**
     * Empty hook. onActivityResult and the quick-setup menu item call it, so a subclass can supply
     * the wizard launch.
     */
    protected void gotoQuickSetupWiazrd() {}

    /**
     * Listener for the end of watch-log collection started in userFeedBack. onFinish and onStop
     * differ only in the log line; both run handleLogFinish on the UI thread.
     */
    private class MyLogListener implements SystemCompanion.LogListener
    {
        /**
         * If the activity is alive, zips the logs on a new thread and lets sendBugreport finish on
         * the UI thread. Otherwise it unregisters the listener, clears the report flag and closes
         * the dialog, and sends nothing.
         */
        private void handleLogFinish()
        {
            if (!isDestroyed())
            {
                new Thread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        // Clears earlier zip data first, then zips the app log directory and, if
                        // enabled, the library log directory into the same zip path.
                        CommonUtils.clearLogZipData(getApplicationContext());
                        // save the normal log
                        CommonUtils.zipDirectory(
                                CommonUtils.getLogFilePath(getApplicationContext()),
                                CommonUtils.getLogSaveZipPath(getApplicationContext(), true));
                        if (DebugConfig.isLibraryLogEnabled())
                        {
                            // save the library log
                            LibraryConfig.beginExport();
                            CommonUtils.zipDirectory(
                                    LibraryConfig.getLogDir().getAbsolutePath(),
                                    CommonUtils.getLogSaveZipPath(getApplicationContext(), true));
                            LibraryConfig.endExport();
                        }
                        // Called from this worker thread; sendBugreport moves itself to the UI
                        // thread before touching the dialog.
                        sendBugreport();
                    }

                }).start();
            }
            else
            {
                removeLogListener();
                mInBugReport = false;
                if (mBugReportDialog != null && mBugReportDialog.isShowing())
                {
                    mBugReportDialog.dismiss();
                }
            }
        }
        @Override
        public void onFinish()
        {
            Logger.debug(TAG, "get phone & ww log");
            // runOnUiThread runs at once when already on the main thread and posts otherwise;
            // handleLogFinish needs the main thread because it touches the progress dialog.
            runOnUiThread(new Runnable()
            {
                @Override
                public void run()
                {
                    handleLogFinish();
                }
            });
        }
        @Override
        public void onStop()
        {
            Logger.debug(TAG, "get phone log only");
            runOnUiThread(new Runnable()
            {
                @Override
                public void run()
                {
                    handleLogFinish();
                }
            });
        }
    };

    /**
     * Callback for the debug HRM list request. A result is shown on the UI thread; an error only
     * unregisters. showHRMsList also unregisters, so each request delivers at most one list.
     */
    private class HRMCallback implements MultipleHRMCallback
    {
        @Override
        public void onHRMUpdate(final ArrayList<MultipleHRMsInfo> hrmList)
        {
            runOnUiThread(new Runnable()
            {
                @Override
                public void run()
                {
                    showHRMsList(hrmList);
                }
            });
        }

        @Override
        public void onErrorUpdate(Exception e)
        {
            Logger.debug(TAG, "Cannot get the HRM list");
            unregisterHRMCallback();
        }
    };

    /**
     * Adapter over plain strings that reuses a radio-button row layout, with the radio hidden and
     * the second line gone, giving a single-line list.
     */
    private class ActionDialogAdapter extends BaseAdapter
    {
        private ArrayList<String> mListItem;

        public ActionDialogAdapter(ArrayList<String> items)
        {
            mListItem = items;
        }

        @Override
        public int getCount()
        {
            return mListItem != null ? mListItem.size() : 0;
        }

        @Override
        public String getItem(int position)
        {
            // A null list, a negative position or a position at or past size() all give an empty
            // string instead of throwing.
            return (mListItem != null) ? (position < 0 || position >= mListItem.size()) ? "" : mListItem.get(position)
                    : "";
        }

        @Override
        public long getItemId(int position)
        {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            // Inflates only when no recycled row is supplied; the views are looked up and reset on
            // every call, so reused rows show the new text.
            if (convertView == null)
                convertView = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.specific_wardrobe_orientation_dialog_listitem, null);

            HtcRadioButton radioButton = (HtcRadioButton) convertView.findViewById(R.id.radio);
            HtcListItem2LineText titleText = (HtcListItem2LineText) convertView.findViewById(R.id.text);
            titleText.setPrimaryTextStyle(R.style.list_primary_m);
            radioButton.setVisibility(View.GONE);
            titleText.setPrimaryText(getItem(position));
            titleText.setSecondaryTextVisibility(View.GONE);

            return convertView;
        }
    }

    /**
     * Debug-only calibration callback that just logs the distance factor it receives.
     */
    private class CalCallback implements CalibrationCallback
    {
        @Override
        public void onCalibrationUpdate(CalibrationData cd)
        {
            Logger.debug(TAG, "callback show data : " + cd.distFactor);
        }
    }

    /**
     * Local broadcast from the firmware check. The status in the "cb_fota_status" extra updates
     * the existing firmware row in place on the UI thread, without a full reload.
     */
    private BroadcastReceiver firmwareUpdateCompleteReceiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            if (intent == null) {
                Logger.debug(TAG, "firmwareUpdateCompleteReceiver onReceive: intent is null.");
                return;
            }
            final String action = intent.getAction();
            if (DebugFlags.DEBUG)
            {
                Logger.info( TAG, "firmwareUpdateCompleteReceiver intent=" + action);
            }
            if ("com.htc.watch.companion.action.CHECKING_FIRMWARE_STATUS_CHANGE".equals(action))
            {
                Logger.debug(TAG, "Update firmware item");
                // A missing extra defaults to 1, which shows the local firmware version with no
                // spinner.
                final int fotaStatus = intent.getIntExtra("cb_fota_status", 1);
                Logger.debug(TAG, "The checking firmware status is : " + fotaStatus);
                runOnUiThread(new Runnable()
                {

                    @Override
                    public void run()
                    {
                        // Refreshes the firmware data source before the row text is chosen.
                        firmwareParseState.updateDataSourceFirmware();

                        // the last firmware item in the list gets the new status
                        HomeItem item = null;
                        ArrayList<HomeItem> homeItems = null;
                        if (mHomeAdapter != null)
                        {
                            homeItems = mHomeAdapter.getItems();
                            if (homeItems != null)
                            {
                                // getListItems adds at most one firmware row, so this loop finds
                                // that row when the band is connected; while disconnected the list
                                // has none and item stays null.
                                for (HomeItem tempItem : homeItems)
                                {
                                    if (tempItem.type == TYPE_UPDATE_FIRMWARE)
                                    {
                                        item = tempItem;
                                    }
                                }
                            }
                        }
                        String secondary = null;
                        boolean isShowProgress = false;
                        // Status to text: 1 or unknown gives the local version; 2 gives update
                        // available; 3 and 6 give installing with a spinner; 4 gives checking with
                        // a spinner; 5 gives failed. Unlike getListItems, status 2 here has no
                        // version prefix and leaves hasFota unchanged.
                        switch (fotaStatus)
                        {
                            case 1:
                                secondary = FirmwareUpdateUtils.getInstance().getLocalVersion();
                                isShowProgress = false;
                                break;
                            case 2:
                                secondary = getString(R.string.wardrobe_settings_update_available);
                                isShowProgress = false;
                                break;
                            case 3:
                                secondary = getString(R.string.wardrobe_cb_fota_installing_update);
                                isShowProgress = true;
                                break;
                            case 4:
                                secondary = getString(R.string.wardrobe_settings_checking_update);
                                isShowProgress = true;
                                break;
                            case 5:
                                secondary = getString(R.string.wardrobe_cb_fota_update_fail);
                                isShowProgress = false;
                                break;
                            case 6:
                                secondary = getString(R.string.wardrobe_cb_fota_installing_update);
                                isShowProgress = true;
                                break;
                            default:
                                secondary = FirmwareUpdateUtils.getInstance().getLocalVersion();
                                isShowProgress = false;
                                break;
                        }
                        Logger.debug(TAG, "[firmwareUpdateCompleteReceiver] FOTA update status : " + secondary);
                        if (item != null)
                        {
                            item.isShowProgress = isShowProgress;
                            item.secondary = secondary;
                        }
                        else
                        {
                            Logger.debug(TAG, "The firmware item is null !");
                        }
                        // Hands the mutated list back to the adapter so the row redraws; it runs
                        // even when no firmware row was found.
                        mHomeAdapter.setDataChanged(homeItems);
                    }
                });
            }
        }
    };

    /**
     * Handles the WATCH_IS_FOUND local broadcast. Removing the timeout message first stops
     * handleMessage from later showing the not-found dialog, and then the find dialog is closed on
     * the UI thread.
     */
    private BroadcastReceiver watchFindReceiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            if (intent == null) {
                Logger.debug(TAG, "onRecevie: intent is null.");
                return;
            }
            final String action = intent.getAction();
            if (DebugFlags.DEBUG)
            {
                Logger.info(TAG, "watchFindReceiver intent=" + action);
            }
            if (mUiHandler != null)
            {
                mUiHandler.removeMessages(MSG_CANCEL_FIND_WATCH);
            }
            runOnUiThread(new Runnable()
            {
                @Override
                public void run()
                {
                    if (mFindWatchDialog != null && mFindWatchDialog.isShowing())
                    {
                        try
                        {
                            mFindWatchDialog.dismiss();
                        }
                        catch (Exception e)
                        {
                            Logger.error(TAG, "", e);
                        }
                    }
                }
            });
        }
    };
    /**
     * Eleven drawables: index 0 for an unknown level, then indexes 1 to 10 for 10% steps up to
     * 100%.
     */
    private int[] mBatteryIcon = new int[] {

        R.drawable.wardrobe_icon_btn_battery_unknown,R.drawable.wardrobe_icon_btn_battery_10,R.drawable.wardrobe_icon_btn_battery_20,R.drawable.wardrobe_icon_btn_battery_30,
        R.drawable.wardrobe_icon_btn_battery_40,R.drawable.wardrobe_icon_btn_battery_50,R.drawable.wardrobe_icon_btn_battery_60,R.drawable.wardrobe_icon_btn_battery_70,
        R.drawable.wardrobe_icon_btn_battery_80,R.drawable.wardrobe_icon_btn_battery_90,R.drawable.wardrobe_icon_btn_battery_100
    };
    private AlertDialog mDisconnectConfirmDlg = null;
    /**
     * Non-null while a connect or disconnect worker runs; both starters refuse to begin a second
     * one. Each worker clears it when done, and onDestroy clears it too.
     */
    private Thread mHandleConnectThread;
    /**
     * Keeps overlapping connect events from starting more than one battery-and-routine request
     * thread; the thread clears it when finished.
     */
    private Thread mRequestProductNameThread = null;
    /**
     * getAndSet makes manualConnect run only on the first onResume of this instance, not on later
     * returns to the screen.
     */
    private AtomicBoolean mIsFirst = new AtomicBoolean(true);
    HRMCallback mHRMcallback = null;
    /**
     * Paired heart-rate monitors for the last band, refreshed by each connected row build;
     * handleHRM takes its first non-null entry.
     */
    private LinkedHashMap<String, HeartRateMonitor> mHRMMaps;

    /**
     * Created on the first requestHRMList call and reused after that; unregisterHRMCallback reads
     * it.
     */
    RequestHRMFromBandImpl mRequestHRMList;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        if (DebugFlags.DEBUG)
        {
            Logger.info(TAG,
                    "onActivityResult: requestCode = " + requestCode + ", resultCode = "
                            + resultCode);
        }
        switch (requestCode)
        {
            // Reply from SearchingDeviceActivity. The launch guard is re-armed, and a cancelled
            // search closes the home screen too.
            case 65874126:
                mIsStartSearchDeviceActivity = true;
                if(resultCode == RESULT_CANCELED)
                {
                    finish();
                }
                break;
            case REQUEST_ENABLE_BT:
                // Bluetooth was enabled. Both manual reminders reconnect with auto-connect on; the
                // other reminders are only cleared on the next line.
                if (resultCode == RESULT_OK)
                {
                    if (mBtReminder == BTReminder.MANUAL_NO_FOUND)
                    {
                        connectWithAutoConnect();
                    }
                    else if(mBtReminder == BTReminder.MANUAL_DISCONNECT)
                    {
                        connectWithAutoConnect();
                    }
                }
                mBtReminder = BTReminder.NONE;
                break;
            case REQUEST_REMOVE_WATCH:
                if(resultCode == RESULT_OK){
                    finish();
                }
                break;
            // Reply to the permission request started by the feedback menu items. If granted, the
            // report kind remembered in mBugreportItemId is started now.
            case 1002:
                Logger.info(TAG, "[onActivityResult] REQUEST_DEBUG_PERMISSION");
                boolean flag = data != null && data.getBooleanExtra("key_permission_result", false);
                if (flag)
                {
                    if (mBugreportItemId == R.id.action_user_feedback)
                    {
                        userFeedBack(BUGREPORT_TYPE_MAIL);
                    }
                    else if (mBugreportItemId == R.id.action_user_feedback_htc)
                    {
                        userFeedBackV2();
                    }
                    else if (mBugreportItemId == R.id.action_user_feedback_iqt)
                    {
                        userFeedBack(BUGREPORT_TYPE_IQT);
                    }
                }
                else
                {
                    Logger.error(TAG, "Permissions weren't granted");
                }
                break;
            // Reply from CBUpdateAvailableActivity. If the FOTA window is still open and the band
            // is not connected, this screen finishes as well.
            case 65587:
                Logger.debug(TAG, "isInFOTA : " + isInFOTA());
                Logger.debug(TAG, "connected : " + _conn.isConnected());
                if (isInFOTA() && !_conn.isConnected())
                {
                    finish();
                }
                break;
            case FROM_CONNECTION_WIZARD:
                if (resultCode == RESULT_OK)
                    gotoQuickSetupWiazrd();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        TAG = "HomeActivity";
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.main_wardrobe_watch_settings);
        Resources rs = getResources();
        // Medium date format in the current locale, used by getLastSavedCalibration.
        calibrationDateFormatter = DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault());
        // Both resources must be ColorDrawables; any other drawable type makes this cast throw
        // ClassCastException.
        mPrimaryTextColor = ((ColorDrawable)rs.getDrawable(R.drawable.cb_primary_text)).getColor();
        mSecondaryTextColor = ((ColorDrawable)rs.getDrawable(R.drawable.cb_secondary_text)).getColor();

        redBatteryTextColor = rs.getColor(R.color.common_ua_text_color_red);
        normalBatteryTextColor = rs.getColor(R.color.common_ua_text_color_light);
        mSpacingStyle = new TextAppearanceSpan(this,  R.dimen.wardrobe_spacing_size_xxs);
        mEmptyStepSleepPadding = rs.getDimensionPixelSize(R.dimen.wardrobe_empty_step_sleep_pading);

        // Priority 0 is the default thread priority. The thread must be started before getLooper
        // is called below.
        mBackGroundThread = new MyBackGroundThread("LoadItemThread", 0);
        mBackGroundThread.start();
        // The channel listener is added before mBgHandler exists; a callback in that gap finds
        // mBgHandler null and its reload is dropped.
        _conn.addMessageChannelListener(this);
        // HandlerThread.getLooper blocks until the thread has prepared its looper, so this handler
        // is ready when the constructor returns.
        mBgHandler = new Handler(mBackGroundThread.getLooper(), mBackGroundThread);
        mUiHandler = new Handler(getMainLooper(), this);
        setCheckConnectStatus(false);
        initHeaderView();
        initControlAction();
        initUpdateDialog();
        initSetupConfig();
        initNoNetworkDialog();
        SystemCompanion.registerBatteryStatusListener(this);
        ActiveCompanion.registerWorkoutStatusListener(this);
        ActiveCompanion.registerDailyRoutineListener(this);
        // Both receivers are local broadcasts, registered inside try blocks and unregistered the
        // same way in onDestroy.
        try
        {
            IntentFilter intentFilter = new IntentFilter(
                    "com.htc.watch.companion.action.WATCH_IS_FOUND");
            LocalBroadcastManager.getInstance(this).registerReceiver(watchFindReceiver, intentFilter);
        }
        catch (Exception e1)
        {
            Logger.error(TAG, "", e1);
        }
        try
        {
            IntentFilter intentFilter = new IntentFilter(
                    "com.htc.watch.companion.action.CHECKING_FIRMWARE_STATUS_CHANGE");
            LocalBroadcastManager.getInstance(this).registerReceiver(firmwareUpdateCompleteReceiver, intentFilter);
        }
        catch (Exception e1)
        {
            Logger.error(TAG, "", e1);
        }
        mQueryListener = new IHRMListener.OnGetQueryListener()
        {
            @Override
            public void queryComplete(HRMQueryRespMessage.HRMQueryRespBody queryCmdInfo) {
                loadItem();
            }
        };

        // The active companion is looked up by key; a missing dispatcher or companion simply skips
        // the HRM query listener.
        CommonDispatcher dispatcher = CommonDispatcher.getInstance();
        ActiveCompanion activeCompanion = null;
        if(dispatcher != null) {
            activeCompanion = (ActiveCompanion) dispatcher.getCompanion("active");
        }
        if (activeCompanion != null) {
            activeCompanion.setOnGetQueryListener(TAG, mQueryListener);
        }
    }

    /**
     * Written by getHeaderItems on the background thread and read by refreshHeader on the UI
     * thread. It is true only for a known level at or below LOW_BATTERY_THRESHOLD.
     */
    private boolean isLowBatt;

    /**
     * Builds the update prompt once. onItemClick shows it when the band firmware is too old for
     * running calibration; the positive button dismisses it and opens the FOTA page.
     */
    private void initUpdateDialog()
    {
        if (mUpdateDialog == null)
        {
            CalypsoDialogBuilder builder = new CalypsoDialogBuilder();
            builder.setTitle(getString(R.string.wardrobe_request_update_title_dialog));
            builder.setMessage(getString(R.string.wardrobe_request_update_content_dialog));
            builder.setPositiveText(getString(R.string.wardrobe_update_now_button));
            builder.setNegativeText(getString(R.string.va_cancel));
            builder.setCancelable(true);
            DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialog, int which)
                {
                    switch (which)
                    {
                        case DialogInterface.BUTTON_NEGATIVE:
                            try
                            {
                                dialog.dismiss();
                            }
                            catch (Exception e)
                            {
                                Logger.error(TAG, "", e);
                            }
                            break;
                        case DialogInterface.BUTTON_POSITIVE:
                            try
                            {
                                dialog.dismiss();

                                startFOTAPage();
                            }
                            catch (Exception e)
                            {
                                Logger.error(TAG, "", e);
                            }
                            break;
                    }
                }
            };
            mUpdateDialog = CalypsoDialogs.createDialog(mContext, builder, listener);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Sets up the environment for the last paired band, if a band address is stored.
     */
    private void initSetupConfig()
    {
        String addr = AppSettings.GetInstance().getLastDeviceAddress();
        if (_conn != null && !TextUtils.isEmpty(addr))
        {
            // Wire the corresponding environment according to BDA
            SetupUtils setupUtils = new SetupUtils(this);
            setupUtils.setupEnvironment(addr);
        }
    }

    /**
     * Inflates the list header, styles its labels, wires the profile, connect and forget buttons,
     * and fills the initial sync text and band name. It ends with refreshHeaderConnectUI, which
     * may move the user to the search or FOTA screen.
     */
    private void initHeaderView()
    {
        LayoutInflater factory = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mHeaderView = factory.inflate(R.layout.specific_wardrobe_home_header, null, false);
        if(mHeaderView instanceof ViewGroup){
            findTextViews((ViewGroup)mHeaderView);
        }
        TextView bandName = (TextView) mHeaderView.findViewById(R.id.bandName);
        TextStyleUtil.applyTextStyle(this, bandName, 0);
        TextView bandPairStatus = (TextView) mHeaderView.findViewById(R.id.bandSyncStatus);
        Button connectBtn = (Button)mHeaderView.findViewById(R.id.connectBtn);
        Button forgetBtn = (Button)mHeaderView.findViewById(R.id.forgetBtn);
        TextView stepUnitText = (TextView) mHeaderView.findViewById(R.id.stepUnit);
        TextView sleepUnitText = (TextView) mHeaderView.findViewById(R.id.sleepUnit);
        TextView stepText = (TextView) mHeaderView.findViewById(R.id.stepCount);
        TextView sleepText = (TextView) mHeaderView.findViewById(R.id.sleepCount);
        TextView batteryText = (TextView) mHeaderView.findViewById(R.id.bandBattery);
        TextStyleUtil.applyTextStyle(this, batteryText, 0);
        View profileLayout = mHeaderView.findViewById(R.id.profileLayout);
        TextView profileText = (TextView) mHeaderView.findViewById(R.id.profileText);

        // From API 21 the letter spacing is set directly; older versions get the unit text spaced
        // with mSpacingStyle spans instead.
        if(Build.VERSION.SDK_INT>=21)
        {
            stepUnitText.setLetterSpacing(0.15f);
            sleepUnitText.setLetterSpacing(0.15f);
        }
        else
        {
            stepUnitText.setText(CommonUtils.getSpacingString(getString(R.string.wardrobe_tracking_data_steps), mSpacingStyle));
            sleepUnitText.setText(CommonUtils.getSpacingString(getString(R.string.wardrobe_tracking_data_sleep), mSpacingStyle));
        }
        boolean isAllCaps = AllCapsUtil.isAllCaps(this);
        forgetBtn.setAllCaps(isAllCaps);
        connectBtn.setAllCaps(isAllCaps);
        stepUnitText.setAllCaps(isAllCaps);
        sleepUnitText.setAllCaps(isAllCaps);
        // indent the unit labels by the width of the count's leading icon
        Drawable[] stepUnitDrawables  = stepText.getCompoundDrawablesRelative();
        if(stepUnitDrawables !=null && stepUnitDrawables.length > 0) {
            int drawableIntrinsicWidth=0;
            if(stepUnitDrawables[0] != null)
                drawableIntrinsicWidth = stepUnitDrawables[0].getIntrinsicWidth();
            if(drawableIntrinsicWidth>0) {
                stepUnitText.setPaddingRelative(drawableIntrinsicWidth+2*stepText.getCompoundDrawablePadding(),
                        stepUnitText.getPaddingTop(), stepUnitText.getPaddingEnd(), stepUnitText.getPaddingBottom());
            }
        }
        Drawable[] sleepUnitDrawables = sleepText.getCompoundDrawablesRelative();
        if(sleepUnitDrawables != null && sleepUnitDrawables.length >0) {
            int drawableIntrinsicWidth = 0;
            if(sleepUnitDrawables[0] != null)
                drawableIntrinsicWidth = sleepUnitDrawables[0].getIntrinsicWidth();
            if (drawableIntrinsicWidth>0) {
                sleepUnitText.setPaddingRelative(drawableIntrinsicWidth + 2 * sleepText.getCompoundDrawablePadding(),
                        sleepUnitText.getPaddingTop(), sleepUnitText.getPaddingEnd(), sleepUnitText.getPaddingBottom());
            }
        }
        profileText.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent(HomeActivity.this, UAUpdateProfile.class);
                intent.putExtra("profile_entrance",
                        CalypsoConstants.Entrance.SETTINGS.getValue());
                startActivity(intent);
            }
        });
        // While disconnected the status shows the last sync time; while connected it shows the
        // synced text. The profile row is hidden in both cases.
        if(!_conn.isConnected())
        {
            setLastSyncTime(bandPairStatus);
            profileLayout.setVisibility(View.GONE);
        }
        else
        {
            bandPairStatus.setText(R.string.wardrobe_synced);
            if (!UARUtils.hasHeightAndWeight())
            {
            }
            profileLayout.setVisibility(View.GONE);
        }
        // Uses the current user's first name in the band title; no user or an empty name gives the
        // default title.
        CompanionApplication app = CompanionApplication.getInstance();
        User user = null;
        user = app.getUASDK().getUserManager().getCurrentUser();
        String userName = null;
        if (user == null)
            userName = null;
        else
            userName = user.getFirstName();

        if(!TextUtils.isEmpty(userName))
            bandName.setText(getString(R.string.wardrobe_band_name, userName));
        else
            bandName.setText(getString(R.string.wardrobe_default_band_name));
        // With Bluetooth off, the connect button records MANUAL_NO_FOUND and shows the Bluetooth
        // dialog. Otherwise it disables itself for one second to block double taps, re-enables
        // only if the channel is not still connecting, and starts a connect with the reconnect
        // flag set.
        connectBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(final View v)
            {
                if(!AppSettings.GetInstance().isBluetoothTurnOn())
                {
                    mBtReminder = BTReminder.MANUAL_NO_FOUND;
                    openBluetoothSettings();
                }
                else
                {
                    v.setEnabled(false);
                    v.postDelayed(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            if(_conn.getConnectionState() != State.Connecting)
                                v.setEnabled(true);
                        }
                    }, 1000);
                    connectWithAutoConnect(true);
                }
            }
        });
        // Starts the factory-reset screen without waiting for a result, unlike removeWatch, so
        // finishing a reset from here does not close this screen.
        forgetBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent(CompanionApplication.getContext(), FactoryResetActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        refreshHeaderConnectUI();
    }

    /**
     * The header is added before setAdapter and made unselectable. The adapter starts empty and is
     * filled by the first background load.
     */
    private void initControlAction()
    {
        mListView = (HtcListView) findViewById(R.id.listview);
        mListView.addHeaderView(mHeaderView, null, false);
        mListView.setDividerController(this);
        mListView.setOnItemClickListener(this);
        mListView.addOnLayoutChangeListener(mListViewLayoutChangeListener);
        mHomeAdapter = new HomeAdapter(this, null);
        mListView.setAdapter(mHomeAdapter);

        if(_conn.getConnectionState() != State.Connected){
        }
    }

    /**
     * A stored sync time of 0 means no sync yet and shows the none text; otherwise CommonUtils
     * formats the time.
     */
    private void setLastSyncTime(TextView bandPairStatus){
        long time = AppSettings.GetInstance().getLastSyncTime(AppSettings.GetInstance().getLastDeviceAddress());
        String statusString = null;
        if(time == 0)
            statusString = getString(R.string.wardrobe_last_synced_none);
        else
            statusString = CommonUtils.getSyncDate(this, time);
        bandPairStatus.setText(statusString);
    }
    @Override
    protected void onResume()
    {
        super.onResume();
        mIsStartSearchDeviceActivity = true;
        sIsPause = false;
        if (_conn == null) {
            _conn = ConnectionUtils.getInstance();
            if (_conn == null) {
                Logger.debug(TAG, "_conn is null");
                Logger.debug(TAG, "service is removed, finished myself");
                finish();
                return;
            }
        }
        if (mIsFirst.getAndSet(false))
        {
            manualConnect();
        }
        try
        {
            if(!isFinishing() && mInBugReport && mBugReportDialog != null && !mBugReportDialog.isShowing())
            {
                mBugReportDialog.show();
            }
        }
        catch (Exception e)
        {
            Logger.error(TAG, "", e);
        }

        loadItem();
        mUiHandler.postDelayed(this,1000);
    }

    /**
     * Like manualConnect, but it connects to the last band only when isManual is true.
     */
    private void checkAllStatus(boolean isManual)
    {
        if (checkEssentialSetting())
        {
            State state = _conn.getConnectionState();
            String lastAddr = AppSettings.GetInstance().getLastDeviceAddress();
            if (state != State.Connected && isManual)
            {
                connectDevice(lastAddr);
            }
         }
    }

    private void manualConnect()
    {
        manualConnect(false);
    }

    /**
     * Connects to the last band only if checkEssentialSetting passes, which may also finish the
     * activity, and the channel is not already connected. It runs on the UI thread from onResume
     * and on the connect worker thread.
     */
    private void manualConnect(boolean isReconnect)
    {
        if (checkEssentialSetting())
        {
            State state = _conn.getConnectionState();
            Logger.debug(TAG, "manual status:" + state);
            String lastAddr = AppSettings.GetInstance().getLastDeviceAddress();

            if (state != State.Connected)
            {
                connectDevice(lastAddr, isReconnect);
            }
         }
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        if (mListView != null)
        {
            mListView.removeOnLayoutChangeListener(mListViewLayoutChangeListener);
        }
        if (_conn != null)
        {
            _conn.removeMessageChannelListener(this);
        }
        try
        {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(watchFindReceiver);
        }
        catch (Exception e1)
        {
            Logger.error(TAG, "", e1);
        }
        try
        {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(firmwareUpdateCompleteReceiver);
        }
        catch (Exception e1)
        {
            Logger.error(TAG, "", e1);
        }
        if (mUiHandler != null) {
            mUiHandler.removeCallbacksAndMessages(null);
        }

        if (mHRMMaps != null) {
            mHRMMaps.clear();
        }
        SystemCompanion.unregisterBatteryStatusListener(this);
        ActiveCompanion.unregisterWorkoutStatusListener(this);
        ActiveCompanion.unregisterDailyRoutineListener(this);
        mHandleConnectThread = null;
        CommonDispatcher dispatcher = CommonDispatcher.getInstance();
        ActiveCompanion activeCompanion = null;
        if(dispatcher != null){
            activeCompanion = (ActiveCompanion) dispatcher.getCompanion("active");
        }

        if(activeCompanion != null){
            activeCompanion.setOnGetQueryListener(TAG, null);
        }
        if (mBackGroundThread != null){
            mBackGroundThread.quit();
        }
        mBgHandler = null;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        if (DebugConfig.isDebugMenuEnabled())
        {
            getMenuInflater().inflate(R.menu.home, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu)
    {
        if (DebugConfig.isDebugMenuEnabled())
        {
            MenuItem removeItem = menu.findItem(R.id.action_remove_watch);
            if (removeItem != null)
            {
                removeItem.setVisible(false);
            }
            int[] feedback_menu_items = {
                R.id.action_user_feedback,
                R.id.action_user_feedback_htc,
                R.id.action_user_feedback_iqt
            };
            for (int id : feedback_menu_items)
            {
                MenuItem item = menu.findItem(id);
                if (item != null)
                {
                    if (DebugConfig.isDebugMenuEnabled() || DebugConfig.isFeedbackEnabled())
                    {
                        item.setVisible(true);
                        if (mInBugReport)
                        {
                            item.setEnabled(false);
                        }
                        else
                        {
                            item.setEnabled(true);
                        }
                    }
                    else
                    {
                        item.setVisible(false);
                    }
                }
            }
            menu.findItem(R.id.action_device_info).setVisible(true);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {

        // With no connection every item is consumed and nothing runs.
        if (_conn == null)
            return true;

        int itemId = item.getItemId();
        if (itemId == R.id.action_send_test_message)
        {
            _conn.sendTestMessage();
            return true;
        }
        else if (itemId == R.id.action_quick_setup)
        {
            gotoQuickSetupWiazrd();
            return true;
        }
        else if (itemId == R.id.action_rename_watch)
        {
            return true;
        }
        else if (itemId == R.id.action_remove_watch)
        {
            removeWatch();
            return true;
        }
        else if (itemId == R.id.action_about)
        {
            return true;
        }
        else if (itemId == R.id.action_user_feedback)
        {
            // Each feedback item first records its id. If permissions are missing, the report
            // resumes from the 1002 reply; otherwise it starts at once.
            mBugreportItemId = R.id.action_user_feedback;
            if (PermissionUtils.isPermissionCheckNeeded() && !PermissionUtils.hasContactsLocationPhonePermissions(this))
            {
                startActivityForResult(PermissionUtils.getPermissionRequestIntent(this), 1002);
            }
            else
            {
                userFeedBack(BUGREPORT_TYPE_MAIL);
            }
            return true;
        }
        else if (itemId == R.id.action_user_feedback_htc)
        {
            mBugreportItemId = R.id.action_user_feedback_htc;
            if (PermissionUtils.isPermissionCheckNeeded() && !PermissionUtils.hasContactsLocationPhonePermissions(this))
            {
                startActivityForResult(PermissionUtils.getPermissionRequestIntent(this), 1002);
            }
            else
            {
                userFeedBackV2();
            }
            return true;
        }
        else if (itemId == R.id.action_user_feedback_iqt)
        {
            mBugreportItemId = R.id.action_user_feedback_iqt;
            if (PermissionUtils.isPermissionCheckNeeded() && !PermissionUtils.hasContactsLocationPhonePermissions(this))
            {
                startActivityForResult(PermissionUtils.getPermissionRequestIntent(this), 1002);
            }
            else
            {
                userFeedBack(BUGREPORT_TYPE_IQT);
            }
            return true;
        }
        else if (itemId == R.id.action_clean_log)
        {
            cleanLog();
            return true;
        }
        else if (itemId == R.id.action_device_info)
        {
            showInfoDialog();
            return true;
        }
        else if (itemId == R.id.action_upd_profile)
        {
            Intent intent = new Intent();
            intent.setClass(this, ConnWizardCB3In1Completed.class);
            startActivity(intent);
            return true;
        }
        else if (itemId == R.id.test_calibration)
        {
            Intent intentCal = new Intent();
            intentCal.setClass(this, TestCalibrationDistanceActivity.class);
            startActivity(intentCal);
            return true;
        }
        else if (itemId == R.id.request_calibration)
        {
            // Debug action: asks the band for its distance factor, which CalCallback only logs.
            CalCallback calCallback = new CalCallback();
            PetraUtil.getPetra().requestDistanceFactor(calCallback);
            return true;
        }
        else if (itemId == R.id.reset_calibrate_stride)
        {
            // Debug action: sends a stride-calibration command with argument 1 to the active
            // companion.
            ActiveCompanion activeCompanion = (ActiveCompanion) CommonDispatcher.getInstance().getCompanion(
                    "active");
            activeCompanion.sendCalibrateStride(1);
            return true;
        }
        else if (itemId == R.id.request_hrm_list)
        {
            requestHRMList();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Registers the callback again before every request, so each debug request gets its own single
     * reply.
     */
    private void requestHRMList()
    {
        if (mHRMcallback == null)
        {
            mHRMcallback = new HRMCallback();
        }
        if (mRequestHRMList == null)
        {
            mRequestHRMList = new RequestHRMFromBandImpl();
        }
        mRequestHRMList.registerHRMCallback(mHRMcallback);
        mRequestHRMList.requestHRMList();
    }

    /**
     * Called from both callback outcomes; it expects requestHRMList to have created
     * mRequestHRMList.
     */
    private void unregisterHRMCallback()
    {
        mRequestHRMList.unregisterHRMCallback();
    }

    /**
     * Builds the dialog once, then lists each monitor's address and advertised name separated by
     * blank lines; an empty list gives an empty message. The callback is unregistered before
     * showing, so later updates are ignored.
     */
    private void showHRMsList(ArrayList<MultipleHRMsInfo> hrmList)
    {
        if (mHRMsListDialog == null)
        {
            AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.cb_dialog));
            builder.setPositiveButton(getString(R.string.va_ok), new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialog, int which)
                {
                }
            });
            mHRMsListDialog = builder.create();
        }

        StringBuilder sb = new StringBuilder("");
        for (int i = 0; i < hrmList.size(); i++)
        {
            sb.append(getString(R.string.wardrobe_hrm_bda)).append(hrmList.get(i).getBDA());
            sb.append("\n\n");
            sb.append(getString(R.string.wardrobe_hrm_name)).append(hrmList.get(i).getAdvName());
            sb.append("\n\n");
        }
        mHRMsListDialog.setMessage(sb);
        unregisterHRMCallback();
        if (!mHRMsListDialog.isShowing())
        {
            try
            {
                mHRMsListDialog.show();
            }
            catch (Exception e)
            {
                Logger.error(TAG, "show HRMS dlg failed", e);
            }
        }
    }

    /**
     * Filled once with a fixed build label when empty; the info dialog shows it as the CA version.
     */
    private static String sVersionName;
    private DateFormat calibrationDateFormatter;
    private int normalBatteryTextColor;
    private int redBatteryTextColor;
    /**
     * Builds the info dialog once, gathers serial number, model, address, app version and firmware
     * on a worker thread, and shows the text on the UI thread. Only the first paired heart-rate
     * monitor is listed.
     */
    private void showInfoDialog()
    {
        if(mDeviceInfoDlg == null){
            AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.cb_dialog));
            builder.setTitle("Device information");
            builder.setPositiveButton("OK",new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface arg0, int arg1) {

                }
            });
            mDeviceInfoDlg = builder.create();
        }

        if( TextUtils.isEmpty(sVersionName)){
            sVersionName = "201901170108_9f69adc1";
        }

        new Thread(new Runnable()
        {
            @Override
            public void run()
            {

                final StringBuilder stBuilder = new StringBuilder("");
                String addr = AppSettings.GetInstance().getLastDeviceAddress();
                LinkedHashMap<String,HeartRateMonitor> hrmMaps = AppSettings.GetInstance().getPairedHRMList(addr);

                String serialno =AppSettings.GetInstance().getDeviceSerialno(addr);

                stBuilder.append("Serial number:").append(serialno);
                stBuilder.append("\n\n");

                if(_conn != null && _conn.getActivePeer() != null) {
                    stBuilder.append("Model name:").append(_conn.getActivePeer().getName());
                    stBuilder.append("\n\n");
                }
                stBuilder.append("BDA:").append(addr);
                stBuilder.append("\n\n");

                stBuilder.append("CA version:").append(sVersionName);
                stBuilder.append("\n\n");

                String petraCodeImageVersion = AppSettings.GetInstance().getDeviceFirmware(addr);
                stBuilder.append("Device firmware:").append(petraCodeImageVersion);

                if(hrmMaps != null && !hrmMaps.isEmpty()){
                    // LinkedHashMap iterates in insertion order, so the first inserted monitor is
                    // the one reported.
                    Iterator it = hrmMaps.entrySet().iterator();
                    HeartRateMonitor hrm = (HeartRateMonitor)((Map.Entry)it.next()).getValue();
                    stBuilder.append("\n\n");
                    stBuilder.append("Heart rate BDA:"+hrm.identifier);
                    stBuilder.append("\n\n");
                    stBuilder.append("Heart rate name:"+hrm.modelName);
                }
                runOnUiThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        mDeviceInfoDlg.setMessage(stBuilder);
                        if (!mDeviceInfoDlg.isShowing())
                        {
                            try
                            {
                                mDeviceInfoDlg.show();
                            }
                            catch (Exception e)
                            {
                                Logger.error(TAG, "show di dlg failed", e);
                            }
                        }
                    }
                });
            }
        }).start();

    }

    /**
     * Opens the bug report activity to upload client and watch logs.
     */
    private void userFeedBackV2()
    {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(getApplicationContext(),
                "com.htc.bugreport.core.ui.BugreportActivity"));
        intent.putExtra("com.htc.bugreport.EXTRA_ACCESSORY_TYPE", 0);
        startActivity(intent);
    }

    /**
     * Stores the report type, shows a non-cancelable progress dialog, and collects logs on a
     * worker thread. When connected, it asks the watch for its log and waits for MyLogListener;
     * otherwise it zips the phone logs and sends straight away.
     */
    private void userFeedBack(int type)
    {
        mBugreportType = type;
        if(mBugReportDialog == null)
        {
            mBugReportDialog = new HtcProgressDialog(this);
            mBugReportDialog.setMessage((CharSequence) "Getting Log, please wait 1~5 minutes");
            mBugReportDialog.setIndeterminate(true);
            mBugReportDialog.setCancelable(false);
        }
        if(!mBugReportDialog.isShowing())
        {
            try
            {
                mBugReportDialog.show();
            }
            catch (Exception e)
            {
                Logger.error(TAG, "", e);
            }
        }
        new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                mInBugReport = true;
                CommonUtils.clearOldLog(getApplicationContext());
                CommonUtils.clearLogZipData(getApplicationContext());
                // save the normal log
                CommonUtils.saveLog(getApplicationContext());
                if (_conn.isConnected())
                {
                    // get log from watch and then get libray log, then send mail
                    CommonDispatcher dispatcher = CommonDispatcher.getInstance();
                    if (dispatcher != null)
                    {
                        SystemCompanion component = (SystemCompanion) dispatcher
                                .getCompanion("system");
                        if (component != null)
                        {
                            Logger.debug(TAG, "start get log, timer start.");
                            if (mLogListener == null) {
                                mLogListener = new MyLogListener();
                            }
                            // The log timer starts before the listener is registered;
                            // removeLogListener stops the timer and unregisters in one step.
                            component.startLogTimer();
                            component.registerLogListener(mLogListener);
                        }
                        // The request is serialised with Gson and reparsed into a JSONObject, the
                        // form dispatcher.sendJSON takes; a parse failure is only logged, and the
                        // dialog stays until a listener or disconnect ends the report.
                        RequestLog requestLog = new RequestLog();
                        Gson gson = new Gson();
                        String json = gson.toJson(requestLog);
                        try
                        {
                            JSONObject object = new JSONObject(json);
                            dispatcher.sendJSON(object);
                        }
                        catch (JSONException e)
                        {
                            Logger.error(TAG, "", e);
                        }
                    }
                }
                else
                {
                    // just send currently phone's log
                    CommonUtils.zipDirectory(
                            CommonUtils.getLogFilePath(getApplicationContext()),
                            CommonUtils.getLogSaveZipPath(getApplicationContext(), true));

                    if (DebugConfig.isLibraryLogEnabled())
                    {
                        // save the library log
                        LibraryConfig.beginExport();
                        CommonUtils.zipDirectory(
                                LibraryConfig.getLogDir().getAbsolutePath(),
                                CommonUtils.getLogSaveZipPath(getApplicationContext(), true));
                        LibraryConfig.endExport();
                    }
                    sendBugreport();
                }
            }
        }).start();
    }

    /**
     * Runs on the UI thread whatever thread calls it. It unregisters the log listener, closes the
     * dialog, and opens mail with the fixed recipients for MAIL or none for IQT. It then clears
     * mInBugReport, which re-enables the menu items.
     */
    private void sendBugreport()
    {
        runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                removeLogListener();
                if(mBugReportDialog != null && mBugReportDialog.isShowing())
                {
                    mBugReportDialog.dismiss();
                }
                switch(mBugreportType)
                {
                case BUGREPORT_TYPE_MAIL:
                    CommonUtils.send2Mail(HomeActivity.this,
                            BUGREPORT_MAIL_RECEIVERS);
                    break;
                case BUGREPORT_TYPE_IQT:
                    CommonUtils.send2Mail(HomeActivity.this, null);
                    break;
                default:
                    break;
                }
                mInBugReport = false;
            }
        });
    }

    private void removeLogListener() {
        CommonDispatcher dispatcher = CommonDispatcher.getInstance();
        if(dispatcher != null) {
            SystemCompanion companion = (SystemCompanion) dispatcher.getCompanion("system");
            if(companion != null) {
                companion.stopLogTimer();
                companion.unregisterLogListener(mLogListener);
            }
        }
    }

    /**
     * Clears the external cache on a worker thread and shows the toast on the UI thread once done.
     */
    private void cleanLog()
    {
        new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                CommonUtils.clearExternalCacheData(getApplicationContext());
                runOnUiThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        Toast.makeText(getApplicationContext(), "all log are cleaned!", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }).start();
    }

    private void removeWatch()
    {
        Intent intent = new Intent();
        intent.setClass(this, FactoryResetActivity.class);
        startActivityForResult(intent, REQUEST_REMOVE_WATCH);
    }


    /**
     * Opens the search screen only while the guard is armed and disarms it right away, so repeated
     * header refreshes give one launch until the reply or next resume.
     */
    private void startSearchDeviceActivity(){
        if(mIsStartSearchDeviceActivity) {
            Intent intent = new Intent();
            intent.setClass(this, SearchingDeviceActivity.class);
            startActivityForResult(intent,65874126);
            mIsStartSearchDeviceActivity = false;
        }
    }

    @Override
    public void OnChannelReceivedMessage(MessageChannel connection, ChannelMessage msg)
    {

    }

    @Override
    public void OnChannelConnected(MessageChannel connection)
    {
        if(DebugFlags.DEBUG)
            Logger.debug(TAG, "OnChannelConnected");
        if(connection != null && connection.getPeer() != null && !TextUtils.isEmpty(connection.getPeer().getName())){
            if(mRequestProductNameThread != null)
                return;
            mRequestProductNameThread = new Thread() {
                @Override
                public void run() {
                    CommonUtils.requestBatteryInfo(_conn);
                    CommonUtils.requestDailyRoutine(_conn);
                    mRequestProductNameThread = null;
                }
            };
            mRequestProductNameThread.start();
        }
        String lastAddress = AppSettings.GetInstance().getLastDeviceAddress();
        // A stored disconnect time of 0 means no disconnect is being timed, so the next disconnect
        // starts a new measurement.
        AppSettings.GetInstance().setLastDisconnectTime(lastAddress, 0);
        loadItem();
        if (mNeedSendFindPetraMsg) {
            mNeedSendFindPetraMsg = false;
            sendFindWatchMessage(true);
            mUiHandler.removeMessages(MSG_CANCEL_FIND_WATCH);
            mUiHandler.sendEmptyMessageDelayed(MSG_CANCEL_FIND_WATCH, 20000);
        }
    }

    @Override
    public void OnChannelDisconnected(MessageChannel connection,
        Exception ex)
    {
        if (DebugFlags.DEBUG)
            Logger.debug(TAG, "OnChannelDisconnected");
        if (mInBugReport)
        {
            // continue to handle bug report
            new Thread(new Runnable()
            {
                @Override
                public void run()
                {
                    CommonUtils.clearLogZipData(getApplicationContext());
                    // save the normal log
                    CommonUtils.saveLog(getApplicationContext());
                    CommonUtils.zipDirectory(
                            CommonUtils.getLogFilePath(getApplicationContext()),
                            CommonUtils.getLogSaveZipPath(getApplicationContext(), true));

                    if (DebugConfig.isLibraryLogEnabled())
                    {
                        // save the library log
                        LibraryConfig.beginExport();
                        CommonUtils.zipDirectory(
                                LibraryConfig.getLogDir().getAbsolutePath(),
                                CommonUtils.getLogSaveZipPath(getApplicationContext(), true));
                        LibraryConfig.endExport();
                    }
                    sendBugreport();
                }

            }).start();
        }
        CommonDispatcher dispatcher = CommonDispatcher.getInstance();
        if (dispatcher == null)
        {
            Logger.debug(TAG, "dispatcher is null");
        }
        else
        {
            /* Remove the GPS setting once the band has been disconnected for 10 minutes. */
            String lastAddress = AppSettings.GetInstance().getLastDeviceAddress();
            long disconnectTime = AppSettings.GetInstance().getLastDisconnectTime(lastAddress);
            long currentTime = System.currentTimeMillis() / 1000;
            // The first disconnect event stores the current time in seconds. A later event 600 or
            // more seconds on removes the GPS setting and resets the time. From 1000 s, an event
            // at 1700 s (700 elapsed) removes it; one at 1300 s (300 elapsed) does nothing. The
            // check runs only when a disconnect event arrives.
            if (disconnectTime == 0)
            {
                AppSettings.GetInstance().setLastDisconnectTime(lastAddress, currentTime);
            }
            else
            {
                long disconnectedTime = currentTime - disconnectTime;
                Logger.debug(TAG, "The disconnected time is : " + disconnectedTime + ", disable GPS");
                if (disconnectedTime >= 600)
                {
                    ActiveCompanion companion = (ActiveCompanion) dispatcher.getCompanion("active");
                    companion.removeGPSSetting(true);
                    AppSettings.GetInstance().setLastDisconnectTime(lastAddress, 0);
                }
            }

            loadItem();
        }
    }

    @Override
    public void onChannelStateChanged(MessageChannel channel, State oldState, State newState) {
        if (DebugFlags.DEBUG)
        {
            Logger.debug(TAG, "onChannelStateChanged");
        }
        loadItem();
    }

    @Override
    public void onPause()
    {
        Logger.debug(TAG, "onPause");
        super.onPause();
        mIsStartSearchDeviceActivity = false;
        sIsPause = true;
        if(mBugReportDialog != null && mBugReportDialog.isShowing())
        {
            try
            {
                mBugReportDialog.dismiss();
            }
            catch (Exception e)
            {
                Logger.error(TAG, "", e);
            }
        }
        if (mDeviceInfoDlg != null && mDeviceInfoDlg.isShowing())
        {
            try
            {
                mDeviceInfoDlg.dismiss();
            }
            catch (Exception e)
            {
                Logger.error(TAG, "", e);
            }
        }
        if (mNotFoundDlg != null && mNotFoundDlg.isShowing())
        {
            try
            {
                mNotFoundDlg.dismiss();
            }
            catch (Exception e)
            {
                Logger.error(TAG, "", e);
            }
        }
        if (mDisconnectConfirmDlg != null && mDisconnectConfirmDlg.isShowing())
        {
            try
            {
                mDisconnectConfirmDlg.dismiss();
            }
            catch (Exception e)
            {
                Logger.error(TAG, "", e);
            }
        }

        if (mFindWatchDialog != null && mFindWatchDialog.isShowing())
        {
            if (mUiHandler != null)
            {
                mUiHandler.removeMessages(MSG_CANCEL_FIND_WATCH);
            }
            try
            {
                sendFindWatchMessage(false);
                mFindWatchDialog.dismiss();
            }
            catch (Exception e)
            {
                Logger.error(TAG, "", e);
            }
            mNeedSendFindPetraMsg = false;
        }
        if(mBtDlg != null && mBtDlg.isShowing()){
            try
            {
                mBtDlg.dismiss();
            }
            catch (Exception e)
            {
                Logger.error(TAG, "", e);
            }
        }
        if (mUiHandler != null) {
            mUiHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Decides whether a connect may go ahead. No connection gives false. With OOBE status 200, a
     * Bluetooth bypass plus a stored address gives true, and Bluetooth off gives false. After that
     * it is true if the adapter is not on with status 200, or an address is stored; otherwise the
     * activity finishes and false is returned.
     */
    private boolean checkEssentialSetting()
    {
        boolean status = false;
        if (_conn != null)
        {
            int isAlreadyDoneOOBE = AppSettings.GetInstance().getOOBEStatus();
            BluetoothController adapter = BluetoothHelper.getController(this);
            String lastAddr = AppSettings.GetInstance().getLastDeviceAddress();
            if (isAlreadyDoneOOBE == 200)
            {
                if (BluetoothHelper.bypassBluetoothCheck && lastAddr != null && !lastAddr.isEmpty())
                {
                    return true;
                }
                else
                {
                    boolean isBluetoothReady = AppSettings.GetInstance().isBluetoothTurnOn();
                    Logger.debug(TAG, "checkEssentialSetting isBluetoothReady : "
                            + isBluetoothReady);
                    if (!isBluetoothReady)
                        return false;
                }
            }

            if ((adapter.getState() != BluetoothController.AdapterState.On && isAlreadyDoneOOBE == 200)
                    || !TextUtils.isEmpty(lastAddr))
            {
                status = true;
            }
            else
            {
                Logger.debug(TAG, "The last addr is empty, close the homeActivity");
                finish();
            }
        }

        return status;
    }

    @Override
    public boolean handleMessage(final Message msg)
    {
        switch (msg.what)
        {
            case MSG_UI_LOAD_ITEMS:
            {
                // msg.obj is the ArrayList built by getListItems on the background thread;
                // refreshHeader then reads the mBandItems and isLowBatt values from that same
                // build.
                if(mHomeAdapter != null)
                    mHomeAdapter.setDataChanged((ArrayList<HomeItem>) msg.obj);
                else
                    Logger.debug(TAG, "adapter is null.");
                refreshHeader();
                break;
            }
            case MSG_CANCEL_FIND_WATCH:
                // The 20-second find timeout expired. The watch is told to stop, the not-found
                // dialog appears if the band is still disconnected, and the find dialog closes.
                if (!isFinishing() && mFindWatchDialog != null)
                {
                    try
                    {
                        sendFindWatchMessage(false);
                        showNotFoundDlg();
                        mFindWatchDialog.dismiss();
                    }
                    catch (Exception e)
                    {
                        Logger.error(TAG, "", e);
                    }
                }
                mNeedSendFindPetraMsg = false;
                break;
        }
        return false;
    }

    private void connectDevice(String addr)
    {
        connectDevice(addr, false);
    }

    /**
     * Does nothing without a connection, an address, or Bluetooth. When connected to a different
     * address, it disconnects and connects to the new one; when disconnected, it connects. Other
     * states, such as connected to the same band or still connecting, are left alone.
     */
    private void connectDevice(String addr, boolean isReconnect)
    {
        if (_conn == null || TextUtils.isEmpty(addr))
        {
            Logger.debug(TAG, "connection is null or address is null.");
            return;
        }
        if (AppSettings.GetInstance().isBluetoothTurnOn())
        {
            try
            {
                State connectionState = _conn.getConnectionState();

                if (DebugFlags.DEBUG)
                    Logger.debug(TAG, "connect State :" + connectionState);

                if (connectionState == State.Connected)
                {
                    String lastAddress = AppSettings.GetInstance().getLastDeviceAddress();
                    if (!TextUtils.isEmpty(lastAddress) && !addr.equals(lastAddress))
                    {
                        _conn.disconnect();
                        _conn.connectPeer(addr, isReconnect);
                    }
                }
                else if (connectionState == State.Disconnected)
                {
                    _conn.connectPeer(addr, isReconnect);
                }
            }
            catch (Exception e)
            {
                Logger.error(TAG, "", e);
            }
        }
    }

    @Override
    public String getActionBarTitle()
    {
        return getString(R.string.wardrobe_title_home);
    }

    /**
     * Returns two rows, connect status then battery, and sets isLowBatt as a side effect. A
     * battery level only counts while connected; otherwise it is forced to -1 and shown as
     * unknown. A level of 45 gives the normal text, 29 the normal text plus the low flag.
     */
    private CopyOnWriteArrayList<HomeItem> getHeaderItems()
    {
        CopyOnWriteArrayList<HomeItem> items = new CopyOnWriteArrayList<HomeItem>();

        String addr = AppSettings.GetInstance().getLastDeviceAddress();
        boolean isBluetoothReady = AppSettings.GetInstance().isBluetoothTurnOn();
        String primary = null;
        String secondary = null;
        State state = _conn.getConnectionState();

        if (state == State.Connected)
        {
            primary = getString(R.string.wardrobe_device_connected);
            boolean isSync = AppSettings.GetInstance().isWorkoutSync(addr);
            Logger.debug(TAG, "connect status:" + state +", is workout sync : " + isSync);
            if (isSync)
            {
                secondary = getString(R.string.wardrobe_petra_workout_is_syncing);
            }
            else
            {
                secondary = getString(R.string.wardrobe_petra_try_disconnect);
            }
        }
        else if (!AppSettings.GetInstance().isAutoConnectEnable())
        {
            primary = getString(R.string.wardrobe_device_disconnected);
            if (!isBluetoothReady)
            {
                secondary = getString(R.string.wardrobe_description_turn_on_bt);
            }
            else
            {
                secondary = getString(R.string.wardrobe_petra_try_connect);
            }
        }
        else
        {
            primary = getString(R.string.wardrobe_device_disconnected);
            if (!isBluetoothReady)
            {
                secondary = getString(R.string.wardrobe_description_turn_on_bt);
            }
            else
            {
                secondary = getString(R.string.wardrobe_petra_try_connect);
            }
        }
        items.add(new HomeItem(TYPE_CONNECT_STATUS, primary, secondary));
        int batteryPower = AppSettings.GetInstance().getBatteryStatus(addr);
        int isCharging = 0;
        if (state != State.Connected)
        {
            batteryPower = -1;
            isCharging = -1;
        }
        Logger.warn(TAG, "battery power :" + batteryPower + ", isCharging = " + isCharging);
        if (batteryPower != -1 && batteryPower >= 0)
        {
            primary = getString(R.string.wardrobe_petra_battery_normal);

            if (isCharging == 1)
                secondary = getString(R.string.wardrobe_petra_battery_charging_description, String.valueOf(batteryPower));
            else
                secondary = getString(R.string.wardrobe_petra_battery_normal_description, String.valueOf(batteryPower));

            if(batteryPower<=LOW_BATTERY_THRESHOLD) {
                isLowBatt =true;
            }
            else
                isLowBatt=false;
        }
        else
        {
            primary = getString(R.string.wardrobe_petra_battery_unknown);
            secondary = getString(R.string.wardrobe_err_unknown);
            isLowBatt=false;
        }
        items.add(new HomeItem(TYPE_PETRA_BATTERY, primary, secondary));

        return items;
    }

    /**
     * Runs on the background thread. It refreshes the firmware data and rebuilds the header rows
     * into mBandItems. Settings rows are added only when connected, so a disconnected band gets an
     * empty list. Single-argument HomeItems are section labels placed between the row groups.
     */
    private ArrayList<HomeItem> getListItems()
    {
        ArrayList<HomeItem> items = new ArrayList<HomeItem>();
        firmwareParseState.checkAndUpdateDataSourceFirmware();
        if (mBandItems != null)
        {
            mBandItems.clear();
        }
        else
        {
            mBandItems = new CopyOnWriteArrayList<HomeItem>();
        }
        mBandItems = getHeaderItems();

        State state = _conn.getConnectionState();
        if (state == State.Connected)
        {
            String addr = AppSettings.GetInstance().getLastDeviceAddress();
            if (mHRMMaps != null)
            {
                mHRMMaps.clear();
            }
            // Replaced on every connected build so handleHRM sees the current pairings.
            mHRMMaps = AppSettings.GetInstance().getPairedHRMList(addr);
            if (mHRMMaps != null && mHRMMaps.isEmpty())
            {
            }
            boolean isBluetoothReady = AppSettings.GetInstance().isBluetoothTurnOn();

            int fotaStatus = FirmwareUpdateUtils.getInstance().getFOTAStatus();
            String local = FirmwareUpdateUtils.getInstance().getFirmwareVersion();
            String primary = getString(R.string.wardrobe_settings_check_update);
            String secondary = null;
            HomeItem checkItem = new HomeItem(TYPE_UPDATE_FIRMWARE,
                    primary, secondary, R.drawable.wardrobe_icon_btn_download_dark);
            // Same status mapping as the firmware receiver, except that status 2 adds the version
            // prefix and sets hasFota.
            switch (fotaStatus)
            {
                case 1:
                    checkItem.isShowProgress = false;
                    checkItem.secondary = FirmwareUpdateUtils.getInstance().getLocalVersion();
                    break;
                case 2:
                    checkItem.isShowProgress = false;
                    checkItem.secondary = String.format(UPDATE_STRING_FORMAT, local,getString(R.string.wardrobe_settings_update_available));
                    checkItem.hasFota = true;
                    break;
                case 3:
                    checkItem.isShowProgress = true;
                    checkItem.secondary = getString(R.string.wardrobe_cb_fota_installing_update);
                    break;
                case 4:
                    checkItem.isShowProgress = true;
                    checkItem.secondary = getString(R.string.wardrobe_settings_checking_update);
                    break;
                case 5:
                    checkItem.isShowProgress = false;
                    checkItem.secondary = getString(R.string.wardrobe_cb_fota_update_fail);
                    break;
                case 6:
                    checkItem.isShowProgress = true;
                    checkItem.secondary = getString(R.string.wardrobe_cb_fota_installing_update);
                    break;
                default:
                    checkItem.isShowProgress = false;
                    checkItem.secondary = FirmwareUpdateUtils.getInstance().getLocalVersion();
                    break;
            }
            Logger.debug(TAG, "[Init] FOTA update status : " + checkItem.secondary);
            items.add(checkItem);

            //Workout preferences.
            items.add(new HomeItem(getString(R.string.wardrobe_separator_workout_preferences)));
            items.add(new HomeItem(TYPE_APP_SETTING, getString(R.string.wardrobe_petra_settings_description2), null, R.drawable.wardrobe_icon_btn_settings_dark));
            items.add(new HomeItem(TYPE_WORKOUT_SETTINGS,getString(R.string.wardrobe_uar_workout),null,-1));
            items.add(new HomeItem(TYPE_NOTIFICATION, getString(R.string.wardrobe_notification_settings), null, R.drawable.wardrobe_icon_btn_notification_dark));

            String firmwareVer = AppSettings.GetInstance().getDeviceFirmware(addr);

            // The stored band firmware is tried first; shouldShowRunCalibration falls back to the
            // service's version when that is missing or too old.
            if (shouldShowRunCalibration(firmwareVer))
            {
                primary = getString(R.string.calibration_start_fragment_title);
                items.add(new HomeItem(TYPE_CALIBRATION_OF_RUNNING, primary, getLastSavedCalibration(), R.drawable.wardrobe_icon_btn_notification_dark));
            }

            //More button
            items.add(new HomeItem(getString(R.string.wardrobe_advance_settings_more_button)));

            //Find petra
            if (isBluetoothReady)
                primary = getString(R.string.wardrobe_petra_find_description);
            else
                primary = getString(R.string.wardrobe_description_turn_on_bt);
            items.add(new HomeItem(TYPE_QUICK_TIPS, getString(R.string.wardrobe_quick_tips), null, -1));
            items.add(new HomeItem(TYPE_HELP, getString(R.string.wardrobe_petra_help),
                    getString(R.string.wardrobe_petra_help_description), R.drawable.wardrobe_icon_btn_help_dark));
            items.add(new HomeItem(TYPE_BT_SETTING, getString(R.string.wardrobe_device_bt_settings), null, -1, false));
        }

        return items;
    }

    /**
     * Returns null when no calibration is saved, giving a row with no second line. Otherwise the
     * saved time, read as milliseconds since the epoch, is formatted as a medium date into the
     * description.
     */
    private String  getLastSavedCalibration(){
        if (!AppSettings.GetInstance().hasSavedBandCalibration()) {
            return null;
        }
        long calibrationDate = AppSettings.GetInstance().getLastAdjustWorkoutTime();
        String date = calibrationDateFormatter.format(new Date(calibrationDate));
        return getString(R.string.wardrobe_edit_date_description_of_calibration, date);
    }

    @Override
    public int getDividerType(int position)
    {
        int result = 0;
        if(mListView == null){
            return result;
        }
        int count = mListView.getHeaderViewsCount();
        if (count == 2 && position == 0){
            result = 1;
        }
        else
        {
            position -= count;
            if (mHomeAdapter.getCount() == 0 || position < 0)
            {
                State state = _conn.getConnectionState();
                if (state == State.Connected)
                {
                    result = 1;
                }
            }
            else
            {
                HomeItem item = mHomeAdapter.getItem(position);
                if (item == null || item.needDrawDivider)
                    result = 1;
            }
        }
        return result;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        int headerCount = mListView.getHeaderViewsCount();
        int itemPosition = position - headerCount;
        HomeItem homeItem = mHomeAdapter.getItem(itemPosition);
        if(homeItem == null){
            return;
        }
        switch (homeItem.type)
        {
            case TYPE_PETRA_BATTERY:
                handleBattery(homeItem);
                break;
            case TYPE_CONNECT_STATUS:
                handleConnectStatus(homeItem);
                break;
            case TYPE_FIND_PETRA:
                handleFindPetra(homeItem);
                break;
            case TYPE_HRM_NONE:
                handleHRM(homeItem, false);
                break;
            case TYPE_HRM_PAIRED:
                handleHRM(homeItem, true);
                break;
            case TYPE_UPDATE_FIRMWARE:
                startFOTAPage();
                break;
            case TYPE_PETRA_SETTINGS:
                handleSettings(homeItem);
                break;
            case TYPE_QUICK_TIPS:
                TutorialLauncher.launch(this, false);
                break;
            case TYPE_HELP:
                PetraUtil.getPetra().startUARHelp(null);
                break;
            case TYPE_APP_SETTING:
                handleAppSetting(homeItem);
                break;
            case TYPE_WORKOUT_SETTINGS:
                Intent intent = new Intent(this,UAROptionActivity.class);
                intent.putExtra("title",getString(R.string.wardrobe_uar_workout));
                intent.putExtra("keyName","watch_app_key_active");
                startActivity(intent);
                break;
            case TYPE_BT_SETTING:
                handleBTSettings(homeItem);
                break;
            case TYPE_NOTIFICATION:
                intent = new Intent(this,NotificationSettingActivity.class);
                intent.putExtra("keyName", "watch_app_key_active");
                startActivity(intent);
                break;
            case TYPE_CALIBRATION_OF_RUNNING:
            {
                String addr = AppSettings.GetInstance().getLastDeviceAddress();
                String firmwareVer = AppSettings.GetInstance().getDeviceFirmware(addr);
                // The click checks only the stored band firmware. At or above
                // CALIBRATION_FACTOR_VERSION it opens the calibration screen; below it, or with no
                // version, it offers the firmware update.
                if (compareRunCalibrationVersion(firmwareVer) >= 0)
                {
                    try
                    {
                        startActivity(new Intent(this, StrideCalibrationActivity.class));
                    }
                    catch (ActivityNotFoundException e)
                    {
                        Logger.error(TAG, "", e);
                        Logger.error(TAG, "start calibrate running Activity error!");
                    }
                }
                else
                {
                    try
                    {
                        mUpdateDialog.show();
                    }
                    catch (Exception e)
                    {
                        Logger.error(TAG, "", e);
                    }
                }
                break;
            }
        }
    }

    /**
     * Without a network it shows the no-network dialog. Otherwise it opens the update screen,
     * flagging status 2 as available and 6 as completed, and asks for a reply under request code
     * 65587.
     */
    private void startFOTAPage()
    {
        if (!CommonUtils.isNetworkAvailable(mContext))
        {
            try
            {
                mNoNetworkDialog.show();
            }
            catch (Exception e)
            {
                Logger.error(TAG, "", e);
            }
        }
        else
        {
            int fotaStatus = FirmwareUpdateUtils.getInstance().getFOTAStatus();
            Intent intent = new Intent(this, CBUpdateAvailableActivity.class);
            if (fotaStatus == 2)
            {
                intent.putExtra("cb_fota_available", true);
            }
            else if (fotaStatus == 6)
            {
                intent.putExtra("cb_fota_completed", true);
            }
            try
            {
                startActivityForResult(intent,
                        65587);
            }
            catch (Exception e)
            {
                Logger.error(TAG,"",e);
            }
        }
    }

    private void handleBTSettings(HomeItem item){
        Intent intent = new Intent();
        intent.setClass(this, BluetoothSettingsActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Which action raised the Bluetooth prompt; only the two manual values trigger a reconnect
     * when Bluetooth comes on.
     */
    private enum BTReminder{
        NONE,
        MANUAL_DISCONNECT,
        MANUAL_NO_FOUND,
        FIND_WATCH,
        FOTA,
        HRM,
    }

    /**
     * Maps the channel state to a band status: connected, or connecting with auto-connect on,
     * count as connected and offer the disconnect dialog. Auto-connect off counts as disconnected
     * and reconnects, or first asks for Bluetooth. Any other state asks for Bluetooth only when it
     * is off.
     */
    private void handleConnectStatus(HomeItem item)
    {
        State state = _conn.getConnectionState();
        PetraBandStatus bandStatus = null;

        if (state == State.Connected)
        {
            bandStatus = PetraBandStatus.Connected;
        }
        else if (!AppSettings.GetInstance().isAutoConnectEnable())
        {
            bandStatus = PetraBandStatus.Disconnected;
        }
        else if (state == State.Connecting)
        {
            bandStatus = PetraBandStatus.Connected;
        }
        else
        {
            bandStatus = PetraBandStatus.LostConnection;
        }

        if (DebugFlags.DEBUG)
            Logger.debug(TAG, "original status : " + bandStatus);

        if (bandStatus == PetraBandStatus.Connected)
        {
            showDisconnectConfirmDialog();
            if (state == State.Connecting)
            {
                loadItem();
            }
        }
        else if (bandStatus == PetraBandStatus.Disconnected)
        {
            if(!AppSettings.GetInstance().isBluetoothTurnOn())
            {
                mBtReminder = BTReminder.MANUAL_DISCONNECT;
                openBluetoothSettings();
            }
            else
            {
                connectWithAutoConnect();
            }
        }
        else if (bandStatus == PetraBandStatus.LostConnection)
        {
            if(!AppSettings.GetInstance().isBluetoothTurnOn())
            {
                mBtReminder = BTReminder.MANUAL_NO_FOUND;
                openBluetoothSettings();
            }
            else
            {
            }
        }
    }

    /**
     * Turns auto-connect off in settings and in the service, then disconnects on one worker
     * thread; a second request while it runs is only logged.
     */
    private void disconnectWithoutAutoConnect()
    {
        if (mHandleConnectThread != null)
        {
            Logger.debug(TAG, "still disconnecting...");
        }
        else
        {
            mHandleConnectThread = new Thread(new Runnable()
            {

                @Override
                public void run()
                {
                    AppSettings.GetInstance().setAutoConnectEnable(false);
                    CompanionService.enableAutoConnect(false);
                    _conn.disconnect();
                    mHandleConnectThread = null;
                }
            });
            mHandleConnectThread.start();
        }
    }

    private void connectWithAutoConnect()
    {
        connectWithAutoConnect(false);
    }

    /**
     * The reverse of disconnectWithoutAutoConnect. It turns auto-connect on, then runs
     * manualConnect on the worker thread, passing the reconnect flag through to connectDevice.
     */
    private void connectWithAutoConnect(final boolean isReconnect)
    {
        if (mHandleConnectThread != null)
        {
            Logger.debug(TAG, "still connecting...");
        }
        else
        {
            mHandleConnectThread = new Thread(new Runnable()
            {
                @Override
                public void run()
                {
                    AppSettings.GetInstance().setAutoConnectEnable(true);
                    CompanionService.enableAutoConnect(true);
                    manualConnect(isReconnect);
                    mHandleConnectThread = null;
                }
            });
            mHandleConnectThread.start();
        }
    }

    /**
     * Disconnected with Bluetooth off: prompts and stops. Disconnected with Bluetooth on: starts a
     * connect and marks the find message as pending. Connected: sends the find message now. In
     * both of the latter cases it shows the single non-cancelable Stop dialog and restarts the
     * 20-second timeout.
     */
    private void handleFindPetra(final HomeItem item){
        if(_conn != null && !_conn.isConnected()){
            if(!AppSettings.GetInstance().isBluetoothTurnOn()){
                mBtReminder = BTReminder.FIND_WATCH;
                openBluetoothSettings();
                return;
            }
            if(!AppSettings.GetInstance().isAutoConnectEnable()){

            }
            connectWithAutoConnect();
        }
        if (mFindWatchDialog == null)
        {
            CalypsoDialogBuilder builder = new CalypsoDialogBuilder();
            builder.setTitle(getString(R.string.wardrobe_find_watch_dialog_title));
            builder.setMessage(getString(R.string.wardrobe_find_watch_dialog_msg));
            builder.setPositiveText(getString(R.string.wardrobe_va_stop));
            builder.setCancelable(false);
            DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialog, int which)
                {
                    switch (which)
                    {
                        case DialogInterface.BUTTON_POSITIVE:
                            sendFindWatchMessage(false);
                            if (mUiHandler != null)
                            {
                                mUiHandler.removeMessages(MSG_CANCEL_FIND_WATCH);
                            }
                            dialog.dismiss();
                            break;
                    }
                }
            };
            mFindWatchDialog = CalypsoDialogs.createDialog(mContext, builder, listener);
        }
        if(_conn != null && _conn.isConnected())
        {
            sendFindWatchMessage(true);
            mNeedSendFindPetraMsg = false;
        }
        else
        {
            mNeedSendFindPetraMsg = true;
        }
        if (!mFindWatchDialog.isShowing())
        {
            mFindWatchDialog.show();
        }

        if (mUiHandler != null)
        {
            mUiHandler.removeMessages(MSG_CANCEL_FIND_WATCH);
            mUiHandler.sendEmptyMessageDelayed(MSG_CANCEL_FIND_WATCH, 1000 * 20);
        }
    }

    private void handleBattery(HomeItem item)
    {

    }

    private void handleSettings(HomeItem item)
    {
        Intent intent = new Intent(this, WatchSettingCenterActivity.class);
        startActivity(intent);
    }

    private void handlePhoneNotification(HomeItem item)
    {
        Intent intent = new Intent(this, NotificationFromPhoneActivity.class);
        startActivity(intent);
    }

    /**
     * Serialises the find command with Gson and converts it to a ChannelMessage; without a
     * connection the message is dropped.
     */
    private void sendFindWatchMessage(boolean enable)
    {
        FindWatchMessage findMessage = new FindWatchMessage(enable);
        Gson gson = new Gson();
        String json = gson.toJson(findMessage);
        try
        {
            JSONObject object = new JSONObject(json);
            ChannelMessage msg = ChannelMessage.fromJson(object);
            if (_conn != null){
                _conn.sendMessage(msg);
            }
        }
        catch (JSONException e)
        {
            Logger.error(TAG, "", e);
        }
    }

    private void handleAppSetting(HomeItem item)
    {
        Intent intent = new Intent(this,AppAccountSyncActivity.class);
        startActivity(intent);
    }

    /**
     * Bluetooth off leads to the prompt. Otherwise the first non-null paired monitor is taken. If
     * the row asks for preferences and a monitor exists, HRMPreferenceActivity opens with its
     * identifier and a visible name: the alias, else the model name, else the unknown text. In any
     * other case the scan list opens.
     */
    private void handleHRM(HomeItem item, boolean showPreference)
    {
        if(!AppSettings.GetInstance().isBluetoothTurnOn()){
            mBtReminder = BTReminder.HRM;
            openBluetoothSettings();
            return;
        }
        Intent intent = new Intent();
        Logger.debug(TAG, "handleHRM:" + showPreference);
        HeartRateMonitor hrmInfo = null;
        if (mHRMMaps != null && !mHRMMaps.isEmpty())
        {
            Logger.debug(TAG, "size:" + mHRMMaps.size());
            Set<String> keys = mHRMMaps.keySet();
            Iterator<String> it = keys.iterator();
            while (it.hasNext() && hrmInfo == null)
            {
                hrmInfo = mHRMMaps.get(it.next());
            }
        }
        if (showPreference && hrmInfo != null)
        {
            intent.setClass(this, HRMPreferenceActivity.class);
            intent.putExtra("identifier", hrmInfo.identifier);
            String visualName = null;
            if (!TextUtils.isEmpty(hrmInfo.alias))
            {
                visualName = hrmInfo.alias;
            }
            else
            {
                visualName = hrmInfo.modelName;
            }
            if (TextUtils.isEmpty(visualName))
            {
                visualName = getString(R.string.wardrobe_err_unknown);
            }
            intent.putExtra("visual_name", visualName);
        }
        else
        {
            intent.setClass(this, HRMScanListActivity.class);
        }
        try
        {
            startActivity(intent);
        }
        catch (ActivityNotFoundException e)
        {
            Logger.warn(TAG, "hrm activity not found");
        }
    }

    @Override
    public void run()
    {
        CommonUtils.requestBatteryInfo(_conn);
        CommonUtils.requestDailyRoutine(_conn);
        if(mUiHandler != null)
            mUiHandler.postDelayed(this, DateUtils.MINUTE_IN_MILLIS);
    }

    /**
     * HandlerThread that is also the Callback for mBgHandler. It builds the row list off the main
     * thread and hands it to mUiHandler as MSG_UI_LOAD_ITEMS.
     */
    private class MyBackGroundThread extends HandlerThread  implements  Handler.Callback{

        public MyBackGroundThread(String name) {
            super(name);
        }

        public MyBackGroundThread(String name, int priority) {
            super(name, priority);
        }

        @Override
        public boolean handleMessage(Message msg) {
                switch (msg.what)
                {
                    case MSG_BKG_LOAD_ITEMS:
                    {
                        final Message outMsg = new Message();
                        outMsg.what = MSG_UI_LOAD_ITEMS;
                        // getListItems also replaces mBandItems and isLowBatt here, on the
                        // background thread, before the UI message is sent.
                        outMsg.obj = getListItems();
                        mUiHandler.sendMessage(outMsg);
                        break;
                    }
                    default:
                        break;
                }
            return false;
        }
    }

    /**
     * Builds the non-cancelable Bluetooth dialog once. Its positive button opens the system
     * Bluetooth settings and its negative button just closes it; show failures are logged.
     */
    private void openBluetoothSettings()
    {
        if (mBtDlg == null)
        {
            CalypsoDialogBuilder builder = new CalypsoDialogBuilder();
            builder.setTitle(getString(R.string.wardrobe_open_bluetooth_title));
            builder.setMessage(getString(R.string.wardrobe_open_bluetooth_message_settings));
            builder.setPositiveText(getString(R.string.wardrobe_cb_oobe_skip_dialog_button));
            builder.setNegativeText(getString(R.string.va_ok));
            builder.setCancelable(false);
            DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    switch (which) {
                        case DialogInterface.BUTTON_POSITIVE:
                            CalypsoUtils.openBluetoothSettings(getApplicationContext());
                            break;
                    }
                }
            };
            mBtDlg = CalypsoDialogs.createDialog(mContext, builder, listener);
        }
        try
        {
            mBtDlg.show();
        }
        catch (Exception e)
        {
            Logger.error(TAG, "", e);
        }
    }

    /**
     * The first call creates and shows the dialog through builder.show(); later calls re-show it
     * if hidden. Confirming disconnects with auto-connect off.
     */
    private void showDisconnectConfirmDialog()
    {
        if (mDisconnectConfirmDlg == null)
        {
            AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(
                    this, R.style.cb_dialog));
            builder.setCancelable(true);
            builder.setTitle(R.string.wardrobe_disconnect_title_dialog);
            builder.setMessage(R.string.wardrobe_disconnect_content_dialog);
            builder.setNegativeButton(R.string.wardrobe_va_cancel, new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface arg0, int arg1)
                {
                    arg0.dismiss();
                }
            });
            builder.setPositiveButton(R.string.wardrobe_va_ok, new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface arg0, int arg1)
                {
                    disconnectWithoutAutoConnect();
                    arg0.dismiss();
                }
            });
            mDisconnectConfirmDlg = builder.show();
        }
        else if (!mDisconnectConfirmDlg.isShowing())
        {
            try
            {
                mDisconnectConfirmDlg.show();
            }
            catch (Exception e)
            {
                Logger.error(TAG, "", e);
            }
        }
    }

    /**
     * Shows the not-found dialog only while the band is still disconnected, building it on first
     * use.
     */
    private void showNotFoundDlg()
    {
        if (_conn != null && !_conn.isConnected())
        {
            if(mNotFoundDlg != null) {
                try
                {
                    if (!mNotFoundDlg.isShowing())
                    {
                        mNotFoundDlg.show();
                    }
                }
                catch (Exception e)
                {
                    Logger.error(TAG, "", e);
                }
            } else {
                CalypsoDialogBuilder builder = new CalypsoDialogBuilder();
                builder.setTitle(getString(R.string.wardrobe_title_no_device_found));
                builder.setMessage(getString(R.string.wardrobe_content_no_device_found));
                builder.setPositiveText(getString(R.string.wardrobe_va_ok));
                builder.setCancelable(true);
                DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case DialogInterface.BUTTON_POSITIVE:
                                dialog.dismiss();
                                break;
                        }
                    }
                };
                mNotFoundDlg = CalypsoDialogs.createDialog(mContext, builder, listener);
                try
                {
                    mNotFoundDlg.show();
                }
                catch (Exception e)
                {
                    Logger.error(TAG, "", e);
                }
            }
        }
    }

    /**
     * Skipped while finishing. When connected, it fills steps and sleep from the daily-routine
     * pair (steps first, sleep seconds second), or shows dashes when none is stored. It sets the
     * band image, copies the battery row's text and low-battery colour from mBandItems, and
     * finishes with refreshHeaderConnectUI. When disconnected, the step and sleep views keep their
     * last contents.
     */
    private void refreshHeader()
    {
        if(isFinishing()){
            return;
        }
        TextView batteryText = (TextView) mHeaderView.findViewById(R.id.bandBatteryResult);
        ImageView bandImage = (ImageView) mHeaderView.findViewById(R.id.bandImage);
        TextView bandPairStatus = (TextView) mHeaderView.findViewById(R.id.bandSyncStatus);
        TextView sleepText = (TextView) mHeaderView.findViewById(R.id.sleepCount);
        TextView stepText = (TextView) mHeaderView.findViewById(R.id.stepCount);
        View profileLayout = mHeaderView.findViewById(R.id.profileLayout);
        if (_conn != null && _conn.isConnected())
        {
            Pair<Integer, Long> pair = AppSettings.GetInstance().getDailyRoutineData();
            if (pair == null)
            {
                sleepText.setText("\u2014");
                sleepText.setPadding(mEmptyStepSleepPadding, 0, 0, 0);
                sleepText.setTextColor(mSecondaryTextColor);
                stepText.setText("\u2014");
                stepText.setPadding(mEmptyStepSleepPadding, 0, 0, 0);
                stepText.setTextColor(mSecondaryTextColor);
            }
            else
            {
                sleepText.setTextColor(mPrimaryTextColor);
                sleepText.setPadding(0, 0, 0, 0);
                stepText.setTextColor(mPrimaryTextColor);
                stepText.setPadding(0, 0, 0, 0);

                // The sleep value comes out of the Pair as a Long and is unboxed to seconds for
                // getSleepContent.
                sleepText.setText(getSleepContent((long)pair.second), TextView.BufferType.SPANNABLE);
                stepText.setText(getStepContent((int)pair.first));
            }

            bandPairStatus.setText(R.string.wardrobe_synced);
            if (UARUtils.hasHeightAndWeight())
            {
            }
            profileLayout.setVisibility(View.GONE);
        }
        // Colour ids 0 and 1 both show the same render; any other id leaves the image unchanged.
        int watchId = AppSettings.GetInstance().getWatchColorId();

        if(watchId == 1) {
            bandImage.setImageResource(R.drawable.cb_render);
        }
        else if (watchId == 0) {
            bandImage.setImageResource(R.drawable.cb_render);
        }
        else {
        }
        if(mBandItems != null && !mBandItems.isEmpty())
        {
            for (HomeItem item : mBandItems)
            {
                if (TYPE_PETRA_BATTERY == item.type)
                {
                    batteryText.setText(item.secondary);
                    if (isLowBatt) {
                        batteryText.setTextColor(redBatteryTextColor);
                    }
                    else {
                        batteryText.setTextColor(normalBatteryTextColor);
                    }
                }
            }
        }
        refreshHeaderConnectUI();
    }

    /**
     * Inserts a comma before every three-digit group counted from the right. For 1234567: "567"
     * then ",567", then "234,567" then ",234,567", then "1,234,567". For 123456 the loop's last
     * group is empty, so it gives "123,456". Values with three digits or fewer are returned
     * unchanged.
     */
    private String getStepContent(int steps)
    {
        String originStep = String.valueOf(steps);
        StringBuilder stepStringBuilder = new StringBuilder();

        int splitCount = originStep.length() / 3;

        //Split count for string
        int end = originStep.length();

        if(splitCount <= 0 || originStep.length() <= 3) {
            stepStringBuilder.append(originStep);
            return stepStringBuilder.toString();
        }

        // insert a thousands separator between each group of three digits
        for (int i = 0; i <= splitCount; i++)
        {
            int start = end -3*(i+1) >= 0?end -3*(i+1):0;
            stepStringBuilder.insert(0, originStep.substring(start, end-(3*i)));
            if(i < splitCount && start > 0)
                stepStringBuilder.insert(0,",");
        }
        return stepStringBuilder.toString();
    }

    /**
     * Splits seconds into whole hours and leftover minutes. 27000 s gives 7 h 30 min. 25230 s is 7
     * h 0 min 30 s, so it uses the hour-only text with 7. 0 s uses the hours-and-minutes text with
     * 0 and 0.
     */
    private SpannableString getSleepContent(long seconds)
    {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        long hours = TimeUnit.SECONDS.toHours(seconds);
        long minutes = TimeUnit.SECONDS.toMinutes(seconds) - 60 * hours;
        if(minutes < 1 && seconds != 0){
            return CommonUtils.getSleepFormatString(this,
                    getString(R.string.wardrobe_sleep_time_hour_only, Long.toString(hours)), R.style.fixed_cb_font_secondary_s);
        }
        return CommonUtils.getSleepFormatString(this,
                    getString(R.string.wardrobe_sleep_time, Long.toString(hours),Long.toString(minutes)), R.style.fixed_cb_font_secondary_s);
    }

    /**
     * When connected, it hides the whole connect area. When connecting or disconnected, it opens
     * the FOTA page if an update is in progress and otherwise the search screen. Because every
     * header refresh calls this, the one-shot guard in startSearchDeviceActivity is what stops
     * repeated launches.
     */
    private void refreshHeaderConnectUI(){
        // Handle pair device UI
        View connectLayout = mHeaderView.findViewById(R.id.connectLayout);
        View connectFailLayout = mHeaderView.findViewById(R.id.connect_fail_layout);
        View connectingLayout = mHeaderView.findViewById(R.id.connecting_layout);
        TextView connectingText = (TextView) mHeaderView.findViewById(R.id.connecting_text);
        ProgressBar connectingIcon = (ProgressBar) mHeaderView.findViewById(R.id.connecting_icon);
        Button connectBtn = (Button) mHeaderView.findViewById(R.id.connectBtn);
        Button forgetBtn = (Button) mHeaderView.findViewById(R.id.forgetBtn);
        State state = _conn.getConnectionState();
        if (state == State.Connected)
        {
                connectLayout.setVisibility(View.GONE);
                connectingText.setVisibility(View.GONE);
                connectingIcon.setVisibility(View.GONE);
                connectBtn.setVisibility(View.GONE);
                connectBtn.setEnabled(false);
                forgetBtn.setVisibility(View.GONE);
                connectingLayout.setVisibility(View.GONE);
        }
        else if (state == State.Connecting)
        {
            if(isInFOTA()) // in FOTA
            {
                startFOTAPage();
            }
            else
            {
                startSearchDeviceActivity();
            }
        }
        else // disconnected
        {
            if(isInFOTA()) // in FOTA
            {
                startFOTAPage();
            }
            else
            {
                startSearchDeviceActivity();
            }
        }
    }

    /**
     * True only when a FOTA start time is stored and less than DEFAULT_FOTA_TIME seconds have
     * passed since then. A start 300 s ago gives true; 500 s ago gives false.
     */
    private boolean isInFOTA()
    {
        boolean result = false;
        long currentTime = System.currentTimeMillis();
        long fotaTime = FirmwareUpdateUtils.getInstance().getStartedFOTATime();
        if (fotaTime != 0)
        {
            long doing_time = (currentTime - fotaTime)/1000;
            Logger.debug(TAG, "Started FOTA time is : " + fotaTime);
            Logger.debug(TAG, "Current time is : " + currentTime);
            Logger.debug(TAG, "the doing FOTA time is : " + doing_time);
            if (doing_time < DEFAULT_FOTA_TIME) // in FOTA, and the duration is valid
            {
                result = true;
            }
        }
        return result;
    }

    /**
     * Re-checks the connect area padding after every list layout, since header and list heights
     * are known only then.
     */
    View.OnLayoutChangeListener mListViewLayoutChangeListener = new View.OnLayoutChangeListener()
    {
        @Override
        public void onLayoutChange(View v,
                                   int left, int top, int right, int bottom,
                                   int oldLeft, int oldTop, int oldRight, int oldbottom)
            {
                fixConnectViewPadding();
            }

    };

    /**
     * While the connect area is visible, its top padding is set to the list height minus the
     * header height, so the header fills the list. With a 1200 px list and a 900 px header the
     * padding becomes 300; the next pass measures a difference of 0 and stops. If the list later
     * shrinks, a negative difference resets the padding to 0 and the next pass recomputes it. A
     * hidden connect area gets zero padding.
     */
    private void fixConnectViewPadding() {
        if ((mListView != null) && (mHeaderView != null)) {
            View connectLayout = mHeaderView.findViewById(R.id.connectLayout);
            if (connectLayout.getVisibility() == View.VISIBLE) {
                int headerHeight = mHeaderView.getHeight();
                int lv_height = mListView.getHeight();
                int dif = lv_height - headerHeight;
                if ((dif > 0) && (dif != connectLayout.getPaddingTop())) {
                    connectLayout.setPadding(connectLayout.getPaddingLeft(),
                            dif,
                            connectLayout.getPaddingRight(),
                            connectLayout.getPaddingBottom());
                    mListView.requestLayout();
                } else if ((dif < 0) && (connectLayout.getPaddingTop() != 0)) {
                    connectLayout.setPadding(connectLayout.getPaddingLeft(),
                            0,
                            connectLayout.getPaddingRight(),
                            connectLayout.getPaddingBottom());
                    mListView.requestLayout();
                }
            } else {
                if (connectLayout.getPaddingTop() != 0) {
                    connectLayout.setPadding(connectLayout.getPaddingLeft(),
                            0,
                            connectLayout.getPaddingRight(),
                            connectLayout.getPaddingBottom());
                    mListView.requestLayout();
                }
            }
        }
    }

    /**
     * FOTA window length in seconds (8 minutes), compared with elapsed seconds in isInFOTA.
     */
    private static final long DEFAULT_FOTA_TIME = 8 * 60;

    @Override
    public void onPowerChange(int level)
    {
        Logger.debug(TAG, "power change");
        loadItem();
    }

    /**
     * Updates one firmware row in place and calls notifyDataSetChanged, keeping the adapter's
     * list; a null row is logged and ignored.
     */
    private void updateFirmwareItemStatus(HomeItem item, boolean isShowProgress, String secondary)
    {
        if (item == null)
        {
            Logger.debug(TAG, "updateFirmwareItemStatus item is null !");
            return;
        }
        item.isShowProgress = isShowProgress;
        item.secondary = secondary;
        mHomeAdapter.notifyDataSetChanged();
    }

    /**
     * Built once in onCreate so startFOTAPage can show it right away when there is no network.
     */
    private void initNoNetworkDialog() {
        if (mNoNetworkDialog == null)
        {
            CalypsoDialogBuilder builder = new CalypsoDialogBuilder();
            builder.setTitle(getString(R.string.wardrobe_cb_fota_no_network_title));
            builder.setMessage(getString(R.string.wardrobe_cb_fota_no_network_description));
            builder.setPositiveText(getString(R.string.va_ok));
            builder.setCancelable(false);
            DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialog, int which)
                {
                    switch (which)
                    {
                        case DialogInterface.BUTTON_POSITIVE:
                            try
                            {
                                dialog.dismiss();
                            }
                            catch (Exception e)
                            {
                                Logger.error(TAG, "", e);
                            }
                            break;
                    }
                }
            };
            mNoNetworkDialog = CalypsoDialogs.createDialog(mContext, builder, listener);
        }
    }

    private boolean shouldShowRunCalibration(String addr) {
        if (addr == null || compareRunCalibrationVersion(addr) < 0) {
            String firmwareInService = FirmwareUpdateUtils.getInstance().getFirmwareVersion();
            if (firmwareInService == null || compareRunCalibrationVersion(firmwareInService) < 0)
                return false;
        }
        return true;
    }

    private int compareRunCalibrationVersion(String addr) {
        if (addr == null || addr.length() == 0)
            return -1;

        String[] firmware = addr.split("\\.");
        String[] calibration = CALIBRATION_FACTOR_VERSION.split("\\.");
        int length = Math.min(firmware.length, calibration.length);
        for (int i = 0; i < length; i++) {
            Integer fw = Integer.valueOf(firmware[i]);
            Integer cal = Integer.valueOf(calibration[i]);
            if (fw > cal) {
                return 1;
            } else if (cal > fw){
                return -1;
            }
        }
        // With every compared part equal, the version with more parts counts as newer, so
        // "1.16.1.5.1" gives 1 and "1.16.1" gives -1.
        return firmware.length > calibration.length ? 1 : (firmware.length < calibration.length ? -1 : 0);
    }

    /**
     * Shared by getListItems on the background thread and by the firmware receiver on the UI
     * thread; both refresh the firmware data through it.
     */
    private FirmwareParseState firmwareParseState = new CBFirmwareParseState();
}
