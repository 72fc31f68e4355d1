package com.ua.zenvenix.page;

import com.ua.zenvenix.CreateCallback;
import com.ua.zenvenix.DeleteCallback;
import com.ua.zenvenix.EntityList;
import com.ua.zenvenix.EntityListRef;
import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.FetchCallback;
import com.ua.zenvenix.Request;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.cache.Cache;
import com.ua.zenvenix.cache.CacheSettings;
import com.ua.zenvenix.cache.DiskCache;
import com.ua.zenvenix.internal.AbstractManager;
import com.ua.zenvenix.internal.BaseReferenceBuilder;
import com.ua.zenvenix.internal.EntityService;
import com.ua.zenvenix.internal.LinkListRef;
import com.ua.zenvenix.page.follow.PageFollow;
import com.ua.zenvenix.page.follow.PageFollowImpl;
import com.ua.zenvenix.page.follow.PageFollowService;
import com.ua.zenvenix.user.User;

import java.util.List;
import java.util.concurrent.ExecutorService;

/**
 * Pages over the network; follows go through a second manager over the page follow service.
 */
public class PageManagerImpl extends AbstractManager<Page> implements PageManager {

    private final AbstractManager<PageFollow> follows;

    public PageManagerImpl(CacheSettings cacheSettings, Cache memCache, DiskCache<Page> diskCache,
                           EntityService<Page> service, EntityService<PageFollow> followService,
                           ExecutorService executorService) {
        super(cacheSettings, memCache, diskCache, service, executorService);
        this.follows = new AbstractManager<PageFollow>(cacheSettings, memCache, null, followService, executorService) {
        };
    }

    private static EntityListRef<PageFollow> isFollowingRef(EntityRef<User> userRef, EntityRef<Page> pageRef) {
        BaseReferenceBuilder builder = new BaseReferenceBuilder(PageFollowService.PATH);
        builder.setParam("user_id", userRef.getId());
        builder.setParam("page_id", pageRef.getId());
        return new LinkListRef<PageFollow>(builder.getHref());
    }

    @Override
    public Page fetchPage(EntityRef<Page> ref) throws UaException {
        return fetch(ref);
    }

    @Override
    public Request fetchPage(EntityRef<Page> ref, FetchCallback<Page> callback) {
        return fetch(ref, callback);
    }

    @Override
    public EntityList<Page> fetchPageList(EntityListRef<Page> ref) throws UaException {
        return fetchPage(ref);
    }

    @Override
    public Request fetchPageList(EntityListRef<Page> ref, FetchCallback<EntityList<Page>> callback) {
        return fetchPage(ref, callback);
    }

    @Override
    public EntityList<PageFollow> fetchPageFollowList(EntityListRef<PageFollow> ref) throws UaException {
        return follows.fetchPage(ref);
    }

    @Override
    public Request fetchPageFollowList(EntityListRef<PageFollow> ref, FetchCallback<EntityList<PageFollow>> callback) {
        return follows.fetchPage(ref, callback);
    }

    @Override
    public EntityList<PageFollow> fetchIsFollowingPage(EntityRef<User> userRef, EntityRef<Page> pageRef) throws UaException {
        return follows.fetchPage(isFollowingRef(userRef, pageRef));
    }

    @Override
    public Request fetchIsFollowingPage(EntityRef<User> userRef, EntityRef<Page> pageRef, FetchCallback<EntityList<PageFollow>> callback) {
        return follows.fetchPage(isFollowingRef(userRef, pageRef), callback);
    }

    @Override
    public PageFollow createPageFollow(EntityRef<Page> pageRef, EntityRef<User> userRef) throws UaException {
        return follows.create(new PageFollowImpl(pageRef, userRef));
    }

    @Override
    public Request createPageFollow(EntityRef<Page> pageRef, EntityRef<User> userRef, CreateCallback<PageFollow> callback) {
        return follows.create(new PageFollowImpl(pageRef, userRef), callback);
    }

    @Override
    public void createPageFollows(List<EntityRef<Page>> pageRefs, EntityRef<User> userRef) throws UaException {
        for (EntityRef<Page> pageRef : pageRefs) {
            createPageFollow(pageRef, userRef);
        }
    }

    @Override
    public Request deletePageFollow(EntityRef<PageFollow> ref, DeleteCallback<EntityRef<PageFollow>> callback) {
        return follows.delete(ref, callback);
    }
}
