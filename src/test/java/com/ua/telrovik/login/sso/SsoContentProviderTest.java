package com.ua.telrovik.login.sso;

import static org.junit.Assert.assertTrue;

import android.content.pm.ProviderInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Sign-on for the sibling apps: the account provider is open to other apps (its signature check guards it). */
@RunWith(RobolectricTestRunner.class)
public class SsoContentProviderTest {

    @Test
    public void siblingAppsCanReachTheAccountProvider() {
        ProviderInfo provider = RuntimeEnvironment.getApplication().getPackageManager()
                .resolveContentProvider("com.ua.telrovik.login.sso.ssocontentprovider", 0);
        assertTrue(provider.exported);
    }
}
