package com.ua.zenvenix.actigraphy;

import com.ua.zenvenix.EntityList;
import com.ua.zenvenix.FetchCallback;
import com.ua.zenvenix.Request;
import com.ua.zenvenix.UaException;

/**
 * Fetches a user's days of all-day data.
 */
public interface ActigraphyManager {

    EntityList<Actigraphy> fetchActigraphy(ActigraphyListRef ref) throws UaException;

    Request fetchActigraphy(ActigraphyListRef ref, FetchCallback<EntityList<Actigraphy>> callback);
}
