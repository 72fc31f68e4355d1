/*
 * Runs the active-campaign lookup on an executor thread. It asks the manager for the campaign that
 * matches the stored activity type, then completes the FetchRequest with either the campaign or
 * the thrown UaException.
 */
package com.ua.zenvenix.internal.workoutrating;

import com.ua.zenvenix.UaException;
import com.ua.zenvenix.activitytype.ActivityTypeRef;
import com.ua.zenvenix.concurrent.FetchRequest;

class FindSponsorRunnable implements Runnable {

    final RatingCampaignManagerImpl manager;
    private ActivityTypeRef activityTypeRef;
    private FetchRequest<RatingCampaign> request;

    FindSponsorRunnable(RatingCampaignManagerImpl manager, ActivityTypeRef activityTypeRef,
                               FetchRequest<RatingCampaign> request) {
        this.manager = manager;
        this.activityTypeRef = activityTypeRef;
        this.request = request;
    }

    @Override
    public void run() {
        try {
            RatingCampaign value = manager.findRatingCampaign(activityTypeRef);
            request.done(value, null);
        } catch (UaException e) {
            // On failure the value slot is null, so the callback gets only the error.
            request.done(null, e);
        }
    }
}
