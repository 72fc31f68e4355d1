package com.ua.zenvenix.cache;

import com.ua.zenvenix.EntityList;
import com.ua.zenvenix.EntityListRef;
import com.ua.zenvenix.Reference;

/**
 * A manager's persistent cache of entities of type T and of the lists they were fetched in.
 */
public interface DiskCache<T> {

    T get(Reference ref);

    EntityList<T> getList(EntityListRef<T> ref);

    /**
     * Milliseconds since the entity or list was stored, or -1 when it is not cached.
     */
    long getCacheAge(Reference ref);

    void updateAfterFetch(Reference ref, T entity);

    void updateAfterFetch(EntityListRef<T> ref, EntityList<T> list, boolean isFullList);

    void updateAfterCreate(T entity);

    void updateAfterSave(T entity);

    void delete(Reference ref);

    void clear();
}
