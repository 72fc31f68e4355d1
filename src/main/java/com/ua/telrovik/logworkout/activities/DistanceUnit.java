package com.ua.telrovik.logworkout.activities;

import com.ua.telrovik.R;

/**
 * The units a tracked distance is shown in, with the label that follows the number.
 */
public enum DistanceUnit {
    KM(R.string.km),
    MI(R.string.mi);

    public final int stringResourceId;

    DistanceUnit(int stringResourceId) {
        this.stringResourceId = stringResourceId;
    }
}
