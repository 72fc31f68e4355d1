/*
 * Extends the premium provider with lazily built internal managers. Each getter checks its field,
 * and on the first call assembles a service from the inherited connection factory, authentication
 * manager, URL builder and feature-specific JSON parsers or writers. It then picks cache settings,
 * wraps everything in a manager with the shared execution service and stores the result for later
 * calls. Most services cast getUrlBuilder() to UrlBuilderInternal, which depends on the override
 * here returning the internal builder. Rating campaign, rating badge and session template managers
 * are backed by database singletons obtained through the application context.
 */
package com.ua.zenvenix.internal;

import android.content.Context;

import com.ua.zenvenix.cache.CachePolicy;
import com.ua.zenvenix.cache.CacheSettings;
import com.ua.zenvenix.cache.DiskCache;
import com.ua.zenvenix.internal.alldayactivitytimeseries.AllDayActivityTimeSeriesJsonParser;
import com.ua.zenvenix.internal.alldayactivitytimeseries.AllDayActivityTimeSeriesJsonWriter;
import com.ua.zenvenix.internal.alldayactivitytimeseries.AllDayActivityTimeSeriesManager;
import com.ua.zenvenix.internal.alldayactivitytimeseries.AllDayActivityTimeSeriesManagerImpl;
import com.ua.zenvenix.internal.alldayactivitytimeseries.AllDayActivityTimeSeriesService;
import com.ua.zenvenix.internal.brandchallenge.BrandChallengeJsonParser;
import com.ua.zenvenix.internal.brandchallenge.BrandChallengeListJsonParser;
import com.ua.zenvenix.internal.brandchallenge.BrandChallengeManager;
import com.ua.zenvenix.internal.brandchallenge.BrandChallengeManagerImpl;
import com.ua.zenvenix.internal.brandchallenge.BrandChallengeService;
import com.ua.zenvenix.internal.client.FingerprintJsonParser;
import com.ua.zenvenix.internal.client.FingerprintJsonWriter;
import com.ua.zenvenix.internal.client.FingerprintListJsonParser;
import com.ua.zenvenix.internal.client.FingerprintManager;
import com.ua.zenvenix.internal.client.FingerprintManagerImpl;
import com.ua.zenvenix.internal.client.FingerprintService;
import com.ua.zenvenix.internal.net.UrlBuilderInternal;
import com.ua.zenvenix.internal.net.UrlBuilderInternalImpl;
import com.ua.zenvenix.internal.notifications.registration.NotificationRegistrationJsonParser;
import com.ua.zenvenix.internal.notifications.registration.NotificationRegistrationJsonWriter;
import com.ua.zenvenix.internal.notifications.registration.NotificationRegistrationManager;
import com.ua.zenvenix.internal.notifications.registration.NotificationRegistrationPageJsonParser;
import com.ua.zenvenix.internal.notifications.registration.NotificationRegistrationService;
import com.ua.zenvenix.internal.notifications.subscription.NotificationSubscriptionJsonParser;
import com.ua.zenvenix.internal.notifications.subscription.NotificationSubscriptionJsonWriter;
import com.ua.zenvenix.internal.notifications.subscription.NotificationSubscriptionManager;
import com.ua.zenvenix.internal.notifications.subscription.NotificationSubscriptionPageJsonParser;
import com.ua.zenvenix.internal.notifications.subscription.NotificationSubscriptionService;
import com.ua.zenvenix.internal.workout.template.activity.ActivityTemplateJsonParser;
import com.ua.zenvenix.internal.workout.template.activity.ActivityTemplateManager;
import com.ua.zenvenix.internal.workout.template.activity.ActivityTemplateManagerImpl;
import com.ua.zenvenix.internal.workout.template.activity.ActivityTemplateService;
import com.ua.zenvenix.internal.workout.template.session.SessionTemplate;
import com.ua.zenvenix.internal.workout.template.session.SessionTemplateDatabase;
import com.ua.zenvenix.internal.workout.template.session.SessionTemplateJsonParser;
import com.ua.zenvenix.internal.workout.template.session.SessionTemplateManager;
import com.ua.zenvenix.internal.workout.template.session.SessionTemplateManagerImpl;
import com.ua.zenvenix.internal.workout.template.session.SessionTemplateService;
import com.ua.zenvenix.internal.workoutrating.RatingBadgeDatabase;
import com.ua.zenvenix.internal.workoutrating.RatingBadgeListJsonParser;
import com.ua.zenvenix.internal.workoutrating.RatingBadgeManager;
import com.ua.zenvenix.internal.workoutrating.RatingBadgeManagerImpl;
import com.ua.zenvenix.internal.workoutrating.RatingBadgeService;
import com.ua.zenvenix.internal.workoutrating.RatingCampaignDatabase;
import com.ua.zenvenix.internal.workoutrating.RatingCampaignListJsonParser;
import com.ua.zenvenix.internal.workoutrating.RatingCampaignManager;
import com.ua.zenvenix.internal.workoutrating.RatingCampaignManagerImpl;
import com.ua.zenvenix.internal.workoutrating.RatingCampaignService;
import com.ua.zenvenix.internal.workoutrating.WorkoutRatingJsonParser;
import com.ua.zenvenix.internal.workoutrating.WorkoutRatingJsonWriter;
import com.ua.zenvenix.internal.workoutrating.WorkoutRatingManger;
import com.ua.zenvenix.internal.workoutrating.WorkoutRatingMangerImpl;
import com.ua.zenvenix.internal.workoutrating.WorkoutRatingService;
import com.ua.zenvenix.premium.UaProviderPremiumImpl;
import com.ua.zenvenix.premium.net.UrlBuilderImpl;

import java.util.concurrent.TimeUnit;

public class UaProviderInternalImpl extends UaProviderPremiumImpl implements UaProviderInternal {

    private NotificationRegistrationManager notificationRegistrationManager;

    private NotificationSubscriptionManager notificationSubscriptionManager;

    private RatingCampaignManager ratingCampaignManager;

    private RatingBadgeManager ratingBadgeManager;

    private WorkoutRatingManger workoutRatingManger;

    private ActivityTemplateManager activityTemplateManager;

    private SessionTemplateManager sessionTemplateManager;

    /**
     * Cached separately from the session template manager, so that getSessionTemplateDiskCache
     * looks up the SessionTemplateDatabase singleton only once.
     */
    private SessionTemplateDatabase sessionTemplateDatabase;

    private AllDayActivityTimeSeriesManager allDayActivityTimeSeriesManager;

    private FingerprintManager fingerprintManager;

    private BrandChallengeManager brandChallengeManager;

    /**
     * Application-level context taken from the constructor's Context; the rating campaign, rating
     * badge and session template databases are obtained with it rather than with the caller's
     * Context.
     */
    private Context appContext;

    /**
     * Returned by getUrlBuilder; its internal type is what lets the getters below cast the builder
     * to UrlBuilderInternal.
     */
    private UrlBuilderInternalImpl urlBuilderInternal;

    /**
     * Uses an internal URL builder with its default base URLs, as Ua's builder does.
     */
    public UaProviderInternalImpl(String apiKey, String apiSecret, Context context, boolean includeDebugData) {
        this(apiKey, apiSecret, new UrlBuilderInternalImpl(), context, includeDebugData);
    }

    /**
     * The superclass is set up first with the caller's context; context must be non-null, because
     * getApplicationContext() is called on it. The URL builder is stored without a null check.
     */
    public UaProviderInternalImpl(String apiKey, String apiSecret, UrlBuilderInternalImpl urlBuilderInternal, Context context, boolean includeDebugData) {
        super(apiKey, apiSecret, context, includeDebugData);
        this.appContext = context.getApplicationContext();
        this.urlBuilderInternal = urlBuilderInternal;
    }

    /**
     * Replaces the inherited builder with the internal one. The casts to UrlBuilderInternal in the
     * getters rely on this return value, so a different builder here would make those casts fail
     * at runtime.
     */
    @Override
    public UrlBuilderImpl getUrlBuilder() {
        return urlBuilderInternal;
    }
    
    @Override
    public NotificationRegistrationManager getNotificationRegistrationManager() {

        // Built on the first call only; every later call returns the stored manager.
        if(this.notificationRegistrationManager == null) {
            // The parsers and the writer here go through the inherited getParser and getWriter. By
            // contrast, the rating, template and fingerprint services below receive theirs
            // directly.
            NotificationRegistrationService service = new NotificationRegistrationService(getConnectionFactory(), getAuthenticationManager(), getUrlBuilder(),
                    getParser(new NotificationRegistrationJsonParser()),
                    getWriter(new NotificationRegistrationJsonWriter()),
                    getParser(new NotificationRegistrationPageJsonParser()));

            // Network-only policy; every NETWORK_ONLY setting in this class passes -1L as the
            // second argument.
            CacheSettings cacheSettings =  new CacheSettings(CachePolicy.NETWORK_ONLY, -1L);

            // Shares the inherited memCache, and passes null in the slot where the rating and
            // session template managers receive their disk caches.
            this.notificationRegistrationManager = new NotificationRegistrationManager(cacheSettings, this.memCache, null, service, getExecutionService());

        }

        return this.notificationRegistrationManager;

    }

    @Override
    public NotificationSubscriptionManager getNotificationSubscriptionManager() {

        if(this.notificationSubscriptionManager == null) {
            // Built the same way as the registration service, with subscription parsers, a writer
            // and a page parser.
            NotificationSubscriptionService service = new NotificationSubscriptionService(getConnectionFactory(), getAuthenticationManager(), getUrlBuilder(),
                    getParser(new NotificationSubscriptionJsonParser()),
                    getWriter(new NotificationSubscriptionJsonWriter()),
                    getParser(new NotificationSubscriptionPageJsonParser()));

            CacheSettings cacheSettings =  new CacheSettings(CachePolicy.NETWORK_ONLY, -1L);

            // Like the registration manager: inherited memCache, no disk cache.
            this.notificationSubscriptionManager = new NotificationSubscriptionManager(cacheSettings, this.memCache, null, service, getExecutionService());

        }

        return this.notificationSubscriptionManager;

    }

    @Override
    public RatingCampaignManager getRatingCampaignManager() {
        if(this.ratingCampaignManager == null) {

            // Receives the URL builder cast to UrlBuilderInternal and an unwrapped list parser.
            RatingCampaignService ratingCampaignService = new RatingCampaignService(this.getConnectionFactory(),
                    this.getAuthenticationManager(),
                    (UrlBuilderInternal) getUrlBuilder(),
                    new RatingCampaignListJsonParser());

            // Serves cached data before the network, with 60,000 ms (one minute) as the second
            // argument.
            CacheSettings cacheSettings = new CacheSettings(CachePolicy.CACHE_ELSE_NETWORK,
                    TimeUnit.MINUTES.toMillis(1));

            // No memory cache; the disk side is the RatingCampaignDatabase singleton for
            // appContext. This is the only manager here that is also given the provider's time
            // source.
            this.ratingCampaignManager = new RatingCampaignManagerImpl(cacheSettings,
                    null,
                    RatingCampaignDatabase.getInstance(appContext),
                    ratingCampaignService,
                    this.getExecutionService(),
                    this.getTimeSource());
        }
        return this.ratingCampaignManager;
    }

    @Override
    public RatingBadgeManager getRatingBadgeManager() {
        if(this.ratingBadgeManager == null) {
            RatingBadgeService ratingBadgeService = new RatingBadgeService(getConnectionFactory(),
                    getAuthenticationManager(),
                    (UrlBuilderInternal) getUrlBuilder(),
                    new RatingBadgeListJsonParser());

            // Same one-minute (60,000 ms) cache-else-network setting as rating campaigns.
            CacheSettings cacheSettings = new CacheSettings(CachePolicy.CACHE_ELSE_NETWORK,
                    TimeUnit.MINUTES.toMillis(1));

            // Backed by the RatingBadgeDatabase singleton and no memory cache, without a time
            // source.
            this.ratingBadgeManager = new RatingBadgeManagerImpl(cacheSettings,
                    null,
                    RatingBadgeDatabase.getInstance(appContext),
                    ratingBadgeService,
                    this.getExecutionService());
        }

        return this.ratingBadgeManager;
    }

    @Override
    public WorkoutRatingManger getWorkoutRatingManager() {
        if(this.workoutRatingManger == null) {
            // Gets both a parser and a writer, passed directly.
            WorkoutRatingService service = new WorkoutRatingService(getConnectionFactory(),
                    getAuthenticationManager(),
                    (UrlBuilderInternal) getUrlBuilder(),
                    new WorkoutRatingJsonParser(),
                    new WorkoutRatingJsonWriter());

            // Takes no cache settings or caches at all, only the service and the executor.
            this.workoutRatingManger = new WorkoutRatingMangerImpl(service, getExecutionService());
        }
        return this.workoutRatingManger;
    }

    @Override
    public ActivityTemplateManager getActivityTemplateManager() {
        if(this.activityTemplateManager == null) {
            // Passes nulls where FingerprintService below takes a writer and a list parser, so
            // only the single-item parser is supplied.
            ActivityTemplateService activityTemplateService = new ActivityTemplateService(getConnectionFactory(),
                    getAuthenticationManager(),
                    (UrlBuilderInternal) getUrlBuilder(),
                    new ActivityTemplateJsonParser(),
                    null,
                    null);

            CacheSettings cacheSettings = new CacheSettings(CachePolicy.NETWORK_ONLY, -1L);

            // Network-only, with null for both the memory cache and the disk cache.
            this.activityTemplateManager = new ActivityTemplateManagerImpl(cacheSettings,
                    null,
                    null,
                    activityTemplateService,
                    this.getExecutionService());
        }
        return this.activityTemplateManager;
    }

    @Override
    public SessionTemplateManager getSessionTemplateManager() {
        if(this.sessionTemplateManager == null) {
            // Like the activity template service: the cast builder, a parser, and nulls in the
            // writer and list-parser slots.
            SessionTemplateService service = new SessionTemplateService(getConnectionFactory(),
                    getAuthenticationManager(),
                    (UrlBuilderInternal) getUrlBuilder(),
                    new SessionTemplateJsonParser(),
                    null,
                    null);

            // Cache-else-network, with TimeUnit.MINUTES.toMillis(60) = 3,600,000 ms as the second
            // argument.
            CacheSettings cacheSettings = new CacheSettings(CachePolicy.CACHE_ELSE_NETWORK, TimeUnit.MINUTES.toMillis(60));

            // The disk cache comes from getSessionTemplateDiskCache, so the database is fetched
            // lazily and reused.
            this.sessionTemplateManager = new SessionTemplateManagerImpl(cacheSettings,
                    null,
                    this.getSessionTemplateDiskCache(),
                    service,
                    this.getExecutionService());
        }
        return this.sessionTemplateManager;
    }

    @Override
    public FingerprintManager getFingerprintManager() {
        if(this.fingerprintManager == null) {
            // Unlike the template services, this one gets a parser, a writer and a list parser,
            // all passed directly.
            FingerprintService service = new FingerprintService(getConnectionFactory(),
                    getAuthenticationManager(),
                    (UrlBuilderInternal) getUrlBuilder(),
                    new FingerprintJsonParser(),
                    new FingerprintJsonWriter(),
                    new FingerprintListJsonParser());

            CacheSettings cacheSettings = new CacheSettings(CachePolicy.NETWORK_ONLY, -1L);

            // Network-only and without caches, like the activity template manager.
            this.fingerprintManager = new FingerprintManagerImpl(cacheSettings,
                    null,
                    null,
                    service,
                    this.getExecutionService());
        }
        return this.fingerprintManager;
    }

    /**
     * Fetches the SessionTemplateDatabase singleton on first use and hands it out as a DiskCache
     * of SessionTemplate.
     */
    private DiskCache<SessionTemplate> getSessionTemplateDiskCache() {
        if(this.sessionTemplateDatabase == null) {
            this.sessionTemplateDatabase = SessionTemplateDatabase.getInstance(appContext);

        }
        return this.sessionTemplateDatabase;
    }

    @Override
    public BrandChallengeManager getBrandChallengeManager() {

        if(this.brandChallengeManager == null) {

            // Uses getUrlBuilder() without a cast; null fills the writer slot, between the wrapped
            // item parser and the wrapped list parser.
            BrandChallengeService service = new BrandChallengeService(getConnectionFactory(), getAuthenticationManager(), getUrlBuilder(),
                    getParser(new BrandChallengeJsonParser()), null,
                    getParser(new BrandChallengeListJsonParser()));

            // The only cache-else-network setting here with -1L as its second argument. Its
            // caching rests on the shared memCache, since null is passed for the disk cache.
            CacheSettings cacheSettings =  new CacheSettings(CachePolicy.CACHE_ELSE_NETWORK, -1L);

            this.brandChallengeManager = new BrandChallengeManagerImpl(cacheSettings, this.memCache, null, service, getExecutionService());

        }

        return this.brandChallengeManager;

    }

    @Override
    public AllDayActivityTimeSeriesManager getAllDayActivityTimeSeriesManager() {

        if(this.allDayActivityTimeSeriesManager == null) {

            // Casts the builder and wraps both its parser and its writer through getParser and
            // getWriter.
            AllDayActivityTimeSeriesService service = new AllDayActivityTimeSeriesService(getConnectionFactory(), getAuthenticationManager(), (UrlBuilderInternal) getUrlBuilder(),
                    getParser(new AllDayActivityTimeSeriesJsonParser()),
                    getWriter(new AllDayActivityTimeSeriesJsonWriter()));

            CacheSettings cacheSettings =  new CacheSettings(CachePolicy.NETWORK_ONLY, -1L);

            // Network-only, with nulls for both caches.
            this.allDayActivityTimeSeriesManager = new AllDayActivityTimeSeriesManagerImpl(cacheSettings, null, null, service, getExecutionService());

        }

        return this.allDayActivityTimeSeriesManager;

    }
}
