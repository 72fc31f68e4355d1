/* Stand-in for play-services-fitness's OnDataPointListener (not served): live sensor readings. */
package com.google.android.gms.fitness.request;

import com.google.android.gms.fitness.data.DataPoint;

public interface OnDataPointListener {

    void onDataPoint(DataPoint dataPoint);
}
