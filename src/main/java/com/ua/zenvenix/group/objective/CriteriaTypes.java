package com.ua.zenvenix.group.objective;

/**
 * The names of a challenge's conditions.
 */
public final class CriteriaTypes {

    public static final String ACTIVITY_TYPE = "activity_type_id";
    public static final String ACTIVITY_TYPES = "activity_type_ids";
    public static final String SORT = "sort";

    private CriteriaTypes() {
    }
}
