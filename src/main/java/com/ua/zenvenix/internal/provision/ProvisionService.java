/*
 * Supplies URLs for the provision resource, where only creation is supported. Creation uses the
 * provision user-link URL from the internal URL builder, and each other operation throws
 * UnsupportedOperationException.
 */
package com.ua.zenvenix.internal.provision;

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

/**
 * The Provision service.
 */
public class ProvisionService extends AbstractResourceService<Provision> {

    public ProvisionService(ConnectionFactory connectionFactory, AuthenticationManager authenticationManager,
            UrlBuilder urlBuilder, JsonParser<Provision> parser, JsonWriter<Provision> writer) {
        super(connectionFactory, authenticationManager, urlBuilder, parser, writer, null);
    }

    @Override
    protected URL getFetchUrl(Reference reference) {
        throw new UnsupportedOperationException();
    }

    @Override
    protected URL getCreateUrl() {
        // The cast requires the urlBuilder passed to the constructor to be a UrlBuilderInternal.
        // Any other builder fails here with ClassCastException.
        return ((UrlBuilderInternal) urlBuilder).buildProvisionUserLinkUrl();
    }

    @Override
    protected URL getFetchPageUrl(EntityListRef<Provision> listReference) {
        throw new UnsupportedOperationException();
    }

    @Override
    protected URL getSaveUrl(Provision entity) {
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

}
