/*
 * Workout activity type identifiers kept as String constants, so ids from other sources must be
 * matched with equals rather than ==.
 */
package com.ua.zenvenix.healthbox.device.integration.activitytype;

/**
 * This class is used to show off the different ActivityType Strings associated with A Workout.
 */
public class ActivityType {

    /**
     * As static final String literals these are compile-time constants inlined into callers, so
     * changing a value needs those callers recompiled.
     */
    public final static String GENERAL_ID = "3";
    public final static String WALKING_ID = "9";
    public final static String CYCLING_ID = "11";
    public final static String GYM_ID = "12";
    public final static String RUNNING_ID = "16";
    public final static String YOGA_ID = "78";
    public final static String CLASS_ID = "23";
    public final static String SPORTS_ID = "21";
    public final static String OTHER_ID = "21";
    public final static String WEIGHTS_ID = "26";
    public final static String GOLF_ID = "154";
    public final static String BASEBALL_ID = "134";
    public final static String BASKETBALL_ID = "259";



}
