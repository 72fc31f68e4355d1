package com.ua.zenvenix.user;

import com.ua.zenvenix.EntityList;
import com.ua.zenvenix.EntityListRef;
import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.FetchCallback;
import com.ua.zenvenix.Request;
import com.ua.zenvenix.SaveCallback;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.autocomplete.Autocomplete;
import com.ua.zenvenix.autocomplete.AutocompleteUpdateCallback;
import com.ua.zenvenix.cache.CachePolicy;

/**
 * The user manager interface allows someone to fetch
 * and update users.
 */
public interface UserManager {

    /**
     * Check the authentication status of the current user.
     *
     * @return true if the user is logged in authenticated, otherwise false
     */
    public boolean isAuthenticated();

    public User getCurrentUser();

    public EntityRef<User> getCurrentUserRef();

    public User newUser();

    /**
     * Blocking fetch that throws UaException on failure. The overloads that take a FetchCallback
     * return a Request immediately, which can track or cancel the call, and deliver the result to
     * the callback instead.
     */
    public User fetchUser(final EntityRef<User> userRef) throws UaException;

    /**
     * The CachePolicy overloads let the caller choose how the cache is used for this fetch.
     */
    public User fetchUser(final EntityRef<User> userRef, CachePolicy cachePolicy) throws UaException;

    public Request fetchUser(final EntityRef<User> userRef, final FetchCallback<User> callback);

    public Request fetchUser(final EntityRef<User> userRef, CachePolicy cachePolicy, final FetchCallback<User> callback);

    /**
     * Fetches the users the list ref points to. It follows the same blocking or callback pattern,
     * and the same CachePolicy choice, as fetchUser.
     */
    public EntityList<User> fetchUserList(EntityListRef<User> userListRef) throws UaException;

    public EntityList<User> fetchUserList(EntityListRef<User> userListRef, CachePolicy cachePolicy) throws UaException;

    public Request fetchUserList(EntityListRef<User> userListRef, FetchCallback<EntityList<User>> callback);

    public Request fetchUserList(EntityListRef<User> userListRef, CachePolicy cachePolicy, FetchCallback<EntityList<User>> callback);

	/**
	 * Blocking save that throws UaException on failure. The SaveCallback overload returns a
	 * Request and reports the outcome through the callback.
	 */
	public User updateUser(final User user) throws UaException;

	public Request updateUser(final User user, final SaveCallback<User> saveCallback);

    public void onLogout();

    /**
     * Block while refreshing the autocomplete list.
     * @param filter Filter for the results.
     * @return True if the refresh was successful, false if something went wrong.
     */
    public Boolean refreshAutocompletes(Autocomplete.Filter filter) throws UaException;

    /**
     * Fetch the autocomplete list for the given filter.
     * @param query Query to be included in autocomplete search
     * @param autocompleteFilter Filter for the results
     * @return The autocomplete results.
     */
    public EntityList<User> fetchAutocompletes(String query, Autocomplete.Filter autocompleteFilter) throws UaException;

    /**
     * Fetch the autocomplete list for the given filter. This operation is performed
     * asynchronously, and returns results on the specified callback interface.
     * @param query Query to be included in autocomplete search
     * @param autocompleteFilter Filter for the results
     * @param callback An implementation of {@link FetchCallback} that is called with results
     * @return Request object that can be used to track the progress of the request, and can cancel the request.
     */
    public Request fetchAutocompletes(String query, Autocomplete.Filter autocompleteFilter, FetchCallback<EntityList<User>> callback);

    /**
     * Refresh the autocomplete list for the given filter. This operation is performed
     * asynchronously, and returns results on the specified callback interface.
     * @param autocompleteFilter Filter for the results
     * @param callback An implementation of {@link AutocompleteUpdateCallback} that is called with results
     * @return Request object that can be used to track the progress of the request, and can cancel the request.
     */
    public Request refreshAutocompletes(Autocomplete.Filter autocompleteFilter, AutocompleteUpdateCallback callback);
}
