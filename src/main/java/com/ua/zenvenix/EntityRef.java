package com.ua.zenvenix;

/**
 * A reference to one entity of type T.
 */
public interface EntityRef<T> extends Reference {
}
