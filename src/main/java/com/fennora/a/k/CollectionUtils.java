package com.fennora.a.k;

import java.util.Collection;

public final class CollectionUtils {
    private CollectionUtils() {
    }

    /** The collection's size, 0 for null. */
    public static int size(Collection<?> collection) {
        return collection == null ? 0 : collection.size();
    }
}
