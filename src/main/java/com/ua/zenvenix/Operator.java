package com.ua.zenvenix;

/**
 * A goal's comparison; toString gives its wire name.
 */
public enum Operator {
    LESS_THAN("<"),
    LESS_THAN_EQUAL("<="),
    EQUAL("="),
    GREATER_THAN_EQUAL(">="),
    GREATER_THAN(">");

    private final String value;

    Operator(String value) {
        this.value = value;
    }

    public static Operator fromString(String value) {
        for (Operator operator : values()) {
            if (operator.value.equals(value)) {
                return operator;
            }
        }
        return null;
    }

    @Override
    public String toString() {
        return value;
    }
}
