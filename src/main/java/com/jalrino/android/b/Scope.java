package com.jalrino.android.b;

/** What an authorisation gives access to. */
public enum Scope {
    Diary("diary");

    private final String value;

    Scope(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
