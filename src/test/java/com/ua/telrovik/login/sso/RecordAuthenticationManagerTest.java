package com.ua.telrovik.login.sso;

import static org.junit.Assert.fail;

import com.ua.telrovik.account.LogoutEnforcer;
import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.config.LocalWebService;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.internal.Ua;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

/** Forgot password: the reset that ForgotPasswordActivity asks for, against the web service. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class RecordAuthenticationManagerTest {
    private LocalWebService service;

    @Before
    public void setUp() throws Exception {
        service = LocalWebService.start("password-reset");
        service.signUp("ann@example.com", "secret-1");
    }

    @After
    public void tearDown() {
        service.stop();
    }

    @Test
    public void resetIsSentForAKnownEmailAndRefusedForAnUnknownOne() throws Exception {
        RecordAuthenticationManager manager = new RecordAuthenticationManager(appSdk());
        manager.resetPassword(" ann@example.com ", "https://localhost/reset");
        try {
            manager.resetPassword("nobody@example.com", "https://localhost/reset");
            fail("a reset was sent for an email with no account");
        } catch (UaException expected) {
            // ForgotPasswordActivity shows the failure
        }
    }

    /** The SDK of the app's graph, as LogoutEnforcer gets it. */
    private static Ua appSdk() throws Exception {
        LogoutEnforcer holder = new LogoutEnforcer();
        BaseApplication.getInstance().getObjectGraph().inject(holder);
        Field ua = LogoutEnforcer.class.getDeclaredField("ua");
        ua.setAccessible(true);
        return (Ua) ua.get(holder);
    }
}
