/*
 * Adds getters for ten internal managers on top of the premium provider: notification registration
 * and subscription, rating campaigns, badges and workout ratings, activity and session templates,
 * all-day activity time series, fingerprints and brand challenges. In UaProviderInternalImpl, in
 * this package, each getter builds its manager on the first call from shared provider services and
 * returns that same instance afterwards. Callers therefore use one manager object per provider for
 * each feature, and never construct managers or their services themselves.
 */
package com.ua.zenvenix.internal;

import com.ua.zenvenix.internal.alldayactivitytimeseries.AllDayActivityTimeSeriesManager;
import com.ua.zenvenix.internal.brandchallenge.BrandChallengeManager;
import com.ua.zenvenix.internal.client.FingerprintManager;
import com.ua.zenvenix.internal.notifications.registration.NotificationRegistrationManager;
import com.ua.zenvenix.internal.notifications.subscription.NotificationSubscriptionManager;
import com.ua.zenvenix.internal.workout.template.activity.ActivityTemplateManager;
import com.ua.zenvenix.internal.workout.template.session.SessionTemplateManager;
import com.ua.zenvenix.internal.workoutrating.RatingBadgeManager;
import com.ua.zenvenix.internal.workoutrating.RatingCampaignManager;
import com.ua.zenvenix.internal.workoutrating.WorkoutRatingManger;
import com.ua.zenvenix.premium.UaProviderPremium;

public interface UaProviderInternal extends UaProviderPremium {

    public NotificationRegistrationManager getNotificationRegistrationManager();

    public NotificationSubscriptionManager getNotificationSubscriptionManager();

    public RatingCampaignManager getRatingCampaignManager();

    public RatingBadgeManager getRatingBadgeManager();

    public WorkoutRatingManger getWorkoutRatingManager();

    public ActivityTemplateManager getActivityTemplateManager();

    public SessionTemplateManager getSessionTemplateManager();

    public AllDayActivityTimeSeriesManager getAllDayActivityTimeSeriesManager();

    public FingerprintManager getFingerprintManager();

    public BrandChallengeManager getBrandChallengeManager();

}
