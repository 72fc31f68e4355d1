package com.jalrino.android.b;

/** The kind of answer that an authorisation asks for. */
public enum ResponseType {
    Token("token"),
    Code("code");

    private final String value;

    ResponseType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
