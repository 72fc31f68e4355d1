package com.ua.zenvenix.actigraphy;

import com.ua.zenvenix.authentication.AuthenticationManager;
import com.ua.zenvenix.internal.ConnectionFactory;
import com.ua.zenvenix.internal.HrefResourceService;
import com.ua.zenvenix.internal.TypedGsonParser;
import com.ua.zenvenix.internal.net.UrlBuilder;

/**
 * Actigraphies at /v7.1/actigraphy/ (read only).
 */
public class ActigraphyService extends HrefResourceService<Actigraphy> {

    static final String PATH = "/v7.1/actigraphy/";

    public ActigraphyService(ConnectionFactory connFactory, AuthenticationManager authManager, UrlBuilder urlBuilder) {
        super(connFactory, authManager, urlBuilder,
                new TypedGsonParser<Actigraphy>(ActigraphyGson.get(), Actigraphy.class), null,
                new TypedGsonParser<ActigraphyList>(ActigraphyGson.get(), ActigraphyList.class), PATH);
    }
}
