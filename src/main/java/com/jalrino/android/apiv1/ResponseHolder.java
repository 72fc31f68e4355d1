package com.jalrino.android.apiv1;

import org.json.JSONObject;

/** A service response and the callbacks that it goes to, handed to the main thread. */
class ResponseHolder {
    JSONObject response;
    SuccessCallback successCallback;
    ErrorCallback errorCallback;
}
