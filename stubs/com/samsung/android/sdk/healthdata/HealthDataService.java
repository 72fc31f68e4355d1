/* Stand-in for Samsung Health's HealthDataService (not served): initializes the SDK; the platform itself is absent (see HealthDataStore). */
package com.samsung.android.sdk.healthdata;

import android.content.Context;

public class HealthDataService {

    private Context context;

    public void initialize(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("context is null");
        }
        this.context = context.getApplicationContext();
    }
}
