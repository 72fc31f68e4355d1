package com.jalrino.android.b;

import android.os.Bundle;

/** Hears how an authorisation ended. */
public interface g {

    /** @param values the answer: access_token, refresh_token and user_id */
    void onComplete(Bundle values);

    void onMfpError(f error);

    void onError(i error);

    void onCancel(Bundle values);
}
