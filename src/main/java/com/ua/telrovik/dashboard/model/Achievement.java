package com.ua.telrovik.dashboard.model;

/**
 * An achievement shown as one row of a list: its name and what it was awarded for.
 */
public class Achievement {

    private final String name;
    private final String description;

    public Achievement(String name, String description) {
        this.name = name;
        this.description = description;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }
}
