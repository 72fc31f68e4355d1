package com.ua.zenvenix.internal;

import android.content.Context;

import com.ua.zenvenix.actigraphy.ActigraphyManager;
import com.ua.zenvenix.actigraphy.datasource.DataSourceManager;
import com.ua.zenvenix.actigraphy.datasourcepriority.DataSourcePriorityManager;
import com.ua.zenvenix.activitystory.ActivityStoryManager;
import com.ua.zenvenix.activitytimeseries.ActivityTimeSeriesManager;
import com.ua.zenvenix.activitytype.ActivityTypeManager;
import com.ua.zenvenix.aggregate.AggregateManager;
import com.ua.zenvenix.authentication.AuthenticationManager;
import com.ua.zenvenix.bodymass.BodyMassManager;
import com.ua.zenvenix.checkin.CheckinManager;
import com.ua.zenvenix.dataseries.DataSeriesManager;
import com.ua.zenvenix.device.DeviceManager;
import com.ua.zenvenix.friendship.FriendshipManager;
import com.ua.zenvenix.gear.GearManager;
import com.ua.zenvenix.group.GroupManager;
import com.ua.zenvenix.group.invite.GroupInviteManager;
import com.ua.zenvenix.group.leaderboard.GroupLeaderboardManager;
import com.ua.zenvenix.group.user.GroupUserManager;
import com.ua.zenvenix.heartrate.HeartRateZonesManager;
import com.ua.zenvenix.internal.net.UrlBuilder;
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
import com.ua.zenvenix.user.UserManager;
import com.ua.zenvenix.user.deactivation.UserDeactivationManager;
import com.ua.zenvenix.user.profilephoto.UserProfilePhotoManager;

import java.util.concurrent.ExecutorService;

/**
 * Makes and keeps the SDK's parts for one client: its connections, its authentication and its
 * managers. A Ua hands every call to its provider.
 */
public interface UaProvider {

    Context getContext();

    UrlBuilder getUrlBuilder();

    ConnectionFactory getConnectionFactory();

    ExecutorService getExecutionService();

    AuthenticationManager getAuthenticationManager();

    UserManager getUserManager();

    UserProfilePhotoManager getUserProfilePhotoManager();

    // The managers of the SDK's resources.
    DataSourceManager getDataSourceManager();
    DataSourcePriorityManager getDataSourcePriorityManager();
    DeviceManager getDeviceManager();
    GroupManager getGroupManager();
    GroupInviteManager getGroupInviteManager();
    GroupLeaderboardManager getGroupLeaderboardManager();
    GroupUserManager getGroupUserManager();
    HeartRateZonesManager getHeartRateZonesManager();
    PageManager getPageManager();
    PageAssociationManager getPageAssociationManager();
    RestDayManager getRestDayManager();
    UserDeactivationManager getUserDeactivationManager();
    ActigraphyManager getActigraphyManager();
    AggregateManager getAggregateManager();
    FriendshipManager getFriendshipManager();
    RemoteConnectionManager getRemoteConnectionManager();
    RemoteConnectionTypeManager getRemoteConnectionTypeManager();
    SleepManager getSleepManager();
    UserGoalManager getUserGoalManager();
    RemoteConnectionInternalManager getRemoteConnectionInternalManager();
    CheckinManager getCheckinManager();
    WorkoutManager getWorkoutManager();
    ActivityStoryManager getActivityStoryManager();
    ActivityTimeSeriesManager getActivityTimeSeriesManager();
    BodyMassManager getBodyMassManager();
    DataSeriesManager getDataSeriesManager();
    PlaceManager getPlaceManager();
    ModerationManager getModerationManager();
    GearManager getGearManager();
    ActivityTypeManager getActivityTypeManager();
    RecorderManager getRecorderManager();
    PromotionalManager getPromotionalManager();
}
