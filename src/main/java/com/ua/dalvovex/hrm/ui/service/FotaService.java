/*
 * Runs firmware-over-the-air updates for a connected sensor as an Android service driven by one
 * state machine. The stages are a server check for newer firmware, an MD5-verified download,
 * extraction and header parsing of the image, and a block transfer to the sensor. Device commands
 * answer through callbacks, and network work runs on a single-thread executor. After a reconnect,
 * the one-shot onConnectedAction and onDisconnectedAction slots, fired from
 * onConnectionStateChanged, continue the chain. Listeners receive state, progress and results on
 * the main handler. cancel only sets a flag that the next step checks before returning to
 * NOT_RUNNING.
 */
package com.ua.dalvovex.hrm.ui.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.text.format.Time;
import android.util.Pair;

import com.htc.debug.DebugFlags;
import com.htc.logging.Logger;
import com.ua.dalvovex.hrm.ui.ResourceIds;
import com.ua.dalvovex.hrm.ui.settings.connection.UpdateSettings;
import com.ua.dalvovex.hrm.ui.settings.connection.commands.testmode.TestModeCommand;
import com.ua.dalvovex.hrm.ui.settings.connection.commands.info.FirmwareVersionCommand;
import com.ua.dalvovex.hrm.ui.settings.connection.commands.info.SerialNumberCommand;
import com.ua.dalvovex.hrm.ui.settings.connection.commands.oad.OadProcess;
import com.ua.dalvovex.hrm.ui.util.DeviceInfo;
import com.ua.dalvovex.hrm.ui.util.FirmwareManager;
import com.ua.dalvovex.hrm.ui.util.LayoutUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URL;
import java.net.URLConnection;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.TimeZone;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives connection events through UpdateSettings.Listener. Only onConnectionStateChanged drives
 * the update chain; the other listener methods are empty or only log.
 */
public class FotaService extends Service
    implements UpdateSettings.Listener
{
    private static final String LOG_TAG = "FotaService";

    private static final int MAX_RETRY_COUNT = 16;

    /**
     * 8 * 32 * 1024 = 262144 bytes. This sizes the initial imageBuffer, which parseImageHeader
     * replaces with the bytes read from the extracted image file.
     */
    private static final int BUFFER_SIZE = 8 * 32 * 1024;

    private static final int BLOCK_COUNT_LIMIT = 8;

    /**
     * Transfer progress is reported as blocks * 18 / 1000. For example, 5000 total blocks give a
     * maximum of 90, and 2000 sent blocks give 36.
     */
    private static final int OAD_PROGRESS_SCALE = 18;

    private static final int DIGEST_LENGTH = 4;

    /**
     * Every callback is posted through mainHandler, so implementations run on the main thread,
     * never on the executor thread that does the download.
     */
    public interface StateListener {

        void onStateChanged(ServiceState state);

        void onProgress(ProgressType type, int progress, int maxProgress);

        void onResult(ResultType result);

    }

    /**
     * A full run with auto update goes CHECKING_FIRMWARE, then DOWNLOADING_FIRMWARE,
     * PREPARING_UPDATE, TRANSFERRING_FIRMWARE and FINISHING_UPDATE. Every failure and cancel
     * returns to NOT_RUNNING.
     */
    public enum ServiceState {

        NOT_RUNNING,

        CHECKING_FIRMWARE,

        DOWNLOADING_FIRMWARE,

        PREPARING_UPDATE,

        TRANSFERRING_FIRMWARE,

        FINISHING_UPDATE,

    }

    public enum ProgressType {

        DOWNLOADING_FIRMWARE_PROGRESS,

        TRANSFERRING_FIRMWARE_PROGRESS
    }

    /**
     * Error values are mapped to an error notification and deletion of the firmware files in
     * notifyServiceResult. Checking errors and LOW_BATTERY_ERROR only reach the listeners.
     */
    public enum ResultType {

        CHECKING_FIRMWARE_COMPLETED,

        DOWNLOADING_FIRMWARE_COMPLETED,

        PREPARING_UPDATE_COMPLETED,

        TRANSFERRING_FIRMWARE_COMPLETED,

        FINISHING_UPDATE_COMPLETED,

        CHECKING_FIRMWARE_ERROR,

        DOWNLOADING_FIRMWARE_ERROR,

        PREPARING_UPDATE_ERROR,

        TRANSFERRING_FIRMWARE_ERROR,

        FINISHING_UPDATE_ERROR,

        LOW_BATTERY_ERROR,

    }

    /**
     * Set in onCreate and cleared in onDestroy, so getInstance returns null whenever the service
     * is not alive. It is volatile because isCancelRequested may read it from other threads.
     */
    private static volatile FotaService instance = null;

    private boolean started = false;
    /**
     * Volatile because it is written from the executor thread during the download and from the
     * main thread elsewhere.
     */
    private volatile ServiceState state = ServiceState.NOT_RUNNING;
    /**
     * Iterated inside runnables posted to mainHandler, so changes made on other threads while a
     * dispatch runs are not guarded here.
     */
    private ArrayList<StateListener> listeners = new ArrayList<StateListener>();

    private Handler mainHandler;
    private Handler timeoutHandler;

    /**
     * The last reported progress, kept so that addListener can replay it to a listener that joins
     * during a download or transfer.
     */
    private int progressValue;
    private int progressMax;

    private UpdateSettings connectionManager;
    /**
     * One-shot continuation run on the main thread when the link reports Connected. Every stored
     * action clears both slots first, so it fires at most once.
     */
    private volatile Runnable onConnectedAction;
    private volatile Runnable onDisconnectedAction;

    /**
     * Static and single-threaded, so the server query and the download task run one at a time in
     * submission order. Everything the download chain calls directly also runs on this thread.
     */
    private static Executor BACKGROUND_EXECUTOR = Executors.newSingleThreadExecutor();

    /**
     * Non-null only while a server query is pending. The timeout callback and onPostExecute both
     * set it back to null.
     */
    private QueryFirmwareTask queryTask = null;

    public ServiceState getState() {
        return state;
    }

    /**
     * Notifies listeners only on a real change, so repeated calls with the same state are silent.
     * Reaching NOT_RUNNING also drops pending connection continuations and stops the started
     * service.
     */
    private void setState(ServiceState state) {
        Logger.info(LOG_TAG, "setState , " + state.name());
        if (this.state != state) {
            this.state = state;
            notifyStateChanged(state);

            if (state == ServiceState.NOT_RUNNING) {
                clearConnectionCallbacks();
                stopService(new Intent(this, FotaService.class));
            }
        }
    }

    /**
     * Returns null before onCreate and after onDestroy, so callers must check the result.
     */
    public static FotaService getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.info(LOG_TAG, "onCreate ");
        // Published first so static helpers such as isCancelRequested can reach the live service.
        FotaService.instance = this;

        // The no-argument Handler binds to the thread running onCreate, which for a service is the
        // main thread. All listener dispatch and connection continuations run there.
        this.mainHandler = new Handler();
        // Carries only the query timeout message, handled by timeoutCallback on the main looper.
        this.timeoutHandler = new Handler(Looper.getMainLooper(), timeoutCallback);

        // Acquired under LOG_TAG and released under the same tag in onDestroy. Listener
        // registration is likewise paired with unregisterListener there.
        this.connectionManager = UpdateSettings.acquire(getApplicationContext(), LOG_TAG);
        UpdateSettings.registerListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.info(LOG_TAG, "onDestroy ");
        FotaService.instance = null;
        UpdateSettings.unregisterListener(this);
        UpdateSettings.release(LOG_TAG);
        this.connectionManager = null;
        this.listeners.clear();
        if (this.mainHandler != null) {
            // Removing pending work on both handlers keeps connect timeouts, delayed reconnects
            // and the query timeout from firing against a destroyed service.
            this.mainHandler.removeCallbacksAndMessages(null);
        }
        if (timeoutHandler != null) {
            timeoutHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public class LocalBinder extends Binder {

        public FotaService getService() {
            return FotaService.this;
        }
    }

    private LocalBinder binder = new LocalBinder();

    /**
     * A listener already in the list is ignored. A new one is sent the current state, plus the
     * cached progress when downloading or transferring, so it catches up without waiting for the
     * next change.
     */
    public void addListener(final StateListener listener) {
        Logger.info(LOG_TAG, "bindListener ");
        if (!this.listeners.contains(listener)) {
            Logger.info(LOG_TAG, "bindListener , add listener");
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onStateChanged(getState());

                    if (getState() == ServiceState.DOWNLOADING_FIRMWARE) {
                        listener.onProgress(ProgressType.DOWNLOADING_FIRMWARE_PROGRESS,
                            progressValue, progressMax);
                    } else if (getState() == ServiceState.TRANSFERRING_FIRMWARE) {
                        listener.onProgress(ProgressType.TRANSFERRING_FIRMWARE_PROGRESS,
                            progressValue, progressMax);
                    }
                }
            });

            // The listener is added after the catch-up runnable is posted. The list itself is
            // appended immediately, while the replay runs later on the main thread.
            this.listeners.add(listener);
        }
    }

    /**
     * Removing a listener that was never added does nothing.
     */
    public void removeListener(StateListener listener) {
        Logger.info(LOG_TAG, "unbindListener ");
        if (this.listeners.contains(listener)) {
            Logger.info(LOG_TAG, "unbindListener , remove listener");
            this.listeners.remove(listener);
        }
    }

    /**
     * Takes the state as a parameter instead of reading the field, so listeners see the value of
     * this transition even if the state moves on before the post runs.
     */
    private void notifyStateChanged(final ServiceState state) {
        Logger.info(LOG_TAG, "notifyServiceState , " + state.name());
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (StateListener listener : listeners) {
                    listener.onStateChanged(state);
                }
            }
        });
    }

    /**
     * Dispatch to listeners is posted to the main thread. The cleanup below runs immediately on
     * the caller's thread, so files may already be gone when listeners hear the result.
     */
    private void notifyServiceResult(final ResultType result) {
        Logger.info(LOG_TAG, "notifyServiceResult , " + result.name());
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (StateListener listener : listeners) {
                    listener.onResult(result);
                }
            }
        });

        // After a finished update or any download, prepare, transfer or finish error, the
        // downloaded firmware files are cleared. Errors also show the update error notification.
        // DOWNLOADING_FIRMWARE_COMPLETED keeps the files because prepareImageFile still needs
        // them.
        switch (result) {
            case FINISHING_UPDATE_COMPLETED:
                FirmwareManager.getInstance().clearFirmwareFiles();
                break;
            case DOWNLOADING_FIRMWARE_ERROR:
            case PREPARING_UPDATE_ERROR:
            case TRANSFERRING_FIRMWARE_ERROR:
            case FINISHING_UPDATE_ERROR:
                FirmwareManager.getInstance().clearFirmwareFiles();
                LayoutUtils.showUpdateErrorNotification(getApplicationContext());
                break;
            default:
                break;
        }
    }

    private void notifyServiceProgress(final ProgressType type, final int value, final int max) {
        Logger.info(LOG_TAG, "notifyServiceProgress , " + type.name());
        // Cached before posting, so a listener added while the post is pending still receives the
        // newest values from addListener.
        progressValue = value;
        progressMax = max;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (StateListener listener : listeners) {
                    listener.onProgress(type, value, max);
                }
            }
        });
    }

    /**
     * Used by the check steps to end the check with CHECKING_FIRMWARE_ERROR instead of failing on
     * a null manager after onDestroy.
     */
    private boolean hasConnectionManager() {
        if (this.connectionManager == null) {
            Logger.error(LOG_TAG, "hasConnectionManager , mConnectionManager == null");
            return false;
        }

        return true;
    }

    /**
     * Called at the start of almost every callback, so a stale continuation from an earlier step
     * cannot run after the chain has moved on.
     */
    private void clearConnectionCallbacks() {
        onConnectedAction = null;
        onDisconnectedAction = null;
    }

    /**
     * Starts a check only from NOT_RUNNING and only when FirmwareManager reports it is ready. In
     * both other cases it returns silently, without any listener callback.
     */
    public void startCheckFirmware() {
        if (state != ServiceState.NOT_RUNNING) {
            Logger.error(LOG_TAG, "startCheckFirmware , already on running");
            return;
        }
        if (!FirmwareManager.getInstance().isReadyToCheck()) {
            return;
        }
        // Clears a cancel left over from an earlier run, so only a cancel issued during this run
        // stops it.
        this.cancelRequested = false;
        // Starting the service explicitly keeps it alive after clients unbind;
        // setState(NOT_RUNNING) is what stops it again.
        startService(new Intent(this, FotaService.class));
        setState(ServiceState.CHECKING_FIRMWARE);
        DeviceInfo.getInstance().resetCheckState();

        LayoutUtils.cancelUpdateAvailableNotification(getApplicationContext());

        // A fresh FirmwareInfo, so a serial number or version from an earlier check cannot leak
        // into this query.
        firmwareInfo = new FirmwareManager.FirmwareInfo();

        // When already connected the check begins at once. Otherwise the serial query is deferred
        // to the Connected event, with a 20-second timeout racing it.
        if (connectionManager.getConnectionState() == UpdateSettings.ConnectionState.Connected) {
            querySerialNumber();
        } else {
            clearConnectionCallbacks();
            // Runs on the main thread after the Connected event. It removes the connect timeout so
            // only one of the two paths ends the check.
            onConnectedAction = new Runnable() {
                @Override
                public void run() {
                    mainHandler.removeCallbacks(connectTimeoutAction);
                    clearConnectionCallbacks();
                    if (cancelRequested) {
                        DeviceInfo.getInstance().resetCheckState();
                        DeviceInfo.getInstance().resetDownloadState();
                        DeviceInfo.getInstance().resetUpdateState();
                        setState(ServiceState.NOT_RUNNING);
                    } else {
                        querySerialNumber();
                    }
                }
            };
            onDisconnectedAction = null;
            scheduleConnectTimeout();
            connectionManager.connect();
        }
    }

    /**
     * Removing first keeps a single pending timeout even when a check is restarted. The timeout
     * fires 20000 ms after the connect request.
     */
    private void scheduleConnectTimeout() {
        mainHandler.removeCallbacks(connectTimeoutAction);
        mainHandler.postDelayed(connectTimeoutAction, 20000);
    }

    /**
     * If no Connected event arrives in time, the check ends as an error with no update available.
     * When cancel was requested, the DeviceInfo states are reset instead and no result is
     * reported.
     */
    private Runnable connectTimeoutAction = new Runnable() {
        @Override
        public void run() {
            Logger.error(LOG_TAG, "connectWatcherForCheckingFirmware, timeout");
            clearConnectionCallbacks();
            if (cancelRequested) {
                DeviceInfo.getInstance().resetCheckState();
                DeviceInfo.getInstance().resetDownloadState();
                DeviceInfo.getInstance().resetUpdateState();
                setState(ServiceState.NOT_RUNNING);
            } else {
                DeviceInfo.getInstance().setCheckCompleted(true);
                DeviceInfo.getInstance().setUpdateAvailable(false);
                notifyServiceResult(ResultType.CHECKING_FIRMWARE_ERROR);
                setState(ServiceState.NOT_RUNNING);
            }
        }
    };

    @Override
    public void onBatteryLevelChanged(int batteryLevel) {
    }

    @Override
    public void onSensorStateChanged(int newState) {
    }

    /**
     * Called by UpdateSettings for link changes. Continuations are posted to the main thread
     * rather than run inline, so they never run on the caller's thread.
     */
    @Override
    public void onConnectionStateChanged(UpdateSettings.ConnectionState connectionState) {
        Logger.info(LOG_TAG, "onConnectionStateChanged , " + connectionState.name());
        if (connectionState == UpdateSettings.ConnectionState.Connected) {
            if (onConnectedAction != null) {
                mainHandler.post(onConnectedAction);
            }
        } else if (connectionState == UpdateSettings.ConnectionState.Disconnected) {
            if (onDisconnectedAction != null) {
                mainHandler.post(onDisconnectedAction);
            }

            // Every Disconnected event also calls disconnect, even when no continuation is
            // waiting.
            connectionManager.disconnect();
        }
    }

    @Override
    public void onSerialNumberChanged(String serialNumber) {
    }

    @Override
    public void onVersionChanged(String software) {
    }

    @Override
    public void onFailedToGetRememberedDevice() {
        Logger.error(LOG_TAG, "onFailedToGetRememberedDevice ");
    }

    /**
     * Uses a serial number cached in DeviceInfo when present, but still asks the device. A
     * non-empty device answer then overrides the cached value.
     */
    private void querySerialNumber() {
        if (!hasConnectionManager()) {
            clearConnectionCallbacks();
            DeviceInfo.getInstance().setCheckCompleted(true);
            DeviceInfo.getInstance().setUpdateAvailable(false);
            notifyServiceResult(ResultType.CHECKING_FIRMWARE_ERROR);
            setState(ServiceState.NOT_RUNNING);
            return;
        }
        Logger.info(LOG_TAG, "getSerialNumber ");

        String serialNumber = DeviceInfo.getInstance().getSerialNumber();
        if (!TextUtils.isEmpty(serialNumber)) {
            firmwareInfo.serialNumber = serialNumber;
            firmwareInfo.hasSerialNumber = true;
        }

        connectionManager.requestSerialNumber(new SerialNumberCommand.Callback() {
            @Override
            public void onResult(String result) {
                Logger.info(LOG_TAG, "getSerialNumber , invokeGetSerialNumberCommand, onResult " + result);
                // The pattern below repeats in every device callback. First drop stale
                // continuations. Then, if cancelled, reset the DeviceInfo check, download and
                // update state without a result. An empty answer ends the check with
                // CHECKING_FIRMWARE_ERROR.
                clearConnectionCallbacks();
                if (cancelRequested) {
                    DeviceInfo.getInstance().resetCheckState();
                    DeviceInfo.getInstance().resetDownloadState();
                    DeviceInfo.getInstance().resetUpdateState();
                    setState(ServiceState.NOT_RUNNING);
                } else if (TextUtils.isEmpty(result)) {
                    DeviceInfo.getInstance().setCheckCompleted(true);
                    DeviceInfo.getInstance().setUpdateAvailable(false);
                    notifyServiceResult(ResultType.CHECKING_FIRMWARE_ERROR);
                    setState(ServiceState.NOT_RUNNING);
                } else if (UpdateSettings.isImageA(result)) {
                    firmwareInfo.firmwareVersion = "0.0.1";
                    firmwareInfo.hasVersion = true;
                    DeviceInfo.getInstance().setFirmwareVersion("");
                    startQueryTask(firmwareInfo);
                } else {
                    firmwareInfo.serialNumber = result;
                    firmwareInfo.hasSerialNumber = true;
                    queryFirmwareVersion();
                }
            }
        });
    }

    /**
     * The second device query, reached only when querySerialNumber got a normal serial number. A
     * non-empty version is stored both in the query and in DeviceInfo before the server query
     * starts.
     */
    private void queryFirmwareVersion() {
        if (!hasConnectionManager()) {
            clearConnectionCallbacks();
            DeviceInfo.getInstance().setCheckCompleted(true);
            DeviceInfo.getInstance().setUpdateAvailable(false);
            notifyServiceResult(ResultType.CHECKING_FIRMWARE_ERROR);
            setState(ServiceState.NOT_RUNNING);
            return;
        }
        Logger.info(LOG_TAG, "invokeGetFirmwareVersionCommand ");
        connectionManager.requestFirmwareVersion(new FirmwareVersionCommand.Callback() {
            @Override
            public void onResult(String result) {
                Logger.info(LOG_TAG, "getFirmwareVersion , invokeGetFirmwareVersionCommand, " +
                        "onResult " + result);
                clearConnectionCallbacks();
                if (cancelRequested) {
                    DeviceInfo.getInstance().resetCheckState();
                    DeviceInfo.getInstance().resetDownloadState();
                    DeviceInfo.getInstance().resetUpdateState();
                    setState(ServiceState.NOT_RUNNING);
                } else if (TextUtils.isEmpty(result)) {
                    DeviceInfo.getInstance().setCheckCompleted(true);
                    DeviceInfo.getInstance().setUpdateAvailable(false);
                    notifyServiceResult(ResultType.CHECKING_FIRMWARE_ERROR);
                    setState(ServiceState.NOT_RUNNING);
                } else {
                    firmwareInfo.firmwareVersion = result;
                    firmwareInfo.hasVersion = true;
                    DeviceInfo.getInstance().setFirmwareVersion(result);
                    startQueryTask(firmwareInfo);
                }

            }
        });
    }

    /**
     * Fills fixed product, build type, level and model fields and always requests a forced check.
     * It then arms the 30-second query timeout and starts the server request on the shared
     * executor.
     */
    private void startQueryTask(FirmwareManager.FirmwareInfo info) {
        try {
            Logger.info(LOG_TAG, "goCheckingFirmware ");
            info.product = "calypso_heartratemonitor";
            info.buildType = "eng";
            info.fotaLevel = "0";
            info.deviceModel = "UA HR";
            info.forceCheck = Boolean.toString(true);

            // Removing first means a restarted check keeps a single pending timeout message.
            timeoutHandler.removeMessages(1000011);
            timeoutHandler.sendEmptyMessageDelayed(1000011, 30000L);
            queryTask = new QueryFirmwareTask(info);
            queryTask.executeOnExecutor(BACKGROUND_EXECUTOR);
        } catch (Exception e) {
            Logger.error(LOG_TAG, "goCheckingFirmware , exception = ", e);
            clearConnectionCallbacks();
            DeviceInfo.getInstance().setCheckCompleted(true);
            DeviceInfo.getInstance().setUpdateAvailable(false);
            notifyServiceResult(ResultType.CHECKING_FIRMWARE_ERROR);
            setState(ServiceState.NOT_RUNNING);
        }
    }

    /**
     * Handles the query timeout. It marks the pending task as cancelled so its late result is
     * ignored. It reports CHECKING_FIRMWARE_ERROR only if the service is still checking, so a
     * timeout after the state has moved on only drops the task.
     */
    private Handler.Callback timeoutCallback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1000011:
                    if (queryTask != null) {
                        queryTask.setCancelled(true);
                        queryTask = null;
                        if (getState() == ServiceState.CHECKING_FIRMWARE) {
                            clearConnectionCallbacks();
                            if (cancelRequested) {
                                DeviceInfo.getInstance().resetCheckState();
                                DeviceInfo.getInstance().resetDownloadState();
                                DeviceInfo.getInstance().resetUpdateState();
                                setState(ServiceState.NOT_RUNNING);
                            } else {
                                DeviceInfo.getInstance().setCheckCompleted(true);
                                DeviceInfo.getInstance().setUpdateAvailable(false);
                                notifyServiceResult(ResultType.CHECKING_FIRMWARE_ERROR);
                                setState(ServiceState.NOT_RUNNING);
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
            return true;
        }
    };

    /**
     * Performs the server check off the main thread. The pair it yields is (success, text), where
     * the text is only tested for emptiness to decide whether a download is offered.
     */
    private class QueryFirmwareTask extends AsyncTask<Void, Void, Pair<Boolean, String>> {

        private FirmwareManager.FirmwareInfo firmwareInfo;
        /**
         * Set only by the timeout callback on the main thread and read in onPostExecute, also on
         * the main thread, so it needs no volatile.
         */
        private boolean cancelled = false;

        public QueryFirmwareTask(FirmwareManager.FirmwareInfo info) {
            this.firmwareInfo = info;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        public void setCancelled(boolean cancel) {
            this.cancelled = cancel;
        }

        @Override
        protected Pair<Boolean, String> doInBackground(Void... params) {
            // Defaults to (false, ""), so a JSON or IO failure, or an unparsable response, reaches
            // onPostExecute as a check error. Other exceptions are not caught here.
            Pair<Boolean, String> result = Pair.create(false, "");
            String postData = "";
            String response = "";

            try {
                postData = FirmwareManager.getInstance().buildRequestBody(false, firmwareInfo);
                response = FirmwareManager.getInstance().postRequest(
                        "https://firmware-checkin.example/rest/checkin", postData, true);
                result = FirmwareManager.getInstance().parseResponse(new JSONObject(response));
            } catch (JSONException e) {
                Logger.error(LOG_TAG, "QueryFirmwareTask, doInBackground, exception = ", e);
            } catch (IOException e) {
                Logger.error(LOG_TAG, "QueryFirmwareTask, doInBackground, exception = ", e);
            }
            return result;
        }

        @Override
        protected void onPostExecute(Pair<Boolean, String> result) {
            super.onPostExecute(result);
            // Removed before anything else, so the timeout cannot also fire after a result has
            // arrived.
            timeoutHandler.removeMessages(1000011);
            if (cancelled) {
                Logger.error(LOG_TAG, "QueryFirmwareTask, onPostExecute, cancel task");
            } else {
                clearConnectionCallbacks();
                if (cancelRequested) {
                    DeviceInfo.getInstance().resetCheckState();
                    DeviceInfo.getInstance().resetDownloadState();
                    DeviceInfo.getInstance().resetUpdateState();
                    setState(ServiceState.NOT_RUNNING);
                    queryTask = null;
                } else {

                    // A successful check records the check time and marks an update as available.
                    // This happens even when the text is empty; in that case listeners get
                    // CHECKING_FIRMWARE_COMPLETED and no download starts.
                    if (result.first) {
                        boolean hasUrl = !TextUtils.isEmpty(result.second);

                        long lastCheckTime = System.currentTimeMillis();
                        DeviceInfo.getInstance().setLastCheckTime(lastCheckTime);
                        DeviceInfo.getInstance().setCheckCompleted(true);
                        DeviceInfo.getInstance().setUpdateAvailable(true);

                        if (hasUrl) {
                            Logger.debug(LOG_TAG, "QueryFirmwareTask, onPostExecute, has download url");
                            notifyServiceResult(ResultType.CHECKING_FIRMWARE_COMPLETED);

                            if (UpdateSettings.isAutoUpdateEnabled()) {
                                // The state is assigned directly instead of through setState. The
                                // service is not stopped, yet startDownload's NOT_RUNNING guard
                                // passes, so the download follows the check within the same
                                // started service.
                                state = ServiceState.NOT_RUNNING;
                                notifyStateChanged(ServiceState.NOT_RUNNING);
                                startDownload();
                            } else {
                                setState(ServiceState.NOT_RUNNING);
                                LayoutUtils.showUpdateAvailableNotification(getApplicationContext());
                            }
                        } else {
                            Logger.debug(LOG_TAG, "QueryFirmwareTask, onPostExecute, no download url");
                            notifyServiceResult(ResultType.CHECKING_FIRMWARE_COMPLETED);
                            setState(ServiceState.NOT_RUNNING);

                            // With no download offered and auto update off, any earlier "update
                            // available" notification is removed. With auto update on, it is left
                            // unchanged.
                            if (!UpdateSettings.isAutoUpdateEnabled()) {
                                LayoutUtils.cancelUpdateAvailableNotification(getApplicationContext());
                            }
                        }
                    } else {
                        DeviceInfo.getInstance().setCheckCompleted(true);
                        DeviceInfo.getInstance().setUpdateAvailable(false);
                        notifyServiceResult(ResultType.CHECKING_FIRMWARE_ERROR);
                        setState(ServiceState.NOT_RUNNING);
                    }

                    queryTask = null;
                }
            }
        }
    }

    /**
     * Volatile because cancel can set it from any thread while the download loop on the executor
     * and the main-thread callbacks read it.
     */
    private volatile boolean cancelRequested = false;

    /**
     * Built up step by step during a check (serial number, version, fixed fields) and then handed
     * to QueryFirmwareTask.
     */
    private FirmwareManager.FirmwareInfo firmwareInfo = new FirmwareManager.FirmwareInfo();

    /**
     * Runs only from NOT_RUNNING and reads the URL from DeviceInfo, not from the check result. It
     * can therefore be called from a client after a check with auto update off, or from the
     * auto-update path.
     */
    public void startDownload() {
        if (state != ServiceState.NOT_RUNNING) {
            Logger.error(LOG_TAG, "startDownload already on running");
            return;
        }
        this.cancelRequested = false;
        startService(new Intent(this, FotaService.class));
        setState(ServiceState.DOWNLOADING_FIRMWARE);
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                String downloadUrl = DeviceInfo.getInstance().getDownloadUrl();
                // TextUtils.isEmpty covers both null and "", and both end the download with error
                // code 1 before any file is touched.
                if(!TextUtils.isEmpty(downloadUrl)) {
                    downloadFirmware(downloadUrl);
                } else {
                    Logger.warn(LOG_TAG, "Download url is null or empty!!");
                    FirmwareManager.getInstance().logEvent("Download fail", "-3");
                    clearConnectionCallbacks();
                    DeviceInfo.getInstance().setUpdateFinished(true);
                    DeviceInfo.getInstance().setErrorCode(1);
                    notifyServiceResult(ResultType.DOWNLOADING_FIRMWARE_ERROR);
                    setState(ServiceState.NOT_RUNNING);
                }
                return null;
            }
        }.executeOnExecutor(BACKGROUND_EXECUTOR);
    }

    /**
     * Runs on the executor thread. It streams the URL into the firmware path while hashing it with
     * MD5, reports progress in kilobytes, and on a matching digest moves straight into
     * startFirmwareUpdate on the same thread.
     */
    private void downloadFirmware(String downloadUrl) {
        String firmwarePath = FirmwareManager.getInstance().getFirmwarePath();
        File file = new File(firmwarePath);
        InputStream input = null;
        FileOutputStream output = null;
        try {
            URL url = (new URI(downloadUrl)).toURL();

            // An existing file is reused and truncated by the FileOutputStream below. Only a
            // failed creation aborts, with error code 1.
            if (!file.exists()) {
                if (!file.createNewFile()) {
                    Logger.info(LOG_TAG, "can't create new file");
                    FirmwareManager.getInstance().logEvent("Download fail", "-2");
                    clearConnectionCallbacks();
                    DeviceInfo.getInstance().setUpdateFinished(true);
                    DeviceInfo.getInstance().setErrorCode(1);
                    notifyServiceResult(ResultType.DOWNLOADING_FIRMWARE_ERROR);
                    setState(ServiceState.NOT_RUNNING);

                    deleteFile(file);
                    return;
                }
            }

            URLConnection connection = url.openConnection();
            connection.setConnectTimeout(30000);
            connection.setReadTimeout(30000);
            connection.setUseCaches(true);
            connection.connect();

            float fileSize;
            float maxProcess;
            int downloadedSize = 0;
            double percentage = 0.1;

            // The size comes from DeviceInfo in kilobytes. If reading it throws, the server's
            // content length in bytes is used instead. fileSize is in bytes and maxProcess in
            // kilobytes either way.
            try {
                float fileSizeKb = DeviceInfo.getInstance().getDownloadSizeKb();
                maxProcess = fileSizeKb;
                fileSize = fileSizeKb * 1024;
            } catch (Exception e) {
                fileSize = connection.getContentLength();
                Logger.error(LOG_TAG, "downloadFirmwareUpdate, exception = ", e);
                maxProcess = fileSize / 1024;
            }

            input = connection.getInputStream();
            output = new FileOutputStream(file);

            // Reads in 8 KB chunks, so cancel is noticed within one chunk after it is requested.
            byte[] data = new byte[8192];
            double progress = 0;
            int count = 0;
            String percentage_str = "";
            percentage_str = (int) (progress * 100) + "%";
            // Sends a zero progress first so listeners can size their bar before any data arrives.
            // A 512 KB file gives a maximum of 512.
            notifyServiceProgress(ProgressType.DOWNLOADING_FIRMWARE_PROGRESS, 0, (int) (maxProcess));

            long startTime, endTime;
            int lastDownloadedSize = 0;
            startTime = System.currentTimeMillis();

            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            while ((count = input.read(data)) >= 0) {
                downloadedSize = downloadedSize + count;
                messageDigest.update(data, 0, count);
                output.write(data, 0, count);

                // Reports progress only when a new 10% step is crossed. For 1,000,000 bytes, the
                // first report comes at 100,000 bytes. The threshold advances by 0.1 per report,
                // so one large read that crosses two steps triggers only one report.
                progress = (double) downloadedSize / fileSize;
                if (progress >= percentage) {

                    endTime = System.currentTimeMillis();

                    // Remaining bytes divided by the rate of the last step
                    double predict = Math.ceil((fileSize - downloadedSize)
                            / ((downloadedSize - lastDownloadedSize)
                            / Math.ceil((endTime - startTime) / 1000d * 1000d)));
                    // predict is in milliseconds: remaining bytes divided by the bytes per
                    // millisecond of the last step. With 900,000 bytes left and 100,000 bytes read
                    // in 2000 ms, the rate is 50 bytes/ms, giving 18000 ms.
                    String timeLeft = this.formatTimeLeft(predict);
                    percentage_str = (int) (progress * 100) + "%";
                    notifyServiceProgress(ProgressType.DOWNLOADING_FIRMWARE_PROGRESS,
                        downloadedSize / 1024, (int) (maxProcess));

                    // Starting the next timing window from this report means the rate reflects
                    // only the latest 10% step, not the whole download.
                    percentage = percentage + 0.1;
                    lastDownloadedSize = downloadedSize;
                    startTime = endTime;
                }

                // On cancel the loop stops without a result or error notification. The finally
                // block still closes both streams.
                if (cancelRequested) {
                    clearConnectionCallbacks();
                    DeviceInfo.getInstance().resetCheckState();
                    DeviceInfo.getInstance().resetDownloadState();
                    DeviceInfo.getInstance().resetUpdateState();
                    setState(ServiceState.NOT_RUNNING);
                    return;
                }
            }
            output.flush();

            // The digest is compared with the expected MD5 using equals. The expected string must
            // therefore match toHexString's lowercase two-digits-per-byte form exactly.
            String downloadMD5 = toHexString(messageDigest.digest());
            String MD5 = DeviceInfo.getInstance().getExpectedMd5();
            if(DebugFlags.enabled) {
                Logger.debug(LOG_TAG, "downloadMD5 : " + downloadMD5);
                Logger.debug(LOG_TAG, "MD5 : " + MD5);
            }
            // A match reports DOWNLOADING_FIRMWARE_COMPLETED, which keeps the file, and continues
            // at once to preparation. A mismatch deletes the file and ends with error code 1.
            if(downloadMD5.equals(MD5)) {
                FirmwareManager.getInstance().logEvent("VERIFY_SUCCESS", "");
                notifyServiceResult(ResultType.DOWNLOADING_FIRMWARE_COMPLETED);
                startFirmwareUpdate();
            } else {
                Logger.info(LOG_TAG, "MD5 is different, send download error.");
                FirmwareManager.getInstance().logEvent("Download fail", "-3");
                clearConnectionCallbacks();
                DeviceInfo.getInstance().setUpdateFinished(true);
                DeviceInfo.getInstance().setErrorCode(1);
                notifyServiceResult(ResultType.DOWNLOADING_FIRMWARE_ERROR);
                setState(ServiceState.NOT_RUNNING);

                deleteFile(file);
            }
        }  catch (Exception e) {
            // Any other failure (bad URI, connection, read or write) ends the download with error
            // code 1 and removes the partly written file.
            FirmwareManager.getInstance().logEvent("Download fail", "-1");
            clearConnectionCallbacks();
            DeviceInfo.getInstance().setUpdateFinished(true);
            DeviceInfo.getInstance().setErrorCode(1);
            notifyServiceResult(ResultType.DOWNLOADING_FIRMWARE_ERROR);
            setState(ServiceState.NOT_RUNNING);

            deleteFile(file);
            Logger.error(LOG_TAG, "downloadFirmwareUpdate, exception = ", e);
        } finally {
            // Runs on every exit, including the cancel return and the chain into
            // startFirmwareUpdate, which has finished by the time the streams close.
            try {
                if (output != null) {
                    output.close();
                }
                if (input != null) {
                    input.close();
                }
            } catch (IOException e) {
                Logger.error(LOG_TAG, "Close FileOutputStream and InputStream fail !", e);
            }
        }
    }

    /**
     * Only logs when deletion fails or throws; callers continue either way.
     */
    private void deleteFile(File file) {
        if (file.exists()) {
            try {
                Logger.info(LOG_TAG, "Delete the file : " + file.delete());
            } catch (Exception e) {
                Logger.error(LOG_TAG, "deleteDownloadFile, exception = ", e);
            }
        }
    }

    /**
     * Each byte becomes exactly two lowercase hex digits, so a 16-byte MD5 digest yields 32
     * characters.
     */
    private static String toHexString(byte[] buffer) {

        String result = "";

        for (int i = 0; i < buffer.length; i++) {

            // Adding 0x100 forces three digits before the leading one is dropped. For example,
            // 0x0a becomes 0x10a, which prints as "10a" and yields "0a".
            result += Integer.toString((buffer[i] & 0xff) + 0x100, 16).substring(1);
        }

        return result;
    }

    /**
     * The argument is a duration in milliseconds, read as a UTC time after the epoch. Its day,
     * hour, minute and second fields pick a single unit and its string resource.
     */
    private String formatTimeLeft(double downloadedSize) {
        String timeFormat;
        int resid;

        Context context = getApplicationContext();
        if (context == null) {
            Logger.warn(LOG_TAG, "context is null");
            return "";
        }

        // In UTC the epoch falls on day 1 of the month at 00:00:00, so the fields of the set time
        // read directly as elapsed days, hours, minutes and seconds.
        Time time = new Time("UTC");
        Calendar calendar = Calendar.getInstance();
        long ms;

        // For example, 90000 ms gives minute 1 and second 30. That falls through to the minute
        // branch, so "1" is formatted into the minutes-left string.
        time.set((long) downloadedSize);
        resid = ResourceIds.StringIds.ch_fota_advance_settings_download_seconds_left;
        // A duration of a full day or more resets the time to one hour after the epoch and uses
        // the day-of-year pattern, which shows day 1 on the days-left string.
        if (time.monthDay > 1) {
            time.set(1 * 60 * 60 * 1000);
            timeFormat = "D";
            resid = ResourceIds.StringIds.ch_fota_advance_settings_download_day_left;
        } else if (time.hour > 0) {
            // Durations from 23 hours up to a day are shown as days. Shorter ones show the hour,
            // bumped up by one when more than 55 minutes remain in that hour.
            if (time.hour >= 23) {
                time.set(1 * 60 * 60 * 1000);
                timeFormat = "D";
                resid = ResourceIds.StringIds.ch_fota_advance_settings_download_day_left;
            } else {
                if (time.minute > 55) {
                    time.hour += 1;
                    timeFormat = "H";
                    resid = ResourceIds.StringIds.ch_fota_advance_settings_download_hour_left;
                } else {
                    timeFormat = "H";
                    resid = ResourceIds.StringIds.ch_fota_advance_settings_download_hour_left;
                }
            }
        } else if (time.minute > 0) {
            // From 59 minutes upward the minute is bumped by one and the hour string is used. So
            // 59 min 30 s is shown on the hours-left string rather than the minutes one.
            if (time.minute >= 59) {
                time.minute += 1;
                timeFormat = "H";
                resid = ResourceIds.StringIds.ch_fota_advance_settings_download_hour_left;
            } else {
                if (time.second > 55) {
                    time.minute += 1;
                    timeFormat = "m";
                    resid = ResourceIds.StringIds.ch_fota_advance_settings_download_minute_left;
                } else {
                    timeFormat = "m";
                    resid = ResourceIds.StringIds.ch_fota_advance_settings_download_minute_left;
                }
            }
        } else if (time.second >= 59) {
            // 59 seconds or more is shown on the minutes-left string after adding one second,
            // instead of as seconds.
            time.second += 1;
            timeFormat = "m";
            resid = ResourceIds.StringIds.ch_fota_advance_settings_download_minute_left;
        } else {
            // Under 59 seconds the seconds resource chosen at the start is kept.
            timeFormat = "s";
        }

        if (timeFormat != null) {
            // The single-letter pattern formats just the chosen field. Forcing GMT+0 matches the
            // UTC fields set above, so no local offset shifts the value.
            final SimpleDateFormat sdf = new SimpleDateFormat(timeFormat);
            sdf.setTimeZone(TimeZone.getTimeZone("GMT+0"));
            ms = time.toMillis(true);
            calendar.setTimeInMillis(ms);
            String value = sdf.format(calendar.getTime());
            return context.getString(resid, value);
        } else {
            return null;
        }
    }

    /* Transfer OAD system */
    private void startFirmwareUpdate() {
        Logger.info(LOG_TAG, "startFirmwareUpdate ");
        // Reached on the executor thread after a verified download. It resets the cancel flag
        // again, enters PREPARING_UPDATE, removes any earlier error notification and prepares the
        // image.
        this.cancelRequested = false;
        startService(new Intent(this, FotaService.class));
        setState(ServiceState.PREPARING_UPDATE);

        LayoutUtils.cancelUpdateErrorNotification(getApplicationContext());

        clearConnectionCallbacks();
        prepareImageFile();
    }

    /**
     * Shared failure step for the preparation and transfer stages. It logs the install failure,
     * marks the update finished with the given code and reports the result. The caller must still
     * set NOT_RUNNING.
     */
    private void notifyUpdateError(final ResultType errorResult, final int errorCode) {
        FirmwareManager.getInstance().logEvent("INSTALL_FAILURE", "-2");
        clearConnectionCallbacks();
        DeviceInfo.getInstance().setUpdateFinished(true);
        DeviceInfo.getInstance().setErrorCode(errorCode);

        notifyServiceResult(errorResult);
    }

    /**
     * Extracts the image, parses it into imageHeader and imageBuffer, then deletes both the
     * extracted file and the downloaded files. From here on the image exists only in memory.
     */
    private void prepareImageFile() {
        Logger.debug(LOG_TAG, "prepareImageFile");

        String firmwarePath = FirmwareManager.getInstance().getFirmwarePath();
        File zipFile = new File(firmwarePath);
        if (!zipFile.exists()) {
            Logger.info(LOG_TAG, "Firmware update file is not exist !");
            notifyUpdateError(ResultType.PREPARING_UPDATE_ERROR, 1);
            setState(ServiceState.NOT_RUNNING);
            return;
        }

        // The extracted image is written next to the downloaded archive under the fixed name
        // fota.bin, which the two calls below rely on.
        String folderPath = zipFile.getParent()+ File.separator;
        String filename = zipFile.getName();
        if (!FirmwareManager.getInstance().extractFirmware(folderPath, filename, "fota.bin")) {
            Logger.error(LOG_TAG, "prepareImageFile , unzip error");
            notifyUpdateError(ResultType.PREPARING_UPDATE_ERROR, 1);
            setState(ServiceState.NOT_RUNNING);
            return;
        }

        // Cleared first so that a file that fails to parse leaves imageHeader null, which
        // startUpdating then reports with error code 2.
        imageHeader = null;
        loadImageFile(folderPath + "fota.bin");
        deleteTemporaryImageFile(folderPath + "fota.bin");

        FirmwareManager.getInstance().clearFirmwareFiles();

        clearConnectionCallbacks();
        // Goes straight to the battery check only when connected and not running image A.
        // Otherwise the link is dropped and reopened, and the same battery check runs after the
        // Connected event.
        if (connectionManager.getConnectionState() == UpdateSettings.ConnectionState.Connected
                && !UpdateSettings.isImageA(connectionManager.getRunningImageId())) {
            if (FirmwareManager.getInstance().hasEnoughBattery(connectionManager.getBatteryLevel())) {
                startUpdating();
            } else {
                Logger.error(LOG_TAG, "prepareImageFile , low battery");
                notifyServiceResult(ResultType.LOW_BATTERY_ERROR);
                setState(ServiceState.NOT_RUNNING);
            }
        } else {
            clearConnectionCallbacks();
            // Runs on the main thread after reconnecting. It stops the post-connect timeout first
            // so the update does not also fail by timeout.
            onConnectedAction = new Runnable() {
                @Override
                public void run() {
                    mainHandler.removeCallbacks(postConnectTimeoutAction);
                    clearConnectionCallbacks();
                    if (cancelRequested) {
                        DeviceInfo.getInstance().resetCheckState();
                        DeviceInfo.getInstance().resetDownloadState();
                        DeviceInfo.getInstance().resetUpdateState();
                        setState(ServiceState.NOT_RUNNING);
                    } else {
                        if (FirmwareManager.getInstance().hasEnoughBattery(connectionManager.getBatteryLevel())) {
                            startUpdating();
                        } else {
                            Logger.error(LOG_TAG, "prepareImageFile , low battery");
                            notifyServiceResult(ResultType.LOW_BATTERY_ERROR);
                            setState(ServiceState.NOT_RUNNING);
                        }
                    }
                }
            };
            onDisconnectedAction = null;

            // A deliberate disconnect. Because onDisconnectedAction is null here, the Disconnected
            // event only re-disconnects, and the reconnect follows after 2000 ms.
            connectionManager.disconnect();
            // The timeout is armed at 22000 ms, so it covers the 2000 ms reconnect delay plus 20 s
            // for the connection.
            schedulePostConnect(2000);
            scheduleConnectWatcherTimeout(2000);
        }
    }


    /**
     * Accepts only a path ending in "bin" that names an existing file. Every failure only logs and
     * leaves imageHeader null.
     */
    private void loadImageFile(String path) {

        Logger.debug(LOG_TAG, "loadImageFile");

        if (path != null) {
            // Compares the last three characters of the path.
            if (path.substring(path.length() - 3, path.length()).equals("bin")) {
                File selFile = new File(path);
                if (!selFile.isFile()) {
                    Logger.error(LOG_TAG, "loadImageFile, can't open file");
                } else {
                    byte[] buff = LayoutUtils.readFileBytes(new File(path));
                    OadProcess.ImageHeader img_hdr = parseImageHeader(buff);
                    if (img_hdr != null) {
                        storeImageHeader(selFile.getName(), img_hdr);
                    }
                }
            } else {
                Logger.error(LOG_TAG, "loadImageFile, not bin file");
            }
        } else {
            Logger.error(LOG_TAG, "loadImageFile, can't open file");
        }
    }

    /**
     * The extracted image is deleted whether or not parsing succeeded. A missing file is only
     * logged.
     */
    private void deleteTemporaryImageFile(String path) {
        try {
            File file = new File(path);
            if (file.exists()) {
                boolean isDelete = file.delete();
                Logger.info(LOG_TAG, "deleteTemporaryImageFile, Delete the file : " + isDelete);
            } else {
                Logger.warn(LOG_TAG, "deleteTemporaryImageFile, file does not exist");
            }
        } catch (Exception e) {
            Logger.error(LOG_TAG, "deleteTemporaryImageFile, exception = ", e);
        }
    }

    /**
     * Reads the header from fixed offsets and needs more than 12 bytes. It returns null when the
     * buffer is null, too short, or describes zero blocks or a negative id.
     */
    private OadProcess.ImageHeader parseImageHeader(byte[] buf) {

        OadProcess.ImageHeader header = null;

        if (buf != null) {
            int len = buf.length;
            if (len > 12) {
                OadProcess.ImageHeader img_hdr = new OadProcess.ImageHeader();

                // Stores the whole file as imageBuffer before any checks. A rejected file still
                // replaces the buffer, though imageHeader stays null.
                imageBuffer = buf;
                // The image id is built from bytes 5 and 4, and the block count from bytes 7 and
                // 6, masked to 16 bits so it is never negative.
                img_hdr.imageId = LayoutUtils.combineBytes(imageBuffer[5], imageBuffer[4]);
                img_hdr.blockCount = LayoutUtils.combineBytes(imageBuffer[7], imageBuffer[6]) & 0xFFFF;
                // The lowest id bit selects the type: an odd id is image B and an even id is image
                // A. For example, id 0x0003 gives B, and its id >> 1 is 1.
                img_hdr.imageType = (img_hdr.imageId & 1) == 1 ? 'B' : 'A';
                // Four bytes from offset 8 are copied into the uid. With the 12-byte check above,
                // offsets 0 to 11 are always present.
                System.arraycopy(imageBuffer, 8, img_hdr.uid, 0, 4);
                Logger.info(LOG_TAG, "Image " + img_hdr.imageType + " selected." + "\n");
                // Only the sign of these values is checked. A block count of 0 gives imageLen 0,
                // and the header is rejected.
                int imageLen = (img_hdr.blockCount * 4);
                int imageId = img_hdr.imageId >> 1;
                if (imageId >= 0 && imageLen > 0) {
                    header = img_hdr;
                } else {
                    Logger.error(LOG_TAG, "loadFile, wrong image");
                }
            } else {
                Logger.error(LOG_TAG, "loadFile, wrong image size");
            }
        }

        if (header == null) {
            Logger.error(LOG_TAG, "loadFile, invalid data");
        }

        return header;
    }

    /**
     * Only the header is kept; the name argument is not stored.
     */
    private void storeImageHeader(String path, OadProcess.ImageHeader hdr) {
        imageHeader = hdr;
    }

    private OadProcess.ImageHeader imageHeader;
    /**
     * Starts as a 262144-byte array; parseImageHeader replaces it with the exact file bytes that
     * startOad later sends.
     */
    private byte[] imageBuffer = new byte[BUFFER_SIZE];

    /**
     * Requires a parsed header. A device already running image A goes straight to programming.
     * Otherwise it rejects type A images and sends the test mode command, whose answer decides
     * whether to reconnect for programming.
     */
    private void startUpdating() {
        if(imageHeader == null){
            Logger.error(LOG_TAG, "startUpdating , imgHeader == null");
            notifyUpdateError(ResultType.PREPARING_UPDATE_ERROR, 2);
            setState(ServiceState.NOT_RUNNING);
            return;
        }
        clearConnectionCallbacks();

        /* Image A already running: start programming directly */
        try {
            // An exception while reading the running image id is only logged; the normal test-mode
            // path follows.
            if (UpdateSettings.isImageA(connectionManager.getRunningImageId())) {
                Logger.warn(LOG_TAG, "startUpdating, Image A already running!");
                startOadProgramming();
                return;
            }
        } catch (Exception e) {
            Logger.error(LOG_TAG, "startUpdating, exception = ", e);
        }

        onConnectedAction = null;
        // Guards the wait for the test mode answer. A link drop before the answer ends the update
        // with PREPARING_UPDATE_ERROR and code 2.
        onDisconnectedAction = new Runnable() {
            @Override
            public void run() {
                clearConnectionCallbacks();
                if (cancelRequested) {
                    DeviceInfo.getInstance().resetCheckState();
                    DeviceInfo.getInstance().resetDownloadState();
                    DeviceInfo.getInstance().resetUpdateState();
                    setState(ServiceState.NOT_RUNNING);
                } else {
                    notifyUpdateError(ResultType.PREPARING_UPDATE_ERROR, 2);
                    setState(ServiceState.NOT_RUNNING);
                }
            }
        };

        // Only type B images are sent through this path. A type A image ends with error code 2.
        if (imageHeader.imageType == 'A') {
            Logger.error(LOG_TAG, "startUpdating , does not support to image A");
            notifyUpdateError(ResultType.PREPARING_UPDATE_ERROR, 2);
            setState(ServiceState.NOT_RUNNING);
        } else {
            if (imageHeader.imageType == 'B') {

            }

            // The answer is compared against two fixed strings. Any other answer, including an
            // empty one, ends the update with error code 2.
            connectionManager.setTestMode(18, new TestModeCommand.Callback() {
                @Override
                public void onResult(String result) {
                    Logger.info(LOG_TAG, "startUpdating, onResult , " + result);
                    clearConnectionCallbacks();
                    if (cancelRequested) {
                        DeviceInfo.getInstance().resetCheckState();
                        DeviceInfo.getInstance().resetDownloadState();
                        DeviceInfo.getInstance().resetUpdateState();
                        setState(ServiceState.NOT_RUNNING);
                    } else if (TextUtils.isEmpty(result)) {
                        Logger.error(LOG_TAG, "startUpdating , invokeSetTestMode6Command failed");
                        notifyUpdateError(ResultType.PREPARING_UPDATE_ERROR, 2);
                        setState(ServiceState.NOT_RUNNING);
                    } else if ("com.ua.dalvovex.hrmSTART_OAD_IMG_A".equals(result)) {
                        Logger.info(LOG_TAG, "startUpdating, onCsp8Setup , not support to image A, should not see this");
                        notifyUpdateError(ResultType.PREPARING_UPDATE_ERROR, 2);
                        setState(ServiceState.NOT_RUNNING);
                    } else if ("com.ua.dalvovex.hrmSTART_OAD_IMG_B".equals(result)) {
                        Logger.info(LOG_TAG, "startUpdating, onCsp8Setup , image B");
                        onConnectedAction = new Runnable() {
                            @Override
                            public void run() {
                                mainHandler.removeCallbacks(postConnectTimeoutAction);
                                clearConnectionCallbacks();
                                if (cancelRequested) {
                                    DeviceInfo.getInstance().resetCheckState();
                                    DeviceInfo.getInstance().resetDownloadState();
                                    DeviceInfo.getInstance().resetUpdateState();
                                    setState(ServiceState.NOT_RUNNING);
                                } else {
                                    startOadProgramming();
                                }
                            }
                        };
                        onDisconnectedAction = null;
                        // Same reconnect cycle as in prepareImageFile: disconnect, reconnect after
                        // 2000 ms, and fail if no Connected event arrives within 22000 ms.
                        connectionManager.disconnect();
                        schedulePostConnect(2000);
                        scheduleConnectWatcherTimeout(2000);
                    } else {
                        Logger.error(LOG_TAG, "startUpdating , invokeSetTestMode6Command failed");
                        notifyUpdateError(ResultType.PREPARING_UPDATE_ERROR, 2);
                        setState(ServiceState.NOT_RUNNING);
                    }

                }

            });
        }
    }

    /**
     * Removing first keeps one pending reconnect even if it is scheduled twice.
     */
    private void schedulePostConnect(long delayMs)
    {
        mainHandler.removeCallbacks(postConnectAction);
        mainHandler.postDelayed(postConnectAction, delayMs);
    }

    private void scheduleConnectWatcherTimeout(long delayMs)
    {
        mainHandler.removeCallbacks(postConnectTimeoutAction);
        // Adding the reconnect delay means the connection always gets a full 20 s after the
        // reconnect is requested. For 2000 ms the timeout fires at 22000 ms.
        mainHandler.postDelayed(postConnectTimeoutAction, 20000L + delayMs);
    }

    /**
     * Posted after a delay so the device has time to reset its link before connect is called.
     */
    private Runnable postConnectAction = new Runnable() {
        @Override
        public void run() {
            Logger.error(LOG_TAG, "postConnect");
            connectionManager.connect();
        }
    };



    /**
     * Cleared when a Connected continuation runs. If no Connected event arrives in time, the
     * update ends with PREPARING_UPDATE_ERROR and code 2, unless cancel was requested.
     */
    private Runnable postConnectTimeoutAction = new Runnable() {
        @Override
        public void run() {
            Logger.error(LOG_TAG, "postConnectWatcher, timeout");
            clearConnectionCallbacks();
            if (cancelRequested) {
                DeviceInfo.getInstance().resetCheckState();
                DeviceInfo.getInstance().resetDownloadState();
                DeviceInfo.getInstance().resetUpdateState();
                setState(ServiceState.NOT_RUNNING);
            } else {
                notifyUpdateError(ResultType.PREPARING_UPDATE_ERROR, 2);
                setState(ServiceState.NOT_RUNNING);
            }
        }
    };



    private OadProcess.Progress oadProgress = new OadProcess.Progress();

    /**
     * Enters TRANSFERRING_FIRMWARE, sends initial progress, and hands the header and the full
     * image bytes to startOad. Its callbacks drive progress, the expected disconnect and the final
     * result.
     */
    private void startOadProgramming() {
        Logger.debug(LOG_TAG, "startOadProgramming");
        setState(ServiceState.TRANSFERRING_FIRMWARE);

        // A new progress object, so counts from an earlier transfer cannot leak into the values
        // reported now.
        oadProgress = new OadProcess.Progress();
        oadProgress.start(imageHeader);
        notifyServiceProgress(ProgressType.TRANSFERRING_FIRMWARE_PROGRESS,
            (int) (oadProgress.blocksSent * OAD_PROGRESS_SCALE / 1000),
            (int) (oadProgress.blocksTotal * OAD_PROGRESS_SCALE / 1000));

        clearConnectionCallbacks();
        onConnectedAction = null;
        // A link drop during the transfer ends the update with PREPARING_UPDATE_ERROR and code 2.
        // onWaitForDisconnect clears this guard before the device's expected disconnect.
        onDisconnectedAction = new Runnable() {
            @Override
            public void run() {
                clearConnectionCallbacks();
                if (cancelRequested) {
                    DeviceInfo.getInstance().resetCheckState();
                    DeviceInfo.getInstance().resetDownloadState();
                    DeviceInfo.getInstance().resetUpdateState();
                    setState(ServiceState.NOT_RUNNING);
                } else {
                    notifyUpdateError(ResultType.PREPARING_UPDATE_ERROR, 2);
                    setState(ServiceState.NOT_RUNNING);
                }
            }
        };

        connectionManager.startOad(imageHeader, imageBuffer, new OadProcess.Callback() {
            @Override
            public void onResult(boolean success, OadProcess.Progress progress) {
                Logger.info(LOG_TAG, "startOadProgramming, invokeOadProcessCommand " +
                        "onResult " + success);
                clearConnectionCallbacks();
                if (cancelRequested) {
                    DeviceInfo.getInstance().resetCheckState();
                    DeviceInfo.getInstance().resetDownloadState();
                    DeviceInfo.getInstance().resetUpdateState();
                    setState(ServiceState.NOT_RUNNING);
                } else if (success) {
                    // On success the version reported by DeviceInfo becomes the stored firmware
                    // version. A restart is scheduled only when auto update is off. Both
                    // notifications are removed, and error code 0 is recorded.
                    String newVersion = DeviceInfo.getInstance().getCurrentVersion();

                    DeviceInfo.getInstance().setFirmwareVersion(newVersion);

                    FirmwareManager.getInstance().logEvent("INSTALL_SUCCESS", "");

                    if (!UpdateSettings.isAutoUpdateEnabled()) {
                        DeviceInfo.getInstance().scheduleRestart();
                    }

                    DeviceInfo.getInstance().resetCheckState();
                    LayoutUtils.cancelUpdateAvailableNotification(getApplicationContext());
                    LayoutUtils.cancelUpdateErrorNotification(getApplicationContext());
                    clearConnectionCallbacks();
                    DeviceInfo.getInstance().setUpdateFinished(true);
                    DeviceInfo.getInstance().setErrorCode(0);

                    // FINISHING_UPDATE_COMPLETED also makes notifyServiceResult clear the firmware
                    // files.
                    notifyServiceResult(ResultType.FINISHING_UPDATE_COMPLETED);
                    setState(ServiceState.NOT_RUNNING);
                } else {
                    notifyUpdateError(ResultType.TRANSFERRING_FIRMWARE_ERROR, 2);
                    setState(ServiceState.NOT_RUNNING);
                }
            }

            @Override
            public void onProgress(OadProcess.Progress progress) {
                Logger.info(LOG_TAG, "startOadProgramming, invokeOadProcessCommand " +
                        "onProgress");

                oadProgress = progress;
                updateOadProgress();
            }

            @Override
            public void onWaitForDisconnect() {
                Logger.info(LOG_TAG, "startOadProgramming, invokeOadProcessCommand " +
                        "onWaitForDisconnect");
                // Clearing the callbacks first means the disconnect the device is about to make
                // does not trigger the transfer failure guard. Listeners then see the transfer
                // completed and the service in FINISHING_UPDATE until onResult arrives.
                clearConnectionCallbacks();
                notifyServiceResult(ResultType.TRANSFERRING_FIRMWARE_COMPLETED);
                setState(ServiceState.FINISHING_UPDATE);
            }
        });
    }

    /**
     * Throttles the progress reports the device sends during the transfer.
     */
    private void updateOadProgress() {
        if (oadProgress == null) {
            Logger.info(LOG_TAG, "updateOadProgress, progress == null");
        } else {
            // Only block counts that are multiples of 200 are reported. For example, 400 blocks
            // sent gives 400 * 18 / 1000 = 7.
            if (oadProgress.blocksSent % 200 == 0) {
                notifyServiceProgress(ProgressType.TRANSFERRING_FIRMWARE_PROGRESS,
                    (int) (oadProgress.blocksSent * OAD_PROGRESS_SCALE / 1000),
                    (int) (oadProgress.blocksTotal * OAD_PROGRESS_SCALE / 1000));
            }
        }
    }

    /**
     * Sets the flag only. Work in flight stops at the next check: a connection or command
     * callback, the query result or timeout, or the next downloaded chunk.
     */
    public void cancel() {
        this.cancelRequested = true;
    }

    /**
     * NOT_RUNNING and CHECKING_FIRMWARE count as not updating; every stage from download to
     * finishing counts as updating.
     */
    public static boolean isUpdating(ServiceState state) {
        boolean isUpdating = false;
        if (state == ServiceState.DOWNLOADING_FIRMWARE ||
            state == ServiceState.PREPARING_UPDATE ||
            state == ServiceState.TRANSFERRING_FIRMWARE ||
            state == ServiceState.FINISHING_UPDATE) {
            isUpdating = true;
        }

        Logger.info(LOG_TAG, "checkIsOnFotaUpdating, " + isUpdating);
        return isUpdating;
    }

    /**
     * With no live service this returns true, so callers treat a missing service as cancelled.
     */
    public static boolean isCancelRequested() {
        if (instance == null) {
            return true;
        }

        return instance.cancelRequested;
    }

}
