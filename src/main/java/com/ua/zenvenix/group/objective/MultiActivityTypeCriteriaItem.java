package com.ua.zenvenix.group.objective;

import java.util.List;

/**
 * Counts only workouts of the given activity types.
 */
public class MultiActivityTypeCriteriaItem implements CriteriaItem<List<Integer>> {

    private List<Integer> value;

    @Override
    public String getName() {
        return CriteriaTypes.ACTIVITY_TYPES;
    }

    @Override
    public List<Integer> getValue() {
        return value;
    }

    public void setValue(List<Integer> value) {
        this.value = value;
    }
}
