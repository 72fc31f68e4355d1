package com.jalrino.android.b;

/** An error that the nutrition service's app answered an authorisation with. */
public class f extends Exception {

    private final String error;

    public f(String error, String description) {
        super(description != null ? error + ": " + description : error);
        this.error = error;
    }

    public String getError() {
        return error;
    }
}
