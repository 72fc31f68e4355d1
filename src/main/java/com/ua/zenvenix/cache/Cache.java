package com.ua.zenvenix.cache;

import com.ua.zenvenix.util.TimeSource;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The memory cache that managers share: resources by href, least recently used dropped first.
 */
public class Cache {

    private static final int DEFAULT_SIZE = 200;

    private final TimeSource timeSource;
    private final Map<String, CacheEntry> entries;

    public Cache() {
        this(DEFAULT_SIZE, new TimeSource());
    }

    public Cache(final int maxEntries, TimeSource timeSource) {
        this.timeSource = timeSource;
        this.entries = new LinkedHashMap<String, CacheEntry>(16, 0.75f, true) {
            @Override
            protected boolean removeEldestEntry(Map.Entry<String, CacheEntry> eldest) {
                return size() > maxEntries;
            }
        };
    }

    public synchronized void put(String key, Object value) {
        if (key != null && value != null) {
            entries.put(key, new CacheEntry(value, timeSource.currentTimeMillis()));
        }
    }

    public synchronized Object get(String key) {
        CacheEntry entry = key == null ? null : entries.get(key);
        return entry == null ? null : entry.value;
    }

    /**
     * The entry's age in milliseconds, or -1 when there is none.
     */
    public synchronized long getCacheAge(String key) {
        CacheEntry entry = key == null ? null : entries.get(key);
        return entry == null ? -1 : timeSource.currentTimeMillis() - entry.time;
    }

    public synchronized void remove(String key) {
        entries.remove(key);
    }

    public synchronized void clear() {
        entries.clear();
    }

    private static final class CacheEntry {
        final Object value;
        final long time;

        CacheEntry(Object value, long time) {
            this.value = value;
            this.time = time;
        }
    }
}
