package com.jalrino.android.apiv1;

import android.app.Activity;
import android.content.Intent;

import org.json.JSONObject;

/** The nutrition service's client API: authorisation, tokens and JSON API calls. */
public interface MfpApi {

    String getVersion();

    void setClientId(String clientId);

    String getClientId();

    void setAccessToken(String token);

    String getAccessToken();

    void authorize(String scope, Activity activity, AuthListener listener);

    void authorize(String scope, SuccessCallback successCallback, ErrorCallback errorCallback);

    void callApi(String action, JSONObject params);

    void callApi(String action, JSONObject params, SuccessCallback successCallback, ErrorCallback errorCallback);

    void refreshAccessToken();

    void refreshAccessToken(SuccessCallback successCallback, ErrorCallback errorCallback);

    void revokeToken(SuccessCallback successCallback, ErrorCallback errorCallback);

    /** Takes the authorisation result that the service's app returned. */
    void handleAuthIntent(Intent intent);
}
