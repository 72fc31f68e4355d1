/*
 * Sends new all-day activity time series to the server. Create is the only operation offered here;
 * the other URL hooks throw UnsupportedOperationException. getCreateCallable returns a task that
 * opens an SSL connection to the create URL, signs it, POSTs the resource as JSON, requires a 201
 * Created reply and parses the response body into the returned time series. The connection is
 * disconnected whether the task succeeds or throws.
 */
package com.ua.zenvenix.alldayactivitytimeseries;

import com.ua.zenvenix.EntityListRef;
import com.ua.zenvenix.Reference;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.authentication.AuthenticationManager;
import com.ua.zenvenix.internal.AbstractResourceService;
import com.ua.zenvenix.internal.Connection;
import com.ua.zenvenix.internal.ConnectionFactory;
import com.ua.zenvenix.internal.JsonParser;
import com.ua.zenvenix.internal.JsonWriter;
import com.ua.zenvenix.internal.Precondition;
import com.ua.zenvenix.internal.net.UrlBuilder;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Callable;

public class AllDayActivityTimeSeriesService extends AbstractResourceService<AllDayActivityTimeSeries> {


    public AllDayActivityTimeSeriesService(ConnectionFactory connFactory, AuthenticationManager authManager, UrlBuilder urlBuilder,
                                           JsonParser<AllDayActivityTimeSeries> jsonParser, JsonWriter<AllDayActivityTimeSeries> jsonWriter) {

        super(connFactory, authManager, urlBuilder, jsonParser, jsonWriter, null);
    }

    @Override
    protected URL getCreateUrl() {
        return urlBuilder.buildCreateAllDayActivityTimeSeriesUrl();
    }

    /**
     * Fetch, save, delete, patch and paging are not supported for this resource, so any path that
     * reaches these hooks gets UnsupportedOperationException.
     */
    @Override
    protected URL getFetchUrl(Reference reference) {
        throw new UnsupportedOperationException();
    }

    @Override
    protected URL getSaveUrl(AllDayActivityTimeSeries resource) {
        throw new UnsupportedOperationException();
    }

    @Override
    protected URL getDeleteUrl(Reference reference) {
        throw new UnsupportedOperationException();
    }

    @Override
    protected URL getPatchUrl(Reference reference) {
        throw new UnsupportedOperationException();
    }

    @Override
    protected URL getFetchPageUrl(EntityListRef<AllDayActivityTimeSeries> ref) {
        throw new UnsupportedOperationException();
    }

    @Override
    protected Callable<AllDayActivityTimeSeries> getCreateCallable(AllDayActivityTimeSeries resource) throws UaException {
        // The writer and parser are checked when the task is built, so a missing one fails here
        // rather than inside call(). The resource is only checked later, when the task runs.
        Precondition.isNotNull(jsonWriter, "jsonWriter");
        Precondition.isNotNull(jsonParser, "jsonParser");

        return new Callable<AllDayActivityTimeSeries>() {

            @Override
            public AllDayActivityTimeSeries call() throws Exception {
                Precondition.isNotNull(resource, "resource");

                URL url = getCreateUrl();
                // Starts as null so the finally block disconnects only a connection that was
                // actually obtained.
                Connection conn = null;
                try {
                // open connection
                conn = connFactory.getSslConnection(url);
                // sign request
                authManager.sign(conn, getCreateAuthenticationType());
                // set type to POST
                conn.setRequestMethod("POST");
                // Enables a request body for the POST and bypasses caches, so the create always
                // reaches the server.
                conn.setDoOutput(true);
                conn.setUseCaches(false);
                // write object
                jsonWriter.write(resource, conn.getOutputStream());
                // check response
                Precondition.isExpectedResponse(conn, HttpURLConnection.HTTP_CREATED);
                // pass stream to parser
                AllDayActivityTimeSeries allDayActivityTimeSeries = jsonParser.parse(conn.getInputStream());
                return allDayActivityTimeSeries;
                } finally {
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
            }
        };
    }
}
