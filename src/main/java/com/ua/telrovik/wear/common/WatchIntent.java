/*
 * Declares two plain string constants equal to their own names, and two slash-prefixed path
 * strings whose text matches their names.
 */
package com.ua.telrovik.wear.common;

public class WatchIntent {

    public static final String USER_AUTHENTICATION_STATUS = "USER_AUTHENTICATION_STATUS";
    public static final String USER_PROFILE_IMAGE = "USER_PROFILE_IMAGE";

    public static final String WEAR_EXCEPTION_PATH = "/WEAR_EXCEPTION_PATH";
    public static final String USER_PROFILE_IMAGE_CREATE = "/USER_PROFILE_IMAGE_CREATE";

}
