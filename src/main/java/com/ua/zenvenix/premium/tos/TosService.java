/*
 * Supplies the URLs that the inherited AbstractResourceService uses to fetch Tos entries, either
 * one by reference or a page by list ref, both built by the premium UrlBuilder. The create, save,
 * delete and patch URL getters all return null, so only fetching has an address here.
 */
package com.ua.zenvenix.premium.tos;

import com.ua.zenvenix.EntityList;
import com.ua.zenvenix.EntityListRef;
import com.ua.zenvenix.Reference;
import com.ua.zenvenix.authentication.AuthenticationManager;
import com.ua.zenvenix.internal.AbstractResourceService;
import com.ua.zenvenix.internal.ConnectionFactory;
import com.ua.zenvenix.internal.JsonParser;
import com.ua.zenvenix.premium.net.UrlBuilder;

import java.net.URL;

public class TosService extends AbstractResourceService<Tos> {


    @Override
    protected URL getFetchUrl(Reference tosRef) {
        // The inherited urlBuilder field is cast to the premium UrlBuilder; the cast holds as long
        // as that field is the builder given to this constructor.
        return ((UrlBuilder) urlBuilder).buildGetTosUrl(tosRef);
    }

    @Override
    protected URL getFetchPageUrl(EntityListRef<Tos> tosEntityListRef) {
        return ((UrlBuilder) urlBuilder).buildGetTosPagedCollectionUrl(tosEntityListRef);
    }

    @Override
    protected URL getCreateUrl() {
        return null;
    }

    @Override
    protected URL getSaveUrl(Tos tos) {
        return null;
    }

    @Override
    protected URL getDeleteUrl(Reference ref) {
        return null;
    }

    @Override
    protected URL getPatchUrl(Reference ref) {
        return null;
    }

    public TosService(ConnectionFactory connectionFactory, AuthenticationManager authenticationManager, UrlBuilder urlBuilder, JsonParser<Tos> parser, JsonParser<EntityList<Tos>> listParser) {
        super(connectionFactory, authenticationManager, urlBuilder, parser, null, listParser);
    }

}
