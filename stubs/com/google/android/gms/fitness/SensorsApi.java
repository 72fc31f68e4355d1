/* Stand-in for play-services-fitness's SensorsApi (not served); Fitness.SensorsApi answers with no account. */
package com.google.android.gms.fitness;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.request.OnDataPointListener;
import com.google.android.gms.fitness.request.SensorRequest;

public interface SensorsApi {

    PendingResult<Status> add(GoogleApiClient client, SensorRequest request, OnDataPointListener listener);
    PendingResult<Status> remove(GoogleApiClient client, OnDataPointListener listener);
}
