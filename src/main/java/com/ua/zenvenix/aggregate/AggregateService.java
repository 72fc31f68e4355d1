package com.ua.zenvenix.aggregate;

import com.ua.zenvenix.authentication.AuthenticationManager;
import com.ua.zenvenix.internal.ConnectionFactory;
import com.ua.zenvenix.internal.HrefResourceService;
import com.ua.zenvenix.internal.TypedGsonParser;
import com.ua.zenvenix.internal.net.UrlBuilder;
import com.ua.zenvenix.net.json.GsonFactory;

/**
 * Aggregates at /v7.1/aggregate/ (read only).
 */
public class AggregateService extends HrefResourceService<Aggregate> {

    static final String PATH = "/v7.1/aggregate/";

    public AggregateService(ConnectionFactory connFactory, AuthenticationManager authManager, UrlBuilder urlBuilder) {
        super(connFactory, authManager, urlBuilder,
                new TypedGsonParser<Aggregate>(GsonFactory.newInstance(), Aggregate.class), null,
                new TypedGsonParser<AggregateList>(GsonFactory.newInstance(), AggregateList.class), PATH);
    }
}
