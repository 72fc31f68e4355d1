package com.ua.telrovik.analytic;

/**
 * The rest-day toggle, reported as its "label".
 */
public enum RestDayState {
    ON("on"),
    OFF("off");

    private final String label;

    RestDayState(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }
}
