package com.ua.telrovik.logworkout.loaders.result;

import com.ua.zenvenix.EntityList;
import com.ua.zenvenix.sleep.Sleep;

/**
 * One page of the logged sleeps.
 */
public class SleepListResult {

    private final EntityList<Sleep> value;

    public SleepListResult(EntityList<Sleep> value) {
        this.value = value;
    }

    public EntityList<Sleep> getSleepList() {
        return value;
    }
}
