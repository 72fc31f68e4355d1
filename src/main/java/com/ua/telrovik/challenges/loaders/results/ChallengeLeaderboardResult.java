package com.ua.telrovik.challenges.loaders.results;

import com.ua.telrovik.challenges.items.LeaderboardEntry;
import com.ua.zenvenix.EntityListRef;
import com.ua.zenvenix.group.leaderboard.GroupLeaderboard;

import java.util.ArrayList;

/**
 * One iteration of a challenge leaderboard, with the refs of the iterations beside it.
 */
public class ChallengeLeaderboardResult {

    public final ArrayList<LeaderboardEntry> items;
    public final EntityListRef<GroupLeaderboard> nextRef;
    public final EntityListRef<GroupLeaderboard> previousRef;
    public final int iteration;

    public ChallengeLeaderboardResult(ArrayList<LeaderboardEntry> items, EntityListRef<GroupLeaderboard> nextRef,
            EntityListRef<GroupLeaderboard> previousRef, int iteration) {
        this.items = items;
        this.nextRef = nextRef;
        this.previousRef = previousRef;
        this.iteration = iteration;
    }
}
