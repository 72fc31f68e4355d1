/*
 * Stand-in for play-services-auth's Auth entry point (not served). Google sign-in answers as a
 * device with no Google account: the sign-in intent comes back cancelled.
 */
package com.google.android.gms.auth.api;

import com.google.android.gms.auth.api.signin.GoogleSignInApi;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Api;

public final class Auth {

    public static final Api<GoogleSignInOptions> GOOGLE_SIGN_IN_API = SignedOutClient.api("Auth.GOOGLE_SIGN_IN_API");

    public static final GoogleSignInApi GoogleSignInApi = new GoogleSignInApi.SignedOut();

    private Auth() {
    }
}
