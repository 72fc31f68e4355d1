package com.ua.telrovik.util;

import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.aggregate.AggregateListRef;
import com.ua.zenvenix.datapoint.DataType;
import com.ua.zenvenix.internal.LinkEntityRef;
import com.ua.zenvenix.internal.Period;
import com.ua.zenvenix.user.User;
import com.ua.zenvenix.user.UserListRef;

import java.util.Date;
import java.util.List;

/**
 * The older screens' names for RefBuilder's references, and references to a user by id.
 */
public class EntityRefUtils {

    public static EntityRef<User> createUserRef(String userId) {
        return new LinkEntityRef<User>(userId, null);
    }

    public static EntityRef<User> getUserRefFromId(String userId) {
        return createUserRef(userId);
    }

    public static EntityRef<User> toUserRef(String userId) {
        return createUserRef(userId);
    }

    public static UserListRef getFriendsRef(EntityRef<User> user) {
        return RefBuilder.getFriendsListRef(user);
    }

    public static UserListRef getFriendshipsRef(EntityRef<User> user) {
        return RefBuilder.getFriendsListRef(user);
    }

    public static UserListRef getUserListRef(EntityRef<User> user) {
        return RefBuilder.getFriendsListRef(user);
    }

    public static UserListRef getPendingFriendRequestsRef(EntityRef<User> user) {
        return RefBuilder.getPendingFriendshipListRef(user);
    }

    public static AggregateListRef getAggregateListRef(Date startDate, Date endDate, Period period,
                                                       EntityRef<User> user, DataType dataType) {
        return RefBuilder.getAggregateListRef(startDate, endDate, period, user, dataType);
    }

    public static AggregateListRef buildAggregateListRef(Date startDate, Date endDate, Period period,
                                                         EntityRef<User> user, List<DataType> dataTypes) {
        return RefBuilder.getAggregateListRef(startDate, endDate, period, user, dataTypes);
    }
}
