package com.ua.telrovik.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.database.Cursor;
import android.net.Uri;

import com.facebook.FacebookSdk;
import com.fennora.identity.internal.model.IdmConfiguration;
import com.fennora.identity.sdk.UacfIdentitySdk;
import com.ua.telrovik.R;
import com.ua.telrovik.config.LocalWebService;
import com.ua.telrovik.login.sso.SsoContentProvider;
import com.ua.zenvenix.internal.Ua;

import java.util.List;
import java.util.concurrent.Callable;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;

/**
 * A signed-in user: the sign-in content provider shares the account with the family's
 * sibling apps only; logging out ends the session, tells the sensor services and stops the
 * provider's answer.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class LogoutEnforcerTest {
    private static final Uri SSO = Uri.parse("content://com.ua.telrovik.login.sso.ssocontentprovider/user");
    private LocalWebService service;
    private Application app;
    private Ua ua;

    @Before
    public void setUp() throws Exception {
        service = LocalWebService.start("logout");
        service.signUp("ann@example.com", "secret-1");
        app = RuntimeEnvironment.getApplication();
        // On a device the Facebook SDK's init provider does this when the process starts.
        // (with no Play services advertising id on this machine).
        shadowOf(app).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START");
        FacebookSdk.setApplicationId(app.getString(R.string.facebookAppId));
        FacebookSdk.sdkInitialize(app);
        LocalWebService.logIn("ann@example.com", "secret-1");
        LogoutEnforcer holder = new LogoutEnforcer();
        com.ua.telrovik.config.BaseApplication.getInstance().getObjectGraph().inject(holder);
        ua = holder.ua;
        assertTrue(ua.isAuthenticated());
    }

    @After
    public void tearDown() {
        service.stop();
    }

    @Test
    public void signInProviderAnswersFamilyAppsOnly() throws Exception {
        recordAccount();
        SsoContentProvider provider = Robolectric.setupContentProvider(SsoContentProvider.class);

        shadowOf(provider).setCallingPackage(install("com.example.stranger", "30820100"));
        assertNull(provider.query(SSO, null, null, null, null));

        List<String> family = new IdmConfiguration(app).getSignatures();
        shadowOf(provider).setCallingPackage(install("com.example.sibling", family.get(family.size() - 1)));
        Cursor cursor = provider.query(SSO, null, null, null, null);
        assertTrue(cursor.moveToFirst());
        assertEquals("RECORD", cursor.getString(cursor.getColumnIndex("app_id")));
        assertEquals("ann@example.com", cursor.getString(cursor.getColumnIndex("email_address")));
        cursor.close();
    }

    @Test
    public void logoutEndsTheSessionAndTheSharedAccount() throws Exception {
        recordAccount();
        LogoutEnforcer.logout();

        assertFalse(ua.isAuthenticated());
        List<Intent> broadcasts = shadowOf(app).getBroadcastIntents();
        assertEquals("com.ua.telrovik.sensor.LOGOUT", broadcasts.get(broadcasts.size() - 1).getAction());
        SsoContentProvider provider = Robolectric.setupContentProvider(SsoContentProvider.class);
        List<String> family = new IdmConfiguration(app).getSignatures();
        shadowOf(provider).setCallingPackage(install("com.example.sibling", family.get(0)));
        Cursor cursor = provider.query(SSO, null, null, null, null);
        assertFalse("nobody is signed in", cursor.moveToFirst());
        cursor.close();
    }

    /** The identity SDK records the signed-in account when the app first asks for it. */
    private void recordAccount() throws Exception {
        LocalWebService.inBackground(new Callable<Object>() {
            @Override
            public Object call() {
                return new UacfIdentitySdk(app, ua.getUserManager()).getCurrentUserAccount();
            }
        });
    }

    private String install(String packageName, String signature) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.signatures = new Signature[] {new Signature(signature)};
        shadowOf(app.getPackageManager()).installPackage(info);
        return packageName;
    }
}
