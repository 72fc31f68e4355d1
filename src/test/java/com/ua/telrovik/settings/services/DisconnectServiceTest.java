package com.ua.telrovik.settings.services;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.squareup.otto.Subscribe;
import com.ua.telrovik.config.ApiCredentials;
import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.config.ServerHost;
import com.ua.telrovik.settings.events.ConnectionDeletedEvent;
import com.ua.telrovik.settings.manager.DevOptionManager;
import com.ua.zenvenix.internal.Ua;
import com.ua.zenvenix.remoteconnection.RemoteConnection;
import com.ua.zenvenix.user.UserBuilderImpl;

import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.WebService;

/**
 * Disconnecting a service: the disconnect removes the user's connection on the web service
 * (the replacement in stubs/server) and tells the hub which one went, so that it drops the row.
 */
@RunWith(RobolectricTestRunner.class)
public class DisconnectServiceTest {

    private WebService service;
    private BaseApplication app;
    private Ua ua;
    private String deletedKey;

    @Before
    public void setUp() throws Exception {
        service = WebService.start(0, new File("target/disconnect-service"));
        service.trustInThisJvm();
        System.setProperty(ServerHost.LOCAL_URL_PROPERTY, service.getBaseUrl());
        app = (BaseApplication) RuntimeEnvironment.getApplication();
        new DevOptionManager() {
            {
                mContext = app;
            }
        }.setServerHost(ServerHost.LOCAL);
        ua = Ua.getBuilder().setClientId(ApiCredentials.getClientId()).setClientSecret(ApiCredentials.getClientSecret())
                .setContext(app).build();
        ua.getUserManager().createUser("dan@example.com", "secret-1", new UserBuilderImpl().setEmail("dan@example.com").build());
        ua.login("dan@example.com", "secret-1");
        ua.getUserManager().getCurrentUser();
        // The user connected Fitbit on the service's web pages (the OAuth flow the app only shows).
        HttpURLConnection post = (HttpURLConnection) new URL(service.getBaseUrl() + "/v7.1/remote_connection/").openConnection();
        post.setRequestMethod("POST");
        post.setDoOutput(true);
        post.setRequestProperty("Api-Key", ApiCredentials.getClientId());
        post.setRequestProperty("Authorization", "Bearer " + ua.getAuthenticationManager().getOAuth2Credentials().getAccessToken());
        post.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = post.getOutputStream()) {
            out.write("{\"type\": \"Fitbit\"}".getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(201, post.getResponseCode());
        app.setModuleConfig(app.createModuleConfig());
    }

    @After
    public void tearDown() {
        System.clearProperty(ServerHost.LOCAL_URL_PROPERTY);
        service.stop();
    }

    @Subscribe
    public void onConnectionDeleted(ConnectionDeletedEvent event) {
        deletedKey = event.getKey();
    }

    @Test
    public void disconnectingRemovesTheConnectionAndTellsTheHub() throws Exception {
        RemoteConnection fitbit = ua.getRemoteConnectionManager().fetchRemoteConnectionList().get(0);
        DeleteConnectionService disconnect = Robolectric.buildService(DeleteConnectionService.class).create().get();
        disconnect.mEventBus.register(this);

        disconnect.onHandleIntent(new Intent().putExtra("Connection", fitbit));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(0, ua.getRemoteConnectionManager().fetchRemoteConnectionList().getSize());
        assertEquals("fitbit", deletedKey);
    }
}
