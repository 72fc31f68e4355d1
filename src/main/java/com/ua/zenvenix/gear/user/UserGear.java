package com.ua.zenvenix.gear.user;

import com.ua.zenvenix.Entity;
import com.ua.zenvenix.EntityRef;

/**
 * A piece of gear (shoes, a band) that a user owns.
 */
public interface UserGear extends Entity<EntityRef<UserGear>> {

    String getName();

    String getSerialNumber();

    boolean isRetired();
}
