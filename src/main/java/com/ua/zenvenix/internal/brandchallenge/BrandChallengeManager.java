package com.ua.zenvenix.internal.brandchallenge;

import com.ua.zenvenix.EntityList;
import com.ua.zenvenix.EntityListRef;
import com.ua.zenvenix.FetchCallback;
import com.ua.zenvenix.Request;
import com.ua.zenvenix.UaException;

/**
 * Lists brand challenges, such as those that a user has joined.
 */
public interface BrandChallengeManager {

    EntityList<BrandChallenge> fetchBrandChallengeList(EntityListRef<BrandChallenge> ref) throws UaException;

    Request fetchBrandChallengeList(EntityListRef<BrandChallenge> ref, FetchCallback<EntityList<BrandChallenge>> callback);
}
