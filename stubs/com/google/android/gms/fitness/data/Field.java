/* Stand-in for play-services-fitness's Field (not served): one named value of a data point. */
package com.google.android.gms.fitness.data;

public final class Field {

    public static final Field FIELD_STEPS = new Field(0);

    /** The value's place among the data point's values. */
    final int index;

    private Field(int index) {
        this.index = index;
    }
}
