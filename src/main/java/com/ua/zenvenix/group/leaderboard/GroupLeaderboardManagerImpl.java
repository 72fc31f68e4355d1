package com.ua.zenvenix.group.leaderboard;

import com.ua.zenvenix.EntityList;
import com.ua.zenvenix.EntityListRef;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.cache.Cache;
import com.ua.zenvenix.cache.CacheSettings;
import com.ua.zenvenix.cache.DiskCache;
import com.ua.zenvenix.internal.AbstractManager;
import com.ua.zenvenix.internal.EntityService;

import java.util.concurrent.ExecutorService;

/**
 * Challenge leaderboards over the network.
 */
public class GroupLeaderboardManagerImpl extends AbstractManager<GroupLeaderboard> implements GroupLeaderboardManager {

    public GroupLeaderboardManagerImpl(CacheSettings cacheSettings, Cache memCache, DiskCache<GroupLeaderboard> diskCache,
                                       EntityService<GroupLeaderboard> service, ExecutorService executorService) {
        super(cacheSettings, memCache, diskCache, service, executorService);
    }

    @Override
    public EntityList<GroupLeaderboard> fetchGroupLeaderboardList(EntityListRef<GroupLeaderboard> ref) throws UaException {
        return fetchPage(ref);
    }
}
