package com.ua.zenvenix.internal.workoutrating;

import com.ua.zenvenix.Entity;
import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.ImageUrl;

/**
 * One badge of a rating campaign that a user can give a workout.
 */
public interface RatingBadge extends Entity<EntityRef<RatingBadge>> {

    String getRemoteId();

    String getName();

    String getDescription();

    ImageUrl getImageUrl();

    Integer getOrder();
}
