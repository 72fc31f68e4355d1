package com.ua.zenvenix.friendship;

import com.ua.zenvenix.CreateCallback;
import com.ua.zenvenix.DeleteCallback;
import com.ua.zenvenix.EntityList;
import com.ua.zenvenix.EntityListRef;
import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.FetchCallback;
import com.ua.zenvenix.Reference;
import com.ua.zenvenix.Request;
import com.ua.zenvenix.SaveCallback;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.cache.Cache;
import com.ua.zenvenix.cache.CacheSettings;
import com.ua.zenvenix.concurrent.SaveRequest;
import com.ua.zenvenix.internal.AbstractManager;
import com.ua.zenvenix.internal.EntityService;
import com.ua.zenvenix.suggestedfriends.SuggestedFriends;
import com.ua.zenvenix.user.User;

import java.util.List;
import java.util.concurrent.ExecutorService;

/**
 * Friendships over the network; suggested friends through a second manager over their service.
 */
public class FriendshipManagerImpl extends AbstractManager<Friendship> implements FriendshipManager {

    private final AbstractManager<SuggestedFriends> suggestions;

    public FriendshipManagerImpl(CacheSettings cacheSettings, Cache memCache, EntityService<Friendship> service,
                                 EntityService<SuggestedFriends> suggestedFriendsService, ExecutorService executorService) {
        super(cacheSettings, memCache, null, service, executorService);
        this.suggestions = new AbstractManager<SuggestedFriends>(cacheSettings, memCache, null, suggestedFriendsService,
                executorService) {
        };
    }

    @Override
    public EntityList<Friendship> fetchFriendList(EntityListRef<Friendship> ref) throws UaException {
        return fetchPage(ref);
    }

    @Override
    public Request fetchFriendList(EntityListRef<Friendship> ref, FetchCallback<EntityList<Friendship>> callback) {
        return fetchPage(ref, callback);
    }

    @Override
    public EntityList<SuggestedFriends> fetchSuggestedFriendList(EntityListRef<SuggestedFriends> ref) throws UaException {
        return suggestions.fetchPage(ref);
    }

    @Override
    public Request fetchSuggestedFriendList(EntityListRef<SuggestedFriends> ref, FetchCallback<EntityList<SuggestedFriends>> callback) {
        return suggestions.fetchPage(ref, callback);
    }

    @Override
    public Request createNewFriendRequest(EntityRef<User> toUser, String message, CreateCallback<Friendship> callback) {
        return create(new FriendshipImpl(toUser, message), callback);
    }

    @Override
    public void createNewFriendRequests(List<EntityRef<User>> toUsers, String message) throws UaException {
        for (EntityRef<User> toUser : toUsers) {
            create(new FriendshipImpl(toUser, message));
        }
    }

    @Override
    public Request approvePendingFriendRequest(final EntityRef<Friendship> ref, SaveCallback<Friendship> callback) {
        final FriendshipImpl approval = new FriendshipImpl();
        approval.status = FriendshipStatus.ACTIVE;
        final SaveRequest<Friendship> request = new SaveRequest<>(callback);
        request.setFuture(executor.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    request.done(patch(approval, ref), null);
                } catch (UaException e) {
                    request.done(null, e);
                }
            }
        }));
        return request;
    }

    @Override
    public <R extends Reference> Request deleteOrDenyFriendship(R ref, DeleteCallback<R> callback) {
        return delete(ref, callback);
    }

    /** A friendship approved changes both users' friend lists: the lists kept in memory are dropped. */
    @Override
    public Friendship patch(Friendship entity, Reference ref) throws UaException {
        Friendship patched = super.patch(entity, ref);
        memCache.clear();
        return patched;
    }

    @Override
    public void delete(Reference ref) throws UaException {
        super.delete(ref);
        memCache.clear();
    }
}
