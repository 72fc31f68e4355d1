package com.ua.zenvenix.group.leaderboard;

import com.ua.zenvenix.Entity;
import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.datapoint.DataPoint;
import com.ua.zenvenix.user.User;

/**
 * One member's standing in a challenge iteration: the user and the sum of their data.
 */
public interface GroupLeaderboard extends Entity<EntityRef<GroupLeaderboard>> {

    EntityRef<User> getUserRef();

    Integer getRank();

    DataPoint getSummary();
}
