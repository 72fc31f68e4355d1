/*
 * Adds account creation and password reset to the shared user manager, each in a blocking form and
 * in a form that runs on the inherited executor and reports through a request. Creation fills a
 * UserImpl with the email and password and passes it to the inherited create. Reset trims the
 * email and hands it to the user service. The callback forms store the submitted Future on the
 * request and report the outcome through done.
 */
package com.ua.zenvenix.premium.user;

import android.content.SharedPreferences;

import com.ua.zenvenix.CreateCallback;
import com.ua.zenvenix.Request;
import com.ua.zenvenix.ResetPasswordCallback;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.UaLog;
import com.ua.zenvenix.authentication.AuthenticationManager;
import com.ua.zenvenix.cache.Cache;
import com.ua.zenvenix.cache.CacheSettings;
import com.ua.zenvenix.cache.DiskCache;
import com.ua.zenvenix.concurrent.CreateRequest;
import com.ua.zenvenix.concurrent.ResetPasswordRequest;
import com.ua.zenvenix.internal.EntityService;
import com.ua.zenvenix.internal.Precondition;
import com.ua.zenvenix.user.AutocompleteDatabase;
import com.ua.zenvenix.user.User;
import com.ua.zenvenix.user.UserImpl;
import com.ua.zenvenix.user.profilephoto.UserProfilePhotoManager;

import java.util.concurrent.ExecutorService;

public class UserManagerImpl extends com.ua.zenvenix.user.UserManagerImpl implements UserManager {

    public UserManagerImpl(CacheSettings settings, Cache cache, DiskCache<User> diskCache, EntityService<User> service, ExecutorService executor, AuthenticationManager authenticationManager, UserProfilePhotoManager userProfilePhotoManager, SharedPreferences prefs, AutocompleteDatabase autocompleteDatabase) {
        super(settings,cache, diskCache, service, executor, authenticationManager, userProfilePhotoManager, prefs, autocompleteDatabase);
    }

    @Override
    public User createUser(String email, String password, User user) throws UaException {
        return create(getCreateUser(email, password, user));
    }

    @Override
    public Request createUser(final String email, final String password, final User user, final CreateCallback<User> listener) {
        final CreateRequest request = new CreateRequest(listener);
        request.setFuture(executor.submit(new Runnable() {
            @Override
            public void run() {
                // Any Throwable, not only UaException, is logged and turned into a UaException, so
                // done is reached with either a user or an error.
                User u = null;
                UaException exception = null;
                try {
                    u = createUser(email, password, user);
                } catch (UaException e) {
                    UaLog.error("Failed to create user.", e);
                    exception = e;
                } catch (Throwable t) {
                    UaLog.error("Failed to create user.", t);
                    exception = new UaException(t);
                }
                request.done(u, exception);
            }
        }));
        return request;
    }

    @Override
    public void resetPassword(String email) throws UaException{
        // Surrounding whitespace is stripped before the service call; a null email throws
        // NullPointerException at trim.
        mUserService.resetPassword(email.trim());
    }

    @Override
    public Request resetPassword(final String email, final ResetPasswordCallback listener) {
        final ResetPasswordRequest request = new ResetPasswordRequest(listener);
        request.setFuture(executor.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    resetPassword(email);
                    // Success is reported as done with no result and no error; a UaException is
                    // passed through as the error.
                    request.done(null, null);
                } catch (UaException e) {
                    request.done(null, e);
                }
            }
        }));
        return request;
    }

    private UserImpl getCreateUser(String email, String password, User user) {
        Precondition.isNotNull(email, "email");
        Precondition.isNotNull(password, "password");
        // A caller-given user must be a UserImpl or the cast throws ClassCastException, and that
        // same object gets the email and password written into it; a null user gets a fresh
        // UserImpl.
        UserImpl userParam = user == null ? new UserImpl() : (UserImpl) user;
        userParam.setEmail(email);
        userParam.setPassword(password);

        return userParam;
    }
}
