package com.ua.telrovik.logworkout.loaders.result;

import com.ua.zenvenix.bodymass.BodyMass;

/**
 * The weight that was logged, or null when it could not be saved.
 */
public class LogWeightResult {

    private final BodyMass value;

    public LogWeightResult(BodyMass value) {
        this.value = value;
    }

    public BodyMass getBodyMass() {
        return value;
    }
}
