package com.ua.telrovik.logworkout.model;

/**
 * One cell of the live tracking screen: its title, its shown value and its two icons (0 when it
 * has none).
 */
public class WorkoutCell {

    private final String title;
    private String value;
    private final int activeIconResId;
    private final int inactiveIconResId;

    public WorkoutCell(String title, String value) {
        this(title, value, 0, 0);
    }

    public WorkoutCell(String title, String value, int activeIconResId, int inactiveIconResId) {
        this.title = title;
        this.value = value;
        this.activeIconResId = activeIconResId;
        this.inactiveIconResId = inactiveIconResId;
    }

    public String getTitle() {
        return title;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int getActiveIconResId() {
        return activeIconResId;
    }

    public int getInactiveIconResId() {
        return inactiveIconResId;
    }
}
