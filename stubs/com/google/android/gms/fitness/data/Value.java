/* Stand-in for play-services-fitness's Value (not served): one value of a data point. */
package com.google.android.gms.fitness.data;

public final class Value {

    private final float value;

    Value(float value) {
        this.value = value;
    }

    public int asInt() {
        return (int) value;
    }
}
