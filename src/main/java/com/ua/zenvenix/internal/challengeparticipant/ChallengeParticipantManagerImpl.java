/*
 * Maps challenge-participant operations onto AbstractManager's generic fetch, create and delete,
 * which receive the caches, entity service and executor passed to the constructor. Joining a
 * challenge is a create of the participant, and leaving is a delete by reference. Each operation
 * has a blocking form that throws UaException and a callback form that returns a Request.
 */
package com.ua.zenvenix.internal.challengeparticipant;

import com.ua.zenvenix.CreateCallback;
import com.ua.zenvenix.DeleteCallback;
import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.FetchCallback;
import com.ua.zenvenix.Request;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.cache.Cache;
import com.ua.zenvenix.cache.CacheSettings;
import com.ua.zenvenix.cache.DiskCache;
import com.ua.zenvenix.internal.AbstractManager;
import com.ua.zenvenix.internal.EntityService;

import java.util.concurrent.ExecutorService;

public class ChallengeParticipantManagerImpl extends AbstractManager<ChallengeParticipant> implements ChallengeParticipantManager {

    public ChallengeParticipantManagerImpl(CacheSettings cacheSettings, Cache cache, DiskCache<ChallengeParticipant> diskCache, EntityService<ChallengeParticipant> entityService, ExecutorService executor) {
        super(cacheSettings, cache, diskCache, entityService, executor);
    }

    @Override
    public ChallengeParticipantBuilder getBuilder() {
        // Each call returns a new, empty builder, so builders are not shared between callers.
        return new ChallengeParticipantBuilderImpl();
    }

    @Override
    public ChallengeParticipant fetchChallengeParticipant(EntityRef<ChallengeParticipant> participantRef) throws UaException {
        return fetch(participantRef);
    }

    @Override
    public Request fetchChallengeParticipant(EntityRef<ChallengeParticipant> participantRef, FetchCallback<ChallengeParticipant> callback) {
        return fetch(participantRef, callback);
    }

    @Override
    public ChallengeParticipant joinChallenge(ChallengeParticipant participant) throws UaException {
        return create(participant);
    }

    @Override
    public Request joinChallenge(ChallengeParticipant participant, CreateCallback<ChallengeParticipant> callback) {
        return create(participant, callback);
    }

    @Override
    public ChallengeParticipantRef leaveChallenge(ChallengeParticipantRef participantRef) throws UaException {
        delete(participantRef);
        // The caller gets back its own reference once delete returns.
        return participantRef;
    }

    @Override
    public Request leaveChallenge(ChallengeParticipantRef participantRef, DeleteCallback<ChallengeParticipantRef> callback) {
        return delete(participantRef, callback);
    }

}
