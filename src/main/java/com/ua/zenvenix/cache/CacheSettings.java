package com.ua.zenvenix.cache;

/**
 * A manager's cache policy and the age in milliseconds after which a cached entry is stale; a
 * negative age never goes stale.
 */
public class CacheSettings {

    private final CachePolicy cachePolicy;
    private final long maxCacheAge;

    public CacheSettings(CachePolicy cachePolicy, long maxCacheAge) {
        this.cachePolicy = cachePolicy;
        this.maxCacheAge = maxCacheAge;
    }

    public CachePolicy getCachePolicy() {
        return cachePolicy;
    }

    public long getMaxCacheAge() {
        return maxCacheAge;
    }

    /**
     * Whether an entry of this age (negative for none) can be used.
     */
    public boolean isFresh(long cacheAge) {
        return cacheAge >= 0 && (maxCacheAge < 0 || cacheAge <= maxCacheAge);
    }
}
