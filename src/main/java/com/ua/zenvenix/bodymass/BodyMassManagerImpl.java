package com.ua.zenvenix.bodymass;

import com.ua.zenvenix.EntityList;
import com.ua.zenvenix.EntityListRef;
import com.ua.zenvenix.FetchCallback;
import com.ua.zenvenix.Request;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.UaLog;
import com.ua.zenvenix.cache.Cache;
import com.ua.zenvenix.cache.CachePolicy;
import com.ua.zenvenix.cache.CacheSettings;
import com.ua.zenvenix.internal.AbstractManager;
import com.ua.zenvenix.internal.EntityService;
import com.ua.zenvenix.user.UserManager;

import java.util.concurrent.ExecutorService;

/**
 * Weighings over the network.
 */
public class BodyMassManagerImpl extends AbstractManager<BodyMass> implements BodyMassManager {
    private final UserManager userManager;

    public BodyMassManagerImpl(UserManager userManager, CacheSettings cacheSettings, Cache memCache,
                               EntityService<BodyMass> service, ExecutorService executorService) {
        super(cacheSettings, memCache, null, service, executorService);
        this.userManager = userManager;
    }

    /**
     * The signed-in user's weight is their newest weighing: the kept current user is fetched again
     * once one is logged (its readers, such as the devices hub's profile check, read no other).
     */
    @Override
    public BodyMass createBodyMass(BodyMass bodyMass) throws UaException {
        BodyMass created = create(bodyMass);
        try {
            userManager.fetchUser(userManager.getCurrentUserRef(), CachePolicy.NETWORK_ONLY);
        } catch (UaException e) {
            UaLog.error("Unable to fetch the current user after a weighing.", e);
        }
        return created;
    }

    @Override
    public BodyMass updateBodyMass(BodyMass bodyMass) throws UaException {
        // A weighing logged on the device has no link yet: the service stores it as a new one.
        return bodyMass.getRef() == null ? createBodyMass(bodyMass) : update(bodyMass);
    }

    @Override
    public EntityList<BodyMass> fetchBodyMassList(EntityListRef<BodyMass> ref) throws UaException {
        return fetchPage(ref);
    }

    @Override
    public Request fetchBodyMassList(EntityListRef<BodyMass> ref, FetchCallback<EntityList<BodyMass>> callback) {
        return fetchPage(ref, callback);
    }
}
