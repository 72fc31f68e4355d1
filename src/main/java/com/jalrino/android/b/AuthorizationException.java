package com.jalrino.android.b;

/** An authorisation that could not be made, such as with no app to answer it. */
public class AuthorizationException extends Exception {

    public AuthorizationException(String message) {
        super(message);
    }
}
