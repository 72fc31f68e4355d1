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
 * Lists a campaign's badges; badges are read only.
 */
public class RatingBadgeService extends AbstractResourceService<RatingBadge> {

    public RatingBadgeService(ConnectionFactory connFactory, AuthenticationManager authManager, UrlBuilderInternal urlBuilder,
                              JsonParser<? extends EntityList<RatingBadge>> listParser) {
        super(connFactory, authManager, urlBuilder, null, null, listParser);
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
    protected URL getSaveUrl(RatingBadge resource) {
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
    protected URL getFetchPageUrl(EntityListRef<RatingBadge> ref) {
        return ((UrlBuilderInternal) urlBuilder).buildGetRatingBadgeUrl(ref);
    }
}
