/* Stand-in for the Samsung SDK's SsdkUnsupportedException (not served): the device can't run a Samsung SDK. Unchecked, as the callers use it. */
package com.samsung.android.sdk;

public class SsdkUnsupportedException extends RuntimeException {

    public static final int VENDOR_NOT_SUPPORTED = 0;
    public static final int DEVICE_NOT_SUPPORTED = 1;

    private final int type;

    public SsdkUnsupportedException(String message, int type) {
        super(message);
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
