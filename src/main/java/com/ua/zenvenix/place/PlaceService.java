package com.ua.zenvenix.place;

import com.ua.zenvenix.EntityList;
import com.ua.zenvenix.EntityListRef;
import com.ua.zenvenix.Reference;
import com.ua.zenvenix.authentication.AuthenticationManager;
import com.ua.zenvenix.internal.AbstractResourceService;
import com.ua.zenvenix.internal.ConnectionFactory;
import com.ua.zenvenix.internal.JsonParser;
import com.ua.zenvenix.internal.JsonWriter;
import com.ua.zenvenix.internal.net.UrlBuilder;

import java.net.URL;

/**
 * Connects to the place service. Only fetching is supported.
 */
public class PlaceService extends AbstractResourceService<Place> {

    /**
     * Constructor.
     *
     * @param connFactory     the connection factory.
     * @param authManager     the authentication manager.
     * @param urlBuilder      the url builder.
     * @param jsonParser      the parser for parsing a Place
     * @param jsonWriter      the writer for a Place
     * @param jsonPageParser  parser for parsing lists of entities
     */
    public PlaceService(ConnectionFactory connFactory, AuthenticationManager authManager,
                        UrlBuilder urlBuilder, JsonParser<Place> jsonParser, JsonWriter<Place> jsonWriter, JsonParser<? extends EntityList<Place>> jsonPageParser) {
        super(connFactory, authManager, urlBuilder, jsonParser, jsonWriter, jsonPageParser);
    }

    @Override
    protected URL getCreateUrl() {
        // Places are read-only here. Create, save, delete and patch all throw
        // UnsupportedOperationException, so only fetching a single place or a page of places
        // works.
        throw new UnsupportedOperationException();
    }

    @Override
    protected URL getFetchUrl(Reference ref) {
        return urlBuilder.buildGetPlaceUrl(ref);
    }

    @Override
    protected URL getSaveUrl(Place resource) {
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
    protected URL getFetchPageUrl(EntityListRef<Place> ref) {
        // Page fetches use a separate list URL builder from single-place fetches. The ref is
        // passed on unchanged.
        return urlBuilder.buildGetPlaceListUrl(ref);
    }
}
