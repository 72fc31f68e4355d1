package com.ua.zenvenix.heartrate;

import com.ua.zenvenix.authentication.AuthenticationManager;
import com.ua.zenvenix.internal.ConnectionFactory;
import com.ua.zenvenix.internal.HrefResourceService;
import com.ua.zenvenix.internal.TypedGsonParser;
import com.ua.zenvenix.internal.TypedGsonWriter;
import com.ua.zenvenix.internal.net.UrlBuilder;
import com.ua.zenvenix.net.json.GsonFactory;

/**
 * Heart rate zones at /v7.1/heart_rate_zones/.
 */
public class HeartRateZonesService extends HrefResourceService<HeartRateZones> {

    static final String PATH = "/v7.1/heart_rate_zones/";

    public HeartRateZonesService(ConnectionFactory connFactory, AuthenticationManager authManager, UrlBuilder urlBuilder) {
        super(connFactory, authManager, urlBuilder,
                new TypedGsonParser<HeartRateZones>(GsonFactory.newInstance(), HeartRateZones.class),
                new TypedGsonWriter<HeartRateZones>(GsonFactory.newInstance()),
                new TypedGsonParser<HeartRateZonesList>(GsonFactory.newInstance(), HeartRateZonesList.class), PATH);
    }
}
