package com.ua.ralteto.connection;

/** Why a ConnectionFlow did not finish. */
public enum ConnectionFailure {
    /** The headphones could not be connected in time. */
    CONNECTION_FAILED,
    /** The device manager could not store the headphones. */
    REMEMBER_FAILED,
    /** The headphones' data source could not be created or retired. */
    DATA_SOURCE_FAILED,
    /** The device manager could not forget the headphones. */
    FORGET_FAILED
}
