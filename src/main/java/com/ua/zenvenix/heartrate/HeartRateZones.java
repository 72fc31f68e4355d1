package com.ua.zenvenix.heartrate;

import com.ua.zenvenix.Entity;
import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.user.User;

import java.util.List;

/**
 * A user's heart rate zones, lowest first; the last zone ends at the maximum heart rate.
 */
public interface HeartRateZones extends Entity<EntityRef<HeartRateZones>> {

    List<HeartRateZone> getZones();

    HeartRateZone getZone(int index);

    HeartRateZone getZone(String name);

    int getMaxHeartRate();

    EntityRef<User> getUserRef();
}
