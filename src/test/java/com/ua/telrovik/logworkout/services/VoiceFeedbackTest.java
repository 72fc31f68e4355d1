package com.ua.telrovik.logworkout.services;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.Checkable;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.config.LocalWebService;
import com.ua.telrovik.data.commoncache.CommonCacheContentProvider;
import com.ua.telrovik.data.commoncache.CommonCacheDatabaseHelper;
import com.ua.telrovik.settings.activities.VoiceFeedbackIntervalSettingsActivity;
import com.ua.telrovik.settings.activities.VoiceFeedbackSettingsActivity;
import com.ua.telrovik.ui.Shown;
import com.ua.telrovik.voice.managers.TextToSpeechManager;
import com.ua.telrovik.voice.managers.VoiceFeedbackManager;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.recorder.Recorder;
import com.ua.zenvenix.recorder.RecorderCallback;
import com.ua.zenvenix.recorder.RecorderManager;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Locale;
import java.util.Queue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowTextToSpeech;

/**
 * A recorded workout's status is spoken while voice feedback is on (its default), and the
 * settings screen's master switch silences it; the interval is picked on its own screen.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class VoiceFeedbackTest {
    private LocalWebService service;
    private Application app;

    @Before
    public void signIn() throws Exception {
        // Each test is a new app process, whose settings' provider opens its own database (where an
        // earlier test may have turned voice feedback off): the cache's helper is one per process.
        Field cacheHelper = CommonCacheDatabaseHelper.class.getDeclaredField("INSTANCE");
        cacheHelper.setAccessible(true);
        cacheHelper.set(null, null);
        service = LocalWebService.start("voice-feedback");
        service.signUp("ann@example.com", "secret-1");
        app = RuntimeEnvironment.getApplication();
        LocalWebService.logIn("ann@example.com", "secret-1");
        // On a device the system creates the settings' provider when the process starts.
        Robolectric.setupContentProvider(CommonCacheContentProvider.class, "com.ua.telrovik.commoncache.provider");
        // The managers are one per process; an earlier test's application may have made them, and
        // an earlier test's phrases may still wait in the speech queue.
        Field phrases = TextToSpeechManager.class.getDeclaredField("phraseQueue");
        phrases.setAccessible(true);
        ((Queue<?>) phrases.get(TextToSpeechManager.getInstance())).clear();
        Field speaking = TextToSpeechManager.class.getDeclaredField("speaking");
        speaking.setAccessible(true);
        speaking.setBoolean(TextToSpeechManager.getInstance(), false);
        VoiceFeedbackManager.getInstance().stop();
        BaseApplication.inject(VoiceFeedbackManager.getInstance());
        VoiceFeedbackManager.getInstance().reset();
    }

    @After
    public void stop() {
        service.stop();
    }

    @Test
    public void theWorkoutIsAnnouncedUntilTheSwitchIsOff() throws Exception {
        RecorderManager recorderManager = Robolectric.buildService(RecordService.class).create().get().recorderManager;
        recorderManager.createRecorder(recorderManager.createRecorderConfiguration().setName("RecordSession"),
                new RecorderCallback() {
                    @Override
                    public void onCreated(Recorder recorder, UaException exception) {
                    }
                });
        shadowOf(Looper.getMainLooper()).idle();
        ServiceController<RecordService> recording = Robolectric.buildService(RecordService.class,
                new Intent("com.ua.telrovik.logworkout.START")).create().startCommand(0, 1);
        // The device's speech engine comes up with English.
        ShadowTextToSpeech.addLanguageAvailability(Locale.ENGLISH);
        ShadowTextToSpeech engine = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        engine.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        List<String> spoken = speakAll(engine);
        assertEquals(app.getString(R.string.voice_feedback_workout_started), spoken.get(spoken.size() - 1));

        ActivityController<VoiceFeedbackSettingsActivity> settings = Robolectric.buildActivity(VoiceFeedbackSettingsActivity.class).setup();
        ((Checkable) settings.get().findViewById(R.id.voice_feedback_settings_master_switch)).setChecked(false);
        settings.pause();
        recording.withIntent(new Intent("com.ua.telrovik.logworkout.PAUSE")).startCommand(0, 2);
        assertEquals(spoken.size(), speakAll(engine).size());
    }

    /** The interval row opens its picker, and the interval tapped there shows in the row. */
    @Test
    public void anIntervalPickedOnItsScreenShowsInTheSettings() {
        VoiceFeedbackSettingsActivity settings = Robolectric.buildActivity(VoiceFeedbackSettingsActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Shown.label(settings.findViewById(R.id.voice_feedback_settings_interval_layout));
        settings.findViewById(R.id.voice_feedback_settings_interval_layout).performClick();
        Intent pick = shadowOf(settings).getNextStartedActivity();
        VoiceFeedbackIntervalSettingsActivity interval = Robolectric.buildActivity(VoiceFeedbackIntervalSettingsActivity.class, pick).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RadioButton second = (RadioButton) ((RadioGroup) interval.findViewById(R.id.interval_settings_radio_group)).getChildAt(1);
        String label = Shown.label(second);
        second.performClick();
        interval.onBackPressed();

        shadowOf(settings).receiveResult(pick, shadowOf(interval).getResultCode(), shadowOf(interval).getResultIntent());
        assertEquals(label, ((TextView) settings.findViewById(R.id.voice_feedback_settings_interval_value)).getText().toString());
    }

    /** Opened again after a pick, the picker starts on the interval just picked. */
    @Test
    public void thePickerReopensOnTheIntervalJustPicked() {
        VoiceFeedbackSettingsActivity settings = Robolectric.buildActivity(VoiceFeedbackSettingsActivity.class).setup().get();
        View row = settings.findViewById(R.id.voice_feedback_settings_interval_layout);
        row.performClick();
        Intent pick = shadowOf(settings).getNextStartedActivity();
        shadowOf(settings).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("SettingStringKey", "1 km")
                .putExtra("SettingValueKey", 1d).putExtra("SettingTabKey", VoiceFeedbackIntervalSettingsActivity.IntervalType.DISTANCE));
        row.performClick();
        Intent again = shadowOf(settings).getNextStartedActivity();
        assertEquals(VoiceFeedbackIntervalSettingsActivity.IntervalType.DISTANCE, again.getSerializableExtra("SelectedTabKey"));
        assertEquals(1d, again.getDoubleExtra("SelectedValueKey", 0), 0);
    }

    /** The engine says each phrase that it is handed, then reports it done. */
    private static List<String> speakAll(ShadowTextToSpeech engine) throws InterruptedException {
        int done = 0;
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
            if (engine.getSpokenTextList().size() > done) {
                done++;
                engine.getUtteranceProgressListener().onDone("");
            }
        }
        return engine.getSpokenTextList();
    }
}
