package com.ua.zenvenix.activitystory;

import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.datapoint.DataField;
import com.ua.zenvenix.group.Group;
import com.ua.zenvenix.group.objective.Criteria;
import com.ua.zenvenix.group.user.GroupUser;
import com.ua.zenvenix.internal.Period;
import com.ua.zenvenix.user.User;

import java.util.Date;

/**
 * A group (a challenge) that is the actor of a story.
 */
public interface ActivityStoryGroupActor extends ActivityStoryActor {

    String getName();

    EntityRef<Group> getRef();

    EntityRef<User> getGroupOwnerRef();

    EntityRef<GroupUser> getGroupUserRef();

    Integer getGroupUserCount();

    DataField getDataField();

    Criteria getCriteria();

    Period getPeriod();

    Date getStartTime();

    Date getEndTime();
}
