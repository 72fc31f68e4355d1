package com.jalrino.android.b;

import android.os.Bundle;

/** Hears how an authorisation ended. */
public interface AuthorizationListener {

    /** @param values the answer: access_token, refresh_token and user_id */
    void onComplete(Bundle values);

    void onMfpError(MfpAuthorizationException error);

    void onError(AuthorizationException error);

    void onCancel(Bundle values);
}
