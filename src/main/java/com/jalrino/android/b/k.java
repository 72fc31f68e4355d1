package com.jalrino.android.b;

/** The kind of answer that an authorisation asks for. */
public enum k {
    Token("token"),
    Code("code");

    private final String value;

    k(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
