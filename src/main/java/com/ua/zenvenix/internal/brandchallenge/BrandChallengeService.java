/*
 * Serves brand challenge entities through the shared resource-service base and supports only
 * fetching pages of them. Every single-entity URL hook throws UnsupportedOperationException, so
 * create, fetch, save, delete and patch calls that reach these hooks fail. Page fetches get their
 * URL from the internal URL builder.
 */
package com.ua.zenvenix.internal.brandchallenge;

import com.ua.zenvenix.EntityList;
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

public class BrandChallengeService extends AbstractResourceService<BrandChallenge> {

    public BrandChallengeService(ConnectionFactory connectionFactory, AuthenticationManager authManager, UrlBuilder urlBuilder, JsonParser<BrandChallenge> jsonParser, JsonWriter<BrandChallenge> jsonWriter, JsonParser<? extends EntityList<BrandChallenge>> listJsonParser) {
        super(connectionFactory, authManager, urlBuilder, jsonParser, jsonWriter, listJsonParser);
    }

    @Override
    protected URL getCreateUrl() {
        throw new UnsupportedOperationException();
    }

    @Override
    protected URL getFetchUrl(Reference ref) {
        throw new UnsupportedOperationException();
    }

    @Override
    protected URL getSaveUrl(BrandChallenge entity) {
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
    protected URL getFetchPageUrl(EntityListRef<BrandChallenge> ref) {
        // The urlBuilder given to the constructor must also be a UrlBuilderInternal, or this cast
        // throws ClassCastException on the first page fetch. The list ref is handed on unchanged
        // to build the URL.
        return ((UrlBuilderInternal) urlBuilder).buildFetchBrandChallengeListUrl(ref);
    }
}
