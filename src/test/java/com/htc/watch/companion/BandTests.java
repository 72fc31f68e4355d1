package com.htc.watch.companion;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.os.Looper;

import com.htc.comm.bt.BandSimulator;
import com.htc.watch.companion.service.CompanionService;
import com.htc.watch.companion.settings.AppSettings;
import com.htc.watch.companion.utils.ConnectionUtils;
import com.ua.telrovik.petra.PetraManager;
import com.ua.zenvenix.internal.Ua;
import com.ua.zenvenix.user.UserBuilderImpl;

import java.time.Duration;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;

/**
 * Test helper for the band companion's tests: the band stand-in paired and connected through the
 * companion's service, a user signed in on the app's SDK, and waiting while the main looper runs.
 */
public final class BandTests {

    private BandTests() {
    }

    /** Runs the main looper, ten seconds at most, until the condition holds; whether it does. */
    public static boolean waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 1000 && !condition.call(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        return condition.call();
    }

    /** Pairs the band and has the companion's service connect to it anew (not over a link an earlier test left). */
    public static BandSimulator connect(Application app) throws Exception {
        shadowOf(((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter()).setEnabled(true);
        BandSimulator band = BandSimulator.get(app);
        band.setBonded(false);
        band.setBonded(true);
        AppSettings.GetInstance().setLastDeviceAddress(BandSimulator.ADDRESS, false);
        Robolectric.buildService(CompanionService.class).create();
        assertTrue("connected to the band", waitFor(ConnectionUtils.getInstance()::isConnected));
        return band;
    }

    /**
     * Signs a new user up and in on the app's SDK, taken from the app's graph (rebuilt on the web
     * service replacement) and handed to the companion as the app's start does.
     */
    public static Ua signIn(String email, String password) throws Exception {
        java.lang.reflect.Field sdk = PetraManager.class.getDeclaredField("uaSdk");
        sdk.setAccessible(true);
        Ua ua = (Ua) sdk.get(new PetraManager());
        PetraUtil.setUaSDK(ua);
        ua.getUserManager().createUser(email, password, new UserBuilderImpl().setEmail(email).setFirstName("Sam").build());
        ua.login(email, password);
        return ua;
    }
}
