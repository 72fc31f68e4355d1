package com.ua.zenvenix.internal;

import android.content.Context;

import com.ua.zenvenix.authentication.AuthenticationManager;
import com.ua.zenvenix.internal.net.UrlBuilder;
import com.ua.zenvenix.user.UserManager;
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

    // domain managers begin
    com.ua.zenvenix.actigraphy.datasource.DataSourceManager getDataSourceManager();
    com.ua.zenvenix.actigraphy.datasourcepriority.DataSourcePriorityManager getDataSourcePriorityManager();
    com.ua.zenvenix.device.DeviceManager getDeviceManager();
    com.ua.zenvenix.group.GroupManager getGroupManager();
    com.ua.zenvenix.group.invite.GroupInviteManager getGroupInviteManager();
    com.ua.zenvenix.group.leaderboard.GroupLeaderboardManager getGroupLeaderboardManager();
    com.ua.zenvenix.group.user.GroupUserManager getGroupUserManager();
    com.ua.zenvenix.heartrate.HeartRateZonesManager getHeartRateZonesManager();
    com.ua.zenvenix.page.PageManager getPageManager();
    com.ua.zenvenix.page.association.PageAssociationManager getPageAssociationManager();
    com.ua.zenvenix.restday.RestDayManager getRestDayManager();
    com.ua.zenvenix.user.deactivation.UserDeactivationManager getUserDeactivationManager();
    // domain managers end
}
