package com.ua.zenvenix.checkin;

import com.ua.zenvenix.Entity;
import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.place.Place;
import com.ua.zenvenix.user.User;

/**
 * A user's check-in at a place.
 */
public interface Checkin extends Entity<EntityRef<Checkin>> {

    EntityRef<User> getUserRef();

    EntityRef<Place> getPlaceRef();
}
