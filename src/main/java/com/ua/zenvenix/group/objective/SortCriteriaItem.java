package com.ua.zenvenix.group.objective;

import java.util.Locale;

/**
 * Whether a challenge's leaderboard ranks the highest value first (desc) or the lowest (asc).
 */
public class SortCriteriaItem implements CriteriaItem<SortCriteriaItem.Value> {

    public enum Value {
        ASC, DESC;

        @Override
        public String toString() {
            return name().toLowerCase(Locale.US);
        }
    }

    private Value value;

    @Override
    public String getName() {
        return CriteriaTypes.SORT;
    }

    @Override
    public Value getValue() {
        return value;
    }

    public void setValue(Value value) {
        this.value = value;
    }
}
