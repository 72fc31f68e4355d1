package com.ua.telrovik.logworkout.model;

/**
 * The devices a workout is attributed to, by the attribution id that the band companion gives a
 * workout recorded with them. The text of each is that id.
 */
public enum WorkoutAttributionType {
    UA_HR("ua_hr"),
    UA_JBL_HR("ua_jbl_hr");

    private final String id;

    WorkoutAttributionType(String id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return id;
    }
}
