package com.ua.zenvenix;

import java.util.List;

/**
 * One page of entities, with the total count on the server and the links to the pages beside it.
 */
public interface EntityList<T> extends Resource {

    T get(int index);

    List<T> getAll();

    int getSize();

    boolean isEmpty();

    int getTotalCount();

    boolean hasNext();

    boolean hasPrevious();

    EntityListRef<T> getNextPage();

    EntityListRef<T> getPreviousPage();
}
