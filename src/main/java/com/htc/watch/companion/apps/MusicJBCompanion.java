/*
 * Connects phone music players with a connected watch. Control commands from the watch become
 * media-button key broadcasts. Metadata and play-state broadcasts from the players are cached in
 * one MusicMetadata and forwarded to the watch as JSON, but only while the static music-mode flag
 * is set. The player list is the installed media players with a synthetic system-default entry at
 * index 0. The selection is held as an index into that list, restored from per-device settings,
 * and rebuilt whenever a package is added or removed. Play and pause commands also schedule a
 * delayed handler message that blanks the watch's artist and track, unless a play-state broadcast
 * arrives first.
 */
package com.htc.watch.companion.apps;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.google.gson.Gson;
import com.htc.comm.core.MessageChannel;
import com.htc.logging.Logger;
import com.htc.watch.appmessages.system.RequestMusicPlayerCurrentInfoMsg;
import com.htc.watch.appmessages.system.SetMusicPlayerActionMsg;
import com.htc.watch.appmessages.system.UpdateMusicMetaData;
import com.htc.watch.appmessages.system.UpdateMusicPlaybackStatus;
import com.htc.watch.companion.apps.base.CommonDispatcher;
import com.htc.watch.companion.service.INotificationEventListener;
import com.htc.watch.companion.settings.AppSettings;
import com.htc.watch.companion.utils.ConnectionUtils;
import com.htc.watch.companion.utils.MusicUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the "music" companion app: receives watch messages through registered message classes,
 * and reacts to Android broadcasts through two receivers it registers on construction.
 */
public class MusicJBCompanion extends CompanionBase implements Handler.Callback, INotificationEventListener {
	private static final String TAG = "MusicJBCompanion";
    public static final String MUSIC_COMPANION_APP_NAME = "music";
    private static final String HTC_MUSIC_PACKAGENAME = "com.htc.music";
    /**
     * Static, so it is shared by every instance; "req.info_on" sets it, and "req.info_off" or a
     * channel disconnect clears it. While it is false, player broadcasts still update the cache
     * but nothing is sent to the watch.
     */
    private static boolean sIsMusicMode = false;

    /**
     * Sentinel package name for the synthetic "system default" entry; it names no installed
     * package and is only matched by string comparison.
     */
    private static final String SELECT_MUSICPLAYER_BY_SYSTEM_PACKAGENAME = "selectmusicplayerbysystem";
    private static final String SELECT_MUSICPLAYER_BY_SYSTEM_NAME = "System Default Player";

    /**
     * Rebuilt by refreshAvailableMusicPlayerList; after each rebuild index 0 holds the
     * system-default entry and installed players follow from index 1.
     */
    private List<MusicUtils.AppEntry> availableMusicPlayerList;
    /**
     * Index into availableMusicPlayerList, not a package name, so after a rebuild it must be
     * re-resolved through setSelectedMusicPlayerFromAppSetting or it may point at a different
     * player.
     */
    private int         selectedMusicPlayerIdxInList = 0;
    private ArrayList<MusicPlayerListUpdateListener> musicPlayerUpdateListener = new ArrayList<MusicPlayerListUpdateListener>();
    /**
     * Single cache mutated in place by the receivers, the handler and the info request; whatever
     * it holds is what the watch is sent next.
     */
    private MusicMetadata currentMusicMetadata = new MusicMetadata();
    /**
     * Runs on the main looper with this object as callback, so handleMessage runs on the main
     * thread.
     */
    public Handler mHandler = null;
    private static final int MESSAGE_UPDATE_DEFAULT_MUSIC_STATE = 900;
    /**
     * Cleared by any play-state broadcast and set back to true by the next delayed message, which
     * then skips blanking; a blank therefore only goes out when no play-state broadcast came since
     * the last handled message.
     */
    private boolean isShowDefaultMusicState = true;


    public MusicJBCompanion(CommonDispatcher dispatcher, ConnectionUtils connectUtils) {
        super(dispatcher, connectUtils);
        _appName = MUSIC_COMPANION_APP_NAME;
        _appKeyName = _appName;
        mHandler = new Handler(dispatcher.getContext().getMainLooper(), this);

        // One message class serves all five action types and tells them apart by its type field.
        registerAppMessage("action.next", MsgRequestSetMusicPlayerActionFromWatch.class);
        registerAppMessage("action.pause", MsgRequestSetMusicPlayerActionFromWatch.class);
        registerAppMessage("action.play", MsgRequestSetMusicPlayerActionFromWatch.class);
        registerAppMessage("action.prev", MsgRequestSetMusicPlayerActionFromWatch.class);
        registerAppMessage("action.stop", MsgRequestSetMusicPlayerActionFromWatch.class);
        registerAppMessage("req.info_on", MsgRequestMusicPlayerCurrentInfo.class);
        registerAppMessage("req.info_off", MsgRequestMusicPlayerCurrentInfo.class);

        /**
         * Load settings for available media player, select media player, etc
         */
        refreshAvailableMusicPlayerList();
        // Must come after the list is built, because selection resolves a package name to an index
        // in that list.
        setSelectedMusicPlayerFromAppSetting();

        // Both receivers are registered on _ctx here, so broadcasts can arrive as soon as the
        // constructor finishes.
        registerChangeBroadcastReceiver();
        registerMetaChangeBroadcastReceiver();
    }

    @Override
    public void onNotificationServiceCreate() {
    }

    @Override
    public void onNotificationServiceDestroy() {
    }

    @Override
    public void onChannelConnected(MessageChannel channel) {
    }

    @Override
    public void onChannelDisconnected(MessageChannel channel) {
        Logger.debug(TAG, "disconnected, exit muisc mode");
        // After a disconnect the watch has to send "req.info_on" again before any updates are
        // forwarded.
        sIsMusicMode = false;
    }

    //Handler use to send message with default music state
    @Override
    public boolean handleMessage(Message msg) {
        // Returns false in every case, which lets the Handler fall back to its own handleMessage
        // as well.
        switch (msg.what) {
            case MESSAGE_UPDATE_DEFAULT_MUSIC_STATE:
                Logger.debug(TAG, "MESSAGE_UPDATE_DEFAULT_MUSIC_STATE : " + isShowDefaultMusicState);
                if (isShowDefaultMusicState) {
                    if (sIsMusicMode) {
                        // clearMetadataInfo blanks artist and track in the cache itself, so a
                        // later "req.info_on" also sends blanks until a new metadata broadcast
                        // fills them in; the playback state is kept.
                        sendUpdateMusicMetaDataMsg(_dispatcher, _gson, currentMusicMetadata.clearMetadataInfo());
                    } else {
                        Logger.debug(TAG, "MESSAGE_UPDATE_DEFAULT_MUSIC_STATE, but not muisc mode");
                    }
                } else {
                    // Consumes the suppression: this message is dropped and the next scheduled one
                    // will blank again unless another play-state broadcast arrives.
                    isShowDefaultMusicState = true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    /**
     * Save music information while playstate changed.
     */
    private static class MusicMetadata {
        public String musicPlaybackState;
        public String artist;
        public String track;

        public MusicMetadata() {
            clear();
        }

        public MusicMetadata clear() {
            musicPlaybackState = "pause";
            artist = "";
            track = "";
            return this;
        }

        /**
         * Unlike clear, this leaves musicPlaybackState as it was.
         */
        public MusicMetadata clearMetadataInfo() {
            artist = "";
            track = "";
            return this;
        }

        public MusicMetadata setPlaybackState(int state) {
            musicPlaybackState = getPlaybackState(state);
            return this;
        }

        /**
         * getStringExtra yields null for an absent extra, so artist or track can become null here.
         */
        public MusicMetadata setMetadataInfo(Intent intent) {
            artist = intent.getStringExtra("artist");
            track = intent.getStringExtra("track");
            return this;
        }

        /**
         * Maps 3 to "play", 2 to "pause" and anything else to "none"; the receivers only pass 3 or
         * 2, for example a playing=true broadcast gives 3 and so "play".
         */
        public String getPlaybackState(int state) {
            String musicPlaybackState = "none";
            switch (state) {
                case 3:
                    musicPlaybackState = "play";
                    break;
                case 2:
                    musicPlaybackState = "pause";
                    break;
                case 1:
                    musicPlaybackState = "none";
                    break;
                default:
                    Logger.info(TAG, "unknown playback state: " + state);
                    musicPlaybackState = "none";
            }
            return musicPlaybackState;
        }
    }

    private class MsgRequestMusicPlayerCurrentInfo extends RequestMusicPlayerCurrentInfoMsg {
        @Override
        public void onReceivedAction() {
            Logger.info(TAG, "OnReceive: MsgRequestMusicPlayerCurrentInfo:" + type);
            // Any type other than "req.info_on", including "req.info_off", turns music mode off.
            if ("req.info_on".equals(type)) {
                sIsMusicMode = true;
                // _appContext is cast to the owning companion to reach its dispatcher, Gson and
                // cache.
                MusicJBCompanion base = (MusicJBCompanion) _appContext;
                // Sends the cached status first and then the cached metadata, so the watch gets
                // the current state straight away instead of waiting for the next player
                // broadcast.
                sendUpdateMusicPlaybackStatusMsg(base._dispatcher, base._gson, base.currentMusicMetadata);
                sendUpdateMusicMetaDataMsg(base._dispatcher, base._gson, base.currentMusicMetadata);
            } else {
                sIsMusicMode = false;
            }
        }
    }

    private class MsgRequestSetMusicPlayerActionFromWatch extends SetMusicPlayerActionMsg {
        @Override
        public void onReceivedAction() {

            Logger.info(TAG, "OnReceive: MsgRequestSetMusicPlayerActionFromWatch ActionType= " + type);

            // implement the command
            // play / pause / next / previous
            MusicJBCompanion base = (MusicJBCompanion) _appContext;
            // "action.play" and "action.pause" both send the PLAY_PAUSE toggle key, so the
            // resulting state depends on what the player was doing, not on which command was sent.
            if ("action.play".equals(type)) {
                if (base.mHandler != null) {
                    sendMessageDelayed(base.mHandler);
                } else {
                    Logger.warn(TAG,"mHandler is null !!");
                }
                playpause();
            } else if ("action.pause".equals(type)) {
                if (base.mHandler != null) {
                    sendMessageDelayed(base.mHandler);
                } else {
                    Logger.warn(TAG,"mHandler is null !!");
                }
                playpause();
            } else if ("action.stop".equals(type)) {
                // Stop, next and previous do not schedule the default-state message.
                stop();
            } else if ("action.next".equals(type)) {
                next();
            } else if ("action.prev".equals(type)) {
                previous();
            }
        }

        //Schedule the default music state update after a delay, replacing any pending one.
        private void sendMessageDelayed(Handler mHandler) {
            // Replacing a pending message means two taps 400 ms apart give a single blank, 1000 ms
            // after the second tap.
            Message message = new Message();
            message.what = MESSAGE_UPDATE_DEFAULT_MUSIC_STATE;
            if (mHandler.hasMessages(MESSAGE_UPDATE_DEFAULT_MUSIC_STATE)) {
                mHandler.removeMessages(MESSAGE_UPDATE_DEFAULT_MUSIC_STATE);
            }
            // Delay of 1000 ms in which a play-state broadcast can suppress the blank.
            mHandler.sendMessageDelayed(message, 1000);
        }

        @SuppressWarnings("unused")
        private void launchPlayer() {
            sendKey(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MUSIC);
            sendKey(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MUSIC);
        }

        private void play() {
            sendKey(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PLAY);
            sendKey(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MEDIA_PLAY);
        }

        private void pause() {
            sendKey(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PAUSE);
            sendKey(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MEDIA_PAUSE);
        }

        private void playpause() {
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

        /**
         * Each command is sent as a down key followed by an up key, the pair a media-button
         * receiver expects for one press.
         */
        private void sendKey(int action, int keyCode) {
            Logger.info(TAG, "Send Key: keyAction= " + action + " keyCode= " + keyCode);
            Intent intent = intentGenerator(keyEventGenerator(action, keyCode));
            sendBroadcast(intent);
        }

        private boolean isSelecteMusicPlayerBySystem() {
            MusicJBCompanion base = (MusicJBCompanion) _appContext;
            if (SELECT_MUSICPLAYER_BY_SYSTEM_PACKAGENAME.equals(base.getSelectedMusicPlayerPackageName())) {
                return true;
            } else {
                return false;
            }
        }

        private Intent intentGenerator(KeyEvent keyEvent) {
            Intent intent = keyIntentGenerator(keyEvent);
            Logger.info(TAG, "Send broadcast key event");
            return intent;
        }

        private Intent keyIntentGenerator(KeyEvent e) {
            // The intent names no package, so any receiver of media-button broadcasts may get it,
            // whichever player is selected.
            Intent intent = new Intent(Intent.ACTION_MEDIA_BUTTON, null);
            intent.putExtra(Intent.EXTRA_KEY_EVENT, e);
            return intent;
        }

        private KeyEvent keyEventGenerator(int action, int keyCode) {
            long uptimeMillis = SystemClock.uptimeMillis();
            // Down time and event time are both the current uptime, with a repeat count of 0.
            return new KeyEvent(uptimeMillis, uptimeMillis, action, keyCode, 0);
        }

        private void sendBroadcast(Intent intent) {
            MusicJBCompanion base = (MusicJBCompanion) _appContext;
            // Being ordered, the broadcast reaches receivers one at a time by priority, and any of
            // them can abort it before the rest see it.
            base._ctx.sendOrderedBroadcast(intent, null);
        }

        private void dispatchMediaKeyEvent(KeyEvent keyEvent) {
            MusicJBCompanion base = (MusicJBCompanion) _appContext;
            AudioManager audioManager = (AudioManager) base._ctx.getSystemService(Context.AUDIO_SERVICE);

            audioManager.dispatchMediaKeyEvent(keyEvent);
        }
    }

    /**
     * Serializes the message with Gson and parses the text back into a JSONObject, because the
     * dispatcher takes a JSONObject; on a parse error nothing is sent, but the JSON text is still
     * logged.
     */
    private static void sendUpdateMusicMetaDataMsg(CommonDispatcher dispatcher, Gson _gson, MusicMetadata metadata) {
        UpdateMusicMetaData upMusicMetadataMsg = new UpdateMusicMetaData();
        upMusicMetadataMsg.body.artist = metadata.artist;
        upMusicMetadataMsg.body.track = metadata.track;

        String json = "";
        try {
            json = _gson.toJson(upMusicMetadataMsg);
            dispatcher.sendJSON(new JSONObject(json));
        }
        catch (JSONException ex) {
            Logger.error(TAG, "", ex);
        }
        Logger.info(TAG, "SendUpdateMusicMetaDataMsg JSON= " + json);
    }

    /**
     * Sends only the status string, such as "play", using the same Gson-to-JSONObject path as the
     * metadata message.
     */
    private static void sendUpdateMusicPlaybackStatusMsg(CommonDispatcher dispatcher, Gson _gson, MusicMetadata metadata) {
        String musicPlaybackState = metadata.musicPlaybackState;
        UpdateMusicPlaybackStatus upMusicPlaybackStatusMsg = new UpdateMusicPlaybackStatus();
        upMusicPlaybackStatusMsg.body.status = musicPlaybackState;
        String json = "";
        try {
            json = _gson.toJson(upMusicPlaybackStatusMsg);
            dispatcher.sendJSON(new JSONObject(json));
        }
        catch (JSONException ex) {
            Logger.error(TAG, "", ex);
        }
        Logger.info(TAG, "SendUpdateMusicPlaybackStatusMsg JSON= " + json);
    }

    private void refreshAvailableMusicPlayerList() {
        // Replaces the whole list, so references handed out earlier by getAvailableMusicPlayerList
        // no longer track the current list.
        availableMusicPlayerList = MusicUtils.getInstalledMediaPlayerApps(_ctx);

        // Add "use system default music player" entry to the list
        MusicUtils.AppEntry useSystemDefaultMusicPlayer = new MusicUtils.AppEntry(null, SELECT_MUSICPLAYER_BY_SYSTEM_NAME,
                SELECT_MUSICPLAYER_BY_SYSTEM_PACKAGENAME);
        // Inserting at 0 shifts every installed player up by one; this relies on the returned list
        // being mutable.
        availableMusicPlayerList.add(0, useSystemDefaultMusicPlayer);
    }

    private void setSelectedMusicPlayerFromAppSetting() {
        // The selected player is stored per watch, keyed by the last connected device address.
        String addr = AppSettings.GetInstance().getLastDeviceAddress();
        boolean isNotFound = true;

        if (!TextUtils.isEmpty(addr)) {
            String selectedPlayer = AppSettings.GetInstance().getSelectedMusicPlayerPackageName(addr);

            if (!TextUtils.isEmpty(selectedPlayer)) {
                // For example, a saved package that is no longer installed is not found, so
                // isNotFound stays true and the default is chosen.
                isNotFound = !setSelectedMusicPlayerByPackageName(selectedPlayer);
            }
        }

        if (isNotFound) {
            selectDefaultMusicPlayer();
        }
    }

    private void selectDefaultMusicPlayer() {
        // Fallback order: the HTC player if installed, otherwise the system-default entry, which
        // is always in the list after a refresh.
        if (!setSelectedMusicPlayerByPackageName(HTC_MUSIC_PACKAGENAME)) {
            setSelectedMusicPlayerByPackageName(SELECT_MUSICPLAYER_BY_SYSTEM_PACKAGENAME);
        }
    }

    /**
     * Without a last device address nothing is stored, so the choice lasts only until the list is
     * next rebuilt.
     */
    public void saveSelectedMusicPlayerToAppSetting(String pkgName) {
        String addr = AppSettings.GetInstance().getLastDeviceAddress();

        if (!TextUtils.isEmpty(addr)) {
            AppSettings.GetInstance().setSelectedMusicPlayerPackageName(pkgName, addr);
        } else {
            Logger.warn(TAG, "save music player failed, no connection or addr is null.");
        }
    }

    private void registerChangeBroadcastReceiver() {

        // Create a new filter for ACTION_PACKAGE_ADDED & ACTION_PACKAGE_REMOVED AND register receiver
        IntentFilter intentFilter = new IntentFilter();

        intentFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
        intentFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        intentFilter.addAction(Intent.ACTION_PACKAGE_FULLY_REMOVED);

        // Package broadcasts carry a package: data URI, and the filter matches them only if it
        // declares this scheme.
        intentFilter.addDataScheme("package");

        _ctx.registerReceiver(appChangeBroadcastReceiver, intentFilter);
    }

    private BroadcastReceiver appChangeBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            /**
             * 1) Update available media player list
             * 2) Restore selected app from app setting, or fall back to the default
             * 3) Save current selected media player package name to app setting ( in case new package added)
             * 4) Notify registered listeners
             */
            Logger.info(TAG, "appChangeBroadcastReceiver onReceive");
            refreshAvailableMusicPlayerList();
            setSelectedMusicPlayerFromAppSetting();
            // Writes back what was actually chosen, so a fallback made after a removal is what the
            // settings hold from then on.
            saveSelectedMusicPlayerToAppSetting(getSelectedMusicPlayerPackageName());
            dispatchMusicPlayerListUpdateEvent();
        }
    };

    /**
     * Returns the live list; callers that change it change the selection lookup too.
     */
    public List<MusicUtils.AppEntry> getAvailableMusicPlayerList() {
        return availableMusicPlayerList;
    }

    public int getAvailableMusicPlayerListCount() {
        return availableMusicPlayerList.size();
    }

    /**
     * Out-of-range indexes are rejected and leave the current selection as it was.
     */
    public boolean setSelectedMusicPlayerIdxInList(int idx) {
        if (isMusicPlayerIdxValid(idx)) {
            selectedMusicPlayerIdxInList = idx;
            return true;
        } else {
            Logger.error(TAG, "setSelectedMusicPlayerIdxInList: idx is not valid.");
        }
        return false;
    }

    public int getSelectedMusicPlayerIdxInList() {
        if (isMusicPlayerIdxValid(selectedMusicPlayerIdxInList)) {
            return selectedMusicPlayerIdxInList;
        } else {
            Logger.error(TAG, "getSelectedMusicPlayerIdxInList: selectedMusicPlayerIdxInList is not valid.");
        }
        // A -1 here makes getSelectedMusicPlayerPackageName return an empty string.
        return -1;
    }

    public boolean setSelectedMusicPlayerByPackageName(String pkgName) {
        int index = getMusicPlayerIdxByPackageName(pkgName);

        if (index >= 0) {
            // The index comes from the current list, so this call always succeeds.
            setSelectedMusicPlayerIdxInList(index);
            return true;
        }
        return false;
    }

    public int getMusicPlayerIdxByPackageName(String pkgName) {
        // Linear search returning the first match; pkgName must be non-null, since equals is
        // called on it.
        for (int i = 0; i< availableMusicPlayerList.size();i++) {
            if (pkgName.equals(availableMusicPlayerList.get(i).getPackageName())) {
                return i;
            }
        }
        return -1;
    }

    public String getMusicPlayerNameByListIdx(int idx) {
        if (isMusicPlayerIdxValid(idx)) {
            return availableMusicPlayerList.get(idx).getLabel();
        } else {
            Logger.error(TAG, "getMusicPlayerNameByListIdx: idx is not valid.");
            return "";
        }
    }

    public String getMusicPlayerPackageNameByListIdx(int idx) {
        if (isMusicPlayerIdxValid(idx)) {
            return availableMusicPlayerList.get(idx).getPackageName();
        } else {
            Logger.error(TAG, "getMusicPlayerPackageNameByListIdx: idx is not valid.");
            return "";
        }
    }

    /**
     * Returns an empty string rather than null when the stored index is out of range.
     */
    public String getSelectedMusicPlayerPackageName() {
        return getMusicPlayerPackageNameByListIdx(getSelectedMusicPlayerIdxInList());
    }

    public boolean isMusicPlayerIdxValid(int idx) {
        return ((idx >= 0) && (idx < availableMusicPlayerList.size()));
    }

    public interface MusicPlayerListUpdateListener {
        void onListUpdate();
    }

    public void registerMusicPlayerListUpdateListener(MusicPlayerListUpdateListener listener) {
        musicPlayerUpdateListener.add(listener);
    }

    public void unregisterMusicPlayerListUpdateListener(MusicPlayerListUpdateListener listener) {
        musicPlayerUpdateListener.remove(listener);
    }

    private void dispatchMusicPlayerListUpdateEvent() {
        // Iterates the live ArrayList, so a listener that registers or unregisters during
        // onListUpdate causes a ConcurrentModificationException.
        for (MusicPlayerListUpdateListener listener : musicPlayerUpdateListener) {
            listener.onListUpdate();
        }
    }

    /**
     * Music playstate change
     */

    private BroadcastReceiver mMetaChangedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            /*
             * android music player: com.android.music.metachanged
             *                       com.android.music.playstatechanged
             * htc music player: com.htc.music.metachanged
             *                   com.htc.music.playstatechanged
             */
            String action = intent.getAction();

            // A metadata change updates only artist and track and sends only the metadata message;
            // the cached play state stays as it was.
            if ("com.android.music.metachanged".equals(action) || "com.htc.music.metachanged".equals(action)) {
                Logger.info(TAG, "Receiver music metachanged");
                currentMusicMetadata.setMetadataInfo(intent);
                if (sIsMusicMode) {
                    sendUpdateMusicMetaDataMsg(_dispatcher, _gson, currentMusicMetadata);
                } else {
                    Logger.debug(TAG, "metachanged, but no music mode");
                }
            } else if ("com.android.music.playstatechanged".equals(action)) {
                Logger.info(TAG, "Receiver android music play state changed");
                // Suppresses the blanking a pending delayed message would otherwise send.
                isShowDefaultMusicState = false;
                // The stock player uses the "playing" extra; when it is missing the value is
                // false, which maps to 2 and so "pause".
                int playbackState = intent.getBooleanExtra("playing", false) ? 3 : 2;
                currentMusicMetadata.setPlaybackState(playbackState).setMetadataInfo(intent);
                if (sIsMusicMode) {
                    sendUpdateMusicPlaybackStatusMsg(_dispatcher, _gson, currentMusicMetadata);
                    sendUpdateMusicMetaDataMsg(_dispatcher, _gson, currentMusicMetadata);
                } else {
                    Logger.debug(TAG, "play state changed, but no music mode");
                }

            } else if ("com.htc.music.playstatechanged".equals(action)) {
                Logger.info(TAG, "Receiver htc music play state changed");
                isShowDefaultMusicState = false;
                // The HTC player uses "isplaying" instead; it maps to 3 or 2 the same way.
                int playbackState = intent.getBooleanExtra("isplaying", false) ? 3 : 2;
                currentMusicMetadata.setPlaybackState(playbackState).setMetadataInfo(intent);
                if (sIsMusicMode) {
                    sendUpdateMusicPlaybackStatusMsg(_dispatcher, _gson, currentMusicMetadata);
                    sendUpdateMusicMetaDataMsg(_dispatcher, _gson, currentMusicMetadata);
                } else {
                    Logger.debug(TAG, "htc play state changed, but no music mode");
                }
            }

            // Logs the action, the command extra, and artist, album and track whichever branch was
            // taken, including actions that matched none.
            Logger.verbose(TAG, action + " / " + intent.getStringExtra("command"));
            Logger.verbose(TAG, intent.getStringExtra("artist") + ":" + intent.getStringExtra("album") + ":" + intent.getStringExtra("track"));
        }
    };

    /**
     * Covers the metadata and play-state actions of both the stock and the HTC player, the four
     * actions mMetaChangedReceiver tells apart.
     */
    private void registerMetaChangeBroadcastReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.android.music.metachanged");
        filter.addAction("com.android.music.playstatechanged");
        filter.addAction("com.htc.music.metachanged");
        filter.addAction("com.htc.music.playstatechanged");

        _ctx.registerReceiver(mMetaChangedReceiver, filter);
    }
}
