package com.ua.zenvenix.heartrate;

import com.ua.zenvenix.CreateCallback;
import com.ua.zenvenix.EntityList;
import com.ua.zenvenix.EntityListRef;
import com.ua.zenvenix.FetchCallback;
import com.ua.zenvenix.Request;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.cache.Cache;
import com.ua.zenvenix.cache.CacheSettings;
import com.ua.zenvenix.cache.DiskCache;
import com.ua.zenvenix.internal.AbstractManager;
import com.ua.zenvenix.internal.EntityService;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

/**
 * Heart rate zones over the network, and the default zones from an age.
 */
public class HeartRateZonesManagerImpl extends AbstractManager<HeartRateZones> implements HeartRateZonesManager {

    private static final int ZONE_COUNT = 5;
    private static final double LOWEST_SHARE = 0.5;
    private static final double SHARE_STEP = 0.1;

    public HeartRateZonesManagerImpl(CacheSettings cacheSettings, Cache memCache, DiskCache<HeartRateZones> diskCache,
                                     EntityService<HeartRateZones> service, ExecutorService executorService) {
        super(cacheSettings, memCache, diskCache, service, executorService);
    }

    @Override
    public EntityList<HeartRateZones> fetchHeartRateZonesList(EntityListRef<HeartRateZones> ref) throws UaException {
        return fetchPage(ref);
    }

    @Override
    public Request fetchHeartRateZonesList(EntityListRef<HeartRateZones> ref, FetchCallback<EntityList<HeartRateZones>> callback) {
        return fetchPage(ref, callback);
    }

    @Override
    public HeartRateZones createHeartRateZones(HeartRateZones zones) throws UaException {
        return create(zones);
    }

    @Override
    public Request createHeartRateZones(HeartRateZones zones, CreateCallback<HeartRateZones> callback) {
        return create(zones, callback);
    }

    @Override
    public HeartRateZones calculateHeartRateZonesWithAge(int age) {
        int max = 220 - age;
        List<HeartRateZone> zones = new ArrayList<>(ZONE_COUNT);
        for (int i = 0; i < ZONE_COUNT; i++) {
            int start = (int) Math.round(max * (LOWEST_SHARE + SHARE_STEP * i));
            int end = i == ZONE_COUNT - 1 ? max : (int) Math.round(max * (LOWEST_SHARE + SHARE_STEP * (i + 1)));
            zones.add(new HeartRateZone("zone" + (i + 1), start, end));
        }
        return new HeartRateZonesImpl(zones);
    }
}
