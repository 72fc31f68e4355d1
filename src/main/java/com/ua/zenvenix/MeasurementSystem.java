package com.ua.zenvenix;

/**
 * The units a user sees. HYBRID is metric with imperial body measures.
 */
public enum MeasurementSystem {
    METRIC,
    IMPERIAL,
    HYBRID
}
