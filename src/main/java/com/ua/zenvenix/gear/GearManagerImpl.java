package com.ua.zenvenix.gear;

import com.ua.zenvenix.EntityList;
import com.ua.zenvenix.EntityListRef;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.authentication.AuthenticationManager;
import com.ua.zenvenix.cache.Cache;
import com.ua.zenvenix.cache.CacheSettings;
import com.ua.zenvenix.gear.user.UserGear;
import com.ua.zenvenix.gear.user.UserGearList;
import com.ua.zenvenix.gear.user.UserGearListRef;
import com.ua.zenvenix.internal.AbstractManager;
import com.ua.zenvenix.internal.ConnectionFactory;
import com.ua.zenvenix.internal.HrefResourceService;
import com.ua.zenvenix.internal.TypedGsonParser;
import com.ua.zenvenix.internal.net.UrlBuilder;
import com.ua.zenvenix.net.json.GsonFactory;

import java.util.concurrent.ExecutorService;

/**
 * User gear over the network, at /v7.1/user_gear/ (read only).
 */
public class GearManagerImpl extends AbstractManager<UserGear> implements GearManager {

    public GearManagerImpl(CacheSettings cacheSettings, Cache memCache, ConnectionFactory connFactory,
                           AuthenticationManager authManager, UrlBuilder urlBuilder, ExecutorService executorService) {
        super(cacheSettings, memCache, null, new HrefResourceService<UserGear>(connFactory, authManager, urlBuilder,
                new TypedGsonParser<UserGear>(GsonFactory.newInstance(), UserGear.class), null,
                new TypedGsonParser<UserGearList>(GsonFactory.newInstance(), UserGearList.class), UserGearListRef.PATH),
                executorService);
    }

    @Override
    public EntityList<UserGear> fetchUserGear(EntityListRef<UserGear> ref) throws UaException {
        return fetchPage(ref);
    }
}
