package com.ua.zenvenix.activitytimeseries;

import com.ua.zenvenix.authentication.AuthenticationManager;
import com.ua.zenvenix.internal.ConnectionFactory;
import com.ua.zenvenix.internal.HrefResourceService;
import com.ua.zenvenix.internal.TypedGsonParser;
import com.ua.zenvenix.internal.TypedGsonWriter;
import com.ua.zenvenix.internal.net.UrlBuilder;
import com.ua.zenvenix.net.json.GsonFactory;

/**
 * Activity time series at /v7.1/activity_time_series/ (created only).
 */
public class ActivityTimeSeriesService extends HrefResourceService<ActivityTimeSeries> {

    public ActivityTimeSeriesService(ConnectionFactory connFactory, AuthenticationManager authManager, UrlBuilder urlBuilder) {
        super(connFactory, authManager, urlBuilder,
                new TypedGsonParser<ActivityTimeSeries>(GsonFactory.newInstance(), ActivityTimeSeries.class),
                new TypedGsonWriter<ActivityTimeSeries>(GsonFactory.newInstance()), null, "/v7.1/activity_time_series/");
    }
}
