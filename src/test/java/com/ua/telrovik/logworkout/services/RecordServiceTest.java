package com.ua.telrovik.logworkout.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.ua.telrovik.config.ApplicationLifecycle;
import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.config.ServerHost;
import com.ua.telrovik.data.commoncache.CommonCacheContentProvider;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.premium.Ua;
import com.ua.zenvenix.recorder.Recorder;
import com.ua.zenvenix.recorder.RecorderCallback;
import com.ua.zenvenix.recorder.RecorderManager;
import com.ua.zenvenix.user.UserBuilderImpl;

import java.io.File;
import java.lang.reflect.Field;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import server.WebService;

/**
 * A live workout recorded by RecordService over the "RecordSession" recorder, with its
 * ongoing notification, until the workout ends.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordServiceTest {
    private WebService service;

    @Before
    public void signIn() throws Exception {
        service = WebService.start(0, new File("target/record-service"));
        service.trustInThisJvm();
        System.setProperty(ServerHost.LOCAL_URL_PROPERTY, service.getBaseUrl());
        BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
        // The developer option that points the SDK at this machine's service.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putInt("devOptionServerHost", ServerHost.LOCAL.ordinal()).commit();
        app.setModuleConfig(app.createModuleConfig());
        // On a device the system creates the settings' provider when the process starts.
        Robolectric.setupContentProvider(CommonCacheContentProvider.class, "com.ua.telrovik.commoncache.provider");
        // The app's own Ua, as its lifecycle holds it.
        Field lifecycle = BaseApplication.class.getDeclaredField("applicationLifecycle");
        lifecycle.setAccessible(true);
        Field sdk = ApplicationLifecycle.class.getDeclaredField("mUaSdk");
        sdk.setAccessible(true);
        Ua ua = (Ua) sdk.get(lifecycle.get(app));
        ua.getUserManager().createUser("ann@example.com", "secret-1", new UserBuilderImpl().setEmail("ann@example.com").build());
        ua.login("ann@example.com", "secret-1");
    }

    @After
    public void stop() {
        service.stop();
    }

    @Test
    public void recordingKeepsItsNotificationUntilTheWorkoutEnds() throws Exception {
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
        shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);

        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(notifications).size());

        recording.withIntent(new Intent("com.ua.telrovik.logworkout.STOP")).startCommand(0, 2);
        assertEquals(0, shadowOf(notifications).size());
        recording.withIntent(new Intent("com.ua.telrovik.logworkout.END")).startCommand(0, 3);
        assertTrue(shadowOf(recording.get()).isStoppedBySelf());
    }
}
