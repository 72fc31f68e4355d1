package com.jalrino.android.b;

/** An authorisation that could not be made, such as with no app to answer it. */
public class i extends Exception {

    public i(String message) {
        super(message);
    }
}
