/* Stand-in for play-services-tagmanager's DataLayer (not served): the merged map of pushed values. */
package com.google.android.gms.tagmanager;

import java.util.HashMap;
import java.util.Map;

public class DataLayer {

    private final Map<String, Object> values = new HashMap<String, Object>();

    public synchronized void push(Map<String, Object> update) {
        values.putAll(update);
    }
}
