package com.ua.zenvenix;

/**
 * A resource that has its own reference.
 */
public interface Entity<R extends EntityRef> extends Resource {
    @Override
    R getRef();
}
