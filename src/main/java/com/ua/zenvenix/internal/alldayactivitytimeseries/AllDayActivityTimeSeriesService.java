/*
 * Supplies the URLs that AbstractResourceService needs for each operation on all-day activity
 * series, together with the parser and writer it uses for the bodies. Only the create URL is
 * provided. The fetch, save, delete, patch and page URL methods each throw
 * UnsupportedOperationException, so any operation that needs one of those URLs fails at that
 * point. The constructor passes its dependencies straight to the superclass, with null as the
 * final argument.
 */
package com.ua.zenvenix.internal.alldayactivitytimeseries;

import com.ua.zenvenix.EntityListRef;
import com.ua.zenvenix.Reference;
import com.ua.zenvenix.authentication.AuthenticationManager;
import com.ua.zenvenix.internal.AbstractResourceService;
import com.ua.zenvenix.internal.ConnectionFactory;
import com.ua.zenvenix.internal.JsonParser;
import com.ua.zenvenix.internal.JsonWriter;
import com.ua.zenvenix.internal.net.UrlBuilderInternal;

import java.net.URL;

/**
 * Resource service for {@link AllDayActivityTimeSeries} entities. Only creation is supported.
 */
public class AllDayActivityTimeSeriesService extends AbstractResourceService<AllDayActivityTimeSeries> {

    /**
     * Constructor.
     * 
     * @param connectionFactory {@link ConnectionFactory}
     * @param authenticationManager {@link AuthenticationManager}.
     * @param urlBuilder {@link UrlBuilderInternal}.
     * @param parser {@link AllDayActivityTimeSeriesJsonParser}.
     * @param writer {@link AllDayActivityTimeSeriesJsonWriter}.
     */
    public AllDayActivityTimeSeriesService(ConnectionFactory connectionFactory,
                                 AuthenticationManager authenticationManager,
                                 UrlBuilderInternal urlBuilder,
                                 JsonParser<AllDayActivityTimeSeries> parser,
                                 JsonWriter<AllDayActivityTimeSeries> writer) {
        super(connectionFactory, authenticationManager, urlBuilder, parser, writer, null);
    }

    @Override
    protected URL getCreateUrl() {
        // The inherited urlBuilder field is cast back to UrlBuilderInternal, which is the type the
        // constructor accepts, because the create URL method lives on that type.
        return ((UrlBuilderInternal) urlBuilder).buildCreateAllDayActivityTimeSeriesUrl();
    }

    @Override
    protected URL getFetchUrl(Reference ref) {
        // Each of these overrides ends the operation at once, with no network request.
        throw new UnsupportedOperationException();
    }

    @Override
    protected URL getSaveUrl(AllDayActivityTimeSeries resource) {
        throw new UnsupportedOperationException();
    }

    @Override
    protected URL getDeleteUrl(Reference ref) {
        throw new UnsupportedOperationException();
    }

    @Override
    protected URL getPatchUrl(Reference ref) {
        throw new UnsupportedOperationException();
    }

    @Override
    protected URL getFetchPageUrl(EntityListRef<AllDayActivityTimeSeries> ref) {
        throw new UnsupportedOperationException();
    }
}
