/*
 * Creates user links by building a UserLinkImpl from the client credentials and passing it to
 * AbstractManager's create, which works with the caches, entity service and executor given to the
 * constructor. The three-argument form falls back to the two-argument form when no usable
 * advertised name is given. The callback forms run the matching blocking form on the executor and
 * hand its result or UaException to a CreateRequest. That CreateRequest is returned to the caller
 * at once.
 */
package com.ua.zenvenix.internal.userlink;

import com.ua.zenvenix.CreateCallback;
import com.ua.zenvenix.Request;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.cache.Cache;
import com.ua.zenvenix.cache.CacheSettings;
import com.ua.zenvenix.cache.DiskCache;
import com.ua.zenvenix.concurrent.CreateRequest;
import com.ua.zenvenix.internal.AbstractManager;
import com.ua.zenvenix.internal.EntityService;
import com.ua.zenvenix.internal.Precondition;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

public class UserLinkManagerImpl extends AbstractManager<UserLink> implements UserLinkManager {

    public UserLinkManagerImpl(CacheSettings settings, Cache memCache, DiskCache<UserLink> diskCache, EntityService<UserLink> resourceService, ExecutorService executor) {
        super(settings, memCache, diskCache, resourceService, executor);
    }

    @Override
    public UserLink createUserLink(String clientId, String clientAccessToken) throws UaException {
        // Both credentials are checked before any link is built; the advertised name is optional.
        Precondition.isNotNull(clientId);
        Precondition.isNotNull(clientAccessToken);

        UserLinkImpl link = new UserLinkImpl(clientId, clientAccessToken);
        return super.create(link);
    }

    @Override
    public UserLink createUserLink(String clientId, String clientAccessToken, String advertisedName) throws UaException {
        Precondition.isNotNull(clientId);
        Precondition.isNotNull(clientAccessToken);
        // A null or "" name goes through the two-argument form, so the link is built without an
        // advertised name.
        if(advertisedName != null && !advertisedName.isEmpty()) {
            UserLinkImpl link = new UserLinkImpl(clientId, clientAccessToken,advertisedName);
            return super.create(link);
        }
        return createUserLink(clientId,clientAccessToken);
    }

    @Override
    public Request createUserLink(final String clientId, final String clientAccessToken, CreateCallback<UserLink> callback) {
        final CreateRequest<UserLink> request = new CreateRequest<UserLink>(callback);

        // The blocking overload runs on the executor thread, and only a UaException is passed to
        // the callback as an error, paired with a null link.
        Future<?> future = executor.submit(new Runnable() {

            @Override
            public void run() {

                try {
                    UserLink link = createUserLink(clientId, clientAccessToken);
                    request.done(link, null);
                } catch (UaException e) {
                    request.done(null, e);
                }
            }
        });

        // The future is attached after submit returns, by which time the task may already be
        // running or done.
        request.setFuture(future);
        return request;
    }

    @Override
    public Request createUserLink(final String clientId, final String clientAccessToken, final String advertisedName, CreateCallback<UserLink> callback) {
        final CreateRequest<UserLink> request = new CreateRequest<UserLink>(callback);

        Future<?> future = executor.submit(new Runnable() {

            @Override
            public void run() {

                try {
                    // Calls the three-argument blocking form, so the empty-name fallback applies
                    // here too.
                    UserLink link = createUserLink(clientId, clientAccessToken, advertisedName);
                    request.done(link, null);
                } catch (UaException e) {
                    request.done(null, e);
                }
            }
        });

        request.setFuture(future);
        return request;
    }
}
