package com.jalrino.android.b;

/** What an authorisation gives access to. */
public enum l {
    Diary("diary");

    private final String value;

    l(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
