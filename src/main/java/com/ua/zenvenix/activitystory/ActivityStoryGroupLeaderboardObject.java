package com.ua.zenvenix.activitystory;

import java.util.Date;

/**
 * The results of a finished challenge.
 */
public interface ActivityStoryGroupLeaderboardObject extends ActivityStoryObject {

    Date getEndTime();

    /**
     * @return the current user's place in the results
     */
    ActivityStoryGroupLeaderboard getResult();
}
