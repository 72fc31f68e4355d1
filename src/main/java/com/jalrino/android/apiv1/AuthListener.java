package com.jalrino.android.apiv1;

import org.json.JSONObject;

/** Hears the outcome of MfpApi.authorize started from an activity. */
public interface AuthListener {

    void onSuccess(JSONObject response);

    void onError(JSONObject error);
}
