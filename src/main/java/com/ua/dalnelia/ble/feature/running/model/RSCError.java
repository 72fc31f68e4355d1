package com.ua.dalnelia.ble.feature.running.model;

/** Outcome of a SC control point request, from its GATT status. */
public enum RSCError {
    RSC_SUCCESS,
    RSC_ALREADY_OCCURRING,
    RSC_BAD_SC,
    RSC_OTHER_FAILURE
}
