/*
 * Supplies the URLs the inherited resource service uses for features. Only page fetches get a URL,
 * built from the list reference, and the response is read by the given list parser.
 */
package com.ua.zenvenix.internal.feature;

import com.ua.zenvenix.EntityList;
import com.ua.zenvenix.EntityListRef;
import com.ua.zenvenix.Reference;
import com.ua.zenvenix.authentication.AuthenticationManager;
import com.ua.zenvenix.internal.AbstractResourceService;
import com.ua.zenvenix.internal.ConnectionFactory;
import com.ua.zenvenix.internal.JsonParser;
import com.ua.zenvenix.internal.net.UrlBuilderInternal;

import java.net.URL;

public class FeatureService extends AbstractResourceService<Feature> {

    public FeatureService(ConnectionFactory connFactory,
                          AuthenticationManager authManager,
                          UrlBuilderInternal urlBuilder,
                          JsonParser<EntityList<Feature>> featureParser) {
        super(connFactory, authManager, urlBuilder, null, null, featureParser);
    }

    @Override
    protected URL getCreateUrl() {
        // Create, fetch, delete, patch and save all return a null URL; only getFetchPageUrl yields
        // one.
        return null;
    }

    @Override
    protected URL getFetchUrl(Reference ref) {
        return null;
    }

    @Override
    protected URL getFetchPageUrl(EntityListRef<Feature> ref) {
        // UrlBuilderInternal turns the ref, such as a user-filtered FeatureListRef, into the
        // feature list URL.
        return ((UrlBuilderInternal)urlBuilder).buildGetFeaturesListUrl(ref);
    }

    @Override
    protected URL getDeleteUrl(Reference ref) {
        return null;
    }

    @Override
    protected URL getPatchUrl(Reference ref) {
        return null;
    }

    @Override
    protected URL getSaveUrl(Feature value) {
        return null;
    }
}
