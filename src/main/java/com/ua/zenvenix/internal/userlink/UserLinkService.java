/*
 * Supplies the URLs for the user-link resource to AbstractResourceService, which uses the given
 * connection factory, authentication manager, parser and writer. Only creation has a URL;
 * fetching, saving, deleting, patching and paging each throw UnsupportedOperationException. Create
 * is therefore the only operation this service can serve.
 */
package com.ua.zenvenix.internal.userlink;

import com.ua.zenvenix.EntityListRef;
import com.ua.zenvenix.Reference;
import com.ua.zenvenix.authentication.AuthenticationManager;
import com.ua.zenvenix.internal.AbstractResourceService;
import com.ua.zenvenix.internal.ConnectionFactory;
import com.ua.zenvenix.internal.JsonParser;
import com.ua.zenvenix.internal.JsonWriter;
import com.ua.zenvenix.internal.net.UrlBuilder;
import com.ua.zenvenix.internal.net.UrlBuilderInternal;

import java.net.URL;

public class UserLinkService extends AbstractResourceService<UserLink> {

    public UserLinkService(ConnectionFactory connectionFactory, AuthenticationManager authenticationManager, UrlBuilder urlBuilder, JsonParser<UserLink> parser, JsonWriter<UserLink> writer) {
        super(connectionFactory, authenticationManager, urlBuilder, parser, writer, null);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected URL getCreateUrl() {
        // The URL builder must be a UrlBuilderInternal at runtime, otherwise this cast throws
        // ClassCastException.
        return ((UrlBuilderInternal) urlBuilder).buildSetUserLinkUrl();
    }

    @Override
    protected URL getFetchUrl(Reference ref) {
        throw new UnsupportedOperationException();
    }

    @Override
    protected URL getSaveUrl(UserLink obj) {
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
    protected URL getFetchPageUrl(EntityListRef<UserLink> reference) {
        throw new UnsupportedOperationException();
    }
}
