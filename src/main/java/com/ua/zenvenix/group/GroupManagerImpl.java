package com.ua.zenvenix.group;

import com.ua.zenvenix.CreateCallback;
import com.ua.zenvenix.EntityList;
import com.ua.zenvenix.EntityListRef;
import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.FetchCallback;
import com.ua.zenvenix.Request;
import com.ua.zenvenix.SaveCallback;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.cache.Cache;
import com.ua.zenvenix.cache.CacheSettings;
import com.ua.zenvenix.cache.DiskCache;
import com.ua.zenvenix.group.objective.GroupObjectiveImpl;
import com.ua.zenvenix.internal.AbstractManager;
import com.ua.zenvenix.internal.EntityService;
import com.ua.zenvenix.util.TimeSource;

import java.util.Date;
import java.util.concurrent.ExecutorService;

/**
 * Groups over the network.
 */
public class GroupManagerImpl extends AbstractManager<Group> implements GroupManager {

    private final TimeSource timeSource;

    public GroupManagerImpl(CacheSettings cacheSettings, Cache memCache, DiskCache<Group> diskCache,
                            EntityService<Group> service, ExecutorService executorService, TimeSource timeSource) {
        super(cacheSettings, memCache, diskCache, service, executorService);
        this.timeSource = timeSource;
    }

    @Override
    public Group createGroup(Group group) throws UaException {
        return create(group);
    }

    @Override
    public Request createGroup(Group group, CreateCallback<Group> callback) {
        return create(group, callback);
    }

    @Override
    public Group fetchGroup(EntityRef<Group> ref) throws UaException {
        return fetch(ref);
    }

    @Override
    public Request fetchGroup(EntityRef<Group> ref, FetchCallback<Group> callback) {
        return fetch(ref, callback);
    }

    @Override
    public EntityList<Group> fetchGroupList(EntityListRef<Group> ref) throws UaException {
        return fetchPage(ref);
    }

    @Override
    public Request fetchGroupList(EntityListRef<Group> ref, FetchCallback<EntityList<Group>> callback) {
        return fetchPage(ref, callback);
    }

    @Override
    public Request endGroupChallenge(Group group, SaveCallback<Group> callback) {
        GroupObjectiveImpl objective = (GroupObjectiveImpl) group.getGroupObjective();
        objective.setEndDate(new Date(timeSource.currentTimeMillis()));
        return update(group, callback);
    }
}
