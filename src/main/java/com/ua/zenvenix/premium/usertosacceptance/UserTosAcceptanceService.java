/*
 * Tells the shared resource service where to send requests for user terms-of-service acceptances.
 * Fetch and save URLs come from the premium UrlBuilder, while create, page fetch, patch and delete
 * return null. The connection factory, authentication manager, parser and writer pass straight to
 * the base class. The save URL is derived from the acceptance's user reference, so an acceptance
 * without a user link gets a URL built from a null reference.
 */
package com.ua.zenvenix.premium.usertosacceptance;

import com.ua.zenvenix.EntityListRef;
import com.ua.zenvenix.Reference;
import com.ua.zenvenix.authentication.AuthenticationManager;
import com.ua.zenvenix.internal.AbstractResourceService;
import com.ua.zenvenix.internal.ConnectionFactory;
import com.ua.zenvenix.internal.JsonParser;
import com.ua.zenvenix.internal.JsonWriter;
import com.ua.zenvenix.premium.net.UrlBuilder;

import java.net.URL;

public class UserTosAcceptanceService extends AbstractResourceService<UserTosAcceptance> {

    public UserTosAcceptanceService(ConnectionFactory connectionFactory,
                                    AuthenticationManager authenticationManager,
                                    UrlBuilder urlBuilder, JsonParser<UserTosAcceptance> parser,
                                    JsonWriter<UserTosAcceptance> writer) {
        super(connectionFactory, authenticationManager, urlBuilder, parser, writer, null);
    }

    @Override
    protected URL getCreateUrl() {
        return null;
    }

    @Override
    protected URL getFetchUrl(Reference userTosAcceptanceRef) {
        // The cast is needed because the inherited urlBuilder field is declared with a type other
        // than the premium UrlBuilder that has these methods.
        return ((UrlBuilder)urlBuilder).buildGetUserTosAcceptanceUrl(userTosAcceptanceRef);
    }

    @Override
    protected URL getFetchPageUrl(EntityListRef<UserTosAcceptance> entityListRef) {
        return null;
    }

    @Override
    protected URL getSaveUrl(UserTosAcceptance userTosAcceptance) {
        // The URL depends on the acceptance's user link, not on its self link, so an acceptance
        // made by the builder without a self link still gets a save URL.
        return ((UrlBuilder) urlBuilder).buildSaveUserTosAcceptanceUrl(userTosAcceptance.getUserRef());
    }

    @Override
    protected URL getPatchUrl(Reference ref) {
        return null;
    }

    @Override
    protected URL getDeleteUrl(Reference userTosAcceptanceRef) {
        return null;
    }
}
