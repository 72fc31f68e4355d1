package com.ua.telrovik.login.loaders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.config.LocalWebService;
import com.ua.telrovik.loaders.LoadResult;
import com.ua.zenvenix.internal.Ua;

import io.uacf.core.app.UacfSocialNetworkProvider;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;

/** Log in with email or a social token: the app's login loader against the web service replacement. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class LoginLoaderTest {
    private LocalWebService service;

    @Before
    public void setUp() throws Exception {
        service = LocalWebService.start("login-loader");
        service.signUp("ann@example.com", "secret-1");
    }

    @After
    public void tearDown() {
        service.stop();
    }

    @Test
    public void userLogsInWithEmailAndPassword() throws Exception {
        assertEquals(LoginStatus.CORRECT, login("ann@example.com", "secret-1").getStatus());
        assertTrue(appSdk().isAuthenticated());
    }

    @Test
    public void wrongPasswordIsRefusedAsIncorrectCredentials() throws Exception {
        assertEquals(LoginStatus.INCORRECT_CREDS, login("ann@example.com", "wrong").getStatus());
        assertFalse(appSdk().isAuthenticated());
    }

    /** A token of the stand-in Facebook and Google providers has no account behind it. */
    @Test
    public void socialTokensOfTheStandInProvidersAreRefused() throws Exception {
        assertEquals(LoginStatus.INVALID_FACEBOOK_CREDS, load(new LoginLoader(RuntimeEnvironment.getApplication(),
                null, null, "facebook-token", UacfSocialNetworkProvider.FACEBOOK)).getStatus());
        assertEquals(LoginStatus.INVALID_FACEBOOK_CREDS, load(new LoginLoader(RuntimeEnvironment.getApplication(),
                null, null, "google-token", UacfSocialNetworkProvider.GOOGLE)).getStatus());
        assertFalse(appSdk().isAuthenticated());
    }

    /** An email without a password starts no login: the loader answers at once instead of waiting forever. */
    @Test
    public void emailWithoutPasswordStartsNoLoginAndAnswersAtOnce() throws Exception {
        final LoginLoader loader = new LoginLoader(RuntimeEnvironment.getApplication(), "ann@example.com", "", null);
        ExecutorService executor = Executors.newSingleThreadExecutor();
        try {
            LoginResponse response = executor.submit(new Callable<LoginResponse>() {
                @Override
                public LoginResponse call() {
                    return loader.login();
                }
            }).get(5, TimeUnit.SECONDS);
            assertEquals(LoginStatus.NONE, response.getStatus());
        } finally {
            executor.shutdownNow();
        }
        assertFalse(appSdk().isAuthenticated());
    }

    private LoginResponse login(String email, String password) throws Exception {
        return load(new LoginLoader(RuntimeEnvironment.getApplication(), email, password, null));
    }

    private LoginResponse load(final LoginLoader loader) throws Exception {
        LoadResult<?> result = LocalWebService.inBackground(new Callable<LoadResult<?>>() {
            @Override
            public LoadResult<?> call() {
                return loader.loadInBackground();
            }
        });
        return (LoginResponse) result.data;
    }

    private static Ua appSdk() {
        return new LoginLoader(RuntimeEnvironment.getApplication(), null, null, null).mUaSdk;
    }
}
