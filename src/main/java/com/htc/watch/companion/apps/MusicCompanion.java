/*
 * Lets a watch control music on the phone: action.next, pause, play, prev and stop messages become
 * pairs of media key events, while req.info_on and req.info_off reach a handler that only logs
 * them. Installed media players are kept in a list whose index 0 is a synthetic system-default
 * entry, and the chosen player is an index into it, restored from settings for the last device
 * address. With the synthetic entry chosen, keys go through AudioManager; otherwise they are
 * broadcast as ACTION_MEDIA_BUTTON intents to the chosen package. A package-change receiver,
 * registered in the constructor and removed in deinit, rebuilds the list and re-selects.
 */
package com.htc.watch.companion.apps;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.htc.comm.core.MessageChannel;
import com.htc.logging.Logger;
import com.htc.watch.appmessages.system.RequestMusicPlayerCurrentInfoMsg;
import com.htc.watch.appmessages.system.SetMusicPlayerActionMsg;
import com.htc.watch.appmessages.system.UpdateMusicPlaybackStatus;
import com.htc.watch.companion.apps.base.CommonDispatcher;
import com.htc.watch.companion.service.INotificationEventListener;
import com.htc.watch.companion.service.NotificationService;
import com.htc.watch.companion.settings.AppSettings;
import com.htc.watch.companion.utils.ConnectionUtils;
import com.htc.watch.companion.utils.MusicUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * API level 19 is needed for calls such as AudioManager.dispatchMediaKeyEvent, used below.
 */
@TargetApi(19)
public class MusicCompanion extends CompanionBase implements
        INotificationEventListener {
    public static final String MUSIC_COMPANION_APP_NAME = "music";
    private static final String TAG = "MusicCompanion";

    private static final String HTC_MUSIC_PACKAGENAME = "com.htc.music";

    private static final String SELECT_MUSICPLAYER_BY_SYSTEM_NAME = "System Default Player";
    /**
     * Package name of the synthetic list entry; sendKey compares the selected name with it to
     * decide whether keys go through AudioManager instead of a broadcast.
     */
    private static final String SELECT_MUSICPLAYER_BY_SYSTEM_PACKAGENAME = "selectmusicplayerbysystem";

    /**
     * An index into availableMusicPlayerList, not a package name; it is not shifted when the list
     * is rebuilt, so every rebuild is followed by setSelectedMusicPlayerFromAppSetting to point it
     * at the right entry again.
     */
    private int selectedMusicPlayerIdxInList = 0;
    private List<MusicUtils.AppEntry> availableMusicPlayerList;

    /**
     * Listeners are notified after each package-change rebuild of the player list.
     */
    private ArrayList<MusicPlayerListUpdateListener> musicPlayerUpdateListener = new ArrayList<MusicPlayerListUpdateListener>();

    public MusicCompanion(CommonDispatcher dispatcher, ConnectionUtils conn) {
        super(dispatcher, conn);
        _appName = MUSIC_COMPANION_APP_NAME;
        _appKeyName = _appName;
        _appRespPkgName = _appName;

        // All five action types share one handler class, which picks the key from the message's
        // own type field; the two info types likewise share one class.
        this.registerAppMessage("action.next",
                MsgRequestSetMusicPlayerActionFromWatch.class);
        this.registerAppMessage("action.pause",
                MsgRequestSetMusicPlayerActionFromWatch.class);
        this.registerAppMessage("action.play",
                MsgRequestSetMusicPlayerActionFromWatch.class);
        this.registerAppMessage("action.prev",
                MsgRequestSetMusicPlayerActionFromWatch.class);
        this.registerAppMessage("action.stop",
                MsgRequestSetMusicPlayerActionFromWatch.class);
        this.registerAppMessage(
                "req.info_on",
                MsgRequestMusicPlayerCurrentInfo.class);
        this.registerAppMessage(
                "req.info_off",
                MsgRequestMusicPlayerCurrentInfo.class);

        // Registered here and unregistered in deinit, so each constructed instance needs a
        // matching deinit.
        NotificationService.registerNotificationEventListener(this);

        // The list must be built before the saved package name can be looked up in it, so refresh
        // comes before selection.
        refreshAvailableMusicPlayerList();
        setSelectedMusicPlayerFromAppSetting();
        registerChangeBroadcastReceiver();
    }

    @Override
    public void init() {
        super.init();
    }

    @Override
    public void deinit() {
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, so deinit must run only once per instance.
        _ctx.unregisterReceiver(appChangeBroadcastReceiver);
        super.deinit();
        NotificationService.unregisterNotificationEventListener(this);
    }

    @Override
    public void onNotificationServiceCreate() {
        Logger.debug(TAG, "onNotificationServiceCreate");
    }

    @Override
    public void onNotificationServiceDestroy() {
        Logger.info(TAG, "Destroy Remote Controller");
    }

    @Override
    public void onChannelConnected(MessageChannel device) {
        Logger.verbose(TAG, "onChannelConnected");
        // Each connection resets the watch's view of playback to paused, whatever the phone's
        // player is doing.
        initMusicPlaybackStatus();
    }

    @Override
    public void onChannelDisconnected(MessageChannel device) {
    }

    // Reports a paused playback status to the watch once the channel is connected.
    private void initMusicPlaybackStatus() {
        UpdateMusicPlaybackStatus updateStatus = new UpdateMusicPlaybackStatus();
        updateStatus.body.status = "pause";
        String content = "";
        try {
            // The message is serialized with Gson and parsed back into a JSONObject because the
            // dispatcher takes org.json objects; a parse failure is logged and nothing is sent.
            content = _gson.toJson(updateStatus);
            _dispatcher.sendJSON(new JSONObject(content));
        } catch (JSONException e) {
            Logger.error(TAG, "", e);
        }
        Logger.info(TAG, "SendUpdateMusicPlaybackStatusMsg JSON= " + content);
    }

    private void refreshAvailableMusicPlayerList() {
        availableMusicPlayerList = MusicUtils
                .getInstalledMediaPlayerApps(_ctx);
        MusicUtils.AppEntry defaultSystemPlayer = new MusicUtils.AppEntry(null,
                SELECT_MUSICPLAYER_BY_SYSTEM_NAME,
                SELECT_MUSICPLAYER_BY_SYSTEM_PACKAGENAME);
        // The synthetic entry is inserted at index 0 on every refresh, so the list is never empty
        // afterwards and always contains the final fallback selection.
        availableMusicPlayerList.add(0, defaultSystemPlayer);
    }

    private void setSelectedMusicPlayerFromAppSetting() {
        // The choice is stored per device address; with no last address the saved value is skipped
        // and the default is chosen. A saved package that has since been uninstalled is not found
        // in the rebuilt list, so the default is chosen too.
        String currentAddress = AppSettings.GetInstance().getLastDeviceAddress();
        String packageName = null;

        if (!TextUtils.isEmpty(currentAddress)) {
            packageName = AppSettings.GetInstance().getSelectedMusicPlayerPackageName(currentAddress);
        }
        
        // The empty check comes first because getMusicPlayerIdxByPackageName calls equals on its
        // argument and would throw on null.
        if (TextUtils.isEmpty(packageName) ||
                !setSelectedMusicPlayerByPackageName(packageName)) {
            selectDefaultMusicPlayer();
        }
    }

    private void selectDefaultMusicPlayer() {
        // Fallback order is the HTC music package if installed, else the synthetic entry, which
        // every refresh adds, so this second call finds a match.
        if (!setSelectedMusicPlayerByPackageName(HTC_MUSIC_PACKAGENAME)) {
            setSelectedMusicPlayerByPackageName(SELECT_MUSICPLAYER_BY_SYSTEM_PACKAGENAME);
        }
    }

    /**
     * Stores the name under the last device address; with no known address nothing is saved and a
     * warning is logged.
     */
    public void saveSelectedMusicPlayerToAppSetting(String selectMusicPlayer) {
        String currentAddress = AppSettings.GetInstance().getLastDeviceAddress();
        if (!TextUtils.isEmpty(currentAddress)) {
            AppSettings.GetInstance().setSelectedMusicPlayerPackageName(
                    selectMusicPlayer,
                    currentAddress);
        } else {
            Logger.warn(TAG,
                    "save music player failed, no connection or addr is null.");
        }
    }

    private BroadcastReceiver appChangeBroadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            Logger.info(TAG, "appChangeBroadcastReceiver onReceive");
            // Rebuild, re-select, then save: saving last writes the effective choice back, so if
            // the saved player was removed, the fallback replaces it in settings.
            refreshAvailableMusicPlayerList();
            setSelectedMusicPlayerFromAppSetting();
            saveSelectedMusicPlayerToAppSetting(getSelectedMusicPlayerPackageName());
            dispatchMusicPlayerListUpdateEvent();
        }

    };

    private void registerChangeBroadcastReceiver() {
        IntentFilter packageFilter = new IntentFilter();
        packageFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
        packageFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        packageFilter.addAction(Intent.ACTION_PACKAGE_FULLY_REMOVED);
        // Package broadcasts carry package: URIs as their data, so without this scheme the filter
        // would match none of them.
        packageFilter.addDataScheme("package");
        _ctx.registerReceiver(appChangeBroadcastReceiver, packageFilter);
    }

    public List<MusicUtils.AppEntry> getAvailableMusicPlayerList() {
        return availableMusicPlayerList;
    }

    public boolean setSelectedMusicPlayerIdxInList(int idx) {
        boolean result = false;
        if (isMusicPlayerIdxValid(idx)) {
            selectedMusicPlayerIdxInList = idx;
            result = true;
        } else {
            Logger.error(TAG,
                    "setSelectedMusicPlayerIdxInList: idx is not valid.");
        }
        return result;
    }

    public int getSelectedMusicPlayerIdxInList() {
        // Returns -1 rather than an out-of-range index; getMusicPlayerPackageNameByListIdx turns
        // -1 into an empty string.
        int result = -1;
        if (isMusicPlayerIdxValid(selectedMusicPlayerIdxInList)) {
            result = selectedMusicPlayerIdxInList;
        } else {
            Logger.error(TAG,
                    "getSelectedMusicPlayerIdxInList: selectedMusicPlayerIdxInList is not valid.");
        }
        return result;
    }

    public boolean setSelectedMusicPlayerByPackageName(String packageName) {
        boolean result = false;
        int idx = getMusicPlayerIdxByPackageName(packageName);
        if (idx >= 0) {
            // idx comes from a scan of the current list, so it is in range and this call succeeds.
            setSelectedMusicPlayerIdxInList(idx);
            result = true;
        }
        return result;
    }

    public int getMusicPlayerIdxByPackageName(String packageName) {
        int result = -1;
        // Linear scan returning the first matching index, or -1 when none matches; packageName
        // must be non-null.
        for (int i = 0; i < availableMusicPlayerList.size(); i++) {
            if (packageName.equals(availableMusicPlayerList.get(i)
                    .getPackageName())) {
                result = i;
                break;
            }
        }
        return result;
    }

    public String getMusicPlayerPackageNameByListIdx(int idx) {
        // An invalid index gives an empty string rather than null, so callers that call equals on
        // the result do not throw.
        String result = "";
        if (isMusicPlayerIdxValid(idx)) {
            result = availableMusicPlayerList.get(idx).getPackageName();
        } else {
            Logger.error(TAG,
                    "getMusicPlayerPackageNameByListIdx: idx is not valid.");
        }
        return result;
    }
    
    public String getSelectedMusicPlayerPackageName() {
        // Gives an empty string when the stored index is out of range for the current list.
        return getMusicPlayerPackageNameByListIdx(getSelectedMusicPlayerIdxInList());
    }

    public boolean isMusicPlayerIdxValid(int idx) {
        return idx >= 0 && idx < availableMusicPlayerList.size();
    }

    private void dispatchMusicPlayerListUpdateEvent() {
        for (MusicPlayerListUpdateListener l : musicPlayerUpdateListener) {
            l.onListUpdate();
        }
    }

    public interface MusicPlayerListUpdateListener {
        public void onListUpdate();
    }

    private class MsgRequestSetMusicPlayerActionFromWatch extends
            SetMusicPlayerActionMsg {

        @Override
        public void onReceivedAction() {
            Logger.info(TAG,
                    "OnReceive: MsgRequestSetMusicPlayerActionFromWatch ActionType= "
                            + this.type);

            // The type string that routed the message here also picks the key; a type not listed
            // sends nothing.
            if ("action.next".equals(this.type)) {
                this.next();
            } else if ("action.pause".equals(this.type)) {
                this.pause();
            } else if ("action.play".equals(this.type)) {
                this.play();
            } else if ("action.prev".equals(this.type)) {
                this.previous();
            } else if ("action.stop".equals(this.type)) {
                this.stop();
            }
        }

        private void play() {
            // play and pause both send KEYCODE_MEDIA_PLAY_PAUSE, so each toggles playback, and the
            // outcome depends on the player's current state.
            sendKey(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
            sendKey(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
        }

        private void pause() {
            sendKey(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
            sendKey(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
        }

        private void stop() {
            sendKey(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_STOP);
            sendKey(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MEDIA_STOP);
        }

        private void previous() {
            sendKey(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PREVIOUS);
            sendKey(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MEDIA_PREVIOUS);
        }

        private void next() {
            sendKey(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_NEXT);
            sendKey(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MEDIA_NEXT);
        }

        private void sendKey(int action, int keyCode) {
            Logger.info(TAG, "Send Key: keyAction= " + action + " keyCode= "
                    + keyCode);
            // The synthetic entry has no real package to address, so its keys go to AudioManager
            // for the system to route; any other selection gets a broadcast addressed to that
            // package.
            if (isSelecteMusicPlayerBySystem()) {
                Logger.verbose(TAG, "isSelecteMusicPlayerBySystem=true");
                dispatchMediaKeyEvent(keyEventGenerator(action, keyCode));
            } else {
                Logger.verbose(TAG, "isSelecteMusicPlayerBySystem=false");
                sendBroadcast(intentGenerator(keyEventGenerator(action, keyCode)));
            }

        }

        private boolean isSelecteMusicPlayerBySystem() {
            // _appContext is the context attached in dispatchAppMessage, which is this
            // MusicCompanion, so the casts here and below hold.
            return SELECT_MUSICPLAYER_BY_SYSTEM_PACKAGENAME
                    .equals(((MusicCompanion) this._appContext)
                            .getSelectedMusicPlayerPackageName());
        }

        private Intent intentGenerator(KeyEvent keyEvent) {
            MusicCompanion context = (MusicCompanion) _appContext;
            Intent intent = keyIntentGenerator(keyEvent);
            // setPackage limits delivery to the selected player, so other media apps do not react
            // to the same key.
            intent.setPackage(context.getSelectedMusicPlayerPackageName());
            Logger.info(TAG,
                    "Send intent to "
                            + context.getSelectedMusicPlayerPackageName());
            return intent;
        }

        private Intent keyIntentGenerator(KeyEvent keyEvent) {
            Intent intent = new Intent(Intent.ACTION_MEDIA_BUTTON, null);
            intent.putExtra(Intent.EXTRA_KEY_EVENT, keyEvent);
            return intent;
        }

        private KeyEvent keyEventGenerator(int action, int keyCode) {
            // Down time and event time are both the current uptime, so each down and up event
            // carries its own timestamp; the repeat count is 0.
            long eventTime = SystemClock.uptimeMillis();
            return new KeyEvent(eventTime, eventTime, action, keyCode, 0);
        }

        /**
         * An ordered broadcast with no required permission reaches the matching receivers one at a
         * time in priority order, and any of them may abort it.
         */
        private void sendBroadcast(Intent intent) {
            ((MusicCompanion) _appContext)._ctx.sendOrderedBroadcast(intent,
                    null);
        }

        private void dispatchMediaKeyEvent(KeyEvent keyEvent) {
            AudioManager am = (AudioManager) ((MusicCompanion) _appContext)._ctx
                    .getSystemService(Context.AUDIO_SERVICE);
            am.dispatchMediaKeyEvent(keyEvent);
        }
    }

    private class MsgRequestMusicPlayerCurrentInfo extends
            RequestMusicPlayerCurrentInfoMsg {

        @Override
        public void onReceivedAction() {
            // Only logs the type; nothing is sent back to the watch from here.
            Logger.info(TAG,
                    "OnReceive: MsgRequestMusicPlayerCurrentInfo:" + this.type);
        }
    }
}
