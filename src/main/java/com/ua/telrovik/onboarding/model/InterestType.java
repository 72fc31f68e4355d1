package com.ua.telrovik.onboarding.model;

/**
 * An interest the user can choose, such as running: its id, title and picture.
 */
public class InterestType {
    public final String id;
    public final String title;
    public final int imageResId;

    public InterestType(String id, String title, int imageResId) {
        this.id = id;
        this.title = title;
        this.imageResId = imageResId;
    }
}
