package com.ua.zenvenix.activitytype;

import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.FetchCallback;
import com.ua.zenvenix.Request;
import com.ua.zenvenix.UaException;

/**
 * Fetches activity types, from the cache when it has them.
 */
public interface ActivityTypeManager {

    ActivityType fetchActivityType(EntityRef<ActivityType> ref) throws UaException;

    Request fetchActivityType(EntityRef<ActivityType> ref, FetchCallback<ActivityType> callback);
}
