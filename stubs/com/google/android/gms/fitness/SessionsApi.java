/* Stand-in for play-services-fitness's SessionsApi (not served); Fitness.SessionsApi answers with no account. */
package com.google.android.gms.fitness;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.request.SessionInsertRequest;

public interface SessionsApi {

    PendingResult<Status> insertSession(GoogleApiClient client, SessionInsertRequest request);
}
