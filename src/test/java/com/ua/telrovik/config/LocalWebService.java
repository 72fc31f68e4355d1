package com.ua.telrovik.config;

import android.content.Context;
import android.preference.PreferenceManager;
import android.os.Looper;

import com.ua.telrovik.dashboard.activities.AboutActivity;
import com.ua.telrovik.login.loaders.LoginLoader;
import com.ua.zenvenix.internal.Ua;
import com.ua.zenvenix.internal.UaProviderInternalImpl;
import com.ua.zenvenix.internal.net.UrlBuilderInternalImpl;
import com.ua.zenvenix.user.UserBuilderImpl;

import com.squareup.okhttp.OkHttpClient;

import java.io.File;
import java.lang.reflect.Field;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.robolectric.RuntimeEnvironment;

import server.WebService;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test helper: the web service replacement on this machine with the app's graph pointed at it
 * through the developer option (a non-release build's server host), and accounts signed up on it.
 */
public final class LocalWebService {
    private final WebService service;

    private LocalWebService(WebService service) {
        this.service = service;
    }

    /** Starts the service and rebuilds the app's graph on it, as after the app's restart. */
    public static LocalWebService start(String folder) throws Exception {
        WebService service = WebService.start(0, new File("target/" + folder));
        trust(service);
        System.setProperty(ServerHost.LOCAL_URL_PROPERTY, service.getBaseUrl());
        BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putInt("devOptionServerHost", ServerHost.LOCAL.ordinal()).commit();
        app.setModuleConfig(app.createModuleConfig());
        return new LocalWebService(service);
    }

    /**
     * This JVM trusts the service and the force-upgrade check asks it. That check's client (okhttp 2)
     * makes its default SSL factory once, from the trust store then in force: it is made anew.
     */
    static void trust(WebService service) throws Exception {
        service.trustInThisJvm();
        System.setProperty("javax.net.ssl.trustStore", service.getTrustStore().getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", "localhost");
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        Field defaultFactory = OkHttpClient.class.getDeclaredField("defaultSslSocketFactory");
        defaultFactory.setAccessible(true);
        defaultFactory.set(null, null);
        System.setProperty(AppConfig.FORCE_UPGRADE_URL_PROPERTY, service.getBaseUrl() + "/force_upgrade.json");
    }

    public void stop() {
        service.stop();
    }

    /** Signs an account up on the service from another device (the app stays signed out); returns that device's SDK. */
    public Ua signUp(String email, String password) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Ua other = Ua.getBuilder().setClientId(ApiCredentials.getClientId()).setClientSecret(ApiCredentials.getClientSecret())
                .setContext(context).setProvider(new UaProviderInternalImpl(ApiCredentials.getClientId(), ApiCredentials.getClientSecret(),
                        new UrlBuilderInternalImpl(service.getBaseUrl(), service.getBaseUrl()), context, true) {
                    @Override
                    public android.content.SharedPreferences getSharedPreferences() {
                        return RuntimeEnvironment.getApplication().getSharedPreferences("other-device", Context.MODE_PRIVATE);
                    }
                }).build();
        other.getUserManager().createUser(email, password, new UserBuilderImpl().setEmail(email).setFirstName("Ann").build());
        return other;
    }

    /** Signs the account in on the app's own SDK, as its screens are given it (an activity's graph); returns that SDK. */
    public static Ua signInOnApp(String email, String password) throws Exception {
        AboutActivity holder = new AboutActivity();
        BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
        app.getObjectGraph().plus(app.getModuleConfig().getActivityModules(holder)).inject(holder);
        Field sdk = AboutActivity.class.getDeclaredField("mUaSdk");
        sdk.setAccessible(true);
        Ua ua = (Ua) sdk.get(holder);
        ua.login(email, password);
        return ua;
    }

    /** Logs in through the app's login loader, off the main thread; returns the app's SDK. */
    public static Ua logIn(String email, String password) throws Exception {
        final LoginLoader login = new LoginLoader(RuntimeEnvironment.getApplication(), email, password, null);
        inBackground(new Callable<Object>() {
            @Override
            public Object call() {
                return login.loadInBackground();
            }
        });
        Field sdk = LoginLoader.class.getDeclaredField("mUaSdk");
        sdk.setAccessible(true);
        return (Ua) sdk.get(login);
    }

    /** Logs in, then loads the signed-in user as the app's start does after the login; returns the app's SDK. */
    public static Ua logInThroughApp(String email, String password) throws Exception {
        final Ua ua = logIn(email, password);
        inBackground(new Callable<Object>() {
            @Override
            public Object call() {
                return ua.getUserManager().getCurrentUser();
            }
        });
        return ua;
    }

    /**
     * Runs work off the main thread, as a loader or task does, while the main looper delivers the
     * SDK's callbacks.
     */
    public static <T> T inBackground(Callable<T> work) throws Exception {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        try {
            Future<T> result = executor.submit(work);
            while (!result.isDone()) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            return result.get();
        } finally {
            executor.shutdown();
        }
    }

    /**
     * Runs the main looper, while the loads' own threads and the service work, until the condition
     * holds (about ten seconds at most).
     */
    public static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 1000 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
