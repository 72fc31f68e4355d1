/* Stand-in for Samsung Health's HealthConnectionErrorResult (not served): why a store connection failed. */
package com.samsung.android.sdk.healthdata;

public class HealthConnectionErrorResult {

    public static final int CONNECTION_FAILURE = 1;
    public static final int PLATFORM_NOT_INSTALLED = 2;

    private final int errorCode;

    HealthConnectionErrorResult(int errorCode) {
        this.errorCode = errorCode;
    }

    @Override
    public String toString() {
        return "HealthConnectionErrorResult{" + errorCode + "}";
    }
}
