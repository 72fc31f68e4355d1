package com.ua.zenvenix.group.invite;

import com.ua.zenvenix.DeleteCallback;
import com.ua.zenvenix.EntityList;
import com.ua.zenvenix.EntityListRef;
import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.Request;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.cache.Cache;
import com.ua.zenvenix.cache.CacheSettings;
import com.ua.zenvenix.cache.DiskCache;
import com.ua.zenvenix.internal.AbstractManager;
import com.ua.zenvenix.internal.EntityService;
import com.ua.zenvenix.internal.LinkEntityRef;

import java.util.concurrent.ExecutorService;

/**
 * Group invitations over the network.
 */
public class GroupInviteManagerImpl extends AbstractManager<GroupInvite> implements GroupInviteManager {

    public GroupInviteManagerImpl(CacheSettings cacheSettings, Cache memCache, DiskCache<GroupInvite> diskCache,
                                  EntityService<GroupInvite> service, ExecutorService executorService) {
        super(cacheSettings, memCache, diskCache, service, executorService);
    }

    @Override
    public EntityList<GroupInvite> fetchGroupInviteList(EntityListRef<GroupInvite> ref) throws UaException {
        return fetchPage(ref);
    }

    @Override
    public GroupInvite patchGroupInvite(GroupInvite invite) throws UaException {
        return patch(invite, new LinkEntityRef<GroupInvite>(null, GroupInviteService.PATH));
    }

    @Override
    public Request deleteGroupInvite(EntityRef<GroupInvite> ref, DeleteCallback<EntityRef<GroupInvite>> callback) {
        return delete(ref, callback);
    }
}
