package com.ua.zenvenix.gear;

import com.ua.zenvenix.EntityList;
import com.ua.zenvenix.EntityListRef;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.gear.user.UserGear;

/**
 * Lists a user's gear.
 */
public interface GearManager {

    EntityList<UserGear> fetchUserGear(EntityListRef<UserGear> ref) throws UaException;
}
