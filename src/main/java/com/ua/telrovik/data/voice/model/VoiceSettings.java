/*
 * Mutable holder of voice-feedback options: a master on/off flag, separate flags for status and
 * stats feedback, a volume level kept within 0 to 100, and an interval given as a type plus a
 * numeric value.
 */
package com.ua.telrovik.data.voice.model;

import com.ua.telrovik.voice.utils.IntervalType;
import com.ua.zenvenix.UaLog;

/**
 * Model that holds the voice-feedback settings.
 */
public class VoiceSettings {

    private boolean enabled = true;
    private boolean statusFeedbackEnabled = true;
    private boolean statsFeedbackEnabled = true;
    private int volumeLevel = 60;
    /**
     * intervalType starts as null and intervalValue as 0.0 until they are set, so readers must
     * handle an interval that was never configured.
     */
    private IntervalType intervalType;
    private double intervalValue;

    public boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean getStatusFeedbackEnabled() {
        return statusFeedbackEnabled;
    }

    public void setStatusFeedbackEnabled(boolean statusFeedbackEnabled) {
        this.statusFeedbackEnabled = statusFeedbackEnabled;
    }

    public boolean getStatsFeedbackEnabled() {
        return statsFeedbackEnabled;
    }

    public void setStatsFeedbackEnabled(boolean statsFeedbackEnabled) {
        this.statsFeedbackEnabled = statsFeedbackEnabled;
    }

    public int getVolumeLevel() {
        return volumeLevel;
    }

    public void setVolumeLevel(int volumeLevel) {
        // Out-of-range values are logged and ignored rather than clamped. setVolumeLevel(150) or
        // setVolumeLevel(-1) leaves the previous level in place (60 on a new instance), while 0
        // and 100 are both accepted.
        if (volumeLevel < 0 || volumeLevel > 100) {
            UaLog.error("Volume level outside valid voice feedback volume range (0 - 100)");
            return;
        }
        this.volumeLevel = volumeLevel;
    }

    public IntervalType getIntervalType() {
        return intervalType;
    }

    public void setIntervalType(IntervalType intervalType) {
        this.intervalType = intervalType;
    }

    public double getIntervalValue() {
        return intervalValue;
    }

    public void setIntervalValue(double intervalValue) {
        this.intervalValue = intervalValue;
    }
}
