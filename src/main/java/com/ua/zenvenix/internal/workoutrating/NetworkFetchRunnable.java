/*
 * Runs the campaign list fetch off the calling thread. It passes the stored flag to the manager's
 * synchronous fetchRatingCampaigns, then completes the FetchRequest with either the list or the
 * UaException.
 */
package com.ua.zenvenix.internal.workoutrating;

import com.ua.zenvenix.EntityList;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.UaLog;
import com.ua.zenvenix.concurrent.FetchRequest;

class NetworkFetchRunnable implements Runnable {

    final RatingCampaignManagerImpl manager;
    private boolean onlyIfCacheExpired;
    private FetchRequest<EntityList<RatingCampaign>> fetchRequest;

    NetworkFetchRunnable(RatingCampaignManagerImpl manager, boolean onlyIfCacheExpired,
                                FetchRequest<EntityList<RatingCampaign>> fetchRequest) {
        this.manager = manager;
        this.onlyIfCacheExpired = onlyIfCacheExpired;
        this.fetchRequest = fetchRequest;
    }

    @Override
    public void run() {
        try {
            // When the flag is set and the cache is still fresh, the manager returns null, and
            // that null is passed on as a successful result.
            EntityList<RatingCampaign> value = manager.fetchRatingCampaigns(onlyIfCacheExpired);
            fetchRequest.done(value, null);
        } catch (UaException e) {
            UaLog.error("Failed to fetch workout rating sponsors");
            fetchRequest.done(null, e);
        }
    }
}
