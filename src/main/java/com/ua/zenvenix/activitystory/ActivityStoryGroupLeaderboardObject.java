package com.ua.zenvenix.activitystory;

import java.util.Date;
import java.util.List;

/**
 * The results of a finished challenge.
 */
public interface ActivityStoryGroupLeaderboardObject extends ActivityStoryObject {

    Date getEndTime();

    List<ActivityStoryGroupLeaderboard> getResult();
}
