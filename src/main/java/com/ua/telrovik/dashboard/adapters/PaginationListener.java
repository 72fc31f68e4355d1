package com.ua.telrovik.dashboard.adapters;

import com.ua.zenvenix.EntityListRef;

/**
 * Asked by a paged list for its next page of entities, or told that a page failed.
 */
public interface PaginationListener<T> {

    void onGetMoreValues(EntityListRef<T> nextPageRef);

    void onError();
}
