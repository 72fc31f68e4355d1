package com.ua.zenvenix.internal.net;

import com.ua.zenvenix.EntityListRef;
import com.ua.zenvenix.Reference;

import java.net.URL;

/**
 * Contract for building internal api urls.
 *
 */
public interface UrlBuilderInternal extends com.ua.zenvenix.premium.net.UrlBuilder {

    /**
     * Build a get Features URl.
     * @param featureListRef
     *          features list reference
     * @return
     *          Get Features URl.
     */
    public URL buildGetFeaturesListUrl(Reference featureListRef);

    /**
     * Build a marketing campaign URl.
     * @return
     *          marketing campaign URl.
     */
    public URL buildMarketingCampaignUrl();

    /**
     * Build a url that will return the list of current ongoing campaigns.
     *
     * @return A url for the request.
     */
    public URL buildGetRatingCampaignsListUrl();

    /**
     * @param ratingBadgeList reference to fetch badge images
     *
     * @return URL to fetch badge images
     */
    public URL buildGetRatingBadgeUrl(EntityListRef ratingBadgeList);

    /**
     * Builds URL for save SessionRating operation.
     *
     * @return url for save RatingSession request.
     */
    public URL buildSaveWorkoutRatingUrl();
    
    /**
     * Builds URL for activity template get operation
     * @param reference The reference corresponding to the activity template to be fetched
     * @return url for the activity template request.
     */
    public URL buildGetActivityTemplateUrl(Reference reference);
    
    /**
     * Build URL for session template get operation
     * @param reference The reference corresponding to the session template to be fetched
     * @return url for the session template request.
     */
    public URL buildGetSessionTemplateUrl(Reference reference);

    /**
     * Interface methods are public without the modifier, so these five belong to the same contract
     * as the documented methods above.
     */
    URL buildGetFingerprintUrl(Reference reference);
    URL buildGetFingerprintListUrl(Reference reference);
    URL buildCreateFingerprintUrl();
    /**
     * Takes an EntityListRef rather than a plain Reference, like buildGetRatingBadgeUrl.
     */
    URL buildFetchBrandChallengeListUrl(EntityListRef entityListRef);
    URL buildCreateAllDayActivityTimeSeriesUrl();

    /**
     * @return the URL that links a band to the current user
     */
    URL buildSetUserLinkUrl();

    /**
     * @return the URL that provisions a band: its client credentials and its user link
     */
    URL buildProvisionUserLinkUrl();
}
