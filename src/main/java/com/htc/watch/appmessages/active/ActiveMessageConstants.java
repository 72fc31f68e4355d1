/*
 * Result strings for active-app messages, with the same values as ResultMessage.OK and ERROR.
 */
package com.htc.watch.appmessages.active;

public interface ActiveMessageConstants {
    public static final String RESULT_OK = "ok";
    public static final String RESULT_ERROR = "error";
}
