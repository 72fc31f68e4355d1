/*
 * Turns one FeedbackState into a single spoken phrase made of the workout stats that the settings
 * enable and that have a positive value, and hands it to TextToSpeechManager with the state's
 * volume level. With null settings the controller speaks only when the state is forced, and then
 * treats every stat as enabled. reset zeroes the stored last-announced second and meter in shared
 * preferences.
 */
package com.ua.telrovik.voice.controllers;

import com.ua.telrovik.config.UnderArmourApplication;
import com.ua.telrovik.data.voice.model.StatsFeedbackSettings;
import com.ua.telrovik.logworkout.utils.UnitUtils;
import com.ua.telrovik.util.SharedPreferencesUtils;
import com.ua.telrovik.voice.FeedbackState;
import com.ua.telrovik.voice.managers.TextToSpeechManager;
import com.ua.telrovik.voice.managers.VoiceFeedbackManager;
import com.ua.telrovik.voice.utils.VoiceFeedbackUtils;

import javax.inject.Inject;

/**
 * Handler for the Stats feedback.
 */
public class StatsFeedbackController implements VoiceFeedbackManager.StatsFeedbackListener {
    /**
     * Null means no per-stat choices: onFeedback stays silent unless the state is forced, and a
     * forced state speaks every stat that has a value.
     */
    public StatsFeedbackSettings settings;

    @Inject VoiceFeedbackUtils voiceFeedbackUtils;
    @Inject TextToSpeechManager textToSpeechManager;
    @Inject SharedPreferencesUtils sharedPreferencesUtils;

    public StatsFeedbackController(StatsFeedbackSettings settings) {
        UnderArmourApplication.getInstance().getObjectGraph().inject(this);
        this.settings = settings;
    }

    @Override
    public void onFeedback(FeedbackState state) {
        // Non-null settings let any state through, forced or not; only null settings with an
        // unforced state return without speaking.
        if(settings!=null || state.isForced()) {
            StringBuilder builder = new StringBuilder();
            if ((settings == null || settings.getDistanceEnabled()) && state.getDistance() > 0d) {
                // Each part gets a leading space so the parts join into one phrase; the trim below
                // removes the first space.
                builder.append(" ");
                builder.append(voiceFeedbackUtils.getDistanceText(state.getActivityType(), state.getDistance()));
            }
            if ((settings == null || settings.getDurationEnabled()) && state.getDuration() > 0d) {
                builder.append(" ");
                builder.append(voiceFeedbackUtils.getDurationText(state.getDuration()));
            }
            if ((settings == null || settings.getCurrentPaceEnabled()) && state.getCurrentPace() > 0d) {
                builder.append(" ");
                // Speed wording is used when the activity type is measured by speed or the user
                // prefers speed; otherwise the value is read as pace for the activity type.
                if(UnitUtils.usesSpeed(state.getActivityType()) || UnitUtils.isSpeedPreferred(sharedPreferencesUtils)) {
                    builder.append(voiceFeedbackUtils.getSpeedText(state.getCurrentPace()));
                } else {
                    builder.append(voiceFeedbackUtils.getPaceText(state.getActivityType(), state.getCurrentPace()));
                }
            }
            // The zone is only considered when a heart rate is present, so a zone reported with a
            // zero heart rate is never spoken.
            if (state.getCurrentHeartRate() > 0) {
                if (settings == null || settings.getCurrentHeartRateEnabled()) {
                    builder.append(" ");
                    builder.append(voiceFeedbackUtils.getHeartRateText(state.getCurrentHeartRate()));
                }
                if ((settings == null || settings.getCurrentHeartRateZoneEnabled()) && state.getCurrentHeartRateZone() > 0) {
                    builder.append(" ");
                    // The second argument tells getHeartRateZoneText whether the heart rate itself
                    // was spoken just before the zone.
                    builder.append(voiceFeedbackUtils.getHeartRateZoneText(state.getCurrentHeartRateZone(), settings == null || settings.getCurrentHeartRateEnabled()));
                }
            }
            if ((settings == null || settings.getCaloriesBurnedEnabled()) && state.getCaloriesBurned() > 0) {
                builder.append(" ");
                builder.append(voiceFeedbackUtils.getCaloriesText(state.getCaloriesBurned()));
            }

            String text = builder.toString().trim();
            // When every stat is zero or disabled the text is empty, and nothing is queued for
            // speech.
            if(text.length()!=0) {
                // The volume level goes into the speak parameter named streamType;
                // TextToSpeechManager later passes that value to AudioStreamManager as a volume
                // percentage.
                textToSpeechManager.speak(text, state.getVolumeLevel());
            }
        }
    }

    @Override
    public void reset() {
        // Zeroes both stored voice feedback markers, the last second and the last meter.
        sharedPreferencesUtils.setVoiceFeedbackLastSecond(0l);
        sharedPreferencesUtils.setVoiceFeedbackLastMeter(0d);
    }
}
