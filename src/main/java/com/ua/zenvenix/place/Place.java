package com.ua.zenvenix.place;

import com.ua.zenvenix.Entity;
import com.ua.zenvenix.EntityRef;

/**
 * A named place that a workout or story can be checked in at.
 */
public interface Place extends Entity<EntityRef<Place>> {

    String getName();

    String getAddress();

    Double getLatitude();

    Double getLongitude();
}
