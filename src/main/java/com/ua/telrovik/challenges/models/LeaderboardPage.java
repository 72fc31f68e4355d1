package com.ua.telrovik.challenges.models;

import com.ua.zenvenix.EntityListRef;
import com.ua.zenvenix.group.leaderboard.GroupLeaderboard;

/**
 * One iteration's page of a challenge leaderboard and how far it is known.
 */
public class LeaderboardPage {

    private EntityListRef<GroupLeaderboard> ref;
    private LeaderboardPageState state = LeaderboardPageState.EMPTY;

    public EntityListRef<GroupLeaderboard> getRef() {
        return ref;
    }

    /**
     * A page whose ref is known can be fetched.
     */
    public void setRef(EntityListRef<GroupLeaderboard> ref) {
        this.ref = ref;
        if (ref != null) {
            state = LeaderboardPageState.REF;
        }
    }

    public LeaderboardPageState getState() {
        return state;
    }

    public void setState(LeaderboardPageState state) {
        this.state = state;
    }
}
