package com.ua.zenvenix.checkin;

import com.ua.zenvenix.authentication.AuthenticationManager;
import com.ua.zenvenix.internal.ConnectionFactory;
import com.ua.zenvenix.internal.HrefResourceService;
import com.ua.zenvenix.internal.TypedGsonParser;
import com.ua.zenvenix.internal.TypedGsonWriter;
import com.ua.zenvenix.internal.net.UrlBuilder;
import com.ua.zenvenix.net.json.GsonFactory;

/**
 * Check-ins at /v7.1/checkin/ (created only).
 */
public class CheckinService extends HrefResourceService<Checkin> {

    public CheckinService(ConnectionFactory connFactory, AuthenticationManager authManager, UrlBuilder urlBuilder) {
        super(connFactory, authManager, urlBuilder,
                new TypedGsonParser<Checkin>(GsonFactory.newInstance(), Checkin.class),
                new TypedGsonWriter<Checkin>(GsonFactory.newInstance()), null, "/v7.1/checkin/");
    }
}
