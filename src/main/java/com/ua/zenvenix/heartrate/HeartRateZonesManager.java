package com.ua.zenvenix.heartrate;

import com.ua.zenvenix.CreateCallback;
import com.ua.zenvenix.EntityList;
import com.ua.zenvenix.EntityListRef;
import com.ua.zenvenix.FetchCallback;
import com.ua.zenvenix.Request;
import com.ua.zenvenix.UaException;

/**
 * Fetches and stores a user's heart rate zones, and computes default zones from an age.
 */
public interface HeartRateZonesManager {

    EntityList<HeartRateZones> fetchHeartRateZonesList(EntityListRef<HeartRateZones> ref) throws UaException;

    Request fetchHeartRateZonesList(EntityListRef<HeartRateZones> ref, FetchCallback<EntityList<HeartRateZones>> callback);

    HeartRateZones createHeartRateZones(HeartRateZones zones) throws UaException;

    Request createHeartRateZones(HeartRateZones zones, CreateCallback<HeartRateZones> callback);

    /**
     * @param age the user's age in years
     * @return five zones, from 50 to 100 per cent of the maximum heart rate 220 - age, in steps
     *         of ten per cent
     */
    HeartRateZones calculateHeartRateZonesWithAge(int age);
}
