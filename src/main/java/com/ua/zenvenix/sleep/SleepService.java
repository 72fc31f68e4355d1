package com.ua.zenvenix.sleep;

import com.ua.zenvenix.authentication.AuthenticationManager;
import com.ua.zenvenix.internal.ConnectionFactory;
import com.ua.zenvenix.internal.HrefResourceService;
import com.ua.zenvenix.internal.net.UrlBuilder;

import java.net.URL;

/**
 * Sleeps at /v7.1/sleep/. A sleep with no self link yet (one that the sleep log built) is saved
 * by its external id, which the service creates or replaces.
 */
public class SleepService extends HrefResourceService<Sleep> {

    static final String PATH = "/v7.1/sleep/";

    public SleepService(ConnectionFactory connFactory, AuthenticationManager authManager, UrlBuilder urlBuilder) {
        super(connFactory, authManager, urlBuilder, new SleepJsonParser(), new SleepPostJsonWriter(),
                new SleepListJsonParser(), PATH);
    }

    @Override
    protected URL getSaveUrl(Sleep sleep) {
        if (sleep.getRef() == null) {
            return toUrl(PATH + "?external_id=" + android.net.Uri.encode(sleep.getReferenceKey()));
        }
        return super.getSaveUrl(sleep);
    }
}
