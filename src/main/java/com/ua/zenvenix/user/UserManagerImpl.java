package com.ua.zenvenix.user;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.ua.zenvenix.EntityList;
import com.ua.zenvenix.EntityListRef;
import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.FetchCallback;
import com.ua.zenvenix.Request;
import com.ua.zenvenix.SaveCallback;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.UaLog;
import com.ua.zenvenix.authentication.AuthenticationManager;
import com.ua.zenvenix.autocomplete.Autocomplete;
import com.ua.zenvenix.autocomplete.AutocompleteUpdateCallback;
import com.ua.zenvenix.cache.Cache;
import com.ua.zenvenix.cache.CachePolicy;
import com.ua.zenvenix.cache.CacheSettings;
import com.ua.zenvenix.cache.DiskCache;
import com.ua.zenvenix.concurrent.AbstractRequest;
import com.ua.zenvenix.concurrent.FetchRequest;
import com.ua.zenvenix.internal.AbstractManager;
import com.ua.zenvenix.internal.EntityService;
import com.ua.zenvenix.internal.LinkEntityRef;
import com.ua.zenvenix.net.json.GsonFactory;
import com.ua.zenvenix.user.profilephoto.UserProfilePhotoManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

/**
 * Users through the cache policies of AbstractManager, plus the signed-in user: fetched from
 * /v7.1/user/self/ (or by its id), kept in memory and in the preferences (mmdk_current_user), and
 * forgotten on logout. Mention completions come from the AutocompleteDatabase, which a refresh
 * fills with the user's friends.
 */
public class UserManagerImpl extends AbstractManager<User> implements UserManager {

    static final String PREF_CURRENT_USER = "mmdk_current_user";

    protected final AuthenticationManager authenticationManager;
    protected final UserProfilePhotoManager userProfilePhotoManager;
    protected final SharedPreferences prefs;
    protected final AutocompleteDatabase autocompleteDatabase;
    protected final UserService mUserService;

    private final Gson gson = GsonFactory.newUserInstance();
    private User currentUser;

    public UserManagerImpl(CacheSettings settings, Cache cache, DiskCache<User> diskCache, EntityService<User> service,
                           ExecutorService executor, AuthenticationManager authenticationManager,
                           UserProfilePhotoManager userProfilePhotoManager, SharedPreferences prefs,
                           AutocompleteDatabase autocompleteDatabase) {
        super(settings, cache, diskCache, service, executor);
        this.authenticationManager = authenticationManager;
        this.userProfilePhotoManager = userProfilePhotoManager;
        this.prefs = prefs;
        this.autocompleteDatabase = autocompleteDatabase;
        this.mUserService = service instanceof UserService ? (UserService) service : null;
    }

    public static UserBuilderImpl getUserBuilder() {
        return new UserBuilderImpl();
    }

    public static UserBuilderImpl getUserBuilder(User user) {
        return new UserBuilderImpl(user);
    }

    /**
     * A builder that carries only the user's id and ref, so that what is built holds just the
     * fields that are then set.
     */
    public static UserBuilderImpl getUserBuilderPatch(User user) {
        UserBuilderImpl builder = new UserBuilderImpl();
        builder.setId(user.getId());
        if (user.getRef() instanceof LinkEntityRef) {
            builder.setSelfRef((LinkEntityRef<User>) user.getRef());
        }
        return builder;
    }

    @Override
    public boolean isAuthenticated() {
        return authenticationManager.isAuthenticated();
    }

    /**
     * The signed-in user: from memory, else the preferences, else the service. Null when no
     * user is signed in or it cannot be had.
     */
    @Override
    public synchronized User getCurrentUser() {
        if (!isAuthenticated()) {
            return null;
        }
        if (currentUser == null) {
            String json = prefs.getString(PREF_CURRENT_USER, null);
            if (json != null) {
                try {
                    currentUser = gson.fromJson(json, UserTO.class).toUser();
                } catch (RuntimeException e) {
                    UaLog.error("Unable to read the stored current user.", e);
                }
            }
        }
        if (currentUser == null) {
            try {
                fetchUser(new CurrentUserRef(), CachePolicy.NETWORK_ONLY);
            } catch (UaException e) {
                UaLog.error("Unable to fetch the current user.", e);
            }
        }
        return currentUser;
    }

    @Override
    public synchronized EntityRef<User> getCurrentUserRef() {
        // A signed-in user not loaded yet (right after login) is read from the store or fetched,
        // so the ref carries the user's id.
        User user = currentUser == null && isAuthenticated() ? getCurrentUser() : null;
        if (user != null) {
            return user.getRef();
        }
        return currentUser != null && currentUser.getRef() != null ? currentUser.getRef() : new CurrentUserRef();
    }

    private synchronized void setCurrentUser(User user) {
        currentUser = user;
        prefs.edit().putString(PREF_CURRENT_USER, gson.toJson(UserTO.toTransferObject(user))).apply();
    }

    /**
     * Whether the ref names the signed-in user.
     */
    private boolean isCurrentUser(EntityRef<User> ref, User fetched) {
        if (ref instanceof CurrentUserRef) {
            return true;
        }
        String userId = authenticationManager.getOAuth2Credentials() == null ? null
                : authenticationManager.getOAuth2Credentials().getUserId();
        User current = currentUser;
        String id = fetched == null ? ref.getId() : fetched.getId();
        return id != null && (id.equals(userId) || (current != null && id.equals(current.getId())));
    }

    @Override
    public User newUser() {
        return new UserImpl();
    }

    @Override
    public User fetchUser(EntityRef<User> userRef) throws UaException {
        return fetchUser(userRef, cacheSettings.getCachePolicy());
    }

    @Override
    public User fetchUser(EntityRef<User> userRef, CachePolicy cachePolicy) throws UaException {
        User user = fetch(userRef, userRef instanceof CurrentUserRef ? CachePolicy.NETWORK_ONLY : cachePolicy);
        if (user != null && isCurrentUser(userRef, user)) {
            setCurrentUser(user);
        }
        return user;
    }

    @Override
    public Request fetchUser(EntityRef<User> userRef, FetchCallback<User> callback) {
        return fetchUser(userRef, cacheSettings.getCachePolicy(), callback);
    }

    @Override
    public Request fetchUser(final EntityRef<User> userRef, final CachePolicy cachePolicy, FetchCallback<User> callback) {
        final FetchRequest<User> request = new FetchRequest<User>(callback);
        request.setFuture(executor.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    request.done(fetchUser(userRef, cachePolicy), null);
                } catch (UaException e) {
                    UaLog.error("Failed to fetch user.", e);
                    request.done(null, e);
                }
            }
        }));
        return request;
    }

    @Override
    public EntityList<User> fetchUserList(EntityListRef<User> userListRef) throws UaException {
        return fetchPage(userListRef);
    }

    @Override
    public EntityList<User> fetchUserList(EntityListRef<User> userListRef, CachePolicy cachePolicy) throws UaException {
        return fetchPage(userListRef, cachePolicy);
    }

    @Override
    public Request fetchUserList(EntityListRef<User> userListRef, FetchCallback<EntityList<User>> callback) {
        return fetchPage(userListRef, callback);
    }

    @Override
    public Request fetchUserList(EntityListRef<User> userListRef, CachePolicy cachePolicy, FetchCallback<EntityList<User>> callback) {
        return fetchPage(userListRef, cachePolicy, callback);
    }

    @Override
    public User updateUser(User user) throws UaException {
        User updated = update(user);
        if (updated != null && isCurrentUser(updated.getRef(), updated)) {
            setCurrentUser(updated);
        }
        return updated;
    }

    @Override
    public Request updateUser(final User user, SaveCallback<User> saveCallback) {
        final com.ua.zenvenix.concurrent.SaveRequest<User> request = new com.ua.zenvenix.concurrent.SaveRequest<User>(saveCallback);
        request.setFuture(executor.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    request.done(updateUser(user), null);
                } catch (UaException e) {
                    UaLog.error("Failed to update user.", e);
                    request.done(null, e);
                }
            }
        }));
        return request;
    }

    @Override
    public synchronized void onLogout() {
        currentUser = null;
        prefs.edit().remove(PREF_CURRENT_USER).apply();
        if (memCache != null) {
            memCache.clear();
        }
        if (diskCache != null) {
            diskCache.clear();
        }
        if (autocompleteDatabase != null) {
            autocompleteDatabase.clear();
        }
    }

    /**
     * Replaces the filter's completions with the signed-in user's friends, every page of them.
     */
    @Override
    public Boolean refreshAutocompletes(Autocomplete.Filter filter) throws UaException {
        User user = getCurrentUser();
        if (user == null || autocompleteDatabase == null) {
            return false;
        }
        List<User> friends = new ArrayList<User>();
        EntityListRef<User> ref = UserListRef.getBuilder().setFriendsWith(user.getId()).build();
        while (ref != null) {
            EntityList<User> page = fetchPage(ref, CachePolicy.NETWORK_ONLY);
            friends.addAll(page.getAll());
            ref = page.hasNext() ? page.getNextPage() : null;
        }
        autocompleteDatabase.replaceAll(filter, friends);
        return true;
    }

    @Override
    public EntityList<User> fetchAutocompletes(String query, Autocomplete.Filter autocompleteFilter) throws UaException {
        UserList list = new UserList();
        if (autocompleteDatabase != null) {
            list.addAll(autocompleteDatabase.search(query, autocompleteFilter));
        }
        return list;
    }

    @Override
    public Request fetchAutocompletes(final String query, final Autocomplete.Filter autocompleteFilter,
                                      FetchCallback<EntityList<User>> callback) {
        final FetchRequest<EntityList<User>> request = new FetchRequest<EntityList<User>>(callback);
        request.setFuture(executor.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    request.done(fetchAutocompletes(query, autocompleteFilter), null);
                } catch (UaException e) {
                    request.done(null, e);
                }
            }
        }));
        return request;
    }

    @Override
    public Request refreshAutocompletes(final Autocomplete.Filter autocompleteFilter, final AutocompleteUpdateCallback callback) {
        final AbstractRequest<Boolean> request = new AbstractRequest<Boolean>() {
            @Override
            protected void onDone(Boolean updated, UaException exception) {
                if (callback != null) {
                    callback.onUpdated(updated, exception);
                }
            }
        };
        request.setFuture(executor.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    request.done(refreshAutocompletes(autocompleteFilter), null);
                } catch (UaException e) {
                    UaLog.error("Failed to refresh autocompletes.", e);
                    request.done(false, e);
                }
            }
        }));
        return request;
    }
}
