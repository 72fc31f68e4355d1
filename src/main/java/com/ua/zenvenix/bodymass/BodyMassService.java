package com.ua.zenvenix.bodymass;

import com.ua.zenvenix.authentication.AuthenticationManager;
import com.ua.zenvenix.internal.ConnectionFactory;
import com.ua.zenvenix.internal.HrefResourceService;
import com.ua.zenvenix.internal.TypedGsonParser;
import com.ua.zenvenix.internal.TypedGsonWriter;
import com.ua.zenvenix.internal.net.UrlBuilder;
import com.ua.zenvenix.net.json.GsonFactory;

/**
 * Weighings at /v7.1/body_mass/.
 */
public class BodyMassService extends HrefResourceService<BodyMass> {

    static final String PATH = "/v7.1/body_mass/";

    public BodyMassService(ConnectionFactory connFactory, AuthenticationManager authManager, UrlBuilder urlBuilder) {
        super(connFactory, authManager, urlBuilder,
                new TypedGsonParser<BodyMass>(GsonFactory.newInstance(), BodyMass.class),
                new TypedGsonWriter<BodyMass>(GsonFactory.newInstance()),
                new TypedGsonParser<BodyMassList>(GsonFactory.newInstance(), BodyMassList.class), PATH);
    }
}
