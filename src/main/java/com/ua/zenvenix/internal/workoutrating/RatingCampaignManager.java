package com.ua.zenvenix.internal.workoutrating;

import com.ua.zenvenix.EntityList;
import com.ua.zenvenix.FetchCallback;
import com.ua.zenvenix.Request;
import com.ua.zenvenix.activitytype.ActivityTypeRef;

/**
 * An {@link RatingCampaign} manager
 */
public interface RatingCampaignManager {

    /**
     * Synchronously fetches a set of RatingCampaign that match the current criteria.
     * @return Set of campaigns matching the current search criteria
     */
    EntityList<RatingCampaign> fetchRatingCampaigns();

    /**
     * Asynchronously fetches a set of RatingCampaign that match the current criteria.
     * @param callback Callback to notify when the fetch is complete.
     * @return A request to identify a particular fetch request and/or cancel the fetch
     */
    Request fetchRatingCampaigns(final FetchCallback<EntityList<RatingCampaign>> callback);

    /**
     * Synchronously fetches a set of RatingCampaign sponsors based on the given flag.
     * @param forceFetch if true, the campaigns are fetched from the network only when the cache is expired
     * @return Set of sponsors after the fetch completes, or null if the flag is set and the cache
     * isn't expired
     */
    EntityList<RatingCampaign> fetchRatingCampaigns(boolean forceFetch);

    /**
     * Asynchronously fetches a set of RatingCampaign sponsors based on the given flag.
     * @param forceFetch if true, the campaigns are fetched from the network only when the cache is expired
     * @param callback Callback to notify when the fetch is complete. If the flag is set and the
     * cache isn't expired, it receives null
     * @return A request to identify a particular fetch request and/or cancel the fetch
     */
    Request fetchRatingCampaigns(boolean forceFetch, final FetchCallback<EntityList<RatingCampaign>> callback);

    /**
     *  Synchronously checks if there is an active campaign for the given {@link ActivityTypeRef}
     * @param typeRef activity type attached to campaign
     * @return the campaign found if there is one active with the given type, else null
     */
    RatingCampaign findRatingCampaign(final ActivityTypeRef typeRef);

    /**
     * Asynchronous form of findRatingCampaign. The callback receives the active campaign, null
     * when none is active, or the error.
     */
    Request findRatingCampaign(final ActivityTypeRef typeRef, final FetchCallback<RatingCampaign> callback);
}
