package com.ua.telrovik.util;

import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.UaLog;
import com.ua.zenvenix.aggregate.AggregateListRef;
import com.ua.zenvenix.datapoint.DataType;
import com.ua.zenvenix.internal.Period;
import com.ua.zenvenix.user.User;
import com.ua.zenvenix.user.UserListRef;
import com.ua.zenvenix.user.profilephoto.UserProfilePhotoRef;

import java.util.Date;
import java.util.List;

/**
 * Utility to centralize the creation of {@link EntityRef} objects.
 */
@Deprecated
public class RefBuilder {

    /**
     * Builds the list of users who have a pending friendship request with the supplied user.
     *
     * @param user The {@link EntityRef<User>} who we would like to get as the focus of the list.
     * @return The {@link UserListRef} of pending friendships with the supplied user.
     */
    public static UserListRef getPendingFriendshipListRef(EntityRef<User> user) {
        // user must not be null, and only its id is used. The same holds for getFriendsListRef.
        return UserListRef.getBuilder().setRequestedFriendshipWith(user.getId()).build();
    }

    /**
     * Builds the list of user who are friends with the supplied user.
     *
     * @param user The {@link EntityRef<User>} who we would like to get as the focus of the list.
     * @return The {@link UserListRef} list of friends for the supplied user.
     */
    public static UserListRef getFriendsListRef(EntityRef<User> user) {
        return UserListRef.getBuilder().setFriendsWith(user.getId()).build();
    }

    /**
     * @param userPhotoId The {@link String} that represents the id of the profile photo you would like to get a ref for.
     * @return A {@link UserProfilePhotoRef} for the specified photo.
     */
    public static UserProfilePhotoRef getUserProfilePhotoRef(String userPhotoId) {
        return UserProfilePhotoRef.getBuilder()
                .setId(userPhotoId)
                .build();
    }

    /**
     * @param startDate The beginning of time series to consider.
     * @param endDate The end of the time series to consider.
     * @param secondsPerBin The point distribution over the time series.
     * @param user The {@link EntityRef<User>} who we would like to get as the focus of the list.
     * @return The {@link AggregateListRef} of each user stats for a time range, or null if it could not be built.
     */
    public static AggregateListRef getAggregateListRef(Date startDate, Date endDate, Period secondsPerBin, EntityRef<User> user, DataType dataType) {
        // Returns null when building throws UaException, so callers must check for null.
        AggregateListRef aggregateListRef = null;

        try {
            aggregateListRef = AggregateListRef.getBuilder()
                    .setStartDate(startDate)
                    .setEndDate(endDate)
                    .setPeriod(secondsPerBin)
                    .setUser(user)
                    .addDataType(dataType)
                    .build();
        }
        catch (UaException e) {
            UaLog.error("Error building aggregate list", e);
        }

        return aggregateListRef;
    }

    /**
     * @param startDate The beginning of time series to consider.
     * @param endDate The end of the time series to consider.
     * @param secondsPerBin The point distribution over the time series.
     * @param user The {@link EntityRef<User>} who we would like to get as the focus of the list.
     * @return The {@link AggregateListRef} of each user stats for a time range, or null if it could not be built.
     */
    public static AggregateListRef getAggregateListRef(Date startDate, Date endDate, Period secondsPerBin, EntityRef<User> user, List<DataType> dataType) {
        AggregateListRef aggregateListRef = null;
        AggregateListRef.Builder builder = AggregateListRef.getBuilder()
                .setStartDate(startDate)
                .setEndDate(endDate)
                .setPeriod(secondsPerBin)
                .setUser(user);

        // A null list throws. An empty list adds no data type before build.
        for (DataType type : dataType) {
            builder.addDataType(type);
        }

        try {
            // Only build() sits inside the try here. The setters above run outside it.
            aggregateListRef = builder.build();
        }
        catch (UaException e) {
            UaLog.error("Error building aggregate list", e);
        }

        return aggregateListRef;
    }
}
