package com.ua.telrovik.analytic;

/**
 * The onboarding steps, reported as the "step" parameter.
 */
public enum AnalyticsScreen {
    WELCOME("welcome"),
    ACTIVITY_GRAPH("activity_graph"),
    ADD_POST("add_post"),
    MENU("menu"),
    FIND_FRIENDS("find_friends"),
    CHALLENGE_FRIENDS("challenge_friends");

    private final String value;

    AnalyticsScreen(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
