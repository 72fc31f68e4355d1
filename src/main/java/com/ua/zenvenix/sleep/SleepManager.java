package com.ua.zenvenix.sleep;

import com.ua.zenvenix.EntityList;
import com.ua.zenvenix.EntityListRef;
import com.ua.zenvenix.FetchCallback;
import com.ua.zenvenix.Request;
import com.ua.zenvenix.UaException;

/**
 * Sends, lists, updates and deletes the current user's sleeps.
 */
public interface SleepManager {

    SleepBuilder getSleepBuilder();

    SleepMetricBuilder getSleepMetricBuilder();

    Sleep createSleep(Sleep sleep) throws UaException;

    Sleep updateSleep(Sleep sleep) throws UaException;

    SleepMetric updateSleep(SleepMetric sleep) throws UaException;

    SleepRef deleteSleep(SleepRef ref) throws UaException;

    EntityList<Sleep> fetchSleepList(EntityListRef<Sleep> ref) throws UaException;

    Request fetchSleepList(EntityListRef<Sleep> ref, FetchCallback<EntityList<Sleep>> callback);
}
