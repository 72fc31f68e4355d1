package com.ua.zenvenix.cache;

/**
 * Whether a request may be answered from the HTTP layer's own cache.
 */
public enum HttpCachePolicy {
    USE_CACHE,
    IGNORE_CACHE
}
