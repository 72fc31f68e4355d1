package com.ua.zenvenix.internal;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import com.ua.zenvenix.UaLog;
import com.ua.zenvenix.actigraphy.ActigraphyManager;
import com.ua.zenvenix.actigraphy.ActigraphyManagerImpl;
import com.ua.zenvenix.actigraphy.ActigraphyService;
import com.ua.zenvenix.actigraphy.datasource.DataSourceManager;
import com.ua.zenvenix.actigraphy.datasource.DataSourceManagerImpl;
import com.ua.zenvenix.actigraphy.datasource.DataSourceService;
import com.ua.zenvenix.actigraphy.datasourcepriority.DataSourcePriorityManager;
import com.ua.zenvenix.actigraphy.datasourcepriority.DataSourcePriorityManagerImpl;
import com.ua.zenvenix.actigraphy.datasourcepriority.DataSourcePriorityService;
import com.ua.zenvenix.actigraphysettings.ActigraphySettingsService;
import com.ua.zenvenix.activitystory.ActivityStory;
import com.ua.zenvenix.activitystory.ActivityStoryManager;
import com.ua.zenvenix.activitystory.ActivityStoryService;
import com.ua.zenvenix.activitytimeseries.ActivityTimeSeriesManager;
import com.ua.zenvenix.activitytimeseries.ActivityTimeSeriesManagerImpl;
import com.ua.zenvenix.activitytimeseries.ActivityTimeSeriesService;
import com.ua.zenvenix.activitytype.ActivityTypeManager;
import com.ua.zenvenix.activitytype.ActivityTypeManagerImpl;
import com.ua.zenvenix.activitytype.ActivityTypeService;
import com.ua.zenvenix.aggregate.AggregateManager;
import com.ua.zenvenix.aggregate.AggregateManagerImpl;
import com.ua.zenvenix.aggregate.AggregateService;
import com.ua.zenvenix.authentication.AuthenticationManager;
import com.ua.zenvenix.authentication.AuthenticationManagerImpl;
import com.ua.zenvenix.authentication.AuthenticationService;
import com.ua.zenvenix.authentication.OAuth2Credentials;
import com.ua.zenvenix.authentication.OAuth2CredentialsParser;
import com.ua.zenvenix.bodymass.BodyMassManager;
import com.ua.zenvenix.bodymass.BodyMassManagerImpl;
import com.ua.zenvenix.bodymass.BodyMassService;
import com.ua.zenvenix.cache.Cache;
import com.ua.zenvenix.cache.CachePolicy;
import com.ua.zenvenix.cache.CacheSettings;
import com.ua.zenvenix.cache.DiskCache;
import com.ua.zenvenix.checkin.CheckinManager;
import com.ua.zenvenix.checkin.CheckinManagerImpl;
import com.ua.zenvenix.checkin.CheckinService;
import com.ua.zenvenix.dataseries.DataSeriesManager;
import com.ua.zenvenix.dataseries.DataSeriesManagerImpl;
import com.ua.zenvenix.dataseries.DataSeriesService;
import com.ua.zenvenix.device.DeviceManager;
import com.ua.zenvenix.device.DeviceManagerImpl;
import com.ua.zenvenix.device.DeviceService;
import com.ua.zenvenix.friendship.FriendshipManager;
import com.ua.zenvenix.friendship.FriendshipManagerImpl;
import com.ua.zenvenix.friendship.FriendshipService;
import com.ua.zenvenix.gear.GearManager;
import com.ua.zenvenix.gear.GearManagerImpl;
import com.ua.zenvenix.group.GroupManager;
import com.ua.zenvenix.group.GroupManagerImpl;
import com.ua.zenvenix.group.GroupService;
import com.ua.zenvenix.group.invite.GroupInviteManager;
import com.ua.zenvenix.group.invite.GroupInviteManagerImpl;
import com.ua.zenvenix.group.invite.GroupInviteService;
import com.ua.zenvenix.group.leaderboard.GroupLeaderboardManager;
import com.ua.zenvenix.group.leaderboard.GroupLeaderboardManagerImpl;
import com.ua.zenvenix.group.leaderboard.GroupLeaderboardService;
import com.ua.zenvenix.group.user.GroupUserManager;
import com.ua.zenvenix.group.user.GroupUserManagerImpl;
import com.ua.zenvenix.group.user.GroupUserService;
import com.ua.zenvenix.heartrate.HeartRateZonesManager;
import com.ua.zenvenix.heartrate.HeartRateZonesManagerImpl;
import com.ua.zenvenix.heartrate.HeartRateZonesService;
import com.ua.zenvenix.internal.activitystory.ActivityStoryDatabase;
import com.ua.zenvenix.internal.activitystory.ActivityStoryManagerImpl;
import com.ua.zenvenix.internal.net.v7.UrlBuilderImpl;
import com.ua.zenvenix.internal.promotional.PromotionalManager;
import com.ua.zenvenix.internal.remoteconnection.RemoteConnectionInternalManager;
import com.ua.zenvenix.internal.remoteconnection.RemoteConnectionInternalManagerImpl;
import com.ua.zenvenix.internal.remoteconnection.RemoteConnectionInternalService;
import com.ua.zenvenix.internal.usergoal.UserGoalManager;
import com.ua.zenvenix.internal.usergoal.UserGoalManagerImpl;
import com.ua.zenvenix.internal.usergoal.UserGoalService;
import com.ua.zenvenix.moderation.ModerationManager;
import com.ua.zenvenix.moderation.ModerationManagerImpl;
import com.ua.zenvenix.net.json.GsonFactory;
import com.ua.zenvenix.page.PageManager;
import com.ua.zenvenix.page.PageManagerImpl;
import com.ua.zenvenix.page.PageService;
import com.ua.zenvenix.page.association.PageAssociationManager;
import com.ua.zenvenix.page.association.PageAssociationManagerImpl;
import com.ua.zenvenix.page.association.PageAssociationService;
import com.ua.zenvenix.page.follow.PageFollowService;
import com.ua.zenvenix.place.PlaceJsonParser;
import com.ua.zenvenix.place.PlaceListJsonParser;
import com.ua.zenvenix.place.PlaceManager;
import com.ua.zenvenix.place.PlaceManagerImpl;
import com.ua.zenvenix.place.PlaceService;
import com.ua.zenvenix.premium.workout.WorkoutManager;
import com.ua.zenvenix.premium.workout.WorkoutManagerImpl;
import com.ua.zenvenix.recorder.RecorderManager;
import com.ua.zenvenix.recorder.RecorderManagerImpl;
import com.ua.zenvenix.remoteconnection.RemoteConnectionManager;
import com.ua.zenvenix.remoteconnection.RemoteConnectionManagerImpl;
import com.ua.zenvenix.remoteconnection.RemoteConnectionService;
import com.ua.zenvenix.remoteconnection.RemoteConnectionTypeManager;
import com.ua.zenvenix.remoteconnection.RemoteConnectionTypeManagerImpl;
import com.ua.zenvenix.remoteconnection.RemoteConnectionTypeService;
import com.ua.zenvenix.restday.RestDayJsonParser;
import com.ua.zenvenix.restday.RestDayJsonWriter;
import com.ua.zenvenix.restday.RestDayListJsonParser;
import com.ua.zenvenix.restday.RestDayManager;
import com.ua.zenvenix.restday.RestDayManagerImpl;
import com.ua.zenvenix.restday.RestDayService;
import com.ua.zenvenix.sleep.SleepManager;
import com.ua.zenvenix.sleep.SleepManagerImpl;
import com.ua.zenvenix.sleep.SleepService;
import com.ua.zenvenix.suggestedfriends.SuggestedFriendsService;
import com.ua.zenvenix.user.AutocompleteDatabase;
import com.ua.zenvenix.user.User;
import com.ua.zenvenix.user.UserJsonParser;
import com.ua.zenvenix.user.UserJsonWriter;
import com.ua.zenvenix.user.UserList;
import com.ua.zenvenix.user.UserListJsonParser;
import com.ua.zenvenix.user.UserManager;
import com.ua.zenvenix.user.UserManagerImpl;
import com.ua.zenvenix.user.UserService;
import com.ua.zenvenix.user.deactivation.UserDeactivationJsonParser;
import com.ua.zenvenix.user.deactivation.UserDeactivationJsonWriter;
import com.ua.zenvenix.user.deactivation.UserDeactivationManager;
import com.ua.zenvenix.user.deactivation.UserDeactivationManagerImpl;
import com.ua.zenvenix.user.deactivation.UserDeactivationService;
import com.ua.zenvenix.user.profilephoto.UserProfilePhotoManager;
import com.ua.zenvenix.user.profilephoto.UserProfilePhotoManagerImpl;
import com.ua.zenvenix.util.TimeSource;
import com.ua.zenvenix.workout.Workout;
import com.ua.zenvenix.workout.WorkoutDatabase;
import com.ua.zenvenix.workout.WorkoutService;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * The default provider. Every part is made on first use and kept; the parts share one executor
 * (whose idle threads end after a minute), one connection factory, one memory cache and the
 * preferences file mmdk_sdk.
 */
public class UaProviderImpl implements UaProvider {

    private static final String PREFERENCES = "mmdk_sdk";
    private static final int THREADS = 4;

    /**
     * The settings of managers that always ask the service.
     */
    protected static final CacheSettings NETWORK_ONLY = new CacheSettings(CachePolicy.NETWORK_ONLY, 0);

    protected final String clientId;
    protected final String clientSecret;
    protected final Context context;
    protected final boolean enableLogging;

    protected final Cache memCache = new Cache();

    private UrlBuilderImpl urlBuilder;
    private ExecutorService executorService;
    private ConnectionFactory connectionFactory;
    private TimeSource timeSource;
    private Gson gson;
    private JsonParser<OAuth2Credentials> oAuth2Parser;
    private AuthenticationService authenticationService;
    private AuthenticationManager authenticationManager;
    private UserManager userManager;
    private UserProfilePhotoManager userProfilePhotoManager;
    private DataSourceManager dataSourceManager;
    private DataSourcePriorityManager dataSourcePriorityManager;
    private DeviceManager deviceManager;
    private GroupManager groupManager;
    private GroupInviteManager groupInviteManager;
    private GroupLeaderboardManager groupLeaderboardManager;
    private GroupUserManager groupUserManager;
    private HeartRateZonesManager heartRateZonesManager;
    private PageManager pageManager;
    private PageAssociationManager pageAssociationManager;
    private RestDayManager restDayManager;
    private UserDeactivationManager userDeactivationManager;
    private ActigraphyManager actigraphyManager;
    private AggregateManager aggregateManager;
    private FriendshipManager friendshipManager;
    private RemoteConnectionManager remoteConnectionManager;
    private RemoteConnectionTypeManager remoteConnectionTypeManager;
    private SleepManager sleepManager;
    private UserGoalManager userGoalManager;
    private RemoteConnectionInternalManager remoteConnectionInternalManager;
    private CheckinManager checkinManager;
    private WorkoutManager workoutManager;
    private ActivityStoryManager activityStoryManager;
    private ActivityTimeSeriesManager activityTimeSeriesManager;
    private BodyMassManager bodyMassManager;
    private DataSeriesManager dataSeriesManager;
    private PlaceManager placeManager;
    private ModerationManager moderationManager;
    private GearManager gearManager;
    private ActivityTypeManager activityTypeManager;
    private RecorderManager recorderManager;
    private PromotionalManager promotionalManager;

    public UaProviderImpl(String clientId, String clientSecret, Context context, boolean enableLogging) {
        this.clientId = Precondition.isNotNull(clientId, "clientId");
        this.clientSecret = Precondition.isNotNull(clientSecret, "clientSecret");
        this.context = Precondition.isNotNull(context, "context").getApplicationContext() != null
                ? context.getApplicationContext() : context;
        this.enableLogging = enableLogging;
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public synchronized UrlBuilderImpl getUrlBuilder() {
        if (urlBuilder == null) {
            urlBuilder = new UrlBuilderImpl();
        }
        return urlBuilder;
    }

    @Override
    public synchronized ExecutorService getExecutionService() {
        if (executorService == null) {
            ThreadPoolExecutor pool = new ThreadPoolExecutor(THREADS, THREADS, 60, TimeUnit.SECONDS,
                    new LinkedBlockingQueue<Runnable>());
            pool.allowCoreThreadTimeOut(true);
            executorService = pool;
        }
        return executorService;
    }

    @Override
    public synchronized ConnectionFactory getConnectionFactory() {
        if (connectionFactory == null) {
            connectionFactory = new ConnectionFactory(context, clientId, new LocaleManager());
        }
        return connectionFactory;
    }

    public SharedPreferences getSharedPreferences() {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public synchronized TimeSource getTimeSource() {
        if (timeSource == null) {
            timeSource = new TimeSource();
        }
        return timeSource;
    }

    public synchronized Gson getGson() {
        if (gson == null) {
            gson = GsonFactory.newInstance();
        }
        return gson;
    }

    /**
     * The parser as given; bodies are logged by the connection itself.
     */
    public <T> JsonParser<T> getParser(JsonParser<T> parser) {
        return parser;
    }

    /**
     * The writer, which logs each request body when logging is on.
     */
    public <T> JsonWriter<T> getWriter(JsonWriter<T> writer) {
        return enableLogging ? new DebugJsonWriter<T>(writer) : writer;
    }

    public synchronized JsonParser<OAuth2Credentials> getOAuth2Parser() {
        if (oAuth2Parser == null) {
            oAuth2Parser = new OAuth2CredentialsParser(getGson(), getTimeSource());
        }
        return oAuth2Parser;
    }

    public synchronized AuthenticationService getAuthenticationService() {
        if (authenticationService == null) {
            authenticationService = new AuthenticationService(getConnectionFactory(), getUrlBuilder(), getOAuth2Parser(),
                    clientId, clientSecret);
        }
        return authenticationService;
    }

    protected AuthenticationManagerImpl createAuthenticationManagerImpl() {
        return new AuthenticationManagerImpl();
    }

    @Override
    public synchronized AuthenticationManager getAuthenticationManager() {
        if (authenticationManager == null) {
            AuthenticationManagerImpl impl = createAuthenticationManagerImpl();
            impl.init(getAuthenticationService(), getExecutionService(), getSharedPreferences());
            authenticationManager = impl;
        }
        return authenticationManager;
    }

    /**
     * Users are read again after five minutes.
     */
    public CacheSettings getUserCacheSettings() {
        return new CacheSettings(CachePolicy.CACHE_ELSE_NETWORK, TimeUnit.MINUTES.toMillis(5));
    }

    /**
     * None: the signed-in user is kept in the preferences and other users in the memory cache.
     */
    public DiskCache<User> getUserDiskCache() {
        return null;
    }

    public JsonParser<User> getUserParser() {
        return getParser(new UserJsonParser(GsonFactory.newUserInstance()));
    }

    public JsonWriter<User> getUserWriter() {
        return getWriter(new UserJsonWriter(GsonFactory.newUserInstance()));
    }

    public JsonParser<UserList> getUserPageParser() {
        return getParser(new UserListJsonParser(GsonFactory.newUserInstance()));
    }

    public AutocompleteDatabase getUserAutoCompleteDatabase() {
        return AutocompleteDatabase.getInstance(context);
    }

    @Override
    public synchronized UserProfilePhotoManager getUserProfilePhotoManager() {
        if (userProfilePhotoManager == null) {
            userProfilePhotoManager = new UserProfilePhotoManagerImpl(getConnectionFactory(), getAuthenticationManager(),
                    getUrlBuilder(), context, getExecutionService(), getGson());
        }
        return userProfilePhotoManager;
    }

    @Override
    public synchronized UserManager getUserManager() {
        if (userManager == null) {
            UserService service = new UserService(getConnectionFactory(), getAuthenticationManager(), getUrlBuilder(),
                    getUserParser(), getUserWriter(), getUserPageParser());
            userManager = new UserManagerImpl(getUserCacheSettings(), memCache, getUserDiskCache(), service,
                    getExecutionService(), getAuthenticationManager(), getUserProfilePhotoManager(), getSharedPreferences(),
                    getUserAutoCompleteDatabase());
        }
        return userManager;
    }

    // The managers of the SDK's resources, each made on first use.
    @Override
    public synchronized DataSourceManager getDataSourceManager() {
        if (dataSourceManager == null) {
            dataSourceManager = new DataSourceManagerImpl(NETWORK_ONLY, memCache, null,
                    new DataSourceService(getConnectionFactory(), getAuthenticationManager(), getUrlBuilder()),
                    getExecutionService());
        }
        return dataSourceManager;
    }

    @Override
    public synchronized DataSourcePriorityManager getDataSourcePriorityManager() {
        if (dataSourcePriorityManager == null) {
            dataSourcePriorityManager = new DataSourcePriorityManagerImpl(NETWORK_ONLY, memCache,
                    new DataSourcePriorityService(getConnectionFactory(), getAuthenticationManager(), getUrlBuilder()),
                    getExecutionService());
        }
        return dataSourcePriorityManager;
    }

    @Override
    public synchronized DeviceManager getDeviceManager() {
        if (deviceManager == null) {
            deviceManager = new DeviceManagerImpl(NETWORK_ONLY, memCache,
                    new DeviceService(getConnectionFactory(), getAuthenticationManager(), getUrlBuilder()),
                    getExecutionService());
        }
        return deviceManager;
    }

    @Override
    public synchronized GroupManager getGroupManager() {
        if (groupManager == null) {
            groupManager = new GroupManagerImpl(NETWORK_ONLY, memCache, null,
                    new GroupService(getConnectionFactory(), getAuthenticationManager(), getUrlBuilder()),
                    getExecutionService(), getTimeSource());
        }
        return groupManager;
    }

    @Override
    public synchronized GroupInviteManager getGroupInviteManager() {
        if (groupInviteManager == null) {
            groupInviteManager = new GroupInviteManagerImpl(NETWORK_ONLY, memCache, null,
                    new GroupInviteService(getConnectionFactory(), getAuthenticationManager(), getUrlBuilder()),
                    getExecutionService());
        }
        return groupInviteManager;
    }

    @Override
    public synchronized GroupLeaderboardManager getGroupLeaderboardManager() {
        if (groupLeaderboardManager == null) {
            groupLeaderboardManager = new GroupLeaderboardManagerImpl(NETWORK_ONLY, memCache, null,
                    new GroupLeaderboardService(getConnectionFactory(), getAuthenticationManager(), getUrlBuilder()),
                    getExecutionService());
        }
        return groupLeaderboardManager;
    }

    @Override
    public synchronized GroupUserManager getGroupUserManager() {
        if (groupUserManager == null) {
            groupUserManager = new GroupUserManagerImpl(NETWORK_ONLY, memCache, null,
                    new GroupUserService(getConnectionFactory(), getAuthenticationManager(), getUrlBuilder()),
                    getExecutionService());
        }
        return groupUserManager;
    }

    @Override
    public synchronized HeartRateZonesManager getHeartRateZonesManager() {
        if (heartRateZonesManager == null) {
            heartRateZonesManager = new HeartRateZonesManagerImpl(NETWORK_ONLY, memCache, null,
                    new HeartRateZonesService(getConnectionFactory(), getAuthenticationManager(), getUrlBuilder()),
                    getExecutionService());
        }
        return heartRateZonesManager;
    }

    @Override
    public synchronized PageManager getPageManager() {
        if (pageManager == null) {
            pageManager = new PageManagerImpl(NETWORK_ONLY, memCache, null,
                    new PageService(getConnectionFactory(), getAuthenticationManager(), getUrlBuilder()),
                    new PageFollowService(getConnectionFactory(), getAuthenticationManager(), getUrlBuilder()),
                    getExecutionService());
        }
        return pageManager;
    }

    @Override
    public synchronized PageAssociationManager getPageAssociationManager() {
        if (pageAssociationManager == null) {
            pageAssociationManager = new PageAssociationManagerImpl(NETWORK_ONLY, memCache, null,
                    new PageAssociationService(getConnectionFactory(), getAuthenticationManager(), getUrlBuilder()),
                    getExecutionService());
        }
        return pageAssociationManager;
    }

    @Override
    public synchronized RestDayManager getRestDayManager() {
        if (restDayManager == null) {
            restDayManager = new RestDayManagerImpl(NETWORK_ONLY, memCache, null,
                    new RestDayService(getConnectionFactory(), getAuthenticationManager(), getUrlBuilder(),
                            getParser(new RestDayJsonParser()),
                            getWriter(new RestDayJsonWriter()),
                            getParser(new RestDayListJsonParser())),
                    getExecutionService());
        }
        return restDayManager;
    }

    @Override
    public synchronized UserDeactivationManager getUserDeactivationManager() {
        if (userDeactivationManager == null) {
            userDeactivationManager = new UserDeactivationManagerImpl(NETWORK_ONLY, memCache, null,
                    new UserDeactivationService(getConnectionFactory(), getAuthenticationManager(), getUrlBuilder(),
                            getParser(new UserDeactivationJsonParser()),
                            getWriter(new UserDeactivationJsonWriter()), null),
                    getExecutionService());
        }
        return userDeactivationManager;
    }

    @Override
    public synchronized ActigraphyManager getActigraphyManager() {
        if (actigraphyManager == null) {
            actigraphyManager = new ActigraphyManagerImpl(NETWORK_ONLY, memCache, null,
                    new ActigraphyService(getConnectionFactory(), getAuthenticationManager(), getUrlBuilder()),
                    getExecutionService());
        }
        return actigraphyManager;
    }

    @Override
    public synchronized AggregateManager getAggregateManager() {
        if (aggregateManager == null) {
            aggregateManager = new AggregateManagerImpl(NETWORK_ONLY, memCache,
                    new AggregateService(getConnectionFactory(), getAuthenticationManager(), getUrlBuilder()),
                    getExecutionService());
        }
        return aggregateManager;
    }

    @Override
    public synchronized FriendshipManager getFriendshipManager() {
        if (friendshipManager == null) {
            friendshipManager = new FriendshipManagerImpl(NETWORK_ONLY, memCache,
                    new FriendshipService(getConnectionFactory(), getAuthenticationManager(), getUrlBuilder()),
                    new SuggestedFriendsService(getConnectionFactory(), getAuthenticationManager(), getUrlBuilder()),
                    getExecutionService());
        }
        return friendshipManager;
    }

    @Override
    public synchronized RemoteConnectionManager getRemoteConnectionManager() {
        if (remoteConnectionManager == null) {
            remoteConnectionManager = new RemoteConnectionManagerImpl(NETWORK_ONLY, memCache,
                    new RemoteConnectionService(getConnectionFactory(), getAuthenticationManager(), getUrlBuilder()),
                    getExecutionService());
        }
        return remoteConnectionManager;
    }

    @Override
    public synchronized RemoteConnectionTypeManager getRemoteConnectionTypeManager() {
        if (remoteConnectionTypeManager == null) {
            remoteConnectionTypeManager = new RemoteConnectionTypeManagerImpl(NETWORK_ONLY, memCache,
                    new RemoteConnectionTypeService(getConnectionFactory(), getAuthenticationManager(), getUrlBuilder()),
                    new ActigraphySettingsService(getConnectionFactory(), getAuthenticationManager(), getUrlBuilder()),
                    getExecutionService());
        }
        return remoteConnectionTypeManager;
    }

    @Override
    public synchronized SleepManager getSleepManager() {
        if (sleepManager == null) {
            sleepManager = new SleepManagerImpl(NETWORK_ONLY, memCache,
                    new SleepService(getConnectionFactory(), getAuthenticationManager(), getUrlBuilder()),
                    getExecutionService());
        }
        return sleepManager;
    }

    @Override
    public synchronized UserGoalManager getUserGoalManager() {
        if (userGoalManager == null) {
            userGoalManager = new UserGoalManagerImpl(NETWORK_ONLY, memCache,
                    new UserGoalService(getConnectionFactory(), getAuthenticationManager(), getUrlBuilder()),
                    getExecutionService());
        }
        return userGoalManager;
    }

    @Override
    public synchronized RemoteConnectionInternalManager getRemoteConnectionInternalManager() {
        if (remoteConnectionInternalManager == null) {
            remoteConnectionInternalManager = new RemoteConnectionInternalManagerImpl(NETWORK_ONLY, memCache,
                    new RemoteConnectionInternalService(getConnectionFactory(), getAuthenticationManager(), getUrlBuilder()),
                    getExecutionService());
        }
        return remoteConnectionInternalManager;
    }

    @Override
    public synchronized CheckinManager getCheckinManager() {
        if (checkinManager == null) {
            checkinManager = new CheckinManagerImpl(NETWORK_ONLY, memCache,
                    new CheckinService(getConnectionFactory(), getAuthenticationManager(), getUrlBuilder()),
                    getExecutionService());
        }
        return checkinManager;
    }

    @Override
    public synchronized WorkoutManager getWorkoutManager() {
        if (workoutManager == null) {
            workoutManager = new WorkoutManagerImpl(getCheckinManager(), getUserManager(), NETWORK_ONLY, memCache,
                    new WorkoutDatabase(context),
                    new WorkoutService(getConnectionFactory(), getAuthenticationManager(), getUrlBuilder()),
                    getExecutionService(),
                    new MediaServiceImpl<Workout>(getConnectionFactory(), getAuthenticationManager(), getUrlBuilder(),
                            context));
        }
        return workoutManager;
    }

    @Override
    public synchronized ActivityStoryManager getActivityStoryManager() {
        if (activityStoryManager == null) {
            activityStoryManager = new ActivityStoryManagerImpl(getUserManager(), NETWORK_ONLY, memCache,
                    new ActivityStoryDatabase(context),
                    new ActivityStoryService(getConnectionFactory(), getAuthenticationManager(), getUrlBuilder()),
                    getExecutionService(),
                    new MediaServiceImpl<ActivityStory>(getConnectionFactory(), getAuthenticationManager(), getUrlBuilder(),
                            context));
        }
        return activityStoryManager;
    }

    @Override
    public synchronized ActivityTimeSeriesManager getActivityTimeSeriesManager() {
        if (activityTimeSeriesManager == null) {
            activityTimeSeriesManager = new ActivityTimeSeriesManagerImpl(NETWORK_ONLY,
                    new ActivityTimeSeriesService(getConnectionFactory(), getAuthenticationManager(), getUrlBuilder()),
                    getExecutionService());
        }
        return activityTimeSeriesManager;
    }

    @Override
    public synchronized BodyMassManager getBodyMassManager() {
        if (bodyMassManager == null) {
            bodyMassManager = new BodyMassManagerImpl(getUserManager(), NETWORK_ONLY, memCache,
                    new BodyMassService(getConnectionFactory(), getAuthenticationManager(), getUrlBuilder()),
                    getExecutionService());
        }
        return bodyMassManager;
    }

    @Override
    public synchronized DataSeriesManager getDataSeriesManager() {
        if (dataSeriesManager == null) {
            dataSeriesManager = new DataSeriesManagerImpl(NETWORK_ONLY, memCache,
                    new DataSeriesService(getConnectionFactory(), getAuthenticationManager(), getUrlBuilder()),
                    getExecutionService());
        }
        return dataSeriesManager;
    }

    @Override
    public synchronized PlaceManager getPlaceManager() {
        if (placeManager == null) {
            placeManager = new PlaceManagerImpl(NETWORK_ONLY, memCache,
                    new PlaceService(getConnectionFactory(), getAuthenticationManager(), getUrlBuilder(),
                            getParser(new PlaceJsonParser()), null,
                            getParser(new PlaceListJsonParser())),
                    getExecutionService());
        }
        return placeManager;
    }

    @Override
    public synchronized ModerationManager getModerationManager() {
        if (moderationManager == null) {
            moderationManager = new ModerationManagerImpl(NETWORK_ONLY, getConnectionFactory(), getAuthenticationManager(), getUrlBuilder(),
                    getExecutionService());
        }
        return moderationManager;
    }

    @Override
    public synchronized GearManager getGearManager() {
        if (gearManager == null) {
            gearManager = new GearManagerImpl(NETWORK_ONLY, memCache, getConnectionFactory(), getAuthenticationManager(), getUrlBuilder(),
                    getExecutionService());
        }
        return gearManager;
    }

    @Override
    public synchronized ActivityTypeManager getActivityTypeManager() {
        if (activityTypeManager == null) {
            activityTypeManager = new ActivityTypeManagerImpl(new CacheSettings(CachePolicy.CACHE_ELSE_NETWORK, TimeUnit.DAYS.toMillis(1)),
                    memCache, null,
                    new ActivityTypeService(getConnectionFactory(), getAuthenticationManager(), getUrlBuilder()),
                    getExecutionService());
        }
        return activityTypeManager;
    }

    @Override
    public synchronized RecorderManager getRecorderManager() {
        if (recorderManager == null) {
            recorderManager = new RecorderManagerImpl(context, getUserManager(), getActivityTypeManager(),
                    getExecutionService());
        }
        return recorderManager;
    }

    @Override
    public synchronized PromotionalManager getPromotionalManager() {
        if (promotionalManager == null) {
            promotionalManager = new PromotionalManager(NETWORK_ONLY, getConnectionFactory(), getAuthenticationManager(), getUrlBuilder(),
                    getExecutionService());
        }
        return promotionalManager;
    }
}
