package com.ua.zenvenix.util;

/**
 * The clock that the SDK reads, so that cache ages can be computed against one source.
 */
public class TimeSource {
    public long currentTimeMillis() {
        return System.currentTimeMillis();
    }
}
