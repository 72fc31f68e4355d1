package com.ua.zenvenix.checkin;

import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.place.Place;
import com.ua.zenvenix.user.User;

/**
 * Checks a user in at a place.
 */
public interface CheckinManager {

    Checkin createCheckin(EntityRef<User> userRef, EntityRef<Place> placeRef) throws UaException;
}
