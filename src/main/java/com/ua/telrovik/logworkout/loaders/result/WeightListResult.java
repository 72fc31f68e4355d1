package com.ua.telrovik.logworkout.loaders.result;

import com.ua.zenvenix.EntityList;
import com.ua.zenvenix.bodymass.BodyMass;

/**
 * One page of the logged weights.
 */
public class WeightListResult {

    private final EntityList<BodyMass> value;

    public WeightListResult(EntityList<BodyMass> value) {
        this.value = value;
    }

    public EntityList<BodyMass> getBodyMassList() {
        return value;
    }
}
