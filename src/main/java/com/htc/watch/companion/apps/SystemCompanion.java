/*
 * Runs the phone side of the band's "system" message stream. The constructor maps each incoming
 * message type to an inner handler class. On connect, the phone pushes its time, timezone, 24-hour
 * format, language, display, sleep, workout and user-profile settings, then keeps them current
 * from system broadcasts. onChannelConnected registers the ringer, time and locale receivers once
 * per connection, guarded by the connected flag, and runs the initial sync on a worker thread;
 * onChannelDisconnected unregisters them and clears that flag. Static listener lists, shared by
 * every instance, carry battery, software-info and FOTA results out, while getPetraStatus folds
 * connection state and stored AppSettings values into one band status.
 */
package com.htc.watch.companion.apps;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.ContentObserver;
import android.hardware.Camera;
import android.hardware.Camera.Parameters;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Pair;

import com.google.gson.Gson;
import com.htc.debug.DebugFlags;
import com.htc.logging.Logger;
import com.htc.resources.AppResources;
import com.htc.comm.core.MessageChannel;
import com.htc.transfer.manager.TransferManager;
import com.htc.comm.message.ChannelMessage;
import com.htc.watch.appmessages.companion.FindWatchMessage;
import com.htc.watch.appmessages.log.AckLog;
import com.htc.watch.appmessages.log.ResponseLog;
import com.htc.watch.appmessages.system.BatteryInfo;
import com.htc.watch.appmessages.system.FirmwareUpdateStatus;
import com.htc.watch.appmessages.system.PhoneLanguage;
import com.htc.watch.appmessages.system.RequestCancelFindPhone;
import com.htc.watch.appmessages.system.RequestFindPhone;
import com.htc.watch.appmessages.system.RequestShowFOTAUpdateDialog;
import com.htc.watch.appmessages.system.RequestSync;
import com.htc.watch.appmessages.system.ResponseUserInfo;
import com.htc.watch.appmessages.system.SetVolumeAppMesg;
import com.htc.watch.appmessages.system.SkinInfo;
import com.htc.watch.appmessages.system.SoftwareInfo;
import com.htc.watch.appmessages.system.UpdateAdvancedSettings;
import com.htc.watch.appmessages.system.UpdatePhoneSettings;
import com.htc.watch.appmessages.system.UpdatePhoneSettingsInfoMsg;
import com.htc.watch.appmessages.system.fota.GetFirmwareMsg;
import com.htc.watch.appmessages.system.lto.GetLTOMsg;
import com.htc.watch.companion.CompanionApplication;
import com.htc.watch.companion.CompanionListenerManager;
import com.htc.watch.companion.PetraImpl;
import com.htc.watch.companion.PetraUtil;
import com.htc.watch.companion.apps.base.CommonDispatcher;
import com.htc.watch.companion.service.CompanionService;
import com.htc.watch.companion.settings.AppSettings;
import com.htc.watch.companion.ui.FindPhoneActivity;
import com.htc.watch.companion.ui.FirmwareUpdateFinishedActivity;
import com.htc.watch.companion.ui.UpdateAvailableActivity;
import com.htc.watch.companion.utils.CommonUtils;
import com.htc.watch.companion.utils.ConnectionUtils;
import com.htc.watch.companion.utils.FirmwareUpdateUtils;
import com.htc.watch.companion.utils.LTODownloadManager;
import com.htc.watch.companion.utils.PlatformVersionChecker;
import com.ua.zenvenix.LocalDate;
import com.ua.zenvenix.MeasurementSystem;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.actigraphy.datasource.DataSource;
import com.ua.zenvenix.actigraphy.datasource.DataSourceBuilder;
import com.ua.zenvenix.actigraphy.datasource.DataSourceManager;
import com.ua.zenvenix.healthbox.device.integration.PetraBandStatus;
import com.ua.zenvenix.healthbox.device.integration.PetraDevice;
import com.ua.zenvenix.healthbox.device.integration.PetraDeviceListener;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements Handler.Callback so that the handler created lazily in startLogTimer can deliver the
 * log timeout back to handleMessage.
 */
public class SystemCompanion extends CompanionBase implements Handler.Callback{
    public static final String APP_NAME = "system";
    /**
     * Static skin id written by SkinInfoFromWatch: it stays -1 until a skin reply is parsed, and
     * is set back to -1 when the reply's skin_id is not a number.
     */
    public static int sPetraSkinId = -1;
    private static final String TAG = "SystemCompanion";

    /**
     * Music stream volume remembered by playFindPhoneRingtone and saveCurrentMusicVolume;
     * cancelFindPhoneRingtone restores it, and SettingsContentObserver compares against it to skip
     * unchanged volumes.
     */
    private int previousMusicVolume;
    /**
     * Set through setRequest247DataListener; if non-null, onChannelConnected asks it to request
     * 24/7 data at the end of each fresh connection.
     */
    private PetraUtil.Request247DataListener mRequest247DataListener = null;
    /**
     * The serial-number fix listener currently waiting for a sw_info reply;
     * getRemoteSerialNumberAndFix unregisters it before installing a new one, so repeated fix
     * attempts do not stack listeners.
     */
    private FirmwareUpdateUtils.SWInfoRespListener mSerialFixListener = null;
    
    // Listen to time changes so that the settings can be sent once they change.
    private BroadcastReceiver timeChangeReceiver =
            new BroadcastReceiver() {
                @Override
                public void onReceive(Context ctx, Intent intent) {
                    if (intent == null) {
                        Logger.error(TAG, "onRecevie: intent is null.");
                        return;
                    }
                    String action = intent.getAction();
                    if (DebugFlags.DEBUG) {
                        Logger.info(TAG, "timeChangeReceiver intent=" + action);
                    }
                    // Both a timezone switch and a manual clock change resend the same settings
                    // message, because it carries the current timestamp and the offset together.
                    if (Intent.ACTION_TIMEZONE_CHANGED.equals(action) ||
                        Intent.ACTION_TIME_CHANGED.equals(action)) {
                        // Send settings to DUT.
                        if (_conn == null || !_conn.isConnected()) {
                            // This receiver is registered only while connected, but the channel
                            // can drop between registration and delivery, so the check is repeated
                            // here.
                            Logger.warn(TAG, "disconnected, cannot send phone settings info");
                            return;
                        }
                        sendUpdatePhoneSettingsInfo();
                    }
                }

            };
    /**
     * Registered only while a channel is connected; a locale change made while disconnected is not
     * queued, but the connect sync sends the language anyway.
     */
    private BroadcastReceiver locChangeReceiver =
            new BroadcastReceiver() {
                @Override
                public void onReceive(Context ctx, Intent intent) {
                    if (intent == null) {
                        Logger.error(TAG, "onRecevie: intent is null.");
                        return;
                    }
                    String action = intent.getAction();
                    if (DebugFlags.DEBUG) {

                        Logger.info(TAG, "locChangeReceiver intent=" + action);
                    }
                    if (Intent.ACTION_LOCALE_CHANGED.equals(action)) {
                        // Send settings to DUT.
                        if (_conn == null || !_conn.isConnected()) {
                            // Nothing is retried later from here; the next connect's sync sends
                            // the current language.
                            Logger.error(TAG, "locale cahnge, but disconnected, ignore~.");
                            return;
                        }
                        sendPhoneLanguage();
                    }
                }
            };
    
    
    /**
     * Registered in init for the whole companion lifetime, not per connection. Bond changes of any
     * other device are ignored. Any bond state change of the stored band sets the first-connect
     * flag, so the next connect requests skin and user info again. Losing the bond entirely
     * (BOND_NONE) also tells the active companion to remove its GPS setting.
     */
    private BroadcastReceiver btBoundChangeListener = new BroadcastReceiver() {
        @Override
        public void onReceive(Context ctx, Intent intent) {
            if (intent == null) {
                Logger.error(TAG, "receive bt , empty intent");
                return;
            }
            String action = intent.getAction();
            if (BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(action)) {
                BluetoothDevice dv = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                if (dv != null) {
                    intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, 0);
                    String petraAddr = AppSettings.GetInstance().getLastDeviceAddress();
                    Logger.debug(TAG, "petra addr :" + petraAddr + ", bond change device:"
                            + dv.getAddress() + ", name:" + dv.getName());
                    // TextUtils.equals treats two nulls as equal and a null against a value as
                    // different, so this works even before any band address is stored.
                    if (TextUtils.equals(dv.getAddress(), petraAddr)) {
                        int newState = dv.getBondState();
                        // Set before the switch so that every bond state of the band, not only
                        // BOND_NONE, forces the first-connect requests on the next connection.
                        AppSettings.GetInstance().setFirstConnect(true);
                        Logger.debug(TAG, "bond state changed : " + newState);
                        switch(newState) {
                            case BluetoothDevice.BOND_NONE:
                                Logger.warn(TAG, "Band is lost key, close the GPS");
                                CommonDispatcher commonDispatcher = CommonDispatcher.getInstance();
                                if (commonDispatcher != null) {
                                    ActiveCompanion activeCompanion = ((ActiveCompanion) commonDispatcher
                                            .getCompanion("active"));
                                    activeCompanion.removeGPSSetting(true);
                                } else {
                                    Logger.error(TAG, "CommonDispatcher is null");
                                }
                                break;
                        }
                    }
                }
            }
        }
    };
    
    /**
     * Checks run in a fixed priority and the first match wins. No stored address gives NonePaired;
     * a channel that is not connected gives LostConnection when auto-connect is on and
     * Disconnected otherwise. After that come Syncing, LowBattery, FirmwareDownloadingToBand and
     * FirmwareUpdateAvailable, and finally Connected. For example, a connected band with a workout
     * sync in progress and a stored battery of 5 reports Syncing, because the sync check comes
     * before the battery check.
     */
    public static PetraBandStatus getPetraStatus() {
        PetraBandStatus status = PetraBandStatus.NonePaired;
        ConnectionUtils conn = ConnectionUtils.getInstance();
        if (conn == null) {
            return status;
        }

        String petraAddr = AppSettings.GetInstance().getLastDeviceAddress();
        // An empty address means no band was ever stored, so the result is NonePaired even if a
        // channel happens to be connected.
        if (TextUtils.isEmpty(petraAddr)) {
            return PetraBandStatus.NonePaired;
        }
        MessageChannel.State connectStatus = conn.getConnectionState();
        if (connectStatus != MessageChannel.State.Connected) {
            if (AppSettings.GetInstance().isAutoConnectEnable()) {
                return PetraBandStatus.LostConnection;
            }
            return PetraBandStatus.Disconnected;
        }
        if (!conn.isBluetoothReady()) {
            return PetraBandStatus.Disconnected;
        }
        if (AppSettings.GetInstance().isWorkoutSync(petraAddr)) {
            return PetraBandStatus.Syncing;
        }
        int battery = AppSettings.GetInstance().getBatteryStatus(petraAddr);
        // Only 1 to 10 inclusive counts as low. A stored 0 or a -1 written after a failed parse in
        // BatteryInfoFromWatch falls through to the later checks.
        if (battery > 0 && battery <= 10) {
            return PetraBandStatus.LowBattery;
        }
        // Reads the static service reference from UpdateAvailableActivity, so an upload only
        // affects the status while that service reference exists.
        if (UpdateAvailableActivity.mService != null && UpdateAvailableActivity.mService.isUploading()) {
            return PetraBandStatus.FirmwareDownloadingToBand;
        }

        // An update is reported only when the stored pair has a non-empty first value and its flag
        // is true; a missing pair or an empty first value falls through to Connected.
        Pair<String, Boolean> pair = AppSettings.GetInstance().getFirmwareStatus(petraAddr);
        if (pair != null) {
            if (!TextUtils.isEmpty(pair.first)) {
                if (pair.second.booleanValue()) {
                    return PetraBandStatus.FirmwareUpdateAvailable;
                }
            }
        }
        return PetraBandStatus.Connected;
    }
    
    /**
     * The status is computed on the calling thread, which may be a worker thread, and only the
     * listener call is posted through conn.runOnUiThread. The status and device are captured in
     * final locals for the Runnable. conn must be non-null, because its state is read for the log
     * before the listener check.
     */
    public static void sendPetraStatusCallback2UAR(ConnectionUtils conn, PetraDevice device){
        PetraDeviceListener callback = CompanionListenerManager.getInstance()
                .getPetraDeviceListener();
        final PetraBandStatus status;
        status = getPetraStatus();
        Logger.debug(TAG, "original state : " + conn.getConnectionState()
                + ", new status : " + status);
        if (callback != null) {
            final PetraDeviceListener listener = callback;
            final PetraDevice newDevice = device;
            conn.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    listener.onPetraStatusChange(status, newDevice);
                }
            });
        } else {
            Logger.debug(TAG, "PetraDeviceListener is null");
        }
    }
    
    /**
     * The app name, key name and response package name are all set to "system". Each
     * registerAppMessage call binds an incoming type string to the inner class that handles it.
     * Several types share a class: lower and raise share the volume handler, and the three
     * user_check_info results share one class, so the handlers tell them apart by type.
     * req.trigger_sync is registered only in debug builds.
     */
    public SystemCompanion(CommonDispatcher dispatcher, ConnectionUtils conn) {
        super(dispatcher, conn);
        _appName = APP_NAME;
        _appKeyName = APP_NAME;
        _appRespPkgName = APP_NAME;

        registerAppMessage("action.volume_lower", SetVolumeAppMesgFromWatch.class);
        registerAppMessage("action.volume_raise", SetVolumeAppMesgFromWatch.class);
        registerAppMessage("req.update_phone", UpdatePhoneCompSettings.class);
        registerAppMessage("req.find_phone_on", RequestFindPhoneFromWatch.class);
        registerAppMessage("req.find_phone_off", RequestCancelFindPhoneFromWatch.class);
        registerAppMessage("req.find_wearable_off", FindWatchMessageFromWatch.class);
        registerAppMessage("resp.sw_info", softwareInfoFromWatch.class);
        registerAppMessage("data.fota_status", FirmwareUpdateStatusFromWatch.class);
        registerAppMessage("resp.log_file", ResponseLogFromWatch.class);
        registerAppMessage("resp.show_update_dlg", MsgShowFOTAUpdateDialog.class);
        if (DebugFlags.DEBUG) {
            registerAppMessage("req.trigger_sync", RequestSyncFromWatch.class);
        }
        registerAppMessage("req.get_firmware", GetFirmwareFromWatch.class);
        registerAppMessage(GetLTOMsg.TYPE, GetLTOFromWatch.class);
        registerAppMessage("resp.battery_info", BatteryInfoFromWatch.class);
        registerAppMessage("resp.watch_skin", SkinInfoFromWatch.class);
        registerAppMessage("resp.user_check_info_same", UserInfoFromWatch.class);
        registerAppMessage("resp.user_check_info_different", UserInfoFromWatch.class);
        registerAppMessage("resp.user_check_info_empty", UserInfoFromWatch.class);
    }

    /**
     * A failed registration is only logged, so the base init still counts as done; deinit then
     * hits the same catch when it unregisters.
     */
    @Override
    public void init() {
        super.init();
        try {
            IntentFilter btStateChangwFilter = new IntentFilter(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
            _ctx.registerReceiver(btBoundChangeListener, btStateChangwFilter);
        } catch (Exception e) {
            Logger.error(TAG, "", e);
        }
    }
    
    /**
     * unregisterReceiver throws IllegalArgumentException for a receiver that is not registered,
     * for example when registration failed in init; the catch keeps deinit from propagating that.
     */
    @Override
    public void deinit() {
        super.deinit();
        try {
            _ctx.unregisterReceiver(btBoundChangeListener);
        } catch (Exception e) {
            Logger.error(TAG, "", e);
        }
    }
    
    // Update Settings to DUT.
    private void sendUpdatePhoneSettingsInfo() {
        UpdatePhoneSettingsInfoMsgToWatch msg =
            new UpdatePhoneSettingsInfoMsgToWatch();
        msg.attachAppContext(this);
        JSONObject jo = msg.genMsg();
        sendJSON(jo);
        Logger.info(TAG, "Send UpdatePhoneSettingsInfoMsgToWatch JSON: " + jo.toString());
    }

    /**
     * Sends the volume message whose destination is fixed to "music" by the
     * SetVolumeAppMesgToWatch constructor; it is called from SettingsContentObserver when the
     * music volume changes.
     */
    private void sendUpdateWatchVolMsg(int newVol) {
        SetVolumeAppMesgToWatch msg = new SetVolumeAppMesgToWatch();
        msg.attachAppContext(this);
        JSONObject jo = msg.genMsg(newVol);
        sendJSON(jo);
        Logger.info(TAG, "Send SetVolumeCompAppMesg JSON: " + jo.toString());

    }

    /**
     * The language is read through CommonUtils.getSystemLanguage when genMsg runs, not cached, so
     * a locale change is picked up on the next send.
     */
    private void sendPhoneLanguage() {
        PhoneLanguageToWatch msg = new PhoneLanguageToWatch();
        msg.attachAppContext(this);
        JSONObject jo = msg.genMsg();
        sendJSON(jo);

        Logger.info(TAG, "Send sendPhoneLanguage JSON: " + jo.toString());
    }

    /**
     * Guards the per-connection setup. A second onChannelConnected without a disconnect in between
     * skips registration and sync, and onChannelDisconnected only unregisters when this flag is
     * set.
     */
    private boolean connected = false;
    /**
     * RINGER_MODE_CHANGED_ACTION is a sticky broadcast, so registering for it delivers the current
     * mode at once; this flag lets quickSettingChangeReceiver drop that first delivery instead of
     * sending settings that did not change.
     */
    private boolean ignoreFirstRingerModeChangedAction = false;
    @Override
    public void onChannelConnected(MessageChannel ch) {
        if (!connected) {
            // Must be set before the registration below, because the sticky ringer intent can
            // arrive as soon as the receiver is registered.
            ignoreFirstRingerModeChangedAction = true;
            //listen quick setting change to sync its Settings.
            IntentFilter filter = new IntentFilter(AudioManager.RINGER_MODE_CHANGED_ACTION);
            _ctx.registerReceiver(quickSettingChangeReceiver, filter);
            IntentFilter dndStateChangedFilter = new IntentFilter(QS_UPDATE);
            // The same receiver instance is registered a second time with a separate filter. Its
            // filters accumulate, and the single unregisterReceiver in onChannelDisconnected
            // removes both.
            _ctx.registerReceiver(quickSettingChangeReceiver, dndStateChangedFilter);
            //listen time change to sync its Settings.
            IntentFilter timeIntentFilter = new IntentFilter();
            timeIntentFilter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
            timeIntentFilter.addAction(Intent.ACTION_TIME_CHANGED);
            _ctx.registerReceiver(timeChangeReceiver, timeIntentFilter);
            IntentFilter locIntentFilter = new IntentFilter();
            locIntentFilter.addAction(Intent.ACTION_LOCALE_CHANGED);
            _ctx.registerReceiver(locChangeReceiver, locIntentFilter);

            // The initial sync runs on a worker thread so that the many sends do not block the
            // connection callback. The connection is checked again, since it may have dropped by
            // the time the thread starts. The order is: record the sync time, then either the
            // first-connect requests or the serial-number fix, then the settings pushes, the
            // workout-mode request, the user profile and the GPS state.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    if (_conn == null || !_conn.isConnected()) {
                        Logger.error(TAG, "disconnected, cannot send phone settings, language.");
                        return;
                    }
                    // save the last sync time.
                    AppSettings settings = AppSettings.GetInstance();
                    String addr = settings.getLastDeviceAddress();
                    long now = System.currentTimeMillis();
                    settings.setLastSyncTime(addr, now);

                    // request skin id from watch only at first time when band connected it.
                    if (settings.isFirstConnect()) {
                        CommonUtils.requestSkinInfo(ConnectionUtils.getInstance());
                        CommonUtils.checkUserInfo(ConnectionUtils.getInstance());
                        settings.setFirstConnect(false);
                    } else {
                        boolean isFixNeeded  = settings.isSerialNumberFixNeeded(addr);
                        if (isFixNeeded) {
                            getSerialNumberAndApplyFix(addr);
                        }
                    }

                    sendUpdatePhoneSettingsInfo();
                    CommonUtils.requestBatteryInfo(_conn);
                    sendPhoneLanguage();
                    // send update to watch side.
                    sendUpdateSettings2Watch(addr);
                    sendAutoSleepSettings(addr);
                    sendWorkoutAppSettings(addr);
                    sendCustomizeWorkout(addr);

                    //Sync workout mode.
                    ActiveCompanion av =
                            (ActiveCompanion) CommonDispatcher.getInstance().getCompanion(
                                    "active");
                    av.sendReqWorkoutModeStatus();
                    sendUserProfile2Petra();
                    //For GPS status sync
                    int gpsStatus = AppSettings.GetInstance().getGPSStatus();
                    // Stored GPS codes 1, 2 and 3 become "searching", "ready" and "unavailable"; 0
                    // and any other value send nothing.
                    switch (gpsStatus) {
                        case 0:
                            break;
                        case 1:
                            av.sendCheckGPSStatus("searching");
                            break;
                        case 2:
                            av.sendCheckGPSStatus("ready");
                            break;
                        case 3:
                            av.sendCheckGPSStatus("unavailable");
                            break;
                    }
                }

            }).start();
            // Set on the calling thread right after the worker starts, not when the sync finishes,
            // so the disconnect handler will unregister the receivers even if the sync is still
            // running.
            connected = true;
            // The band's GPS assistance data is fetched and offered to it shortly after it connects.
            CompanionService.getLtoDownloadManager().scheduleLto(
                    System.currentTimeMillis() + LTODownloadManager.DELAY_SCHEDULE_WHEN_CONNECTED);
            // The status is reported once the receivers are set up. getPetraStatus reads the
            // channel state, not this flag, so the result depends on ConnectionUtils having
            // already switched to Connected.
            sendPetraStatusCallback2UAR(_conn, new PetraDevice());
            if(mRequest247DataListener != null){
                mRequest247DataListener.sendRequest247Data2Petra();
            }
        }
    }

    /**
     * Builds the profile from AppSettings' user profile map. Missing or empty entries keep their
     * defaults: height 0, weight 0, gender "", age 0. Age is derived from the stored date of birth
     * by PetraImpl.getAge. Units become IMPERIAL only for the exact, case-sensitive string
     * "Imperial"; anything else, including empty, is METRIC. The heart-rate zone and step goal are
     * sent right after the profile, through the same active companion.
     */
    private void sendUserProfile2Petra() {
        CommonDispatcher dispatcher =
                CommonDispatcher.getInstance();
        if (dispatcher == null) {
            Logger.error(TAG, "dispatcher is null");
            return;
        }
        ActiveCompanion av =
                (ActiveCompanion) dispatcher.getCompanion(
                        "active");
        HashMap<String, String> profileMap = AppSettings.GetInstance().getUserProfileData();
        double localHeight = 0.0;
        double localWeight = 0;
        String localGender = "";
        int localAge = 0;
        final float localFat = AppSettings.GetInstance().getBodyFat();
        if(!TextUtils.isEmpty(profileMap.get("user_profile_height"))){
            localHeight = Double.valueOf(profileMap.get("user_profile_height"));
        }
        if(!TextUtils.isEmpty(profileMap.get("user_profile_weight"))){
            localWeight = Double.valueOf(profileMap.get("user_profile_weight"));
        }
        if(!TextUtils.isEmpty(profileMap.get("user_profile_gender"))) {
            localGender = profileMap.get("user_profile_gender");
        }
        if(!TextUtils.isEmpty(profileMap.get("user_profile_date_of_birth"))){
            localAge = PetraImpl.getAge(LocalDate.fromString(profileMap.get("user_profile_date_of_birth")));
        }
        MeasurementSystem unit;
        String localUnit = "";
        if(!TextUtils.isEmpty(profileMap.get("user_profile_units"))){
            localUnit = profileMap.get("user_profile_units");
        }
        if("Imperial".equals(localUnit)){
            unit = MeasurementSystem.IMPERIAL;
        }else{
            unit = MeasurementSystem.METRIC;
        }
        Logger.debug(TAG, "localHeight : " + localHeight + ", localWeight : " + localWeight
                + ", localGender : " + localGender + ", localAge : " + localAge
                + ", unit : " + unit + ", fat : " + localFat);
        // Gender is lowercased before sending, so a stored "Male" goes out as "male".
        av.sendUserProfile(localWeight, localHeight, localGender.toLowerCase(), localAge, unit, localFat);
        av.sendHeartRateZone(AppSettings.GetInstance().getMaxHeartRate());
        av.sendGoalAchievedStep(AppSettings.GetInstance().getStepGoal());
    }

    /**
     * Copies the given data source with only the serial number replaced and pushes it through the
     * SDK's DataSourceManager. The result is false only when updateDataSource throws UaException;
     * callers mark the fix applied only on true.
     */
    private boolean runSerialNumberFix(DataSource dataSource, String localSerialno) {
        boolean isFixed = true;
        DataSource ds = new DataSourceBuilder(dataSource)
            .setSerialNumber(localSerialno)
            .build();

        DataSourceManager dataSourceManager = CompanionApplication.getInstance().getUASDK()
            .getDataSourceManager();
        try {
            dataSourceManager.updateDataSource(ds);            
        } catch (UaException e) {
            Logger.error(TAG, "Exception updating Data Source", e);
            isFixed = false;
            
        }
        return isFixed;
    }

    /**
     * Prefers the serial already on the data source and falls back to the serial that
     * softwareInfoFromWatch saved for this address. Both may be empty, and the caller then asks
     * the band directly.
     */
    private String getLocalSerialNumber(DataSource dataSource, String addr) {
        String serialNumber = dataSource.getSerialNumber();
        if(TextUtils.isEmpty(serialNumber)) {
            serialNumber = AppSettings.GetInstance().getDeviceSerialno(addr);
        }
        return serialNumber;
    }

    /**
     * Installs a one-shot software-info listener. On the first sw_info reply it unregisters
     * itself, reads extra_serialno, which softwareInfoFromWatch fills from the reply body, runs
     * the fix and marks it applied on success. requestSWInfo sends nothing when a firmware version
     * is already stored for the address; the listener then fires only on some later sw_info reply.
     */
    private void getRemoteSerialNumberAndFix(DataSource dataSource, String addr) {
        FirmwareUpdateUtils.SWInfoRespListener swInfoListener = new FirmwareUpdateUtils.SWInfoRespListener() {
            @Override
            public void onSWInfoResp(Intent intent) {
               unregisterSWInfoRespListener(this);
               String serialno = intent.getStringExtra("extra_serialno");
               if(TextUtils.isEmpty(serialno)) {
                   Logger.error(TAG, "Error getting Serial Number from SW Info");
               } else if(runSerialNumberFix(dataSource, serialno)) {
                   AppSettings.GetInstance().setSerialNumberFixApplied(addr);
               } else {
                   Logger.error(TAG, "Serial Number Fix failed");
               }
            }
        };
        // Drops any earlier pending fix listener first; passing null just returns false.
        unregisterSWInfoRespListener(mSerialFixListener);
        mSerialFixListener = swInfoListener;
        registerSWInfoRespListener(swInfoListener); 
        this.requestSWInfo(addr);
    }

    /**
     * Reached only on non-first connects when settings say a fix is needed. With no connected data
     * source nothing happens and the fix stays pending for the next connect. A known serial is
     * applied at once; otherwise the serial is fetched from the band asynchronously.
     */
    private void getSerialNumberAndApplyFix(String addr) {
        DataSource dataSource = AppSettings.GetInstance().getConnectedCB();
        if(dataSource ==null) {
            Logger.error(TAG, "Serial Number Fix failed. Data Source from Calypso is Null.");
            return;
        }
        String localSerialno = getLocalSerialNumber(dataSource, addr);
        if(TextUtils.isEmpty(localSerialno)) {            
            getRemoteSerialNumberAndFix(dataSource, addr);
        } else {
            if(runSerialNumberFix(dataSource, localSerialno)) {
                AppSettings.GetInstance().setSerialNumberFixApplied(addr);
            }
        }        
    }

    /**
     * Options are read from the map for the last stored device address. When the active key is
     * missing, the defaults are sent: all false except phone GPS, which is true. When the key
     * exists, any missing option parses as false through Boolean.parseBoolean(null), including
     * phone GPS.
     */
    private void sendWorkoutAppSettings(String deviceAddr) {
        LinkedHashMap<String, HashMap<String, String>> mOptionMap =
                AppSettings.GetInstance().getOptionMap(
                        AppSettings.GetInstance().getLastDeviceAddress());
        CommonDispatcher dispatcher =
                CommonDispatcher.getInstance();
        if (dispatcher != null) {
            ActiveCompanion av =
                    (ActiveCompanion) dispatcher.getCompanion("active");
            boolean notification = false;
            boolean useLocalGPS = false;
            boolean useOnPhoneGPS = true;
            boolean warningHeartRate = false;
            boolean alwaysScreenOn = false;
            if (mOptionMap.containsKey("watch_app_key_active")) {
                HashMap<String, String> result = mOptionMap.get("watch_app_key_active");
                notification = Boolean.parseBoolean(result.get("option_key_show_notifications"));
                useLocalGPS = Boolean.parseBoolean(result.get("option_key_use_device_gps"));
                useOnPhoneGPS = Boolean.parseBoolean(result.get("option_key_use_phone_gps"));
                warningHeartRate = Boolean.parseBoolean(result.get("option_key_stop_remind_hrm"));
                alwaysScreenOn = Boolean.parseBoolean(result.get("option_always_screen_on"));
                av.sendWorkoutSettings(notification, useLocalGPS, useOnPhoneGPS, warningHeartRate, alwaysScreenOn);
            } else {
                Logger.warn(TAG, "send workout settings default value");
                av.sendWorkoutSettings(notification, useLocalGPS, useOnPhoneGPS, warningHeartRate, alwaysScreenOn);
            }

        } else {
            Logger.error(TAG, "[sendWorkoutAppSettings] dispatcher is null !");
        }
    }

    /**
     * Sends the stored auto sleep-detection flag for the given address through the active
     * companion; nothing is sent when there is no dispatcher.
     */
    private void sendAutoSleepSettings(String deviceAddr) {
        CommonDispatcher dispatcher =
                CommonDispatcher.getInstance();
        boolean autoDetection;
        if (dispatcher != null) {
            ActiveCompanion av =
                    (ActiveCompanion) dispatcher.getCompanion("active");        
            autoDetection = AppSettings.GetInstance().isAutoDetectSleep(deviceAddr);
            av.sendAutoDetectSleepSetting(autoDetection);
        } else {
            Logger.error(TAG, "sendAutoSleepSettings dispatcher is null !");
        }
    }
    
    /**
     * Forwards the stored customized-workout selection for this address to the band through the
     * active companion; it is skipped with an error log when there is no dispatcher.
     */
    private void sendCustomizeWorkout(String deviceAddr) {
        CommonDispatcher dispatcher = CommonDispatcher.getInstance();
        
        if (dispatcher != null) {
            ActiveCompanion av = (ActiveCompanion) dispatcher.getCompanion("active");        
            av.sendCustomizeWorkout(AppSettings.GetInstance().getCustomizeWorkoutSelection(deviceAddr));
        } else {
            Logger.error(TAG, "sendCustomizeWorkout dispatcher is null !");
        }   
    }
    
    /**
     * Forwards the stored idle-notification flag for this address through the active companion, in
     * the same pattern as the other settings senders.
     */
    private void sendIdleNTFSettings(String deviceAddr) {
        CommonDispatcher dispatcher = CommonDispatcher.getInstance();
        
        if (dispatcher != null) {
            ActiveCompanion av = (ActiveCompanion) dispatcher.getCompanion("active");        
            av.sendIdleNotification(AppSettings.GetInstance().isIdleNotification(deviceAddr));
        } else {
            Logger.error(TAG, "sendIdleNTFSettings dispatcher is null !");
        }   
    }
    
    /**
     * Calls the LTO download manager's run() directly, so the download work happens on the
     * caller's thread rather than through the connect-time schedule.
     */
    public void startDownloadLto() {
        Logger.debug(TAG, "startDownloadLto");
        CompanionService.getLtoDownloadManager().run();
    }
    
    /**
     * Stores and returns the current music volume, so SettingsContentObserver treats later
     * callbacks at this same level as unchanged.
     */
    private int saveCurrentMusicVolume() {
        previousMusicVolume = getMusicVolume();
        return previousMusicVolume;
    }

    private int getPreviousMusicVolume() {
        return previousMusicVolume;
    }

    /**
     * Only undoes setup when a connection was set up. Each unregister has its own try, so one
     * failure does not leave the other receivers registered. Both flags are reset so the next
     * connect ignores a fresh sticky ringer intent. The workout-sync flag is cleared so
     * getPetraStatus cannot report Syncing for a band that is gone.
     */
    @Override
    public void onChannelDisconnected(MessageChannel ch) {
        if (connected) {
            try {
                _ctx.unregisterReceiver(quickSettingChangeReceiver);
            } catch (Exception e) {
                Logger.warn(TAG, "unregister quick settings failed.");
            }
            try {
                _ctx.unregisterReceiver(timeChangeReceiver);
            } catch (Exception e) {
                Logger.warn(TAG, "unregister time change failed.");
            }
            try {
                _ctx.unregisterReceiver(locChangeReceiver);
            } catch (Exception e) {
                Logger.warn(TAG, "unregister locale change failed.");
            }
            ignoreFirstRingerModeChangedAction = false;
            connected = false;
            sendPetraStatusCallback2UAR(_conn, new PetraDevice());
            String petraAddress = AppSettings.GetInstance().getLastDeviceAddress();
            AppSettings.GetInstance().setIsWorkoutSync(petraAddress, false);
        }
    }

    private static final String HTC_DND_FEATURE_ENABLED = "htc_dnd_feature_enabled";
    /**
     * Handles both the ringer-mode change and the QS_UPDATE action with one path: after the first
     * sticky ringer intent is dropped, every intent resends the full phone settings info while the
     * channel is connected.
     */
    private BroadcastReceiver quickSettingChangeReceiver =
            new BroadcastReceiver() {
                @Override
                public void onReceive(Context ctx, Intent intent) {
                    if (intent == null) {
                        Logger.error(TAG, "onRecevie: intent is null.");
                        return;
                    }
                    if (isIgnoreFirstTimeRingerModeAction(intent)) {
                        // Cleared on the first match, so only one ringer intent per connection is
                        // dropped; QS_UPDATE intents never consume the flag.
                        ignoreFirstRingerModeChangedAction = false;
                        if (DebugFlags.DEBUG) {
                                                Logger.info(TAG, "FirstTimeRingerModeAction: no need to update phone setting.");
                        }
                        return;
                    }
                    Logger.info(TAG, "quickSettingChangeReceiver: intent= " + intent.getAction());
                    if (_conn == null || !_conn.isConnected()) {
                        Logger.error(TAG, "disconnected, cannot send phone settings info");
                        return;
                    }
                    sendUpdatePhoneSettingsInfo();
                }
                private boolean isIgnoreFirstTimeRingerModeAction(Intent intent) {
                    return ignoreFirstRingerModeChangedAction && AudioManager.RINGER_MODE_CHANGED_ACTION.equals(intent.getAction());
                }
            };
    /**
     * Static lists are shared by every SystemCompanion instance. CopyOnWriteArrayList lets handler
     * threads iterate them while other threads register or unregister listeners, without
     * ConcurrentModificationException.
     */
    private static List<LogListener> sLogListeners = new CopyOnWriteArrayList<SystemCompanion.LogListener>();
    private static CopyOnWriteArrayList<CommonUtils.BatteryStatusListener> sBatteryStatusListeners =
        new CopyOnWriteArrayList<CommonUtils.BatteryStatusListener>();
    private static CopyOnWriteArrayList<FirmwareUpdateUtils.SWInfoRespListener> sInfoListeners = new CopyOnWriteArrayList<FirmwareUpdateUtils.SWInfoRespListener>();
    private static CopyOnWriteArrayList<FirmwareUpdateUtils.FOTAStatusListener> sFOTAStatusListeners = new CopyOnWriteArrayList<FirmwareUpdateUtils.FOTAStatusListener>();
    private static CopyOnWriteArrayList<FirmwareUpdateUtils.CBFOTACompleteListener> sFOTACompletedListeners = new CopyOnWriteArrayList<FirmwareUpdateUtils.CBFOTACompleteListener>();
    /**
     * Custom action, registered in onChannelConnected next to the ringer action, that sends phone
     * settings to the band when it arrives.
     */
    private static final String QS_UPDATE = "com.htc.settings.action.dnd.QS_UPDATE";
    
    /**
     * onFinish fires when an exception log has been saved (getLogFinished); onStop fires when the
     * 180-second log timer expires first.
     */
    public interface LogListener {
        void onStop();
        void onFinish();
    }

    public void FindPhone(boolean start) {
    }

    /**
     * Removing an existing entry before adding moves it to the end of the list, so a listener is
     * never held twice and a re-registered one is notified last; null is ignored.
     */
    public static void registerFOTAStatusListener(FirmwareUpdateUtils.FOTAStatusListener listener) {
        if (listener != null) {
            if (sFOTAStatusListeners.contains(listener)) {
                sFOTAStatusListeners.remove(listener);
            }
            sFOTAStatusListeners.add(listener);
        }
    }

    /**
     * Returns true only when the listener was present and removed; null or an unknown listener
     * returns false.
     */
    public static boolean unregisterFOTAStatusListener(FirmwareUpdateUtils.FOTAStatusListener listener) {
        boolean isExist = false;
        if (listener != null && sFOTAStatusListeners.contains(listener)) {
            isExist = sFOTAStatusListeners.remove(listener);
        }
        return isExist;
    }

    /**
     * Same move-to-end registration as the FOTA status list, for listeners that
     * softwareInfoFromWatch notifies when a firmware update completes.
     */
    public static void registerFOTACompletedListener(FirmwareUpdateUtils.CBFOTACompleteListener listener) {
        if (listener != null) {
            if (sFOTACompletedListeners.contains(listener)) {
                sFOTACompletedListeners.remove(listener);
            }
            sFOTACompletedListeners.add(listener);
        }
    }

    public static boolean unregisterFOTACompletedListener(FirmwareUpdateUtils.CBFOTACompleteListener listener) {
        boolean isExist = false;
        if (listener != null && sFOTACompletedListeners.contains(listener)) {
            isExist = sFOTACompletedListeners.remove(listener);
        }
        return isExist;
    }

    /**
     * Software-info listeners receive the intent built by softwareInfoFromWatch; the serial-number
     * fix registers here temporarily.
     */
    public static void registerSWInfoRespListener(FirmwareUpdateUtils.SWInfoRespListener listener) {
        if (listener != null) {
            if (sInfoListeners.contains(listener)) {
                sInfoListeners.remove(listener);
            }
            sInfoListeners.add(listener);
        }
    }

    public static boolean unregisterSWInfoRespListener(FirmwareUpdateUtils.SWInfoRespListener listener) {
        boolean isExist = false;
        if (listener != null && sInfoListeners.contains(listener)) {
            isExist = sInfoListeners.remove(listener);
        }
        return isExist;
    }

    /**
     * A single slot, not a list: a new listener replaces the old one, and GetFirmwareFromWatch
     * delivers only to whichever is set.
     */
    private FirmwareUpdateUtils.FirmwareUpdateListener mFirmwareUpdateListener;

    public void setOnFirmwareUpdateRespListener(FirmwareUpdateUtils.FirmwareUpdateListener listener) {
        mFirmwareUpdateListener = listener;
    }
    
    /**
     * Non-null exactly while the find-phone ringtone is playing; cancelFindPhoneRingtone uses it
     * to decide whether there is anything to stop and a volume to restore.
     */
    private MediaPlayer findPhoneRingtonePlayer = null;

    /**
     * Cancels the pending timeout first, so listeners do not get onStop after onFinish. It then
     * notifies every log listener and acknowledges the log to the band with an AckLog through the
     * dispatcher. It runs on the log-saving threads of ResponseLogFromWatch.
     */
    private void getLogFinished() {
        if (mHandler != null) {
            mHandler.removeMessages(MSG_LOG_TIMEOUT);
        }
        if(sLogListeners != null && !sLogListeners.isEmpty()) {
            for (LogListener listener : sLogListeners) {
                listener.onFinish();
            }
        }
        
        AckLog ack = new AckLog();
        Gson gson = new Gson();
        try {
            JSONObject json = new JSONObject(gson.toJson(ack));
            _dispatcher.sendJSON(json);
        } catch (JSONException e) {
            Logger.error(TAG, "", e);
        }      
    }
    
    /**
     * Created lazily on the main looper by startLogTimer; until then the stop and finish paths
     * skip it.
     */
    private Handler mHandler;
    /**
     * Message code used only to schedule and cancel the log timeout on mHandler.
     */
    private final static int MSG_LOG_TIMEOUT = 4096;
    /**
     * Only the log timeout is handled: it tells every log listener to stop. Returning false keeps
     * the message unconsumed as far as Handler is concerned.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch(msg.what) {
            case MSG_LOG_TIMEOUT:
                if(sLogListeners != null && !sLogListeners.isEmpty()) {
                    for (LogListener listener : sLogListeners) {
                        listener.onStop();
                    }
                }
                break;
        }
        return false;
    }

    /**
     * Restarts the 180-second (180,000 ms) timeout. The pending message is removed first, so at
     * most one timeout is queued: calling again 100 s after the first call moves the expiry to 280
     * s after that first call.
     */
    public void startLogTimer() {
        if (mHandler == null) {
            mHandler = new Handler(_dispatcher.getContext().getMainLooper(), this);
        }
        mHandler.removeMessages(MSG_LOG_TIMEOUT);
        mHandler.sendEmptyMessageDelayed(MSG_LOG_TIMEOUT, 180 * 1000);
    }

    /**
     * Does nothing when the timer was never started, since the handler is only created in
     * startLogTimer.
     */
    public void stopLogTimer() {
        if (mHandler != null) {
            mHandler.removeMessages(MSG_LOG_TIMEOUT);
        }
    }

    /**
     * An instance method, but it writes the static list shared by all instances; a listener that
     * is already present is not added again.
     */
    public void registerLogListener(LogListener listener) {
        if(listener != null && !sLogListeners.contains(listener)) {
            sLogListeners.add(listener);
        }
    }
    
    public void unregisterLogListener(LogListener listener) {
        if(listener != null) {
            sLogListeners.remove(listener);
        }
    }

    // Sends time format, orientation and screen timeout settings to the watch.
    private void sendUpdateSettings2Watch(final String addr) {
        if (TextUtils.isEmpty(addr)) {
            Logger.error(TAG, "addr is null, cannot send upd settings.");
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                UpdateAdvancedSettings settings = new UpdateAdvancedSettings();
                settings.body.time_format_24 = DateFormat.is24HourFormat(CompanionApplication.getContext())
                        ? "1" : "0";
                settings.body.screen_orientation = AppSettings.GetInstance().getOrientationSelection(addr);
                String[] timeoutValues = _ctx.getResources()
                        .getStringArray(AppResources.array.wardrobe_timeout_dialog_value);
                settings.body.screen_timeout = timeoutValues[AppSettings.GetInstance().getTimeoutSelection(addr)];
                String json = AppSettings.GetInstance().clssToJson(settings);
                _conn.sendJSONString(json);
            }
        }).start();
    }

    /**
     * Does nothing for an empty address or once a firmware version is stored for it.
     * softwareInfoFromWatch stores that version, so the band is only asked until its first sw_info
     * reply that carries one. Nothing is sent when _conn is null.
     */
    public void requestSWInfo(String addr) {
        if (TextUtils.isEmpty(addr)) {
            Logger.error(TAG, "sw, addr is null.");
            return;
        }
        if (!TextUtils.isEmpty(AppSettings.GetInstance().getDeviceFirmware(addr))) {
            Logger.error(TAG, "have firmware");
            return;
        }
        SoftwareInfo info = new SoftwareInfo(true);
        try {
            String json = new Gson().toJson(info);
            ChannelMessage msg = ChannelMessage.fromJson(new JSONObject(json));
            if (_conn != null) {
                _conn.sendMessage(msg);
            }
        } catch (JSONException e) {
            Logger.error(TAG, "", e);
        }
    }
    
    /**
     * Reads the phone's current ringer mode; UpdatePhoneCompSettings compares it as a string
     * against the requested mode.
     */
    private int getRingerMode() {
        AudioManager am = (AudioManager) _ctx.getSystemService(Context.AUDIO_SERVICE);
        return am.getRingerMode();
    }

    private void setRingerMode(int mode) {
        AudioManager am = (AudioManager) _ctx.getSystemService(Context.AUDIO_SERVICE);
        am.setRingerMode(mode);
    }

    private Vibrator mVibrator;

    /**
     * The pattern holds 40 entries of 500 ms. The first is the delay before vibrating, and the
     * rest alternate on and off, so one run lasts 20,000 ms. A repeat index of -1 plays it once.
     * The Vibrator is fetched once and cached for later cancel calls.
     */
    private void vibratePhone(boolean flag) {
        if (mVibrator == null) {
            mVibrator = (Vibrator) _ctx.getSystemService(Context.VIBRATOR_SERVICE);
        }
        if (flag) {
            long[] pattern = {
                500, 500, 500, 500, 500, 500, 500, 500, 500, 500,
                500, 500, 500, 500, 500, 500, 500, 500, 500, 500,
                500, 500, 500, 500, 500, 500, 500, 500, 500, 500,
                500, 500, 500, 500, 500, 500, 500, 500, 500, 500,
            };

            mVibrator.vibrate(pattern, -1);
        } else {
            mVibrator.cancel();
        }
    }

    /**
     * Static camera shared by all instances. It is non-null only between turning the torch on and
     * off in flashPhone, and RequestFindPhoneFromWatch reads it to refuse a new find-phone
     * request.
     */
    private static Camera sCamera = null;
    /**
     * Turning on opens the camera once, sets torch mode and starts the preview. When the mode was
     * off, the preview is stopped before the parameters change. Turning off sets the flash off,
     * stops the preview, releases the camera and clears sCamera so a later call can open it again.
     * If Camera.open fails, sCamera stays null and nothing happens. Exceptions during either path
     * are logged and the method returns.
     */
    private void flashPhone(boolean flag){
        boolean hasCameraFlash = _ctx.getPackageManager()
                .hasSystemFeature(PackageManager.FEATURE_CAMERA);
        if (!hasCameraFlash) {
            Logger.error(TAG, "Device has no camera!");
            return;
        }
        if(sCamera == null){
            try{
                sCamera = Camera.open();
            }catch(Exception e){
                Logger.error(TAG, "get camera failed", e);
            }
        }
        if (sCamera != null) {
            Parameters p;
            try {
                if(flag){
                    p = sCamera.getParameters();
                    if(Parameters.FLASH_MODE_OFF.equals(p.getFlashMode())){
                        sCamera.stopPreview();
                    }
                    p.setFlashMode(Parameters.FLASH_MODE_TORCH);
                    sCamera.setParameters(p);
                    sCamera.startPreview();

                }else{
                    p = sCamera.getParameters();
                    p.setFlashMode(Parameters.FLASH_MODE_OFF);
                    sCamera.setParameters(p);
                    sCamera.stopPreview();
                    sCamera.release();
                    sCamera = null;
                }
            } catch (Exception e) {
                Logger.warn(TAG, "flash exception:" + e.getMessage());
                return;
            }
        }
    }

    /**
     * Uses the default ringtone, falling back to the default notification sound when there is
     * none. The current music volume is saved before it is raised to the stream maximum, which is
     * skipped when a wired headset is plugged in. The sound plays in a loop on the music stream
     * until cancelFindPhoneRingtone. Data-source and prepare exceptions are only logged, and start
     * is still called afterwards.
     */
    private void playFindPhoneRingtone() {
        Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
        if (uri == null) {
            uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        }
        AudioManager audioManager = (AudioManager) _ctx.getSystemService(Context.AUDIO_SERVICE);
        boolean isHeadsetInsert = audioManager.isWiredHeadsetOn();
        previousMusicVolume = getMusicVolume();
        if (!isHeadsetInsert) {
            setMusicVolumeToMax();
        }
        findPhoneRingtonePlayer = new MediaPlayer();
        try {
            findPhoneRingtonePlayer.setDataSource(_ctx, uri);
        } catch (IllegalArgumentException e) {
            Logger.error(TAG, "", e);
        } catch (SecurityException e) {
            Logger.error(TAG, "", e);
        } catch (IllegalStateException e) {
            Logger.error(TAG, "", e);
        } catch (IOException e) {
            Logger.error(TAG, "", e);
        } catch (Exception e) {
            Logger.error(TAG, "", e);
        }
        findPhoneRingtonePlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        findPhoneRingtonePlayer.setLooping(true);
        try {
            findPhoneRingtonePlayer.prepare();
        } catch (IllegalStateException e) {
            Logger.error(TAG, "", e);
        } catch (IOException e) {
            Logger.error(TAG, "", e);
        }
        findPhoneRingtonePlayer.start();
    }

    /**
     * Music stream volume; playFindPhoneRingtone, saveCurrentMusicVolume and
     * SettingsContentObserver all read it through here.
     */
    private int getMusicVolume() {
        AudioManager am = (AudioManager) _ctx.getSystemService(Context.AUDIO_SERVICE);
        return am.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    /**
     * Flag 0 sets the level without showing the system volume UI or playing a sound.
     */
    private void setMusicVolume(int volume) {
        AudioManager am = (AudioManager) _ctx.getSystemService(Context.AUDIO_SERVICE);
        am.setStreamVolume(AudioManager.STREAM_MUSIC,volume,0);
    }

    /**
     * Raises the music stream to the maximum the device reports for it, again with no UI.
     */
    private void setMusicVolumeToMax() {
        AudioManager am = (AudioManager) _ctx.getSystemService(Context.AUDIO_SERVICE);
        int maxVol = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        am.setStreamVolume(AudioManager.STREAM_MUSIC, maxVol, 0);
    }

    /**
     * Only acts while a player exists. It stops the player, clears the field so a second call does
     * nothing, and restores the volume saved when the ringtone started.
     */
    private void cancelFindPhoneRingtone() {
        if (findPhoneRingtonePlayer != null) {
            findPhoneRingtonePlayer.stop();
            findPhoneRingtonePlayer = null;
            setMusicVolume(previousMusicVolume);
        }
    }

    /**
     * Battery listeners receive the parsed power level from BatteryInfoFromWatch; registration
     * follows the same move-to-end rule as the other lists.
     */
    public static void registerBatteryStatusListener(CommonUtils.BatteryStatusListener listener) {
        if (listener != null) {
            if (sBatteryStatusListeners.contains(listener)) {
                sBatteryStatusListeners.remove(listener);
            }
            sBatteryStatusListeners.add(listener);
        }
    }

    public static boolean unregisterBatteryStatusListener(CommonUtils.BatteryStatusListener listener) {
        boolean isExist = false;
        if (listener != null && sBatteryStatusListeners.contains(listener)) {
            isExist = sBatteryStatusListeners.remove(listener);
        }
        return isExist;
    }

    /**
     * Returns the connection the companion was built with; BatteryInfoFromWatch uses it for the
     * status callback.
     */
    public ConnectionUtils getConnectUtils(){
        return _conn;
    }

    public void setRequest247DataListener(PetraUtil.Request247DataListener listener){
        mRequest247DataListener = listener;
    }

    /**
     * Goes through the dispatcher rather than _conn. A JSON conversion error is logged and nothing
     * is sent.
     */
    public void sendRequestShowFOTAUpdateDialog(){
        RequestShowFOTAUpdateDialog msg = new RequestShowFOTAUpdateDialog(true);
        String json = _gson.toJson(msg);
        try{
            if(DebugFlags.DEBUG){
                Logger.debug(TAG, "send RequestShowFOTAUpdateDialog");
            }
            this._dispatcher.sendJSON(new JSONObject(json));
        } catch (JSONException e){
            Logger.error(TAG, "", e);
        }
    }

    /**
     * Parsing runs on its own thread. A non-numeric skin_id stores -1, both in sPetraSkinId and in
     * AppSettings for the last stored band address.
     */
    class SkinInfoFromWatch extends SkinInfo {

        @Override
        public void onReceivedAction() {
            new Thread(new Runnable() {

                @Override
                public void run() {
                    int colorId = -1;
                    try {
                        colorId = Integer.parseInt(body.skin_id);
                    } catch (NumberFormatException e) {
                        Logger.warn(TAG, "parsing color error", e);
                    }

                    Logger.debug(TAG, "color id:" + colorId);
                    sPetraSkinId = colorId;
                    String addr = AppSettings.GetInstance().getLastDeviceAddress();
                    AppSettings.GetInstance().setWatchColorId(addr, colorId);
                }
            } , "[get skin info tread]" ).start();
        }

    }

    /**
     * One class serves all three user_check_info reply types; the type field tells them apart.
     */
    class UserInfoFromWatch extends ResponseUserInfo {

        @Override
        public void onReceivedAction() {
            // No action is taken for any check result.
            if (type.equals("resp.user_check_info_empty")) {
            } else if (type.equals("resp.user_check_info_same")) {
            } else if (type.equals("resp.user_check_info_different")) {
            }
        }

    }

    /**
     * The reply is parsed on a worker thread, and a non-numeric power or isCharging becomes -1.
     * Power-saving mode is always stored as false. After storing power and charging, every battery
     * listener gets the power and the band status is recomputed. For example, power "8" stores 8,
     * which getPetraStatus reports as LowBattery unless a connection or sync check matches first.
     */
    class BatteryInfoFromWatch extends BatteryInfo {

        @Override
        public void onReceivedAction() {
            final SystemCompanion sw_ctx = (SystemCompanion) _appContext;
            Logger.info(TAG, "BatteryInfoFromWatch, power: " + body.power);
            new Thread(new Runnable() {

                @Override
                public void run() {
                    int power = -1;
                    try {
                        power = Integer.parseInt(body.power);
                    } catch (NumberFormatException e) {
                        Logger.error(TAG, "", e);
                    }
                    boolean isPSM = false;
                    Logger.debug(TAG, "is PSM : " + isPSM);
                    int charging = -1;
                    try {
                        charging = Integer.parseInt(body.isCharging);
                    } catch (NumberFormatException e) {
                        Logger.error(TAG, "", e);
                    }
                    Logger.debug(TAG, "Petra isCharging : " + charging);
                    String addr = AppSettings.GetInstance().getLastDeviceAddress();
                    AppSettings.GetInstance().setPowerSavingMode(addr, isPSM);
                    AppSettings.GetInstance().setBatteryStatus(addr, power);
                    // Store the raw charging value.
                    AppSettings.GetInstance().setBatteryIsCharging(addr, charging);
                    if(!sBatteryStatusListeners.isEmpty()) {
                        for (CommonUtils.BatteryStatusListener listener : sBatteryStatusListeners) {
                            listener.onPowerChange(power);
                        }
                    } else {
                        Logger.error(TAG, "BatteryStatusListeners is null !");
                    }
                    sendPetraStatusCallback2UAR(sw_ctx.getConnectUtils(), new PetraDevice());
                }
            } , "[get battery info thread]" ).start();
        }
    }

    /**
     * Log files arrive either as raw data with a File or as a message body with log data. In both
     * paths a name containing "Exception.zip" also saves the phone's own log and calls
     * getLogFinished, which cancels the timer, notifies the listeners and acknowledges the band.
     * Other names are only saved.
     */
    public class ResponseLogFromWatch extends ResponseLog {
        @Override
        public void onReceivedRawData(File file, byte[] buffer) {
            Logger.info(TAG, "Receive RequestLogFromWatch by RawData");
            if(file == null || TextUtils.isEmpty(file.getName())) {
                Logger.error(TAG, "log file not found or file name is null");
                return;
            }
            final SystemCompanion sw_ctx = (SystemCompanion) _appContext;
            new Thread(new Runnable() {

                @Override
                public void run() {
                    String logName = file.getName();
                    Logger.debug(TAG, "log name:" + logName);
                    if (logName.contains("Exception.zip")) {
                        CommonUtils.saveLog(sw_ctx._ctx);
                        // The received file is deleted, and the temporary logs cleared, only when
                        // saveWWLog reports success; otherwise it stays where it is.
                        if(CommonUtils.saveWWLog(sw_ctx._ctx, file)) {
                            boolean deleteResult = file.delete();
                            Logger.debug(TAG, "final delete result:" + deleteResult);
                            CommonUtils.clearTempLogFie(sw_ctx._ctx);
                        }
                        // Called whether or not the save succeeded, so the listeners and the band
                        // always learn the exception log has been handled.
                        sw_ctx.getLogFinished();
                    } else {
                        if(CommonUtils.saveWWLog(sw_ctx._ctx, file)) {
                            boolean deleteResult = file.delete();
                            Logger.debug(TAG, "delete result:" + deleteResult);
                        }
                    }
                }
            }, "[saving log thread]").start();
        }

        /**
         * Body-based variant: saveWWLog gets the file name and the log data from the message body,
         * and an empty file name stops it with only an error log.
         */
        @Override
        public void onReceivedAction() {
            Logger.info(TAG, "Receive RequestLogFromWatch");
            final SystemCompanion sw_ctx = (SystemCompanion) _appContext;
            new Thread(new Runnable() {

                @Override
                public void run() {
                    if(!TextUtils.isEmpty(body.file_name)) {
                        Logger.debug(TAG, "get log file:" + body.file_name);
                        if (body.file_name.contains("Exception.zip")) {
                            CommonUtils.saveLog(sw_ctx._ctx);
                            CommonUtils.saveWWLog(sw_ctx._ctx, body.file_name, body.log_data);
                            sw_ctx.getLogFinished();
                        } else { 
                            CommonUtils.saveWWLog(sw_ctx._ctx, body.file_name, body.log_data);
                        }
                    } else {
                        Logger.error(TAG, "log file name is null");
                    }
                    
                }
            }).start();
        }
    }

    /**
     * Registered only in debug builds. It opens the firmware-update-finished screen with body.type
     * as the version extra. NEW_TASK is needed to start an activity from a non-activity context,
     * and CLEAR_TASK replaces any task already holding that activity.
     */
    class RequestSyncFromWatch extends RequestSync {
        @Override
        public void onReceivedAction() {
            if (DebugFlags.DEBUG) {
                Logger.info(TAG, "Receive RequestSyncFromWatch");
            }
            final SystemCompanion sw_ctx = (SystemCompanion) _appContext;
            try {
                Intent intent = new Intent();
                intent.setClass(sw_ctx._ctx, FirmwareUpdateFinishedActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Logger.debug(TAG, "sync type:" + body.type);
                intent.putExtra("extra_firmware_version", body.type);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                sw_ctx._ctx.startActivity(intent);

            } catch (Exception e) {
                Logger.error(TAG, "", e);
            }
        }
    }

    /**
     * Acts only with a connection, a body and a non-empty version. The FOTA success flag for the
     * last stored band address is set before the finished screen starts, so it is set even when
     * startActivity throws.
     */
    class FirmwareUpdateStatusFromWatch extends FirmwareUpdateStatus {

        @Override
        public void onReceivedAction() {
            if (DebugFlags.DEBUG) {
                Logger.info(TAG, "Receive FirmwareUpdateStatus");
            }
            SystemCompanion sw_ctx = (SystemCompanion) _appContext;
            if (sw_ctx._conn != null && body != null && !TextUtils.isEmpty(body.version)) {
                try {
                    Intent intent = new Intent();
                    intent.setClass(sw_ctx._ctx, FirmwareUpdateFinishedActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    Logger.debug(TAG, "ww update version:" + body.version);
                    intent.putExtra("extra_firmware_version", body.version);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    String addr = AppSettings.GetInstance().getLastDeviceAddress();
                    AppSettings.GetInstance().setShowFOTASuccessFlag(addr, true);
                    sw_ctx._ctx.startActivity(intent);
                } catch (Exception e) {
                    Logger.error(TAG, "", e);
                }
            }

        }

    }

    /**
     * A "ready" status cancels any pending LTO schedule, sets the transfer ticket from the body
     * and starts the upload. "not_need" tries again in 3 hours (3600 × 3 × 1000 = 10,800,000 ms).
     * Any other status, including null, tries again in 1 hour.
     */
    class GetLTOFromWatch extends GetLTOMsg {

        @Override
        public void onReceivedAction() {
            SystemCompanion sw_ctx = (SystemCompanion) _appContext;
            Logger.debug(TAG, "GetLTOFromWatch, date: " + body.date + ", skip: " + body.skip
                    + ", ticket:" + body.ticket + ", status: " + body.status);
            if ("ready".equals(body.status)) {
                CompanionService.getLtoDownloadManager().cancelSchedule();
                Logger.debug(TAG, "lto ready, start upload");
                TransferManager.setTicket(2, Integer.parseInt(body.ticket));
                CompanionService.getLtoDownloadManager().startUpload();
            } else if ("not_need".equals(body.status)) {
                CompanionService.getLtoDownloadManager().scheduleLto(System.currentTimeMillis() + 3600 * 3 * 1000);
            } else {
                CompanionService.getLtoDownloadManager().scheduleLto(System.currentTimeMillis() + 3600 * 1000);
            }
        }

    }

    /**
     * Only a "ready" status builds an intent, carrying the version, the MD5 of the downloaded
     * firmware file, the ticket and the skip value. Any other status passes null to the firmware
     * listener, which must treat null as "not ready".
     */
    class GetFirmwareFromWatch extends GetFirmwareMsg {

        @Override
        public void onReceivedAction() {
            SystemCompanion sw_ctx = (SystemCompanion) _appContext;
            Logger.debug(TAG, "GetFirmwareFromWatch, version: " + body.version + ", skip: " + body.skip
                    + ", ticket:" + body.ticket + ", status: " + body.status);
            Intent intent = null;
            if ("ready".equals(body.status)) {
                intent = new Intent();
                intent.putExtra("version", body.version);
                intent.putExtra("md5",
                        TransferManager.md5(new File(FirmwareUpdateUtils.getInstance()
                                .getDownloadPath())));
                intent.putExtra("ticket", body.ticket);
                intent.putExtra("skip", body.skip);
            } else {
                Logger.debug(TAG, "req.get_firmware get status is "
                        + "not \"ready\", it is " + body.status + ". So can't do fw update.");
            }

            if (sw_ctx.mFirmwareUpdateListener != null) {
                sw_ctx.mFirmwareUpdateListener.onFirmwareUpdateResp(intent);
            } else {
                Logger.error(TAG, "mFirmwareUpdateListener is null !");
            }
        }

    }
    
    /**
     * Everything runs on one worker thread. It packs the reply fields into an intent, stores the
     * non-empty firmware version and serial for the last stored band address, possibly opens a
     * dialog, notifies the FOTA-complete listeners when FirmwareUpdateUtils says to check, and
     * finally hands the intent to every software-info listener. Storing before notifying means
     * requestSWInfo and getLocalSerialNumber already see the new values when a listener reacts.
     */
    class softwareInfoFromWatch extends SoftwareInfo {

        @Override
        public void onReceivedAction() {
            new Thread(new Runnable() {
                
                @Override
                public void run() {
                    final SystemCompanion sw_ctx = (SystemCompanion) _appContext;
                    Intent intent = new Intent();
                    intent.putExtra("extra_bootloader", body.bootloader);
                    intent.putExtra("extra_build_type", body.build_type);
                    intent.putExtra("extra_cid", body.cid);
                    intent.putExtra("extra_client_version", body.client_version);
                    intent.putExtra("extra_firmware_version", body.firmware_version);
                    intent.putExtra("extra_mFlag", body.mFlag);
                    intent.putExtra("extra_mid", body.mid);
                    intent.putExtra("extra_model_number", body.model_number);
                    intent.putExtra("extra_product", body.product);
                    intent.putExtra("extra_serialno", body.serialno);
                    intent.putExtra("extra_has_fota", body.has_fota);
                    if(!TextUtils.isEmpty(body.firmware_version)) {
                        AppSettings.GetInstance().setDeviceFirmware(AppSettings.GetInstance().getLastDeviceAddress(), body.firmware_version);
                    }
                    if(!TextUtils.isEmpty(body.serialno)) {
                        AppSettings.GetInstance().setDeviceSerialno(AppSettings.GetInstance().getLastDeviceAddress(), body.serialno);
                    }
                    // When FirmwareUpdateUtils says this firmware version needs it, a transparent
                    // dialog activity is opened by action, with its title, message and style
                    // passed as extras.
                    if (FirmwareUpdateUtils.getInstance().isShowPetra2NewDialog(body.firmware_version)) {
                        Intent openDialogIntent = new Intent("com.htc.wardrobe.action.OPEN_DIALOG");
                        openDialogIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        openDialogIntent.putExtra("transparent_dialog_title", sw_ctx._ctx.getString(AppResources.string.wardrobe_ua_version_too_low_title));
                        openDialogIntent.putExtra("transparent_dialog_content", sw_ctx._ctx.getString(AppResources.string.wardrobe_petra_version_too_new_message));
                        openDialogIntent.putExtra("transparent_dialog_style", "update_ua_style_dialog");
                        openDialogIntent.putExtra("transparent_dialog_open_dialog", true);
                        try {
                            sw_ctx._ctx.startActivity(openDialogIntent);
                        } catch (Exception e) {
                            Logger.error(TAG, "", e);
                        }
                    }

                    // A listener that throws is caught here, which ends the loop, so any listeners
                    // after it miss this reply.
                    try {
                        boolean isCheckFWUpdateComplete = FirmwareUpdateUtils.getInstance().getCheckFWUpdateComplete();
                        if (DebugFlags.DEBUG) {
                            Logger.info(TAG, "Is need to check FW update complete : " + isCheckFWUpdateComplete);
                        }
                        if (isCheckFWUpdateComplete) {
                            if(!sFOTACompletedListeners.isEmpty()) {
                                for (FirmwareUpdateUtils.CBFOTACompleteListener listener : sFOTACompletedListeners ) {
                                    listener.onFOTACompleted();
                                }
                            }  else {
                                Logger.error(TAG, "sFOTACompletedListeners is null !");
                            }
                        }
                        if(!sInfoListeners.isEmpty()) {
                            for (FirmwareUpdateUtils.SWInfoRespListener listener : sInfoListeners) {
                                listener.onSWInfoResp(intent);
                            }
                        } else {
                            Logger.error(TAG, "SWInfoRespListener is null !");
                        }
                        
                    } catch (Exception e) {
                        Logger.debug(TAG, "send sw info broadcast error!");
                        Logger.error(TAG, "", e);
                    }
                }
            }).start();
        }

    }
    
    /**
     * After the base handling, the raw has_fota string from the body is passed unchanged to every
     * FOTA status listener.
     */
    private class MsgShowFOTAUpdateDialog extends RequestShowFOTAUpdateDialog {
        @Override
        public void onReceivedAction() {
            super.onReceivedAction();
            Logger.debug(TAG, "get RequestShowFOTAUpdateDialog");
            String has_fota = body.has_fota;
            Logger.debug(TAG, "has fota : " + has_fota);
            if(!sFOTAStatusListeners.isEmpty()) {
                for (FirmwareUpdateUtils.FOTAStatusListener listener : sFOTAStatusListeners) {
                    listener.onFOTAStatusResp(has_fota);
                }
            } else {
                Logger.debug(TAG, "sFOTAStatusListeners is null !");
            }
        }
    }

    /**
     * On the band's find-wearable-off message, broadcasts WATCH_IS_FOUND so that phone-side
     * screens can stop their search.
     */
    class FindWatchMessageFromWatch extends FindWatchMessage {

        public FindWatchMessageFromWatch(boolean isActive) {
            super(isActive);
        }

        @Override
        public void onReceivedAction() {
            if (DebugFlags.DEBUG) {
                Logger.info(TAG, "Receive FindWatchMessageFromWatch");
            }
            SystemCompanion sw_ctx = (SystemCompanion) _appContext;
            Intent intent = new Intent("com.htc.watch.companion.action.WATCH_IS_FOUND");
            sw_ctx._ctx.sendBroadcast(intent);

        }

    }

    /**
     * Calls FindPhone(false) and then broadcasts PHONE_IS_FOUND, so the find-phone screen learns
     * the search has ended.
     */
    class RequestCancelFindPhoneFromWatch extends RequestCancelFindPhone {
        @Override
        public void onReceivedAction() {
            if (DebugFlags.DEBUG) {
                Logger.info(TAG, "Receive RequestCancelFindPhoneFromWatch");
            }
            SystemCompanion sw_ctx = (SystemCompanion) _appContext;
            sw_ctx.FindPhone(false);
            Intent intent = new Intent("com.htc.watch.companion.action.PHONE_IS_FOUND");
            sw_ctx._ctx.sendBroadcast(intent);
        }
    }

    /**
     * A non-null sCamera means the torch from flashPhone is still held, so a new request is
     * refused. Otherwise FindPhone(true) runs and FindPhoneActivity starts in a new task, which is
     * required from a non-activity context.
     */
    class RequestFindPhoneFromWatch extends RequestFindPhone {
        @Override
        public void onReceivedAction() {
            if (DebugFlags.DEBUG) {
                Logger.info(TAG, "Receive RequestFindPhoneFromWatch");
            }
            if (sCamera != null) {
                Logger.error(TAG, "still find phone");
                return;
            }
            final SystemCompanion sw_ctx = (SystemCompanion) _appContext;

            sw_ctx.FindPhone(true);
            try {
                Intent intent = new Intent();
                intent.setClass(sw_ctx._ctx, FindPhoneActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                sw_ctx._ctx.startActivity(intent);

            } catch (Exception e) {
                Logger.error(TAG, "", e);
            }

        }
    }

    // Watch -> Phone
    class SetVolumeAppMesgFromWatch extends SetVolumeAppMesg {
        @Override
        public void onReceivedAction() {
            if (DebugFlags.DEBUG) {
                Logger.info(TAG, "On Receive SetVolumeCompAppMesg vol=" + this.type);
            }
            SystemCompanion sw_ctx = (SystemCompanion) this._appContext;

            if (PlatformVersionChecker.isL50()) {
                setStreamVolume21(sw_ctx, type);
            } else {
                setStreamVolume(sw_ctx, type);
            }
        }

        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        private void setStreamVolume21(SystemCompanion sw_ctx, String action) {
            AudioManager audioManager = (AudioManager) sw_ctx._ctx.getSystemService(Context.AUDIO_SERVICE);
            // On devices whose volume is fixed, no adjustment is attempted.
            if (audioManager.isVolumeFixed()) {
                Logger.error(TAG, "cannot set volume, the volume is fixed.");
                return;
            }
            setStreamVolume(sw_ctx, action);
        }

        /**
         * Moves the music stream one step down or up with no UI flags; any other action string is
         * logged and ignored.
         */
        private void setStreamVolume(SystemCompanion sw_ctx, String action)
        {
            AudioManager am = (AudioManager) sw_ctx._ctx.getSystemService(Context.AUDIO_SERVICE);
            if (am != null) {
                if("action.volume_lower".equals(action)) {
                    am.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, 0);
                }
                else if("action.volume_raise".equals(action)) {
                    am.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, 0);
                } else {
                    Logger.warn(TAG, "invalid action:"+action);
                    return;
                }
            } else {
                Logger.warn(TAG,"not support audio.");
            }
        }

        /**
         * Integer variant: checks for a fixed volume and then sets an absolute music level through
         * setStreamVolume(sw_ctx, int).
         */
        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        private void setStreamVolume21(SystemCompanion sw_ctx, int type)
        {
            AudioManager audioManager = (AudioManager) sw_ctx._ctx.getSystemService(Context.AUDIO_SERVICE);
            if (audioManager.isVolumeFixed()) {
                Logger.error(TAG, "cannot set volume, the volume is fixed.");
                return;
            }
            setStreamVolume(sw_ctx, type);
        }

        /**
         * Accepts 0 to the stream maximum inclusive. With a maximum of 15, a value of 15 is
         * applied and 16 or -1 is rejected with an error log.
         */
        private void setStreamVolume(SystemCompanion sw_ctx, int type)
        {
            AudioManager am = (AudioManager) sw_ctx._ctx.getSystemService(Context.AUDIO_SERVICE);
            final int max = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            if (type >= 0 && type <= max) {
                am.setStreamVolume(AudioManager.STREAM_MUSIC, type, 0);
            } else {
                Logger.error(TAG, "cannot set volume, invalid volume:" + type);
            }
        }
    }

    // Watch -> Phone
    class UpdatePhoneCompSettings extends UpdatePhoneSettings {
        /**
         * The requested ringer_mode is compared as a string with the AudioManager constants and
         * applied only when it differs from the current mode. An unknown value is logged and
         * changes nothing. A real change fires RINGER_MODE_CHANGED_ACTION, which
         * quickSettingChangeReceiver answers by sending the phone settings back to the band while
         * connected.
         */
        @Override
        public void onReceivedAction() {
            if (DebugFlags.DEBUG) {
                Logger.info(TAG, "On Receive UpdatePhoneCompSettings ringer_mode= " + this.body.ringer_mode);
            }
            SystemCompanion sw_ctx = (SystemCompanion) this._appContext;
            if (!this.body.ringer_mode.equals(String.valueOf(sw_ctx.getRingerMode()))) {
                if (this.body.ringer_mode.equals(String.valueOf(AudioManager.RINGER_MODE_SILENT))) {
                    sw_ctx.setRingerMode(AudioManager.RINGER_MODE_SILENT);
                } else if (this.body.ringer_mode.equals(String.valueOf(AudioManager.RINGER_MODE_NORMAL))) {
                    sw_ctx.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
                } else if (this.body.ringer_mode.equals(String.valueOf(AudioManager.RINGER_MODE_VIBRATE))) {
                    sw_ctx.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
                } else {
                    Logger.warn(TAG, "Got Wrong Ringer Mode Type: " + this.body.ringer_mode);
                }
            }
            if (DebugFlags.DEBUG) {
                Logger.info(TAG, "Send UpdatePhoneCompSettings response");
            }
        }
    }

    // Timezone/Timestamp/DateFormat changed. This will be sent to Watch.
    private class UpdatePhoneSettingsInfoMsgToWatch extends UpdatePhoneSettingsInfoMsg {
        /**
         * The timestamp is in whole seconds: 12,345,678 ms becomes "12345". SimpleDateFormat "Z"
         * formats the current offset as a sign and four digits, such as "+0800" or "-0530".
         * Serialization uses the owning companion's Gson, and a JSON parse failure returns null.
         */
        public JSONObject genMsg() {
            Gson gson = ((SystemCompanion) _appContext)._gson;

            Long l = System.currentTimeMillis() / 1000;
            body.timestamp = l.toString();

            // Timezone, SimpleDateFormat "Z" means timezone value.
            Calendar now = Calendar.getInstance(Locale.getDefault());
            body.timezone = new SimpleDateFormat("Z").format(now.getTime());

            // In 24hours or not?
            body.time_format_24 = android.text.format.DateFormat
                    .is24HourFormat(CompanionApplication.getContext())
                    ? "1" : "0";
            String json = gson.toJson(this);
            JSONObject obj = null;
            try {
                obj = new JSONObject(json);
            } catch (JSONException e) {
                Logger.error(TAG, "", e);
            }
            return obj;
        }
    }

    private class PhoneLanguageToWatch extends PhoneLanguage {

        /**
         * Fills the body's loc field with the current system language at call time and serializes
         * with the owning companion's Gson; it returns null if the JSON cannot be parsed.
         */
        public JSONObject genMsg() {
            Gson gson = ((SystemCompanion) _appContext)._gson;
            body.loc = CommonUtils.getSystemLanguage(_ctx);
            String json = gson.toJson(this);
            JSONObject obj = null;
            try {
                obj = new JSONObject(json);
            } catch (JSONException e) {
                Logger.error(TAG, "", e);
            }
            return obj;
        }
    }

    class SetVolumeAppMesgToWatch extends SetVolumeAppMesg {

        /**
         * Every instance targets the music stream, so the band reads these messages as
         * music-volume updates.
         */
        public SetVolumeAppMesgToWatch() {
            this.dst = "music";
        }

        /**
         * Serializes this message with the owning companion's Gson and returns null if the result
         * cannot be parsed as JSON.
         */
        public JSONObject genMsg(int newVol) {
            Gson gson = ((SystemCompanion) _appContext)._gson;
            String json = gson.toJson(this);
            JSONObject obj = null;
            try {
                obj = new JSONObject(json);
            } catch (JSONException e) {
                Logger.error(TAG, "", e);
            }
            return obj;
        }
    }

    /**
     * On each settings change it reads the music volume and stops when it equals the remembered
     * one. Otherwise, while connected, it stores the new level and sends it to the band. For
     * example, remembered 5 and now 7 stores and sends 7, and a later callback still at 7 does
     * nothing.
     */
    private class SettingsContentObserver extends ContentObserver {
        public SettingsContentObserver(Handler handler) {
            super(handler);
        }

        @Override
        public void onChange(boolean selfChange) {
            final int volume = getMusicVolume();
            if (getPreviousMusicVolume() == volume)
            {
                    return;
            }
            if(_conn.isConnected()==true)
            {
                    saveCurrentMusicVolume();
                    sendUpdateWatchVolMsg(volume);
            }
        }
    }
}
