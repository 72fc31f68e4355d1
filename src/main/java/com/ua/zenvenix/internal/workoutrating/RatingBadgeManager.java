package com.ua.zenvenix.internal.workoutrating;

import com.ua.zenvenix.EntityList;
import com.ua.zenvenix.FetchCallback;
import com.ua.zenvenix.Request;
import com.ua.zenvenix.UaException;

/**
 * A rating campaign's badges.
 */
public interface RatingBadgeManager {

    EntityList<RatingBadge> fetchRatingBadges(RatingBadgeListRef ref) throws UaException;

    Request fetchRatingBadges(RatingBadgeListRef ref, FetchCallback<EntityList<RatingBadge>> callback);
}
