package com.ua.zenvenix.internal.usergoal;

import com.ua.zenvenix.EntityList;
import com.ua.zenvenix.EntityListRef;
import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.cache.Cache;
import com.ua.zenvenix.cache.CacheSettings;
import com.ua.zenvenix.internal.AbstractManager;
import com.ua.zenvenix.internal.EntityService;

import java.util.concurrent.ExecutorService;

/**
 * Goals over the network.
 */
public class UserGoalManagerImpl extends AbstractManager<UserGoal> implements UserGoalManager {

    public UserGoalManagerImpl(CacheSettings cacheSettings, Cache memCache, EntityService<UserGoal> service,
                               ExecutorService executorService) {
        super(cacheSettings, memCache, null, service, executorService);
    }

    @Override
    public UserGoal createUserGoal(UserGoal goal) throws UaException {
        return create(goal);
    }

    @Override
    public EntityList<UserGoal> fetchUserGoals(EntityListRef<UserGoal> ref) throws UaException {
        return fetchPage(ref);
    }

    @Override
    public UserGoal patchUserGoal(UserGoal goal, EntityRef<UserGoal> ref) throws UaException {
        return patch(goal, ref);
    }
}
