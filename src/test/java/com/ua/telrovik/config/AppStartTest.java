package com.ua.telrovik.config;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.internal.FacebookInitProvider;
import com.ua.telrovik.dashboard.activities.MyDashboardActivity;
import com.ua.telrovik.login.activities.LoginTourActivity;
import com.ua.telrovik.onboarding.activities.ChooseInterestsTourState;
import com.ua.telrovik.onboarding.activities.OnboardingStep;
import com.ua.zenvenix.internal.Ua;
import com.ua.zenvenix.internal.UaProviderInternalImpl;
import com.ua.zenvenix.internal.net.UrlBuilderInternalImpl;
import com.ua.zenvenix.user.UserBuilderImpl;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import server.WebService;

/**
 * The app's start, as the README's ./start runs it: the real Application, the manifest's launcher
 * and the screens it leads to, against the web service replacement on this machine. Each path
 * prints the screen's texts and writes target/start/<path>.png. A signed-in run takes its user from
 * -Dstart.user and -Dstart.password (signed up first, since the service starts empty).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class AppStartTest {
    /** DevOptionManager's preference: the ordinal of the ServerHost that a non-release build uses. */
    private static final String DEV_OPTION_SERVER_HOST = "devOptionServerHost";
    private static WebService service;

    @BeforeClass
    public static void startWebService() throws Exception {
        service = WebService.start(0, new File("target/webservice"));
        LocalWebService.trust(service);
        System.setProperty(ServerHost.LOCAL_URL_PROPERTY, service.getBaseUrl());
    }

    @AfterClass
    public static void stopWebService() {
        service.stop();
    }

    @Test
    public void signedOutUserIsSentToTheSignInScreens() throws Exception {
        Activity screen = start(null, null, "signed-out");
        assertEquals(LoginTourActivity.class, screen.getClass());
    }

    @Test
    public void signedInUserReachesTheHomeScreen() throws Exception {
        String user = System.getProperty("start.user", "runner@localhost.example");
        String password = System.getProperty("start.password", "secret-123");
        Activity screen = start(user, password, "signed-in");
        assertEquals(MyDashboardActivity.class, screen.getClass());
    }

    private Activity start(String user, String password, String name) throws Exception {
        BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
        // A device creates the manifest's providers as the process starts (the Facebook SDK's one
        // initializes it); Robolectric creates a provider only on its first use. This machine has no
        // Play services, so the SDK's bind to their advertising id service fails as on such a device.
        shadowOf(app).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START");
        Robolectric.setupContentProvider(FacebookInitProvider.class);
        // The developer option that points a non-release build at this machine's service.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putInt(DEV_OPTION_SERVER_HOST, ServerHost.LOCAL.ordinal()).commit();
        if (user != null) {
            // The user signs up and in on this device beforehand; the app's SDK finds the session.
            Ua ua = Ua.getBuilder().setClientId(ApiCredentials.getClientId()).setClientSecret(ApiCredentials.getClientSecret())
                    .setContext(app).setProvider(new UaProviderInternalImpl(ApiCredentials.getClientId(),
                            ApiCredentials.getClientSecret(), new UrlBuilderInternalImpl(service.getBaseUrl(), service.getBaseUrl()), app, true))
                    .build();
            ua.getUserManager().createUser(user, password, new UserBuilderImpl().setEmail(user).build());
            ua.login(user, password);
            // What the app's sign-in writes (EnterLoginActivity): choosing interests is done; and, a
            // returning user, the dashboard's feature tour (OnboardingActivity) was seen.
            PreferenceManager.getDefaultSharedPreferences(app).edit()
                    .putString("chooseInterestsTourState", ChooseInterestsTourState.FINISHED.name())
                    .putString("onboardingTourState", OnboardingStep.FINISHED.name()).commit();
        }
        // The graph is built anew so that the SDK takes the host and the session, as after the app's restart.
        app.setModuleConfig(app.createModuleConfig());

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity screen = open(launch);
        // Follow the screens that the app opens by itself, until one stays.
        for (int i = 0; i < 5; i++) {
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next == null) {
                break;
            }
            screen = open(next);
        }
        settle((FragmentActivity) screen);
        report(screen, name);
        return screen;
    }

    /** Waits, as a user would, until the screen's loaders (on their background threads) have delivered. */
    private static void settle(FragmentActivity screen) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 20000;
        do {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        } while (loading(screen) && System.currentTimeMillis() < deadline);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
    }

    private static boolean loading(FragmentActivity screen) {
        boolean loading = screen.getSupportLoaderManager().hasRunningLoaders();
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            loading |= fragment != null && fragment.isAdded() && fragment.getLoaderManager().hasRunningLoaders();
        }
        return loading;
    }

    private static Activity open(Intent intent) throws ClassNotFoundException {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void report(Activity screen, String name) throws Exception {
        View root = screen.getWindow().getDecorView();
        System.out.println("== " + name + ": " + screen.getClass().getName());
        printTexts(root);
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/start/" + name + ".png");
        png.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screen written to " + png.getPath());
    }

    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
