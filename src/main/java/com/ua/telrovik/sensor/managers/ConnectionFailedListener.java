package com.ua.telrovik.sensor.managers;

import android.content.IntentSender;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.ua.zenvenix.UaLog;

/**
 * A failed connection that the user can resolve (sign-in, consent) is shown to them over the
 * activity that asked to connect.
 */
class ConnectionFailedListener implements GoogleApiClient.OnConnectionFailedListener {

    static final int REQUEST_OAUTH = 1;

    private final GoogleFitManager manager;

    ConnectionFailedListener(GoogleFitManager manager) {
        this.manager = manager;
    }

    @Override
    public void onConnectionFailed(ConnectionResult result) {
        UaLog.debug("Google Fit - connection failed: " + result.getErrorCode());
        if (result.hasResolution() && manager.activity != null) {
            try {
                result.startResolutionForResult(manager.activity, REQUEST_OAUTH);
            } catch (IntentSender.SendIntentException e) {
                UaLog.error("Google Fit - unable to resolve the connection", e);
            }
        }
    }
}
