package com.jalrino.android.apiv1;

import org.json.JSONObject;

public interface SuccessCallback {

    void onSuccess(JSONObject response);
}
