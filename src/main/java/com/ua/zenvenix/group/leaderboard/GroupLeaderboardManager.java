package com.ua.zenvenix.group.leaderboard;

import com.ua.zenvenix.EntityList;
import com.ua.zenvenix.EntityListRef;
import com.ua.zenvenix.UaException;

/**
 * Fetches challenge leaderboards.
 */
public interface GroupLeaderboardManager {

    /**
     * @return a {@link GroupLeaderboardList}, with the links to the neighbouring iterations
     */
    EntityList<GroupLeaderboard> fetchGroupLeaderboardList(EntityListRef<GroupLeaderboard> ref) throws UaException;
}
