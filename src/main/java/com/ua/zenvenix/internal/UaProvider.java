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
}
