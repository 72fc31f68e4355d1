package com.ua.zenvenix;

import android.content.Context;

import com.ua.zenvenix.actigraphy.ActigraphyManager;
import com.ua.zenvenix.actigraphy.datasource.DataSourceManager;
import com.ua.zenvenix.actigraphy.datasourcepriority.DataSourcePriorityManager;
import com.ua.zenvenix.activitystory.ActivityStoryManager;
import com.ua.zenvenix.activitytimeseries.ActivityTimeSeriesManager;
import com.ua.zenvenix.activitytype.ActivityTypeManager;
import com.ua.zenvenix.activitytype.MetabolicEnergyCalculator;
import com.ua.zenvenix.aggregate.AggregateManager;
import com.ua.zenvenix.authentication.AuthenticationManager;
import com.ua.zenvenix.authentication.OAuth2Credentials;
import com.ua.zenvenix.bodymass.BodyMassManager;
import com.ua.zenvenix.checkin.CheckinManager;
import com.ua.zenvenix.concurrent.LogoutRequest;
import com.ua.zenvenix.dataseries.DataSeriesManager;
import com.ua.zenvenix.device.DeviceManager;
import com.ua.zenvenix.friendship.FriendshipManager;
import com.ua.zenvenix.gear.GearManager;
import com.ua.zenvenix.group.GroupManager;
import com.ua.zenvenix.group.invite.GroupInviteManager;
import com.ua.zenvenix.group.leaderboard.GroupLeaderboardManager;
import com.ua.zenvenix.group.user.GroupUserManager;
import com.ua.zenvenix.heartrate.HeartRateZonesManager;
import com.ua.zenvenix.internal.UaProvider;
import com.ua.zenvenix.internal.UaProviderImpl;
import com.ua.zenvenix.internal.promotional.PromotionalManager;
import com.ua.zenvenix.internal.remoteconnection.RemoteConnectionInternalManager;
import com.ua.zenvenix.internal.usergoal.UserGoalManager;
import com.ua.zenvenix.moderation.ModerationManager;
import com.ua.zenvenix.page.PageManager;
import com.ua.zenvenix.page.association.PageAssociationManager;
import com.ua.zenvenix.place.PlaceManager;
import com.ua.zenvenix.premium.workout.WorkoutManager;
import com.ua.zenvenix.recorder.RecorderManager;
import com.ua.zenvenix.remoteconnection.RemoteConnectionManager;
import com.ua.zenvenix.remoteconnection.RemoteConnectionTypeManager;
import com.ua.zenvenix.restday.RestDayManager;
import com.ua.zenvenix.sleep.SleepManager;
import com.ua.zenvenix.user.User;
import com.ua.zenvenix.user.UserManager;
import com.ua.zenvenix.user.deactivation.UserDeactivationManager;
import com.ua.zenvenix.user.profilephoto.UserProfilePhotoManager;

/**
 * The SDK's entry point for one client: built with the client's id and secret and a context, it
 * hands out the managers of its provider. A Ua built without a provider gets the default one.
 */
public class Ua {

    /**
     * Reports the end of a login; the exception is null on success.
     */
    public interface LoginCallback {
        void onLogin(User user, UaException exception);
    }

    /**
     * Reports the end of a logout; the exception is null on success.
     */
    public interface LogoutCallback {
        void onLogout(UaException exception);
    }

    protected final UaProvider provider;

    private MetabolicEnergyCalculator metabolicEnergyCalculator;

    protected Ua(UaProvider provider) {
        this.provider = provider;
    }

    public static Builder getBuilder() {
        return new Builder();
    }

    public UaProvider getProvider() {
        return provider;
    }

    public AuthenticationManager getAuthenticationManager() {
        return provider.getAuthenticationManager();
    }

    public UserManager getUserManager() {
        return provider.getUserManager();
    }

    public UserProfilePhotoManager getUserProfilePhotoManager() {
        return provider.getUserProfilePhotoManager();
    }

    public synchronized MetabolicEnergyCalculator getMetabolicEnergyCalculator() {
        if (metabolicEnergyCalculator == null) {
            metabolicEnergyCalculator = new MetabolicEnergyCalculator();
        }
        return metabolicEnergyCalculator;
    }

    public boolean isAuthenticated() {
        return getAuthenticationManager().isAuthenticated();
    }

    public OAuth2Credentials getOAuth2Token() {
        return getAuthenticationManager().getOAuth2Credentials();
    }

    /**
     * Whether the id is the signed-in user's.
     */
    public boolean isCurrentUserId(String userId) {
        if (userId == null || !isAuthenticated()) {
            return false;
        }
        EntityRef<User> ref = getUserManager().getCurrentUserRef();
        return ref != null && userId.equals(ref.getId());
    }

    /**
     * Forgets the user's credentials and everything cached for them.
     */
    public void logout() throws UaException {
        getAuthenticationManager().logout();
        getUserManager().onLogout();
    }

    public Request logout(LogoutCallback callback) {
        final LogoutRequest request = new LogoutRequest(callback);
        request.setFuture(provider.getExecutionService().submit(new Runnable() {
            @Override
            public void run() {
                try {
                    logout();
                    request.done(null, null);
                } catch (UaException e) {
                    UaLog.error("Failed to logout.", e);
                    request.done(null, e);
                }
            }
        }));
        return request;
    }

    // The managers of the SDK's resources.
    public DataSourceManager getDataSourceManager() {
        return provider.getDataSourceManager();
    }

    public DataSourcePriorityManager getDataSourcePriorityManager() {
        return provider.getDataSourcePriorityManager();
    }

    public DeviceManager getDeviceManager() {
        return provider.getDeviceManager();
    }

    public GroupManager getGroupManager() {
        return provider.getGroupManager();
    }

    public GroupInviteManager getGroupInviteManager() {
        return provider.getGroupInviteManager();
    }

    public GroupLeaderboardManager getGroupLeaderboardManager() {
        return provider.getGroupLeaderboardManager();
    }

    public GroupUserManager getGroupUserManager() {
        return provider.getGroupUserManager();
    }

    public HeartRateZonesManager getHeartRateZonesManager() {
        return provider.getHeartRateZonesManager();
    }

    public PageManager getPageManager() {
        return provider.getPageManager();
    }

    public PageAssociationManager getPageAssociationManager() {
        return provider.getPageAssociationManager();
    }

    public RestDayManager getRestDayManager() {
        return provider.getRestDayManager();
    }

    public UserDeactivationManager getUserDeactivationManager() {
        return provider.getUserDeactivationManager();
    }

    public ActigraphyManager getActigraphyManager() {
        return provider.getActigraphyManager();
    }

    public AggregateManager getAggregateManager() {
        return provider.getAggregateManager();
    }

    public FriendshipManager getFriendshipManager() {
        return provider.getFriendshipManager();
    }

    public RemoteConnectionManager getRemoteConnectionManager() {
        return provider.getRemoteConnectionManager();
    }

    public RemoteConnectionTypeManager getRemoteConnectionTypeManager() {
        return provider.getRemoteConnectionTypeManager();
    }

    public SleepManager getSleepManager() {
        return provider.getSleepManager();
    }

    public UserGoalManager getUserGoalManager() {
        return provider.getUserGoalManager();
    }

    public RemoteConnectionInternalManager getRemoteConnectionInternalManager() {
        return provider.getRemoteConnectionInternalManager();
    }

    public CheckinManager getCheckinManager() {
        return provider.getCheckinManager();
    }

    public WorkoutManager getWorkoutManager() {
        return provider.getWorkoutManager();
    }

    public ActivityStoryManager getActivityStoryManager() {
        return provider.getActivityStoryManager();
    }

    public ActivityTimeSeriesManager getActivityTimeSeriesManager() {
        return provider.getActivityTimeSeriesManager();
    }

    public BodyMassManager getBodyMassManager() {
        return provider.getBodyMassManager();
    }

    public DataSeriesManager getDataSeriesManager() {
        return provider.getDataSeriesManager();
    }

    public PlaceManager getPlaceManager() {
        return provider.getPlaceManager();
    }

    public ModerationManager getModerationManager() {
        return provider.getModerationManager();
    }

    public GearManager getGearManager() {
        return provider.getGearManager();
    }

    public ActivityTypeManager getActivityTypeManager() {
        return provider.getActivityTypeManager();
    }

    public RecorderManager getRecorderManager() {
        return provider.getRecorderManager();
    }

    public PromotionalManager getPromotionalManager() {
        return provider.getPromotionalManager();
    }

    /**
     * Collects what a Ua needs. Without a provider, build() makes the default one.
     */
    public static class Builder {
        protected String clientId;
        protected String clientSecret;
        protected Context context;
        protected boolean debug;
        protected UaProvider provider;

        public Builder setClientId(String clientId) {
            this.clientId = clientId;
            return this;
        }

        public Builder setClientSecret(String clientSecret) {
            this.clientSecret = clientSecret;
            return this;
        }

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder setProvider(UaProvider provider) {
            this.provider = provider;
            return this;
        }

        protected UaProvider getOrCreateProvider() {
            return provider != null ? provider : new UaProviderImpl(clientId, clientSecret, context, debug);
        }

        public Ua build() {
            return new Ua(getOrCreateProvider());
        }
    }
}
