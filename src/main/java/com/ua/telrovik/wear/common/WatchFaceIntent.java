/*
 * Declares two string constants, each equal to its own name.
 */
package com.ua.telrovik.wear.common;

public class WatchFaceIntent {

    public static final String ACTIGRAPHY_DATA_CHANGED = "ACTIGRAPHY_DATA_CHANGED";

    public static final String ACTIGRAPHY_DATA = "ACTIGRAPHY_DATA";
}
