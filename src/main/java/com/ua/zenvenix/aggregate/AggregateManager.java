package com.ua.zenvenix.aggregate;

import com.ua.zenvenix.EntityList;
import com.ua.zenvenix.EntityListRef;
import com.ua.zenvenix.FetchCallback;
import com.ua.zenvenix.Request;
import com.ua.zenvenix.UaException;

/**
 * Fetches a user's data summed per period.
 */
public interface AggregateManager {

    EntityList<Aggregate> fetchAggregateList(EntityListRef<Aggregate> ref) throws UaException;

    Request fetchAggregateList(EntityListRef<Aggregate> ref, FetchCallback<EntityList<Aggregate>> callback);
}
