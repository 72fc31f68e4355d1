/*
 * Collects every feature enabled for the current user into a FeatureSet. The blocking getFeatures
 * builds a user-filtered FeatureListRef, and getAllFeatures fetches pages through the inherited
 * fetchPage. addFeaturesPage then converts each entry to a FeatureType in the featureSet field.
 * The async overload runs the same method on the executor and reports through a FetchRequest.
 */
package com.ua.zenvenix.internal.feature;

import com.ua.zenvenix.EntityList;
import com.ua.zenvenix.EntityListRef;
import com.ua.zenvenix.FetchCallback;
import com.ua.zenvenix.Request;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.cache.Cache;
import com.ua.zenvenix.cache.CacheSettings;
import com.ua.zenvenix.cache.DiskCache;
import com.ua.zenvenix.concurrent.FetchRequest;
import com.ua.zenvenix.internal.AbstractManager;
import com.ua.zenvenix.internal.Precondition;
import com.ua.zenvenix.user.UserManager;

import java.util.concurrent.ExecutorService;

public class FeatureManagerImpl extends AbstractManager<Feature> implements FeatureManager {

    private UserManager userManager;
    /**
     * This is the set being filled by the running getFeatures call; the page helpers write into
     * it, so it is replaced before each fetch.
     */
    private FeatureSetImpl featureSet;

    public FeatureManagerImpl(CacheSettings settings,
                              Cache cache,
                              DiskCache<Feature> diskCache,
                              FeatureService service,
                              ExecutorService executorService,
                              UserManager userManager) {
        super(settings, cache, diskCache, service, executorService);
        this.userManager = Precondition.isNotNull(userManager);
    }

    @Override
    public synchronized FeatureSet getFeatures() {
        featureSet = new FeatureSetImpl();
        getAllFeatures(FeatureListRef.getBuilder().setUser(userManager.getCurrentUser().getId()).build());
        return featureSet;
    }

    @Override
    public Request getFeatures(final FetchCallback<FeatureSet> callback) {
        final FetchRequest<FeatureSet> request = new FetchRequest<FeatureSet>(callback);
        request.setFuture(executor.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    FeatureSet features = getFeatures();
                    request.done(features, null);
                } catch (UaException exception) {
                    request.done(null, exception);
                }
            }
        }));
        return request;
    }

    private void getAllFeatures(final EntityListRef<Feature> ref) {
        EntityList<Feature> page = fetchPage(ref);
        addFeaturesPage(page);
        if(page.hasNext()) {
            // Recurses once per further page until hasNext is false, so a user with three pages
            // makes three fetches into the same set.
            getAllFeatures(page.getNextPage());
        }
    }

    private void addFeaturesPage(EntityList<Feature> page) {
        for (int index = 0; index < page.getSize(); index++) {
            Feature feature = page.get(index);
            FeatureType featureType = feature.getFeatureType();
            // Ids that FeatureType does not recognize map to null and are dropped rather than
            // added.
            if (featureType != null) {
                featureSet.addFeature(featureType);
            }
        }
    }

}
