/*
 * Serves active-campaign lookups and campaign list fetches on top of the cache, disk cache,
 * service and executor held by AbstractManager. The synchronous methods do the work directly. Each
 * asynchronous variant wraps its callback in a FetchRequest, submits a runnable that calls the
 * matching synchronous method on the executor, and stores the Future in the request so it can be
 * tracked or cancelled. The active-campaign lookup reads only the disk cache, which must be a
 * RatingCampaignDatabase.
 */
package com.ua.zenvenix.internal.workoutrating;

import com.ua.zenvenix.EntityList;
import com.ua.zenvenix.FetchCallback;
import com.ua.zenvenix.Request;
import com.ua.zenvenix.activitytype.ActivityTypeRef;
import com.ua.zenvenix.cache.Cache;
import com.ua.zenvenix.cache.CachePolicy;
import com.ua.zenvenix.cache.CacheSettings;
import com.ua.zenvenix.cache.DiskCache;
import com.ua.zenvenix.concurrent.FetchRequest;
import com.ua.zenvenix.internal.AbstractManager;
import com.ua.zenvenix.internal.EntityService;
import com.ua.zenvenix.util.TimeSource;

import java.util.concurrent.ExecutorService;

/**
 * An {@link RatingCampaign} Manager implementation.
 */
public class RatingCampaignManagerImpl extends AbstractManager<RatingCampaign> implements RatingCampaignManager {

    /**
     * Supplies the current time that is compared against each campaign's start and end dates.
     */
    private final TimeSource timeSource;

    public RatingCampaignManagerImpl(CacheSettings cacheSettings, Cache cache, DiskCache<RatingCampaign> diskCache, EntityService<RatingCampaign> service,
                                     ExecutorService executor, TimeSource timeSource) {
        super(cacheSettings, cache, diskCache, service, executor);
        this.timeSource = timeSource;
    }

    @Override
    public RatingCampaign findRatingCampaign(ActivityTypeRef typeRef) {
        // The cast throws ClassCastException if the manager was built with another DiskCache type.
        RatingCampaignDatabase feedbackDB = (RatingCampaignDatabase) diskCache;
        return feedbackDB.getActiveCampaign(typeRef, timeSource.currentTimeMillis());
    }

    @Override
    public Request findRatingCampaign(final ActivityTypeRef typeRef, FetchCallback<RatingCampaign> callback) {
        FetchRequest<RatingCampaign> request = new FetchRequest<>(callback);
        request.setFuture(executor.submit(new FindSponsorRunnable(this, typeRef, request)));
        return request;
    }

    @Override
    public EntityList<RatingCampaign> fetchRatingCampaigns() {
        // The no-flag form goes through the default fetchPage path rather than the cache-age
        // check.
        return fetchRatingCampaigns(false);
    }

    @Override
    public Request fetchRatingCampaigns(FetchCallback<EntityList<RatingCampaign>> callback) {
        FetchRequest<EntityList<RatingCampaign>> request = new FetchRequest<>(callback);
        request.setFuture(executor.submit(new NetworkFetchRunnable(this, false, request)));
        return request;
    }

    @Override
    public EntityList<RatingCampaign> fetchRatingCampaigns(boolean forceFetch) {
        RatingCampaignListRef ref = new RatingCampaignListRef();
        EntityList<RatingCampaign> value = null;

        if(forceFetch) {
            long cacheAge = diskCache.getCacheAge(ref);
            // A negative age is treated as no cached list. For example, with a max age of 100, an
            // age of 150 or -1 triggers a network-only fetch, while an age of 40 leaves value
            // null.
            if(cacheAge < 0 || cacheAge > cacheSettings.getMaxCacheAge()) {
                value = fetchPage(ref, CachePolicy.NETWORK_ONLY);
            }
        } else {
            value = fetchPage(ref);
        }

        return value;
    }

    @Override
    public Request fetchRatingCampaigns(boolean forceFetch, FetchCallback<EntityList<RatingCampaign>> callback) {
        FetchRequest<EntityList<RatingCampaign>> request = new FetchRequest<>(callback);
        request.setFuture(executor.submit(new NetworkFetchRunnable(this, forceFetch, request)));
        return request;
    }
}
