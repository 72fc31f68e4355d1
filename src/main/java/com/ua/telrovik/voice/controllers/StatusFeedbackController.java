/*
 * Speaks a fixed localized phrase when a workout starts, ends, pauses or resumes, at the volume
 * level held by the VoiceSettings given to the constructor; the stop and announce callbacks do
 * nothing.
 */
package com.ua.telrovik.voice.controllers;

import android.content.Context;

import com.ua.telrovik.R;
import com.ua.telrovik.config.UnderArmourApplication;
import com.ua.telrovik.config.qualifier.ForApplication;
import com.ua.telrovik.data.voice.model.VoiceSettings;
import com.ua.telrovik.voice.managers.TextToSpeechManager;
import com.ua.telrovik.voice.managers.VoiceFeedbackManager;

import javax.inject.Inject;

/**
 * Handler for the status update feedback.
 */
public class StatusFeedbackController implements VoiceFeedbackManager.StatusFeedbackListener {
    /**
     * Must be non-null before start, end, pause or resume runs, since each of them reads its
     * volume level.
     */
    public VoiceSettings settings;
    @ForApplication
    @Inject Context context;
    @Inject protected TextToSpeechManager textToSpeechManager;

    public StatusFeedbackController(VoiceSettings settings) {
        // Fills context and textToSpeechManager from the application's object graph; without it
        // every speaking callback would hit a null field.
        UnderArmourApplication.getInstance().getObjectGraph().inject(this);
        this.settings = settings;
    }

    @Override
    public void start() {
        // As in the other callbacks, the volume level is passed in the slot named streamType,
        // which TextToSpeechManager uses as the volume percentage for the audio stream.
        textToSpeechManager.speak(context.getString(R.string.voice_feedback_workout_started), settings.getVolumeLevel());
    }

    @Override
    public void stop() {
        //we currently have no use for this callback.
    }

    @Override
    public void end() {
        textToSpeechManager.speak(context.getString(R.string.voice_feedback_workout_stopped), settings.getVolumeLevel());
    }

    @Override
    public void pause () {
        textToSpeechManager.speak(context.getString(R.string.voice_feedback_workout_paused), settings.getVolumeLevel());
    }

    @Override
    public void resume () {
        textToSpeechManager.speak(context.getString(R.string.voice_feedback_workout_resumed), settings.getVolumeLevel());
    }

    @Override
    public void announce () {
        //we currently have no use for this callback.
    }
}
