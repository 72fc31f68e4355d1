package com.ua.telrovik.settings.fragments;

import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;

/**
 * Once Google Fit's access has been revoked, leaves the details; otherwise reports the error.
 */
class GoogleFitSyncCallback implements ResultCallback<Status> {

    private final GoogleFitSensorDetailsFragment fragment;

    GoogleFitSyncCallback(GoogleFitSensorDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(Status status) {
        fragment.hideSpinner();
        if (fragment.listener == null) {
            return;
        }
        if (status.isSuccess()) {
            fragment.listener.onDisconnected();
        } else {
            fragment.listener.onError();
        }
    }
}
