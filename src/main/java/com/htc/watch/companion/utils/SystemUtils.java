/*
 * Wakes the screen and launches intents for the companion app, and as a broadcast receiver reacts
 * to boot, Bluetooth bonding and user-present events while keeping one call-state listener
 * registered. The static helpers share lazily created power and keyguard managers through
 * checkEssential, which screenOn calls first. A view intent whose data string contains a fixed
 * substring, sent while the keyguard restricts input, is parked in static fields and started by
 * onReceive on USER_PRESENT. The call-state listener turns phone states into PhoneAppMessage
 * objects sent to the watch, and sendNTFSettings sends stored per-app notification settings.
 */
package com.htc.watch.companion.utils;

import android.app.KeyguardManager;
import android.app.PendingIntent;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.htc.comm.message.ChannelMessage;
import com.htc.logging.Logger;
import com.htc.calypso.util.PhoneSupport;
import com.htc.res.AppResources;
import com.htc.watch.appmessages.companion.PhoneAppMessage;
import com.htc.watch.appmessages.setting.DisplaySettingInfo;
import com.htc.watch.companion.apps.PhoneCompanion;
import com.htc.watch.companion.apps.base.CommonDispatcher;
import com.htc.watch.companion.settings.AppSettings;
import com.htc.watch.companion.settings.CompanionConst;
import com.htc.watch.companion.ui.HomeActivity;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SystemUtils extends BroadcastReceiver {
    public static final String KEY_SEND_PENDINGINTENT = "pendingintent";
    public static final String KEY_SEND_INTENT = "intent";
    public static final String KEY_SHOW_WHEN_LOCKED = "showwhenlocked";

    private static final String TAG = "SystemUtils";

    /**
     * Set on every onReceive before the call-state listener is registered, so the listener's
     * contact lookup, string lookup and reconnect broadcast use the context of the most recent
     * broadcast.
     */
    private Context mContext;
    /**
     * Settings key used both for the response package lookup and for the per-device checks that
     * decide whether call states are forwarded.
     */
    private String mAppKeyName = "watch_app_key_phone";
    private String mAppRespPkgName = "";

    /**
     * Shared by all static helpers and created once on first use by checkEssential.
     */
    private static PowerManager mPowerManager = null;
    private static KeyguardManager mKeyguardManager = null;
    private static PowerManager.WakeLock mLock = null;
    private static String LOCK_TAG = "CompanionApp_Open";

    /**
     * Deferred activity intent and the context to start it from, held until the user unlocks;
     * onReceive clears both after starting it.
     */
    private static Intent mPendingIntent = null;
    private static Context mPendingContext = null;

    /**
     * Static so that whichever receiver instance registers next can unregister the listener
     * registered before it.
     */
    private static PhoneStateListener mRegisteredListener = null;

    private static void checkEssential(Context context) {
        // Each manager is fetched only while still null, so later calls reuse the first instances.
        if (mPowerManager == null)
            mPowerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        if (mLock == null && mPowerManager != null)
            mLock = mPowerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.ON_AFTER_RELEASE, LOCK_TAG);
        if (mKeyguardManager == null)
            mKeyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);

    }

    // force screen on
    public static void wakeUpAndOpenKeyguardLock(Context context) {
        wakeUpAndOpenKeyguardLock(context, false);
    }

    private static void screenOn(Context context) {
        checkEssential(context);
        // Acquire and release happen only when the screen is off and the lock is not already held,
        // so a held lock is never released here by someone else's call.
        if (!mPowerManager.isScreenOn() && !mLock.isHeld()) {
            mLock.acquire();
            mLock.release();
        }
    }

    public static void wakeUpAndOpenKeyguardLock(Context context, boolean showWhenLocked) {
        screenOn(context);
    }

	public static void sendIntentAfterWakpUpAndOpenKeyguardLock(Context context, Intent intent) {
	    sendIntentAfterWakpUpAndOpenKeyguardLock(context, intent, false);
    }
    public static void sendIntentAfterWakpUpAndOpenKeyguardLock(Context context, Intent intent, boolean showWhenLocked) {
        // screenOn also runs checkEssential, which is what makes mKeyguardManager available for
        // the check below.
        screenOn(context);

        // accuweather links opened while the keyguard is up are deferred until USER_PRESENT
        if (mKeyguardManager != null
                && mKeyguardManager.inKeyguardRestrictedInputMode()
                && android.content.Intent.ACTION_VIEW
                        .equals(intent.getAction())
                && intent.getDataString() != null
                && intent.getDataString().contains("accuweather")) {

            // Only one intent is kept; a second deferred intent replaces the first before the user
            // unlocks.
            mPendingIntent = intent;
            mPendingContext = context;

        } else {
            try {
                // NEW_TASK allows starting from a non-activity context, and CLEAR_TASK removes any
                // activities already in that task so the target starts fresh.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                context.startActivity(intent);
            } catch (Exception e) {
                // Any failure to start, such as no matching activity, is logged and swallowed.
                Logger.error(TAG, "", e);
            }
        }
    }

    public static void sendIntentAfterWakpUpAndOpenKeyguardLock(Context context, PendingIntent pendingIntent) {
        sendIntentAfterWakpUpAndOpenKeyguardLock(context, pendingIntent, false);
    }
    public static void sendIntentAfterWakpUpAndOpenKeyguardLock(Context context, PendingIntent pendingIntent, boolean showWhenLocked) {
        screenOn(context);
        try {
            // The PendingIntent is sent with its own stored intent and flags; a cancelled one is
            // only logged.
            pendingIntent.send();
        } catch (PendingIntent.CanceledException e) {
            Logger.error(TAG, "", e);
        }
    }

    /**
     * Forwards call-state changes to the watch, but only when a last device address exists, the
     * phone companion is available, and both the app-list and incoming-call settings for that
     * address are on.
     */
    PhoneStateListener listener = new PhoneStateListener() {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            super.onCallStateChanged(state, incomingNumber);
            Logger.debug(TAG, "onCallStateChanged : " + state);
            String addr = AppSettings.GetInstance().getLastDeviceAddress();
            if (TextUtils.isEmpty(addr)) {
                Logger.warn(TAG, "addr is null");
            } else {
                final ConnectionUtils connectionUtils = ConnectionUtils.getInstance();
                CommonDispatcher dispatcher = CommonDispatcher.getInstance();
                if (dispatcher != null) {
                    final PhoneCompanion pc = (PhoneCompanion) dispatcher.getCompanion("phone");
                    // Also false when getCompanion returns null, so a missing phone companion
                    // falls into the error branch.
                    if (pc instanceof PhoneCompanion) {
                        if (AppSettings.GetInstance()
                                .isInSelectedAppListByDefaultKey(mAppKeyName, addr)
                                && AppSettings.GetInstance().isShowIncomingCalls(
                                        mAppKeyName, addr)) {
                            Logger.info(TAG, "[CallState]:" + state);
                            // A reconnect broadcast is sent when disconnected, but the message is
                            // still built and sent below regardless.
                            if (!connectionUtils.isConnected()) {
                                Logger.error(TAG, "no connect, force reconnect");
                                mContext.sendBroadcast(new Intent(
                                        "com.htc.connection.bt.reconnect"));
                            }
                            PhoneAppMessage msg = new PhoneAppMessage();
                            PhoneAppMessage.UpdatePhoneStateBody data = msg.body;
                            // Only the three telephony states get a label; any other value leaves
                            // data.state unset in the message.
                            switch (state) {
                                case TelephonyManager.CALL_STATE_IDLE:
                                    data.state = "IDLE";
                                    break;
                                case TelephonyManager.CALL_STATE_OFFHOOK:
                                    data.state = "OFFHOOK";
                                    break;
                                case TelephonyManager.CALL_STATE_RINGING:
                                    data.state = "RINGING";
                                    // The raw number is sent even when a contact name is found;
                                    // the name is set only when the lookup returns a non-empty
                                    // value.
                                    data.number = incomingNumber;
                                    if (!TextUtils.isEmpty(incomingNumber)) {
                                        String nameFromContact = ContactUtils
                                                .getContactName(mContext, incomingNumber);
                                        if (!TextUtils.isEmpty(nameFromContact))
                                            data.name = nameFromContact;
                                    } else {
                                        // An empty incoming number is shown with the localized
                                        // private-number title instead of a contact name.
                                        data.name = mContext.getString(AppResources.string.wardrobe_petra_private_number_title);
                                    }
                                    break;
                                default:
                                    break;
                            }
                            // The message is dropped when the phone companion reports that phone
                            // calls are off.
                            if (!pc.isNoPhoneCalls()) {
                                sendMessage(msg, connectionUtils);
                            }
                        } else {
                            Logger.warn(TAG, "call state info not enable");
                        }
                        mPendingIntent = null;
                        mPendingContext = null;
                    } else {
                        Logger.error(TAG, "Cannot get PhoneCompanion");
                    }
                } else {
                    Logger.error(TAG, "CommonDispatcher is null");
                }
            }
        }

        // Converts the message to a ChannelMessage by serializing with Gson and reparsing as a
        // JSONObject; a JSONException is logged and nothing is sent.
        private void sendMessage(PhoneAppMessage msg, ConnectionUtils connectionUtils) {
            try {
                final String json = new Gson().toJson(msg);
                JSONObject o = new JSONObject(json);
                ChannelMessage m = ChannelMessage.fromJson(o);
                if (connectionUtils != null) {
                    connectionUtils.sendMessage(m);
                }
            } catch (JSONException e) {
                Logger.error(TAG, "", e);
            }
        }

    };

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            Logger.info(TAG, "onReceive : intent is null.");
            return;
        }
        mContext = context;
        // Refreshed on every broadcast, using the same key the listener checks.
        mAppRespPkgName = PlatformVersionChecker.getResponseWatchAppInfo(context, mAppKeyName,
                PlatformVersionChecker.GET_APP_PACKAGE);

        String action = intent.getAction();

        if (action != null) {
            Logger.info(TAG, "Receive intent action: " + action);
            if (Intent.ACTION_BOOT_COMPLETED.equals(action)) {
                String addr = AppSettings.GetInstance().getLastDeviceAddress();
                if (!TextUtils.isEmpty(addr)) {
                    Logger.info(TAG, "start on boot");
                    // Called only for its side effect; the returned instance is discarded.
                    ConnectionUtils.getInstance();
                }
            }

            if (BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(action)) {
                Logger.info(TAG, "bound state changed");
                // Stays null when the extra is absent, so the bonded check below fails instead of
                // reading a default value.
                Integer bondState = null;
                if (intent.hasExtra(BluetoothDevice.EXTRA_BOND_STATE)) {
                    bondState = intent.getExtras().getInt(BluetoothDevice.EXTRA_BOND_STATE);
                }
                BluetoothDevice device = null;
                if (intent.hasExtra(BluetoothDevice.EXTRA_DEVICE)) {
                    device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                }
                // HomeActivity is opened only for a newly bonded device in the watch category
                // while the service is not yet connected.
                if (bondState != null && bondState.intValue() == BluetoothDevice.BOND_BONDED
                        && ConnectionUtils.isWatchCategory(device)
                        && !ConnectionUtils.isServiceConnected()) {
                    Logger.info(TAG, "bounded device found, start HomeActivity");
                    Intent homeIntent = new Intent(context, HomeActivity.class);
                    homeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(context, homeIntent);
                }
            }

            // Runs on every broadcast action, not only on boot: the previous listener is
            // unregistered with LISTEN_NONE before this instance's listener is registered, so call
            // states reach just one listener.
            if (PhoneSupport.isSupported(mContext)) {
                TelephonyManager tmgr = (TelephonyManager) context
                        .getSystemService(Context.TELEPHONY_SERVICE);
                if (mRegisteredListener != null) {
                    tmgr.listen(mRegisteredListener, PhoneStateListener.LISTEN_NONE);
                }
                tmgr.listen(listener, PhoneStateListener.LISTEN_CALL_STATE);
                mRegisteredListener = listener;
            }

            // Replays the intent deferred by sendIntentAfterWakpUpAndOpenKeyguardLock once the
            // user unlocks, with the same task flags as the immediate path.
            if (mPendingIntent != null && Intent.ACTION_USER_PRESENT.equals(action)) {
                Logger.info(TAG, "Intent.USER_PRESENT received");
                mPendingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mPendingIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                mPendingContext.startActivity(mPendingIntent);
                mPendingIntent = null;
                mPendingContext = null;
            }
        }
    }

    /**
     * Failures to start the activity are logged as warnings instead of crashing the receiver.
     */
    private static final void startActivity(Context context, Intent intent) {
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            Logger.warn(TAG, "activity not found", e);
        }
    }

    /**
     * Builds one DisplaySettingInfo from the checked-app map stored for addr and sends it only
     * when at least one item was added; nothing happens when addr is empty or connectionUtils is
     * null.
     */
    public static void sendNTFSettings(ConnectionUtils connectionUtils, List<String> notificationItems, String addr){
        if(!TextUtils.isEmpty(addr) && connectionUtils != null){
            DisplaySettingInfo dcInfo = new DisplaySettingInfo();
            LinkedHashMap<String, HashMap<CompanionConst.SyncItem, String>> otherAppList = AppSettings.GetInstance().getNTFPhoneCheckedMap(addr);
            Logger.debug(TAG, "other app size:" + otherAppList.size());

            HashMap<CompanionConst.SyncItem, String> otherData = new HashMap<CompanionConst.SyncItem, String>();
            // A non-empty notificationItems restricts the sync to those package keys, and keys
            // missing from the stored map are skipped; a null or empty list sends every stored app
            // in map order.
            if(notificationItems != null && !notificationItems.isEmpty()){
                for(String key : notificationItems){
                    otherData = otherAppList.get(key);
                    if(connectionUtils != null && otherData != null && !otherData.isEmpty()){
                        DisplaySettingInfo.SettingItem sItem = new DisplaySettingInfo.SettingItem();
                        sItem.pkg_name = key;
                        // Each flag becomes "1" only when the stored value equals "true" ignoring
                        // case; a missing or any other value gives "0", e.g. "TRUE" gives "1" and
                        // null gives "0".
                        if ("true".equalsIgnoreCase(otherData.get(CompanionConst.SyncItem.isOnScreenChecked)))
                            sItem.popup = "1";
                        else
                            sItem.popup = "0";

                        if ("true".equalsIgnoreCase(otherData.get(CompanionConst.SyncItem.isVibrateChecked)))
                            sItem.vibrate = "1";
                        else
                            sItem.vibrate = "0";

                        if ("true".equalsIgnoreCase(otherData.get(CompanionConst.SyncItem.isLEDChecked)))
                            sItem.led = "1";
                        else
                            sItem.led = "0";

                        // The colour is copied whenever the key exists, even if its stored value
                        // is null; "0" is used only when the key is absent.
                        if(otherData.containsKey(CompanionConst.SyncItem.LEDColor)){
                            sItem.led_color = otherData.get(CompanionConst.SyncItem.LEDColor);
                        }else{
                            sItem.led_color = "0";// if not lightning
                        }
                        dcInfo.body.items.add(DisplaySettingInfo.add(sItem));
                    }
                }
            }else{
                for(String key : otherAppList.keySet()){
                    otherData = otherAppList.get(key);
                    if(connectionUtils != null && otherData != null && !otherData.isEmpty()){
                        DisplaySettingInfo.SettingItem sItem = new DisplaySettingInfo.SettingItem();
                        sItem.pkg_name = key;
                        if ("true".equalsIgnoreCase(otherData.get(CompanionConst.SyncItem.isOnScreenChecked)))
                            sItem.popup = "1";
                        else
                            sItem.popup = "0";

                        if ("true".equalsIgnoreCase(otherData.get(CompanionConst.SyncItem.isVibrateChecked)))
                            sItem.vibrate = "1";
                        else
                            sItem.vibrate = "0";

                        if ("true".equalsIgnoreCase(otherData.get(CompanionConst.SyncItem.isLEDChecked)))
                            sItem.led = "1";
                        else
                            sItem.led = "0";

                        if(otherData.containsKey(CompanionConst.SyncItem.LEDColor)){
                            sItem.led_color = otherData.get(CompanionConst.SyncItem.LEDColor);
                        }else{
                            sItem.led_color = "0";// if not lightning
                        }
                        dcInfo.body.items.add(DisplaySettingInfo.add(sItem));
                    }
                }
            }

            // An empty item list, e.g. when no requested key matched, means no message is sent.
            if(!dcInfo.body.items.isEmpty())
                connectionUtils.sendAppMessage(dcInfo);
        }else{
            Logger.debug(TAG, "other app failed, addr is null or connection is failed.");
        }
    }

}
