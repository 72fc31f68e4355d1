package com.ua.zenvenix.internal.emailmarketing;

import com.ua.zenvenix.EntityListRef;
import com.ua.zenvenix.Reference;
import com.ua.zenvenix.Resource;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.authentication.AuthenticationManager;
import com.ua.zenvenix.internal.AbstractResourceService;
import com.ua.zenvenix.internal.Connection;
import com.ua.zenvenix.internal.ConnectionFactory;
import com.ua.zenvenix.internal.Precondition;
import com.ua.zenvenix.internal.net.UrlBuilderInternal;
import com.ua.zenvenix.util.Streams;

import org.json.JSONObject;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.URL;


/**
 * The email marketing service.
 */
public class EmailMarketingService extends AbstractResourceService<Resource> {

    /**
     * Instantiates a new email marketing service.
     *
     * @param connFactory        the conn factory
     * @param authManager        the auth manager
     * @param urlBuilder         the url builder
     */
    public EmailMarketingService(ConnectionFactory connFactory, AuthenticationManager authManager,
                                 UrlBuilderInternal urlBuilder) {
        // Only the connection, auth and URL builder are supplied; no parsers are needed because
        // the response body is never read.
        super(connFactory, authManager, urlBuilder, null, null, null);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected URL getCreateUrl() {
        // Only subscribeUser is supported; every standard resource operation throws.
        throw new UnsupportedOperationException();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected URL getFetchUrl(Reference ref) {
        throw new UnsupportedOperationException();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected URL getSaveUrl(Resource value) {
        throw new UnsupportedOperationException();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected URL getDeleteUrl(Reference ref) {
        throw new UnsupportedOperationException();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected URL getPatchUrl(Reference ref) {
        throw new UnsupportedOperationException();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected URL getFetchPageUrl(EntityListRef<Resource> ref) {
        throw new UnsupportedOperationException();
    }

    /**
     * Subscribes the currently logged in user to a specified campaign's updates.
     * @param campaignId the id of the campaign to subscribe to
     * @throws UaException if the request is canceled or fails
     */
    public void subscribeUser(String campaignId) throws UaException {
        // The campaign id is checked before any URL is built or connection opened.
        Precondition.isNotNull(campaignId);
        try {
            URL url = ((UrlBuilderInternal) urlBuilder).buildMarketingCampaignUrl();
            Connection connection = connFactory.getSslConnection(url);
            try {
                // Signing and all request headers must be set before the output stream is opened,
                // since headers cannot change once connected.
                authManager.signAsUser(connection);
                connection.setRequestMethod("POST");
                // getOutputStream fails unless output is enabled first.
                connection.setDoOutput(true);
                connection.setUseCaches(false);
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                connection.setRequestProperty("Accept", "application/json");
                // the id is quoted and escaped so it cannot break out of the JSON string
                String body = String.format("{\"campaign_id\":%s}", JSONObject.quote(campaignId));
                Streams.writeFully(body, connection.getOutputStream());
                Precondition.isResponseSuccess(connection);
            } finally {
                // Runs on success and on every exception, so the connection is always released.
                connection.disconnect();
            }
        } catch (InterruptedIOException ex) {
            throw new UaException(UaException.Code.CANCELED);
        } catch (IOException io) {
            // Any other I/O failure is reported as UNKNOWN.
            throw new UaException(UaException.Code.UNKNOWN);
        }
    }
}
