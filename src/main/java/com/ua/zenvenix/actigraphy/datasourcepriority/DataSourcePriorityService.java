package com.ua.zenvenix.actigraphy.datasourcepriority;

import com.ua.zenvenix.authentication.AuthenticationManager;
import com.ua.zenvenix.internal.ConnectionFactory;
import com.ua.zenvenix.internal.HrefResourceService;
import com.ua.zenvenix.internal.TypedGsonParser;
import com.ua.zenvenix.internal.TypedGsonWriter;
import com.ua.zenvenix.internal.net.UrlBuilder;
import com.ua.zenvenix.net.json.GsonFactory;

/**
 * Data source priorities at /v7.1/data_source_priority/; a new one goes first for its type.
 */
public class DataSourcePriorityService extends HrefResourceService<DataSourcePriority> {

    static final String PATH = "/v7.1/data_source_priority/";

    public DataSourcePriorityService(ConnectionFactory connFactory, AuthenticationManager authManager, UrlBuilder urlBuilder) {
        super(connFactory, authManager, urlBuilder,
                new TypedGsonParser<DataSourcePriority>(GsonFactory.newInstance(), DataSourcePriority.class),
                new TypedGsonWriter<DataSourcePriority>(GsonFactory.newInstance()),
                new TypedGsonParser<DataSourcePriorityList>(GsonFactory.newInstance(), DataSourcePriorityList.class), PATH);
    }
}
