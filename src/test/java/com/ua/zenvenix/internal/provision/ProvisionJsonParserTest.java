package com.ua.zenvenix.internal.provision;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A provision answer's client token lifetime is kept as the absolute time, in epoch seconds, when it runs out. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ProvisionJsonParserTest {

    @Test
    public void clientTokenLifetimeBecomesItsExpirationTime() throws Exception {
        long before = System.currentTimeMillis() / 1000;
        Provision provision = new ProvisionJsonParser().parse(new ByteArrayInputStream(
                "{\"client_id\":\"band\",\"client_token_expires_in\":3600}".getBytes(StandardCharsets.UTF_8)));
        long after = System.currentTimeMillis() / 1000;

        long expiration = provision.getClientAccessTokenExpiration();
        assertTrue(expiration >= before + 3600 && expiration <= after + 3600);
    }
}
