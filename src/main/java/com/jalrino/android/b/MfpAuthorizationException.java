package com.jalrino.android.b;

/** An error that the nutrition service's app answered an authorisation with. */
public class MfpAuthorizationException extends Exception {

    private final String error;

    public MfpAuthorizationException(String error, String description) {
        super(description != null ? error + ": " + description : error);
        this.error = error;
    }

    public String getError() {
        return error;
    }
}
