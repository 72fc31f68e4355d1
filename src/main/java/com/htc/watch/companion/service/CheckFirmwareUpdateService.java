/*
 * Checks for newer firmware for the connected device. An alarm start is queued to a worker
 * HandlerThread, which registers a software-info listener, arms a 30-second timeout on the
 * main-thread handler and sends a request through ConnectionUtils. A reply cancels the timeout and
 * starts an AsyncTask that posts a check-in to the update server. It then records the outcome,
 * broadcasts it to bound clients and notifies the static CheckFOTAListeners before stopping. On
 * timeout the service unregisters, schedules the next alarm and stops, while a
 * re_scheduler_firmware_update start only sets the next alarm.
 */
package com.htc.watch.companion.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Binder;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Pair;

import com.google.gson.Gson;
import com.htc.comm.message.ChannelMessage;
import com.htc.logging.Logger;
import com.htc.watch.appmessages.system.SoftwareInfo;
import com.htc.watch.companion.apps.SystemCompanion;
import com.htc.watch.companion.settings.AppSettings;
import com.htc.watch.companion.ui.CBUpdateAvailableActivity;
import com.htc.watch.companion.utils.ConnectionUtils;
import com.htc.watch.companion.utils.FirmwareUpdateUtils;
import com.ua.zenvenix.healthbox.device.integration.PetraDevice;

import java.io.IOException;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckFirmwareUpdateService extends Service implements Handler.Callback {
    private static final String TAG = "CheckFOTAUpdateService";
    /**
     * The what code of the timeout message posted to mHandler by checkFOTAUpdte and handled in
     * handleMessage.
     */
    private static final int CANCEL_REQ_FIRMWARE_UPDATE = 4212;

    /**
     * Seconds between checks, used when the stored check-in interval is empty: 86400 s is 24
     * hours.
     */
    private static final String DEFAULT_CHECKIN_INTERVAL = "86400";

    private String mName;

    /**
     * When true, onStartCommand asks the system to redeliver the intent after the process is
     * killed. Otherwise START_NOT_STICKY lets a killed start be dropped.
     */
    private boolean mRedelivery;
    /**
     * Runs onHandleIntent for each start on the worker HandlerThread, one intent at a time in
     * arrival order.
     */
    private volatile ServiceHandler mServiceHandler;
    private volatile Looper mServiceLooper;
    /**
     * Start id of the intent most recently taken by ServiceHandler. Every stopSelf call passes it,
     * and stopSelf(int) stops the service only if no later start has arrived.
     */
    private int mStartId = 0;
    /**
     * Created on the thread running onCreate, which is the main thread, with this service as its
     * Callback; it carries only the 30-second timeout.
     */
    private Handler mHandler = null;
    /**
     * Replaced on each check, and both the timeout and the reply unregister whichever instance is
     * current.
     */
    private MyOnSWInfoRespListener mInfoListener = null;

    /**
     * Static, so listeners registered through one service instance are seen by later ones. The
     * copy-on-write list lets onPostExecute iterate while others register or unregister.
     */
    private static CopyOnWriteArrayList<FirmwareUpdateUtils.CheckFOTAListener> sCheckFOTAListeners = new CopyOnWriteArrayList<FirmwareUpdateUtils.CheckFOTAListener>();

    public CheckFirmwareUpdateService(String name) {
        mName = name;
    }

    public CheckFirmwareUpdateService() {
        this("CheckFirmwareUpdateService");
    }

    private void setIntentRedelivery(boolean enabled) {
        mRedelivery = enabled;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // A dedicated looper keeps the intent work off the main thread.
        HandlerThread thread = new HandlerThread("IntentService[" + mName + "]");
        thread.start();

        if (mHandler == null) {
            mHandler = new Handler(this);
        }

        mServiceLooper = thread.getLooper();
        mServiceHandler = new ServiceHandler(mServiceLooper);
    }

    @Override
    public void onStart(Intent intent, int startId) {
        // Hands the intent and its start id to the worker thread, where onHandleIntent runs later.
        Message message = mServiceHandler.obtainMessage();
        message.arg1 = startId;
        message.obj = intent;
        mServiceHandler.sendMessage(message);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        onStart(intent, startId);
        return mRedelivery ? START_REDELIVER_INTENT : START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        Logger.debug(TAG, "onDestroy");
        // Quitting the looper ends the worker thread, and removing callbacks drops a pending
        // timeout so it cannot fire after destruction.
        if (mServiceLooper != null) {
            mServiceLooper.quit();
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        mIsBind = false;
    }

    /**
     * A re-schedule request wins when both extras are set, and it stops the service at once. An
     * alarm start keeps the service running until the reply or the timeout calls stopSelf. A null
     * intent, or one with neither flag, does nothing.
     */
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            boolean isReschedulerFirmwareUpate = intent.getBooleanExtra("re_scheduler_firmware_update",
                    false);
            boolean isStartFromAlarm = intent.getBooleanExtra("start_from_alarm", false);
            if (isReschedulerFirmwareUpate) {
                reScheduler();
                stopSelf(mStartId);
            } else if (isStartFromAlarm) {
                Logger.debug(TAG, "isStartFromAlarm : " + isStartFromAlarm);
                checkFOTAUpdte();
            }
        }
    }

    /**
     * The listener is registered and the timeout armed before the request goes out, so an early
     * reply is not missed and always has a timeout to cancel. With mHandler null there is no
     * timeout and only the reply ends the check.
     */
    public void checkFOTAUpdte() {
        mInfoListener = new MyOnSWInfoRespListener();
        Logger.debug(TAG, "registerSWInfoRespListener()");
        SystemCompanion.registerSWInfoRespListener(mInfoListener);
        if (mHandler != null) {
            // give up on the watch's software info after 30 seconds
            mHandler.sendEmptyMessageDelayed(CANCEL_REQ_FIRMWARE_UPDATE,
                    30000L);
        } else {
            Logger.debug(TAG, "handler is null !");
        }
        requestSWInfo();
    }

    private void requestSWInfo() {
        // The request is built by serializing SoftwareInfo with Gson and rebuilding it as a
        // ChannelMessage. Without a ConnectionUtils instance nothing is sent and only the timeout
        // ends the check. A JSONException is logged and also left to the timeout.
        SoftwareInfo msg = new SoftwareInfo(true);
        ConnectionUtils instance = ConnectionUtils.getInstance();
        try {
            JSONObject json;
            json = new JSONObject(new Gson().toJson(msg));
            ChannelMessage request = ChannelMessage.fromJson(json);
            if (instance != null) {
                instance.sendMessage(request);
            }
        } catch (JSONException e) {
            Logger.error(TAG, "", e);
        }
    }

    private FirmwareUpdateUtils.SoftWareInfo setSoftWareInfo(Intent intent) {
        // Copies the reply's string extras. A missing extra leaves its field null, and a null
        // intent returns an object with every field unset.
        FirmwareUpdateUtils.SoftWareInfo softWareInfo = new FirmwareUpdateUtils.SoftWareInfo();
        if (intent != null) {
            softWareInfo.bootloader = intent.getStringExtra("extra_bootloader");
            softWareInfo.buildType = intent.getStringExtra("extra_build_type");
            softWareInfo.cid = intent.getStringExtra("extra_cid");
            softWareInfo.clientVsersion = intent.getStringExtra("extra_client_version");
            softWareInfo.firmwareVersion = intent.getStringExtra("extra_firmware_version");
            softWareInfo.mFlag = intent.getStringExtra("extra_mFlag");
            softWareInfo.mid = intent.getStringExtra("extra_mid");
            softWareInfo.modelNumber = intent.getStringExtra("extra_model_number");
            softWareInfo.product = intent.getStringExtra("extra_product");
            softWareInfo.serialno = intent.getStringExtra("extra_serialno");
            softWareInfo.hasFota = intent.getStringExtra("extra_has_fota");
        }
        return softWareInfo;
    }

    private void reScheduler() {
        // An empty or null stored interval falls back to one day.
        String checkinInterval = FirmwareUpdateUtils.getInstance().getCheckinInterval();
        Logger.debug(TAG, "checkinInterval time : " + checkinInterval);
        if (!TextUtils.isEmpty(checkinInterval)) {
            setSchedulerAlarm(checkinInterval);
        } else {
            setSchedulerAlarm(DEFAULT_CHECKIN_INTERVAL);
        }
    }

    // alarmTime is an interval in seconds from now
    private void setSchedulerAlarm(String alarmTime) {
        // For example, interval "3600" gives an alarm time of now + 3,600,000 ms. A non-numeric
        // string makes Long.valueOf throw NumberFormatException.
        Long useripanceTime = Long.valueOf(System.currentTimeMillis()) + Long.valueOf(alarmTime) * 1000;
        AlarmManager alamMmanager = (AlarmManager) getSystemService(ALARM_SERVICE);
        Intent startNbFomAlarmIntent = new Intent();
        startNbFomAlarmIntent.putExtra("start_from_alarm", true);
        startNbFomAlarmIntent.setClass(CheckFirmwareUpdateService.this, CheckFirmwareUpdateService.class);
        // Request code 0 with FLAG_UPDATE_CURRENT yields the same PendingIntent each time, so
        // setting it again replaces the earlier alarm and only one stays pending. RTC does not
        // wake a sleeping device, so the alarm fires at the next wake-up.
        PendingIntent rescheduler = PendingIntent.getService(CheckFirmwareUpdateService.this, 0, startNbFomAlarmIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        alamMmanager.set(AlarmManager.RTC, useripanceTime, rescheduler);
    }

    /**
     * Set by onBind and cleared only in onDestroy, because onUnbind leaves it alone. onPostExecute
     * broadcasts the result only while it is true.
     */
    private boolean mIsBind = false;
    @Override
    public IBinder onBind(Intent intent) {
        if (mHandler == null) {
            mHandler = new Handler(this);
        }
        mIsBind = true;
        return mBinder;
    }

    public boolean isBinded() {
        return mIsBind;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    private final class ServiceHandler extends Handler {
        public ServiceHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            // The start id is recorded before handling so later stopSelf calls refer to this
            // start.
            mStartId = msg.arg1;
            onHandleIntent((Intent) msg.obj);
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Runs on mHandler's thread when no reply came within 30 seconds: it drops the listener,
        // sets the next alarm and stops. Returning false lets Handler run its own handleMessage as
        // well.
        switch (msg.what) {
        case CANCEL_REQ_FIRMWARE_UPDATE:
            Logger.debug(TAG, "send request firmware update timeout !");
            SystemCompanion.unregisterSWInfoRespListener(mInfoListener);
            reScheduler();
            stopSelf(mStartId);
            break;
        default:
            break;
        }
        return false;
    }

    public class CheckFOTABinder extends Binder {
        public CheckFirmwareUpdateService getService() {
            return CheckFirmwareUpdateService.this;
        }
    }

    public CheckFOTABinder mBinder = new CheckFOTABinder();

    /**
     * Called when the software-info reply arrives. The timeout is removed first so it cannot also
     * reschedule and stop the service. The check-in then runs on the shared thread pool rather
     * than AsyncTask's serial executor.
     */
    public class MyOnSWInfoRespListener implements FirmwareUpdateUtils.SWInfoRespListener {
        @Override
        public void onSWInfoResp(Intent intent) {
            Logger.debug(TAG, "get onSWInfoResp");
            if (mHandler != null) {
                mHandler.removeMessages(CANCEL_REQ_FIRMWARE_UPDATE);
            } else {
                Logger.debug(TAG, "mHandler is null !");
            }
            Logger.debug(TAG, "unregisterSWInfoRespListener()");
            SystemCompanion.unregisterSWInfoRespListener(mInfoListener);
            FirmwareUpdateUtils.SoftWareInfo softWareInfo = setSoftWareInfo(intent);
            new CheckFirmwareUpdateTask(softWareInfo).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    private class CheckFirmwareUpdateTask extends AsyncTask<Void, Void, Pair<Boolean, String>> {

        private FirmwareUpdateUtils.SoftWareInfo mInfo;

        public CheckFirmwareUpdateTask(FirmwareUpdateUtils.SoftWareInfo info) {
            mInfo = info;
        }

        @Override
        protected Pair<Boolean, String> doInBackground(Void... params) {
            // Stays (false, "") if building, sending or parsing fails with a JSON or IO error,
            // which onPostExecute treats as no update.
            Pair<Boolean, String> result = Pair.create(false, "");
            try {
                String createCheckinJSON = FirmwareUpdateUtils.getInstance().createCheckinJSON(true, mInfo);
                String checkinResponse = FirmwareUpdateUtils.getInstance().doRequest(
                        "https://fota-server.example/fotacheckin/rest/checkin",
                        createCheckinJSON, true);
                // handleReply's first value tells whether an update exists, and its second is the
                // download URL that onPostExecute reads.
                result = FirmwareUpdateUtils.getInstance().handleReply(new JSONObject(checkinResponse));
            } catch (JSONException e) {
                Logger.error(TAG, "", e);
            } catch (IOException e) {
                Logger.error(TAG, "", e);
            }
            return result;
        }

        @Override
        protected void onPostExecute(Pair<Boolean, String> result) {
            super.onPostExecute(result);
            // 1: no update (idle), 2: update available
            int status = 1;
            boolean isShowVersionTooLowDialog = false;
            // The too-low-version flag gives status 1 and the dialog callback. (true, non-empty
            // URL) gives status 2 and records the update for the last device address. (true,
            // empty) and (false, any) give status 1 and clear the update flag.
            if (FirmwareUpdateUtils.getInstance().IsShowUpdateUADialog()) {
                status = 1;
                isShowVersionTooLowDialog = true;
            } else if (result.first) {
                String downloadUrl = result.second;
                String bdaStr = AppSettings.GetInstance().getLastDeviceAddress();
                if (!TextUtils.isEmpty(downloadUrl)) {
                    status = 2;
                    AppSettings.GetInstance().setFirmwareStatus(bdaStr, true);
                    FirmwareUpdateUtils.getInstance().setHaveFirmwareUpdate(true);
                    SystemCompanion.sendPetraStatusCallback2UAR(ConnectionUtils.getInstance(), new PetraDevice());
                } else {
                    Logger.warn(TAG, "download url is null or empty !");
                    AppSettings.GetInstance().setFirmwareStatus(bdaStr, false);
                    FirmwareUpdateUtils.getInstance().setHaveFirmwareUpdate(false);
                }
            } else {
                FirmwareUpdateUtils.getInstance().setHaveFirmwareUpdate(false);
            }
            FirmwareUpdateUtils.getInstance().setFOTAStatus(status);
            Logger.debug(TAG, "test isBind : " + mIsBind);
            if (mIsBind) {
                Intent intent = new Intent();
                intent.setPackage(getApplication().getPackageName());
                intent.setAction("com.htc.watch.companion.action.CHECKING_FIRMWARE_STATUS_CHANGE");
                intent.putExtra("cb_fota_status", status);
                getApplicationContext().sendBroadcast(intent);
            }
            if (FirmwareUpdateUtils.getInstance().isFirstPair()) {
                FirmwareUpdateUtils.getInstance().setFirstPair(false);
            }
            try {
                // With no listeners registered, the activity's static connection is unbound and
                // its service reference cleared. An exception from that unbind or from any
                // listener callback is logged, so stopSelf below still runs.
                if (!sCheckFOTAListeners.isEmpty()) {
                    for (FirmwareUpdateUtils.CheckFOTAListener l : sCheckFOTAListeners) {
                        if (isShowVersionTooLowDialog) {
                            l.showVersionTooLowDialog();
                        } else if (status == 1) {
                            l.onFinish();
                        } else {
                            l.onUpdateAvailable();
                        }
                    }
                } else {
                    getApplicationContext().unbindService(CBUpdateAvailableActivity.mCheckFOTAConnection);
                    CBUpdateAvailableActivity.mCheckFOTAService = null;
                    Logger.debug(TAG, "sCheckFOTAListeners is null !");
                }
            } catch (Exception e) {
                Logger.debug(TAG, "send check FOTA finish error!");
                Logger.error(TAG, "", e);
            }
            // Ends this check; this path sets no next alarm.
            stopSelf(mStartId);
        }
    }

    /**
     * Removing before adding moves an existing listener to the end and never stores duplicates; a
     * null listener is ignored.
     */
    public void registerCheckFOTAListener(FirmwareUpdateUtils.CheckFOTAListener listener) {
        if (listener != null) {
            if (sCheckFOTAListeners.contains(listener)) {
                sCheckFOTAListeners.remove(listener);
            }
            sCheckFOTAListeners.add(listener);
        }
    }

    public void unregisterCheckFOTAListener(FirmwareUpdateUtils.CheckFOTAListener listener) {
        if (listener != null) {
            if (sCheckFOTAListeners.contains(listener)) {
                sCheckFOTAListeners.remove(listener);
            }
        }
    }
}
