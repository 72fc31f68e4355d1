package com.ua.telrovik.logworkout.model;

/**
 * A cell that a tap switches between its value and an alternate one (what is left of a goal),
 * each with its own title.
 */
public class ToggleWorkoutCell extends WorkoutCell {

    private final String alternateTitle;
    private String alternateValue;
    private boolean toggled;

    public ToggleWorkoutCell(String title, String value, String alternateTitle, int activeIconResId, int inactiveIconResId) {
        super(title, value, activeIconResId, inactiveIconResId);
        this.alternateTitle = alternateTitle;
    }

    public void setAlternateValue(String alternateValue) {
        this.alternateValue = alternateValue;
    }

    public boolean isToggled() {
        return toggled;
    }

    public void toggle() {
        toggled = !toggled;
    }

    @Override
    public String getTitle() {
        return toggled ? alternateTitle : super.getTitle();
    }

    @Override
    public String getValue() {
        return toggled ? alternateValue : super.getValue();
    }
}
