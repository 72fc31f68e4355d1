package com.ua.zenvenix.group.objective;

/**
 * Counts only workouts of one activity type.
 */
public class ActivityTypeCriteriaItem implements CriteriaItem<Integer> {

    private Integer value;

    @Override
    public String getName() {
        return CriteriaTypes.ACTIVITY_TYPE;
    }

    @Override
    public Integer getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
