/* Stand-in for Samsung's Motion SDK entry point (not served). Device stand-in: this is no Samsung device, so initialize refuses. */
package com.samsung.android.sdk.motion;

import android.content.Context;

import com.samsung.android.sdk.SsdkUnsupportedException;

public class Smotion {

    private boolean initialized;

    public void initialize(Context context) throws SsdkUnsupportedException {
        if (context == null) {
            throw new IllegalArgumentException("context is null");
        }
        throw new SsdkUnsupportedException("Samsung Motion is not supported on this device", SsdkUnsupportedException.VENDOR_NOT_SUPPORTED);
    }

    boolean isInitialized() {
        return initialized;
    }
}
