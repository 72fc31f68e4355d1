/* Stand-in for Samsung Health's HealthDataObserver (not served): told when a data type changes in a store. */
package com.samsung.android.sdk.healthdata;

import android.os.Handler;

public abstract class HealthDataObserver {

    private final Handler handler;

    public HealthDataObserver(Handler handler) {
        this.handler = handler;
    }

    public abstract void onChange(String dataTypeName);

    public static void addObserver(HealthDataStore store, String dataTypeName, HealthDataObserver observer) {
        store.checkConnected();
        store.addObserver(observer);
    }

    public static void removeObserver(HealthDataStore store, HealthDataObserver observer) {
        store.removeObserver(observer);
    }
}
