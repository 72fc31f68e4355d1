/* Stand-in for Samsung Health's HealthDeviceManager (not served): looks devices up in a connected store. */
package com.samsung.android.sdk.healthdata;

public class HealthDeviceManager {

    private final HealthDataStore store;

    public HealthDeviceManager(HealthDataStore store) {
        this.store = store;
    }

    public HealthDevice getLocalDevice() {
        store.checkConnected();
        return null;
    }
}
