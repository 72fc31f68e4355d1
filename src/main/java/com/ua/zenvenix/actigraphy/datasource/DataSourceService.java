package com.ua.zenvenix.actigraphy.datasource;

import com.ua.zenvenix.authentication.AuthenticationManager;
import com.ua.zenvenix.internal.ConnectionFactory;
import com.ua.zenvenix.internal.HrefResourceService;
import com.ua.zenvenix.internal.TypedGsonParser;
import com.ua.zenvenix.internal.TypedGsonWriter;
import com.ua.zenvenix.internal.net.UrlBuilder;
import com.ua.zenvenix.net.json.GsonFactory;

/**
 * Data sources at /v7.1/data_source/.
 */
public class DataSourceService extends HrefResourceService<DataSource> {

    static final String PATH = "/v7.1/data_source/";

    public DataSourceService(ConnectionFactory connFactory, AuthenticationManager authManager, UrlBuilder urlBuilder) {
        super(connFactory, authManager, urlBuilder,
                new TypedGsonParser<DataSource>(GsonFactory.newDataSourceInstance(), DataSource.class),
                new TypedGsonWriter<DataSource>(GsonFactory.newDataSourceInstance()),
                new TypedGsonParser<DataSourceList>(GsonFactory.newDataSourceInstance(), DataSourceList.class), PATH);
    }
}
