package com.jalrino.android.apiv1;

import org.json.JSONObject;

public interface ErrorCallback {

    /** @param error the service's error object, with "error" and "error_description" */
    void onError(JSONObject error);
}
