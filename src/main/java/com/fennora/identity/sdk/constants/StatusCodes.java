/*
 * Holds numeric status codes, where zero, named unknown, is the only one.
 */
package com.fennora.identity.sdk.constants;

public final class StatusCodes {
    public static final int UNKNOWN = 0;
}
