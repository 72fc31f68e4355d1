package com.jalrino.android.sdk;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.jalrino.android.b.AuthorizationException;
import com.jalrino.android.b.AuthorizationListener;
import com.jalrino.android.b.MfpAuthorizationException;
import com.jalrino.android.b.ResponseType;
import com.jalrino.android.b.Scope;

/**
 * Authorises the app with the nutrition service: the service's app is asked, for a result, to
 * authorise this client; its answer comes back as the redirect address's query (access_token,
 * refresh_token, user_id, or error and error_description).
 */
public class JalriNo {

    public static final String ACTION_AUTHORIZE = "com.jalrino.android.login.AUTHORIZE";

    private final String clientId;
    private int pendingRequestCode = -1;
    private AuthorizationListener pendingListener;

    public JalriNo(String clientId) {
        this.clientId = clientId;
    }

    /** Asks the service's app to authorise this client. */
    public void authorize(Activity activity, int requestCode, Scope scope, ResponseType responseType, AuthorizationListener listener) {
        Intent intent = new Intent(ACTION_AUTHORIZE);
        intent.putExtra("display", "mobile");
        intent.putExtra("access_type", "offline");
        intent.putExtra("client_id", clientId);
        intent.putExtra("scope", scope.getValue());
        intent.putExtra("response_type", responseType.getValue());
        intent.putExtra("redirect_uri", "mfp-" + clientId + "://mfp/authorize/response");
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            if (listener != null) {
                listener.onError(new AuthorizationException("No app answers " + ACTION_AUTHORIZE));
            }
            return;
        }
        pendingRequestCode = requestCode;
        pendingListener = listener;
        activity.startActivityForResult(intent, requestCode);
    }

    /** Takes the service's app's answer. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        AuthorizationListener listener = pendingListener;
        if (requestCode != pendingRequestCode || listener == null) {
            return;
        }
        pendingListener = null;
        pendingRequestCode = -1;
        Bundle values = new Bundle();
        Uri uri = data != null ? data.getData() : null;
        if (uri != null) {
            for (String name : uri.getQueryParameterNames()) {
                values.putString(name, uri.getQueryParameter(name));
            }
        } else if (data != null && data.getExtras() != null) {
            values.putAll(data.getExtras());
        }
        if (resultCode != Activity.RESULT_OK) {
            listener.onCancel(values);
        } else if (values.containsKey("error")) {
            listener.onMfpError(new MfpAuthorizationException(values.getString("error"), values.getString("error_description")));
        } else {
            listener.onComplete(values);
        }
    }
}
