package com.ua.zenvenix.activitytype;

import com.ua.zenvenix.Entity;
import com.ua.zenvenix.EntityRef;

/**
 * A kind of workout (run, ride, walk, ...), with the metabolic equivalent that energy estimates
 * use.
 */
public interface ActivityType extends Entity<EntityRef<ActivityType>> {

    String getId();

    String getName();

    Double getMets();

    EntityRef<ActivityType> getParentRef();
}
