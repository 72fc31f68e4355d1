package com.ua.telrovik.gcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.config.LocalWebService;
import com.ua.telrovik.settings.AppsAndDevicesHub;
import com.ua.zenvenix.internal.Ua;
import com.ua.zenvenix.internal.gcm.GcmManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowLog;

/**
 * Push registration, through the real Application against the web service replacement, on
 * a device with Google Play services and the Play Store installed: the registration the app starts
 * for the signed-in user passes Play services' check and asks the push service (the stand-in, a
 * device signed out of Google, refuses); nothing is recorded on the web service and no
 * registration is kept, so the next start asks again.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class PushRegistrationTest {
    private LocalWebService service;

    @Before
    public void setUp() throws Exception {
        service = LocalWebService.start(getClass().getSimpleName());
    }

    @After
    public void tearDown() {
        service.stop();
    }

    @Test
    public void registrationAsksThePushServiceAndKeepsNothingWhenItRefuses() throws Exception {
        BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
        Ua ua = AppsAndDevicesHub.signIn("pia@example.com");
        ua.getUserManager().getCurrentUser(); // a returning user, known to the app (as SplashActivity starts the registration)
        app.setModuleConfig(app.createModuleConfig());
        for (String installed : new String[] {"com.google.android.gms", "com.android.vending"}) {
            shadowOf(app.getPackageManager()).installPackage(googleSigned(installed));
        }

        ConnectToGcmService registration = Robolectric.buildService(ConnectToGcmService.class).create().get();
        registration.onHandleIntent(new Intent());

        boolean pushServiceAsked = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("UaSdk")) {
            pushServiceAsked |= item.msg.startsWith("Registering for GCM failed!") && item.msg.contains("Error registering for GCM!");
        }
        assertTrue("Play services' check refused, or the push service was not asked", pushServiceAsked);
        assertNull(GcmManager.getInstance(app).getRegistrationId());
        assertEquals(0, ua.getNotificationRegistrationManager().fetchRegistrationList(
                com.ua.zenvenix.internal.notifications.registration.NotificationRegistrationPageRef.getBuilder()
                        .setClientType(com.ua.zenvenix.internal.notifications.NotificationClientType.ANDROID)
                        .setUser(ua.getUserManager().getCurrentUserRef().getId()).build()).getSize());
    }

    /** A package as Google ships it: enabled, a system app, signed with the certificate Play services' library trusts. */
    private static PackageInfo googleSigned(String packageName) throws Exception {
        Field certificates = Class.forName("com.google.android.gms.common.zzm").getDeclaredField("zza");
        certificates.setAccessible(true);
        Object google = ((Object[]) certificates.get(null))[0];
        Method wrapped = Class.forName("com.google.android.gms.common.zzj").getDeclaredMethod("zzd");
        wrapped.setAccessible(true);
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionCode = Integer.MAX_VALUE;
        info.signatures = new Signature[] {new Signature((byte[]) ObjectWrapper.unwrap((IObjectWrapper) wrapped.invoke(google)))};
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.enabled = true;
        info.applicationInfo.flags = ApplicationInfo.FLAG_SYSTEM;
        return info;
    }
}
