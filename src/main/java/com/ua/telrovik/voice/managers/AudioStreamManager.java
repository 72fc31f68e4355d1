/*
 * Reference-counts requests for transient audio focus: the first acquireStream picks the output
 * stream, saves its volume, requests focus and scales the volume; later calls only rescale or
 * switch focus mode; the releaseStream that brings the count back to zero restores the saved
 * volume and abandons focus. streamType, savedVolume, focusGain and captureCount are shared by
 * every caller of the single instance and are changed only from synchronized methods. Each
 * acquireStream needs one matching releaseStream.
 */
package com.ua.telrovik.voice.managers;

import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.content.Context;
import android.media.AudioManager;
import android.os.Build;

import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.config.qualifier.ForApplication;
import com.ua.zenvenix.UaLog;

import javax.inject.Inject;

/**
 * Singleton AudioStreamCapture that requests transient audio focus for a stream and
 * sets its volume to a percentage of the current volume, restoring it on release.
 */
public class AudioStreamManager {

    @Inject protected AudioManager audioManager;
    @ForApplication @Inject Context appContext;
    private NotificationManager notificationManager;
    private int streamType;
    /**
     * Volume of streamType read at the first capture and written back when captureCount returns to
     * zero.
     */
    private int savedVolume;
    private int focusGain;
    /**
     * Number of acquireStream calls not yet matched by releaseStream; focus is held while it is
     * above zero.
     */
    private int captureCount;

    private static final AudioStreamManager instance = new AudioStreamManager();
    public static AudioStreamManager getInstance() {
        return instance;
    }

    private AudioStreamManager() {
        BaseApplication.inject(this);
        // Uses appContext, so the injection on the line above must come first.
        notificationManager = (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Returns the stream type in use, or AudioManager.ERROR when no AudioManager was injected, in
     * which case captureCount is not incremented.
     */
    public synchronized int acquireStream(int percentVolume, boolean useDuck) {
        UaLog.debug("AudioStreamCapture acquireStream");

        int streamType = AudioManager.ERROR;
        if(audioManager != null) {
            int focusGain = getFocusGain(useDuck);
            // Same focus mode already held, so only the volume is rescaled; it starts from the
            // current, already scaled volume, so a current 6 at 150 percent becomes 9, while
            // releaseStream still restores savedVolume.
            if(captureCount!=0 && focusGain == this.focusGain){
                //already acquired
                applyVolumePercent(percentVolume);
            } else if(captureCount!=0) { //focusGain != this.focusGain
                // Switching between ducking and non-ducking focus drops and re-requests focus with
                // the new gain on the same stream, leaving the volume as it is.
                abandonFocus();
                this.focusGain = focusGain;
                requestFocus();
            } else { //captureCount == 0
                //do capture
                this.streamType = getStreamType();
                // The stream was chosen just above from the current output route; its volume is
                // saved before any change so releaseStream can restore it.
                savedVolume = audioManager.getStreamVolume(this.streamType);
                this.focusGain = focusGain;
                requestFocus();

                applyVolumePercent(percentVolume);
            }
            captureCount++;
            // The local shadows the field; on success the caller gets the field value, which only
            // changes at a first capture.
            streamType = this.streamType;
        }
        return streamType;
    }

    public synchronized void releaseStream() {
        UaLog.debug("AudioStreamCapture releaseStream");
        if(audioManager!=null) {
            // An unmatched release only logs, so captureCount never goes below zero.
            if(captureCount==0) {
                UaLog.warn("AudioStreamCapture releaseStream abort, not acquired");
            } else {
                captureCount--;
                if(captureCount==0) {
                    // The saved volume is restored before focus is abandoned.
                    setVolume(savedVolume);
                    abandonFocus();
                }
            }
        }
    }

    public synchronized boolean hasStreamChanged() {
        // True when the output route chosen now differs from the stream picked at the first
        // capture, for example after headphones or Bluetooth A2DP were connected or disconnected.
        return(streamType != getStreamType());
    }

    public synchronized int getStreamType() {
        int streamType = AudioManager.STREAM_MUSIC;
        if (!audioManager.isWiredHeadsetOn() && !audioManager.isBluetoothA2dpOn()) { //only wired headphones and bt a2dp are STREAM_MUSIC, all others are STREAM_NOTIFICATION
            streamType = AudioManager.STREAM_NOTIFICATION;
         }
        return streamType;
    }


    private void applyVolumePercent(int percentVolume) {
        int currentVolume = audioManager.getStreamVolume(streamType);
        // Example: current 7 at 150 percent gives ceil(10.5) = 11; current 1 at 50 percent gives
        // ceil(0.5) = 1.
        int targetVolume = (int) Math.ceil(currentVolume * (percentVolume / 100.0)); //ceil so if current volume is lo we still boost
        // A current volume of 0 gives 0 for any percentage, which is raised to 1 here.
        if (targetVolume <= 0) {
            targetVolume = 1; //0 will be silent, ensure we always are hearable.
        }
        setVolume(targetVolume);
    }

    @SuppressLint("NewApi")
    private void setVolume(int volume) {
        // On API 24 and above, while any interruption filter other than ALL is active the volume
        // is left unchanged, and that includes the restore in releaseStream.
        if(Build.VERSION.SDK_INT > 23) {
            //only change the volume while no interruption filter is active
            if(notificationManager.getCurrentInterruptionFilter() == NotificationManager.INTERRUPTION_FILTER_ALL) {
                audioManager.setStreamVolume(streamType, volume, 0);
            }
        } else {
            audioManager.setStreamVolume(streamType, volume, 0);
        }
    }

    private int getFocusGain(boolean useDuck) {
        int focusGain;
        if(useDuck) {
            focusGain = AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK;
        } else {
            focusGain = AudioManager.AUDIOFOCUS_GAIN_TRANSIENT;
        }
        return focusGain;
    }

    private void requestFocus() {
        UaLog.debug("audioStream focus");
        // With a null listener, focus changes caused by other apps are not reported back here.
        audioManager.requestAudioFocus(null, streamType, focusGain);
    }

    private void abandonFocus() {
        UaLog.debug("audioStream unfocus");
        // Abandons the focus requested with the same null listener in requestFocus.
        audioManager.abandonAudioFocus(null);
    }

}
