package com.ua.zenvenix.internal;

import com.ua.zenvenix.EntityList;
import com.ua.zenvenix.EntityListRef;
import com.ua.zenvenix.Reference;
import com.ua.zenvenix.Resource;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.cache.HttpCachePolicy;

/**
 * Contract for fetching, paging, creating, saving, patching and deleting one resource type T.
 * Every failure surfaces as UaException. Single fetches take a Reference, while pages take an
 * EntityListRef typed to T. The overloads without an HttpCachePolicy leave the cache choice to the
 * implementation.
 */
public interface EntityService<T extends Resource> {

    /**
     * Fetch a resource
     *
     * @param ref Reference to the entity
     * @return An entity
     * @throws UaException
     */
    public T fetch(Reference ref) throws UaException;

    /**
     * Fetch a resource
     *
     * @param ref Reference to the entity
     * @param cachePolicy the policy for fetching.
     * @return An entity
     * @throws UaException
     */
    public T fetch(Reference ref, HttpCachePolicy cachePolicy) throws UaException;

    /**
     * Fetches a list of results for the given list reference.
     *
     * @param listRef The list reference used to fetch the list of results.
     * @return EntityList of fetched entities
     * @throws UaException
     */
    public EntityList<T> fetchPage(EntityListRef<T> listRef) throws UaException;

    /**
     * Fetches a list of results for the given list reference.
     *
     * @param listRef The list reference used to fetch the list of results.
     * @param cachePolicy the policy for fetching.
     * @return EntityList of fetched entities
     * @throws UaException
     */
    public EntityList<T> fetchPage(EntityListRef<T> listRef, HttpCachePolicy cachePolicy) throws UaException;

    /**
     * Create an entity
     *
     * @param entity The entity to be created.
     * @throws UaException
     */
    public T create(T entity) throws UaException;

    /**
     * Save an entity
     *
     * @param entity The entity to be saved.
     * @throws UaException
     */
    public T save(T entity) throws UaException;

    /**
     * Patch the entity referenced by the given reference.
     *
     * @throws UaException
     */
    public T patch(T entity, Reference ref) throws UaException;

    /**
     * Delete an entity
     *
     * @param ref Reference to the entity
     * @throws UaException
     */
    public void delete(Reference ref) throws UaException;

}
