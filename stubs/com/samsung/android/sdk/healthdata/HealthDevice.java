/* Stand-in for Samsung Health's HealthDevice (not served): a device that records health data. */
package com.samsung.android.sdk.healthdata;

public class HealthDevice {

    private final String uuid;

    HealthDevice(String uuid) {
        this.uuid = uuid;
    }

    public String getUuid() {
        return uuid;
    }
}
