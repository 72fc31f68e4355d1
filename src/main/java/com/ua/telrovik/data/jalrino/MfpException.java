/*
 * Wraps an MFP error and its description in one exception and sorts it into an error code. The
 * code is chosen once, in the constructor, from the description text alone.
 */
package com.ua.telrovik.data.jalrino;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class MfpException extends Exception {

    private static final String INVALID_TOKEN_DESCRIPTION = "Invalid access token";

    public static final int ERROR_CODE_INVALID_TOKEN = 0;
    public static final int ERROR_CODE_UNKNOWN = 1;

    @IntDef(value = {ERROR_CODE_INVALID_TOKEN, ERROR_CODE_UNKNOWN})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ErrorCode {}

    private final int errorCode;

    public MfpException(String error, String errorDescription) {
        super(String.format("Error: %s description: %s", error, errorDescription));
        // The match ignores case, so "INVALID ACCESS TOKEN" gives ERROR_CODE_INVALID_TOKEN. A null
        // or any other description gives ERROR_CODE_UNKNOWN, because equalsIgnoreCase returns
        // false for null.
        if (INVALID_TOKEN_DESCRIPTION.equalsIgnoreCase(errorDescription)) {
            errorCode = ERROR_CODE_INVALID_TOKEN;
        } else {
            errorCode = ERROR_CODE_UNKNOWN;
        }
    }

    @ErrorCode
    public int getErrorCode() {
        return errorCode;
    }
}
