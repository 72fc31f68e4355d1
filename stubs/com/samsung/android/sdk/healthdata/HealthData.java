/* Stand-in for Samsung Health's HealthData (not served): one record's properties and source device. */
package com.samsung.android.sdk.healthdata;

import android.content.ContentValues;

public class HealthData {

    private final ContentValues values = new ContentValues();
    private String sourceDevice;

    public void putString(String key, String value) {
        values.put(key, value);
    }

    public void putLong(String key, long value) {
        values.put(key, value);
    }

    public void putFloat(String key, float value) {
        values.put(key, value);
    }

    public void setSourceDevice(String deviceUuid) {
        sourceDevice = deviceUuid;
    }
}
