/* Stand-in for play-services-fitness's RecordingApi (not served); Fitness.RecordingApi answers with no account. */
package com.google.android.gms.fitness;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.data.DataType;

public interface RecordingApi {

    PendingResult<Status> subscribe(GoogleApiClient client, DataType dataType);
    PendingResult<Status> unsubscribe(GoogleApiClient client, DataType dataType);
}
