/*
 * Stand-in for play-services-fitness's Fitness entry point (not served). Google Fit answers as a
 * device with no Google account: the client never connects and every call completes with
 * SIGN_IN_REQUIRED and no data.
 */
package com.google.android.gms.fitness;

import com.google.android.gms.auth.api.SignedOutClient;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.PendingResults;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.request.DataReadRequest;
import com.google.android.gms.fitness.request.OnDataPointListener;
import com.google.android.gms.fitness.request.SensorRequest;
import com.google.android.gms.fitness.request.SessionInsertRequest;
import com.google.android.gms.fitness.result.DataReadResult;

public class Fitness {

    public static final Api<Api.ApiOptions.NoOptions> API = SignedOutClient.api("Fitness.API");

    public static final Scope SCOPE_ACTIVITY_READ_WRITE = new Scope("https://www.googleapis.com/auth/fitness.activity.write");
    public static final Scope SCOPE_LOCATION_READ_WRITE = new Scope("https://www.googleapis.com/auth/fitness.location.write");

    public static final SensorsApi SensorsApi = new SensorsApi() {
        @Override
        public PendingResult<Status> add(GoogleApiClient client, SensorRequest request, OnDataPointListener listener) {
            return notSignedIn(client);
        }

        @Override
        public PendingResult<Status> remove(GoogleApiClient client, OnDataPointListener listener) {
            return notSignedIn(client);
        }
    };

    public static final RecordingApi RecordingApi = new RecordingApi() {
        @Override
        public PendingResult<Status> subscribe(GoogleApiClient client, DataType dataType) {
            return notSignedIn(client);
        }

        @Override
        public PendingResult<Status> unsubscribe(GoogleApiClient client, DataType dataType) {
            return notSignedIn(client);
        }
    };

    public static final SessionsApi SessionsApi = new SessionsApi() {
        @Override
        public PendingResult<Status> insertSession(GoogleApiClient client, SessionInsertRequest request) {
            return notSignedIn(client);
        }
    };

    public static final HistoryApi HistoryApi = new HistoryApi() {
        @Override
        public PendingResult<DataReadResult> readData(GoogleApiClient client, DataReadRequest request) {
            return PendingResults.immediateFailedResult(
                    new DataReadResult(new Status(CommonStatusCodes.SIGN_IN_REQUIRED), request.getDataTypes()), client);
        }
    };

    public static final ConfigApi ConfigApi = new ConfigApi() {
        @Override
        public PendingResult<Status> disableFit(GoogleApiClient client) {
            return notSignedIn(client);
        }
    };

    private Fitness() {
    }

    private static PendingResult<Status> notSignedIn(GoogleApiClient client) {
        return PendingResults.immediatePendingResult(new Status(CommonStatusCodes.SIGN_IN_REQUIRED), client);
    }
}
