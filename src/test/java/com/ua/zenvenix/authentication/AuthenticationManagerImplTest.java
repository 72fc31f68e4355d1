package com.ua.zenvenix.authentication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.ua.zenvenix.NetworkError;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.internal.Connection;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.concurrent.Executors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Signing with the user's token: an expired token is renewed first, a refused renewal logs out. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AuthenticationManagerImplTest {

    private SharedPreferences prefs;
    private String header;
    private UaException refusal;

    private final AuthenticationService service = new AuthenticationService(null, null, null, "client", "secret") {
        @Override
        public OAuth2Credentials refreshToken(String refreshToken) throws UaException {
            if (refusal != null) {
                throw refusal;
            }
            OAuth2CredentialsImpl renewed = new OAuth2CredentialsImpl();
            renewed.setAccessToken("renewed-by-" + refreshToken);
            renewed.setRefreshToken("refresh-2");
            renewed.setExpiresAt(System.currentTimeMillis() + 3600000L);
            return renewed;
        }
    };

    private final Connection connection = (Connection) Proxy.newProxyInstance(Connection.class.getClassLoader(),
            new Class<?>[]{Connection.class}, new InvocationHandler() {
                @Override
                public Object invoke(Object proxy, Method method, Object[] args) {
                    if (method.getName().equals("setAuthorizationHeader")) {
                        header = (String) args[0];
                    }
                    return null;
                }
            });

    private AuthenticationManagerImpl manager;

    @Before
    public void signInWithAnExpiredToken() {
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("auth-test", Context.MODE_PRIVATE);
        manager = new AuthenticationManagerImpl();
        manager.init(service, Executors.newSingleThreadExecutor(), prefs);
        OAuth2CredentialsImpl expired = new OAuth2CredentialsImpl();
        expired.setAccessToken("old");
        expired.setRefreshToken("refresh-1");
        expired.setExpiresAt(System.currentTimeMillis() - 1000L);
        manager.setOAuth2Credentials(expired);
    }

    @Test
    public void expiredTokenIsRenewedAndStoredBeforeSigning() throws Exception {
        manager.signAsUser(connection);

        assertEquals("renewed-by-refresh-1", header);
        assertEquals("renewed-by-refresh-1", prefs.getString("mmdk_oauth2_access_token", null));
        assertEquals("refresh-2", prefs.getString("mmdk_oauth2_refresh_token", null));
    }

    @Test
    public void refusedRenewalLogsOut() {
        refusal = new NetworkError(401);
        try {
            manager.signAsUser(connection);
            fail("signed with a refused token");
        } catch (UaException e) {
            assertEquals(UaException.Code.NOT_AUTHENTICATED, e.getCode());
        }
        assertNull(header);
        assertFalse(manager.isAuthenticated());
        assertNull(prefs.getString("mmdk_oauth2_access_token", null));
    }
}
