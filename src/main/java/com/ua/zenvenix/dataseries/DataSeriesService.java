package com.ua.zenvenix.dataseries;

import com.ua.zenvenix.authentication.AuthenticationManager;
import com.ua.zenvenix.datapoint.DataSeries;
import com.ua.zenvenix.datapoint.DataSeriesImpl;
import com.ua.zenvenix.internal.ConnectionFactory;
import com.ua.zenvenix.internal.HrefResourceService;
import com.ua.zenvenix.internal.TypedGsonParser;
import com.ua.zenvenix.internal.TypedGsonWriter;
import com.ua.zenvenix.internal.net.UrlBuilder;
import com.ua.zenvenix.net.json.GsonFactory;

/**
 * Data series (points of one data type from one source) at /v7.1/data_series/.
 */
public class DataSeriesService extends HrefResourceService<DataSeries> {

    static final String PATH = "/v7.1/data_series/";

    public DataSeriesService(ConnectionFactory connFactory, AuthenticationManager authManager, UrlBuilder urlBuilder) {
        super(connFactory, authManager, urlBuilder,
                new TypedGsonParser<DataSeries>(GsonFactory.newInstance(), DataSeriesImpl.class),
                new TypedGsonWriter<DataSeries>(GsonFactory.newInstance()),
                new TypedGsonParser<DataSeriesList>(GsonFactory.newInstance(), DataSeriesList.class), PATH);
    }
}
