/*
 * Implements the internal URL contract by pairing each endpoint with a path constant and passing
 * it to the inherited getUrl, together with either getBaseUrl() or getBaseWebUrl() and, where
 * given, a reference. Paths carry different API prefixes, /v7.0, /v7.1, /api/0.1, /api/0.2 and
 * /api/v7.0, so each constant has to keep its own prefix.
 */
package com.ua.zenvenix.internal.net;

import com.ua.zenvenix.EntityListRef;
import com.ua.zenvenix.Reference;
import com.ua.zenvenix.premium.net.UrlBuilderImpl;

import java.net.URL;

public class UrlBuilderInternalImpl extends UrlBuilderImpl implements UrlBuilderInternal {

    private static final String WORKOUT_RATING_URL = "/v7.0/workout_rating/";
	public static final String GET_FEATURE_URL = "/api/0.1/feature/";
    public static final String MARKETING_CAMPAIGN_URL = "/v7.0/silverpop_email_transaction/";
    public static final String RATING_CAMPAIGN_URL = "/v7.0/rating_campaign/";
    public static final String GET_SESSION_TEMPLATE_URL = "/v7.0/session_template/%s/";
    public static final String GET_CLIENT_FINGERPRINT_URL = "/v7.0/client_fingerprint/%s/";
    public static final String GET_CLIENT_FINGERPRINT_LIST_URL = "/v7.0/client_fingerprint/";
    public static final String CREATE_CLIENT_FINGERPRINT_URL = "/v7.0/client_fingerprint/";
    public static final String GET_BRAND_CHALLENGES_URL = "/api/0.2/challenge/";
    public static final String CREATE_ALL_DAY_ACTIVITY_TIME_SERIES_URL = "/api/v7.0/allday_activity_timeseries/";
    public static final String SET_USER_LINK_URL = "/v7.1/user_link/";
    public static final String PROVISION_USER_LINK_URL = "/v7.1/provision/";

    public UrlBuilderInternalImpl(){
        super();
    }

    public UrlBuilderInternalImpl(String base, String web){
        super(base, web);
    }


    @Override
    public URL buildGetFeaturesListUrl(Reference featureListRef) {
    	return getUrl(featureListRef, getBaseUrl(), GET_FEATURE_URL);
    }

    @Override
    public URL buildMarketingCampaignUrl() {
        return getUrl(null, getBaseUrl(), MARKETING_CAMPAIGN_URL);
    }

    @Override
    public URL buildGetRatingCampaignsListUrl() {
        // Rating campaigns, workout ratings and brand challenges resolve against getBaseWebUrl();
        // every other endpoint here uses getBaseUrl().
        return getUrl(null, getBaseWebUrl(), RATING_CAMPAIGN_URL);
    }

    @Override
    public URL buildGetRatingBadgeUrl(EntityListRef ratingBadgeList) {
        // The path is empty, so the resulting URL comes only from the badge list reference and the
        // base URL.
        return getUrl(ratingBadgeList, getBaseUrl(), "");
    }

    @Override
    public URL buildSaveWorkoutRatingUrl() {
        return getUrl(null, getBaseWebUrl(), WORKOUT_RATING_URL);
    }
    
    @Override
    public URL buildGetActivityTemplateUrl(Reference reference) {
        // The reference's href serves as the whole path and no reference is passed, so a null
        // reference throws NullPointerException here.
        return getUrl(null, getBaseUrl(), reference.getHref());
    }
    
    @Override
    public URL buildGetSessionTemplateUrl(Reference reference) {
        // The path has a %s placeholder and the reference id is passed as an extra argument for
        // it; the reference itself is passed too, unlike the single fingerprint lookup below.
        return getUrl(reference, getBaseUrl(), GET_SESSION_TEMPLATE_URL, reference.getId());
    }

    @Override
    public URL buildGetFingerprintUrl(Reference reference) {
        return getUrl(null, getBaseUrl(), GET_CLIENT_FINGERPRINT_URL, reference.getId());
    }

    @Override
    public URL buildGetFingerprintListUrl(Reference reference) {
        return getUrl(reference, getBaseUrl(), GET_CLIENT_FINGERPRINT_LIST_URL);
    }

    @Override
    public URL buildCreateFingerprintUrl() {
        return getUrl(null, getBaseUrl(), CREATE_CLIENT_FINGERPRINT_URL);
    }

    @Override
    public URL buildFetchBrandChallengeListUrl(EntityListRef entityListRef) {
        return getUrl(entityListRef, getBaseWebUrl(), GET_BRAND_CHALLENGES_URL);
    }

    @Override
    public URL buildCreateAllDayActivityTimeSeriesUrl() {
        return getUrl(null, getBaseUrl(), CREATE_ALL_DAY_ACTIVITY_TIME_SERIES_URL);
    }

    @Override
    public URL buildSetUserLinkUrl() {
        return getUrl(null, getBaseUrl(), SET_USER_LINK_URL);
    }

    @Override
    public URL buildProvisionUserLinkUrl() {
        return getUrl(null, getBaseUrl(), PROVISION_USER_LINK_URL);
    }
}
