package com.ua.telrovik.settings.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.ua.telrovik.config.AppConfig;
import com.ua.telrovik.config.ServerHost;
import com.ua.telrovik.config.module.ApplicationModule;
import com.ua.telrovik.settings.manager.DevOptionManager;
import com.ua.zenvenix.internal.Ua;
import com.ua.zenvenix.premium.net.UrlBuilderImpl;
import com.ua.zenvenix.user.UserBuilderImpl;

import java.io.File;
import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import server.WebService;

/**
 * The developer options: the server host picked in the dev options is the one the app's
 * SDK is built over, so picking "Local" points the app at the web service on this machine.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DevOptionServerHostTest {

    private WebService service;
    private Context context;
    private DevOptionManager devOptionManager;
    private AppConfig appConfig;

    @Before
    public void setUp() throws Exception {
        service = WebService.start(0, new File("target/dev-option-server-host"));
        service.trustInThisJvm();
        System.setProperty(ServerHost.LOCAL_URL_PROPERTY, service.getBaseUrl());
        context = RuntimeEnvironment.getApplication();
        devOptionManager = new DevOptionManager() {
            {
                mContext = context;
            }
        };
        appConfig = new AppConfig();
        Field field = AppConfig.class.getDeclaredField("applicationContext");
        field.setAccessible(true);
        field.set(appConfig, context);
    }

    @After
    public void tearDown() {
        System.clearProperty(ServerHost.LOCAL_URL_PROPERTY);
        service.stop();
    }

    @Test
    public void pickingTheLocalHostPointsTheAppsSdkAtThisMachine() throws Exception {
        ApplicationModule module = new ApplicationModule(context);
        assertEquals("nothing picked yet", ServerHost.PRODUCTION.getBaseUrl(),
                module.provideUrlBuilder(appConfig, devOptionManager).getBaseUrl());

        DevOptionFragment fragment = new DevOptionFragment();
        fragment.mDevOptionManager = devOptionManager;
        new ServerHostPickerListener(fragment).onItemPicked(devOptionManager.getServerHostList().indexOf(ServerHost.LOCAL));

        UrlBuilderImpl urls = module.provideUrlBuilder(appConfig, devOptionManager);
        assertEquals(service.getBaseUrl(), urls.getBaseUrl());
        Ua ua = module.provideUa(urls);
        ua.getUserManager().createUser("dev@example.com", "secret-1", new UserBuilderImpl().setEmail("dev@example.com").build());
        ua.login("dev@example.com", "secret-1");
        assertTrue(ua.isAuthenticated());
    }
}
