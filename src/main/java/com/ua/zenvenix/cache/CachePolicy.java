package com.ua.zenvenix.cache;

/**
 * Where a manager looks for an entity: the cache, the network, or one and then the other.
 */
public enum CachePolicy {
    CACHE_ONLY,
    NETWORK_ONLY,
    CACHE_ELSE_NETWORK,
    NETWORK_ELSE_CACHE
}
