package com.ua.zenvenix;

/**
 * A reference to a page of entities of type T.
 */
public interface EntityListRef<T> extends Reference {
}
