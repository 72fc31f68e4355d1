/*
 * Supplies rating campaign URLs to AbstractResourceService, which receives the connection factory,
 * authentication manager, URL builder and JSON parser from the constructor. Only page fetches have
 * a URL. Every single-entity URL getter throws UnsupportedOperationException, so create, fetch,
 * save, delete and patch by reference cannot be used through this service.
 */
package com.ua.zenvenix.internal.workoutrating;

import com.ua.zenvenix.EntityList;
import com.ua.zenvenix.EntityListRef;
import com.ua.zenvenix.Reference;
import com.ua.zenvenix.authentication.AuthenticationManager;
import com.ua.zenvenix.internal.AbstractResourceService;
import com.ua.zenvenix.internal.ConnectionFactory;
import com.ua.zenvenix.internal.JsonParser;
import com.ua.zenvenix.internal.net.UrlBuilderInternal;

import java.net.URL;

/**
 * Service to fetch {@link com.ua.zenvenix.internal.workoutrating.RatingCampaign} objects from the API
 */
public class RatingCampaignService extends AbstractResourceService<RatingCampaign> {

    /**
     * Constructor
     *
     * @param connection bridge
     * @param authenticationManager auth manager
     * @param urlBuilder url builder
     * @param jsonParser json parser
     */
    public RatingCampaignService(ConnectionFactory connection, AuthenticationManager authenticationManager, UrlBuilderInternal urlBuilder, JsonParser<? extends EntityList<RatingCampaign>> jsonParser) {
        super(connection, authenticationManager, urlBuilder, null, null, jsonParser);
    }

    @Override
    protected URL getCreateUrl() {
        throw new UnsupportedOperationException();
    }

    @Override
    protected URL getFetchUrl(Reference reference) {
        throw new UnsupportedOperationException();
    }

    @Override
    protected URL getSaveUrl(RatingCampaign campaign) {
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
    protected URL getFetchPageUrl(EntityListRef<RatingCampaign> ref) {
        // The cast is needed because the campaign list URL method is on UrlBuilderInternal. The
        // ref is ignored, so every page fetch uses the same list URL.
        return ((UrlBuilderInternal) urlBuilder).buildGetRatingCampaignsListUrl();
    }
}
