/*
 * A settings screen for spoken workout feedback. onCreate reads the stored voice settings and the
 * current interval from the managers, fills the switches, slider and interval label, and then
 * makes slider moves speak a test phrase. Tapping the interval row opens the interval picker for a
 * result; onActivityResult updates the label and stages the choice in the pending fields. Each
 * onPause calls saveSettings, which writes everything back through VoiceSettingsManager and posts
 * a VoiceEnabledEvent. Each onResume builds a TextToSpeech engine whose onInit only reads the
 * default voice's name into the label and then shuts the engine down.
 */
package com.ua.telrovik.settings.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;

import butterknife.InjectView;
import butterknife.OnClick;

import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseAppCompatActivity;
import com.ua.telrovik.data.voice.VoiceSettingsManager;
import com.ua.telrovik.data.voice.model.StatsFeedbackSettings;
import com.ua.telrovik.data.voice.model.VoiceSettings;
import com.ua.telrovik.ui.widget.SeekBar;
import com.ua.telrovik.ui.widget.Switch;
import com.ua.telrovik.ui.widget.TextView;
import com.ua.telrovik.voice.events.VoiceEnabledEvent;
import com.ua.telrovik.voice.managers.TextToSpeechManager;
import com.ua.telrovik.voice.managers.VoiceFeedbackManager;
import com.ua.telrovik.voice.utils.VoiceFeedbackUtils;
import com.ua.zenvenix.UaLog;

import javax.inject.Inject;

public class VoiceFeedbackSettingsActivity extends BaseAppCompatActivity implements TextToSpeech.OnInitListener {

    @InjectView(R.id.voice_feedback_settings_master_switch) Switch masterSwitch;
    @InjectView(R.id.voice_feedback_settings_volume_slider) SeekBar volumeSlider;
    @InjectView(R.id.voice_feedback_settings_voice_value) TextView voiceValue;
    @InjectView(R.id.voice_feedback_settings_interval_value) TextView intervalValue;
    @InjectView(R.id.voice_feedback_settings_distance_switch) Switch distanceSwitch;
    @InjectView(R.id.voice_feedback_settings_duration_switch) Switch durationSwitch;
    @InjectView(R.id.voice_feedback_settings_current_speed_pace_switch) Switch currentSpeedPaceSwitch;
    @InjectView(R.id.voice_feedback_settings_current_heart_rate_switch) Switch currentHeartRateSwitch;
    @InjectView(R.id.voice_feedback_settings_current_heart_rate_zone_switch) Switch currentHeartRateZoneSwitch;
    @InjectView(R.id.voice_feedback_settings_calories_burned_switch) Switch caloriesBurnedSwitch;

    @Inject VoiceSettingsManager voiceSettingsManager;
    @Inject TextToSpeechManager textToSpeechManager;
    @Inject VoiceFeedbackManager voiceFeedbackManager;

    /**
     * Current interval and tab. They fill the label at startup and are the picker's starting
     * point, and they are updated whenever a valid picker result arrives.
     */
    private double interval;
    private VoiceFeedbackIntervalSettingsActivity.IntervalType intervalTab;
    private VoiceSettings voiceSettings;
    /**
     * Request code for the interval picker; onActivityResult acts only on results that carry it.
     */
    private static int intervalRequestCode = 28374;

    /**
     * Created anew in every onResume and set back to null in onInit once the default voice name
     * has been read.
     */
    private TextToSpeech textToSpeech;
    /**
     * Stays 0 until a valid picker result arrives. saveSettings writes it only when it is above 0,
     * so leaving without picking keeps the stored interval.
     */
    private double pendingInterval;
    /**
     * Null until a picker result arrives. While it is null, saveSettings leaves the stored
     * interval type unchanged.
     */
    private VoiceFeedbackIntervalSettingsActivity.IntervalType pendingIntervalTab;

    public static void start(Context context) {
        context.startActivity(new Intent(context, VoiceFeedbackSettingsActivity.class));
    }

    /**
     * Opens the system text-to-speech settings in a new task. When the user comes back, onResume
     * creates a new engine, so onInit shows the newly chosen default voice.
     */
    @OnClick(R.id.voice_feedback_settings_voice_layout)
    protected void onVoicePickerClicked() {
        Intent intent = new Intent();
        intent.setAction("com.android.settings.TTS_SETTINGS");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @OnClick(R.id.voice_feedback_settings_interval_layout)
    protected void onIntervalLayoutClicked() {
        // Passes the current tab and value so the picker opens on them. The answer comes back
        // through onActivityResult.
        VoiceFeedbackIntervalSettingsActivity.startForResult(this, intervalTab, interval, intervalRequestCode);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_voice_feedback_settings;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarElevation(R.dimen.elevation_mid_low);
        setTitle(R.string.voice_feedback_settings_title);

        // Settings come from VoiceSettingsManager, but the interval and its type are read from
        // VoiceFeedbackManager.
        voiceSettings = voiceSettingsManager.getVoiceSettings();
        interval = voiceFeedbackManager.getIntervalValue();
        // A DISTANCE type maps to the DISTANCE tab and any other type maps to TIME. Distance is
        // formatted in the current user's display measurement system, duration without a unit
        // system.
        if (voiceFeedbackManager.getIntervalType() == com.ua.telrovik.voice.utils.IntervalType.DISTANCE) {
            intervalTab = VoiceFeedbackIntervalSettingsActivity.IntervalType.DISTANCE;
            intervalValue.setText(VoiceFeedbackUtils.formatDistance(this, interval,userManager.getCurrentUser().getDisplayMeasurementSystem()));
        } else {
            intervalTab = VoiceFeedbackIntervalSettingsActivity.IntervalType.TIME;
            intervalValue.setText(VoiceFeedbackUtils.formatDuration(interval));
        }

        populateSettings(voiceSettings);

        // The listener is added after populateSettings, so the setProgress call there does not
        // speak the test phrase.
        volumeSlider.setOnSeekBarChangeListener(new android.widget.SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(final android.widget.SeekBar seekBar, int progress, boolean fromUser) {
                // The phrase is spoken only when nothing is playing, so a drag does not start a
                // new phrase on every step. The volume passed is the slider's current progress.
                if (!textToSpeechManager.isSpeaking()) {
                    textToSpeechManager.speak(getString(R.string.voice_feedback_volume_test), seekBar.getProgress());
                }
            }

            @Override
            public void onStartTrackingTouch(final android.widget.SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(android.widget.SeekBar seekBar) {

            }
        });
    }

    /**
     * The stat switches are set only when stats feedback is on. When it is off they keep their
     * layout defaults, and the next save takes them from there.
     */
    private void populateSettings(VoiceSettings voiceSettings) {
        masterSwitch.setChecked(voiceSettings.getEnabled());
        volumeSlider.setProgress(voiceSettings.getVolumeLevel());

        if (voiceSettings.getStatsFeedbackEnabled()) {
            StatsFeedbackSettings statsFeedbackSettings = voiceSettingsManager.getStatsFeedbackSettings();
            distanceSwitch.setChecked(statsFeedbackSettings.getDistanceEnabled());
            durationSwitch.setChecked(statsFeedbackSettings.getDurationEnabled());
            // A single switch stands for both speed and pace, so it shows as on when either one is
            // enabled.
            currentSpeedPaceSwitch.setChecked(statsFeedbackSettings.getCurrentSpeedEnabled()
                    || statsFeedbackSettings.getCurrentPaceEnabled());
            currentHeartRateSwitch.setChecked(statsFeedbackSettings.getCurrentHeartRateEnabled());
            currentHeartRateZoneSwitch.setChecked(statsFeedbackSettings.getCurrentHeartRateZoneEnabled());
            caloriesBurnedSwitch.setChecked(statsFeedbackSettings.getCaloriesBurnedEnabled());

        }
    }

    @Override
    protected void onResume() {
        // A new engine is created on every resume. This activity is its init listener, so onInit
        // runs once the engine is ready.
        textToSpeech = new TextToSpeech(this, this);
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Saving on every pause also covers leaving for the interval picker or the system voice
        // settings, so changes made before that are stored first.
        saveSettings();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only OK results from the interval picker are used. Cancelled results and other request
        // codes go straight to super.
        if (requestCode == intervalRequestCode && resultCode == RESULT_OK) {
            if (data != null) {
                double intervalValue = data.getDoubleExtra("SettingValueKey", 0);
                String stringValue = data.getStringExtra("SettingStringKey");
                VoiceFeedbackIntervalSettingsActivity.IntervalType intervalType = (VoiceFeedbackIntervalSettingsActivity.IntervalType) data.getSerializableExtra("SettingTabKey");

                // A missing label, a missing tab, or a value of 0 (the default when the extra is
                // absent) leaves the current interval as it is.
                if (stringValue != null && intervalValue > 0 && intervalType != null) {

                    // The label and the picker's starting point change now. The stored value and
                    // tab are held until saveSettings writes them on pause.
                    this.intervalValue.setText(stringValue);
                    pendingInterval = intervalValue;
                    pendingIntervalTab = intervalType;
                    interval = intervalValue;
                    intervalTab = intervalType;
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void saveSettings() {
        voiceSettings.setEnabled(masterSwitch.isChecked());
        // The status feedback flag is always set to true, whatever the screen shows.
        voiceSettings.setStatusFeedbackEnabled(true);
        voiceSettings.setVolumeLevel(volumeSlider.getProgress());
        // The TIME tab is stored as DURATION and DISTANCE as DISTANCE. A null pending tab leaves
        // the stored type as it was.
        if (pendingIntervalTab != null && pendingIntervalTab == VoiceFeedbackIntervalSettingsActivity.IntervalType.TIME) {
            voiceSettings.setIntervalType(com.ua.telrovik.voice.utils.IntervalType.DURATION);
        } else if (pendingIntervalTab != null && pendingIntervalTab == VoiceFeedbackIntervalSettingsActivity.IntervalType.DISTANCE) {
            voiceSettings.setIntervalType(com.ua.telrovik.voice.utils.IntervalType.DISTANCE);
        }

        if (pendingInterval > 0) {
            voiceSettings.setIntervalValue(pendingInterval);
        }
        // Built fresh from the switches rather than loaded. The combined speed/pace switch sets
        // both the speed flag and the pace flag.
        StatsFeedbackSettings statsFeedbackSettings = new StatsFeedbackSettings();
        statsFeedbackSettings.setDistanceEnabled(distanceSwitch.isChecked());
        statsFeedbackSettings.setDurationEnabled(durationSwitch.isChecked());
        statsFeedbackSettings.setCurrentSpeedEnabled(currentSpeedPaceSwitch.isChecked());
        statsFeedbackSettings.setCurrentPaceEnabled(currentSpeedPaceSwitch.isChecked());
        statsFeedbackSettings.setCurrentHeartRateEnabled(currentHeartRateSwitch.isChecked());
        statsFeedbackSettings.setCurrentHeartRateZoneEnabled(currentHeartRateZoneSwitch.isChecked());
        statsFeedbackSettings.setCaloriesBurnedEnabled(caloriesBurnedSwitch.isChecked());

        // If every stat switch is off this becomes false, and on the next onCreate
        // populateSettings skips the stat switches.
        voiceSettings.setStatsFeedbackEnabled(hasAnyStatsFeedback(statsFeedbackSettings));

        // Stats settings are saved before the voice settings. The event carries the master
        // switch's state.
        voiceSettingsManager.save(statsFeedbackSettings);
        voiceSettingsManager.save(voiceSettings);

        eventBus.post(new VoiceEnabledEvent(voiceSettings.getEnabled()));
    }

    /**
     * True when at least one of the seven stat flags is on, so the result is false only when all
     * of them are off.
     */
    private boolean hasAnyStatsFeedback(final StatsFeedbackSettings statsFeedbackSettings) {
        return (statsFeedbackSettings.getDistanceEnabled() ||
                statsFeedbackSettings.getDurationEnabled() ||
                statsFeedbackSettings.getCurrentSpeedEnabled() ||
                statsFeedbackSettings.getCurrentPaceEnabled() ||
                statsFeedbackSettings.getCurrentHeartRateEnabled() ||
                statsFeedbackSettings.getCurrentHeartRateZoneEnabled() ||
                statsFeedbackSettings.getCaloriesBurnedEnabled());
    }

    @Override
    public void onInit(int status) {
        // Any status other than SUCCESS leaves the voice label unchanged, but the engine is still
        // shut down below.
        if (status == TextToSpeech.SUCCESS) {
            // Stays blank unless a default language or voice locale is found. The label shows the
            // locale's display name, for example a language and country.
            String defaultSynthKey = "";
            try {
                // getDefaultVoice() only exists from Lollipop on
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    if (textToSpeech.getDefaultLanguage() != null) {
                        defaultSynthKey = textToSpeech.getDefaultLanguage().getDisplayName();
                    }
                } else if (textToSpeech.getDefaultVoice() != null && textToSpeech.getDefaultVoice().getLocale() != null) {
                    defaultSynthKey = textToSpeech.getDefaultVoice().getLocale().getDisplayName();
                }
            } catch (IllegalArgumentException | NullPointerException e) {
                UaLog.warn("Error in getting default language, defaulting to blank label", e);
            }

            voiceValue.setText(defaultSynthKey);
        }
        // The engine is used only to read that name, so it is stopped and released at once and a
        // new one is made on the next resume.
        if (textToSpeech != null) {
            textToSpeech.stop();
            textToSpeech.shutdown();
        }
        textToSpeech = null;
    }

}
