package com.ua.zenvenix.internal.usergoal;

import com.ua.zenvenix.datapoint.DataField;
import com.ua.zenvenix.datapoint.DataType;

/**
 * Builds a goal's criteria.
 */
public interface UserGoalCriteriaBuilder {

    /** How a threshold joins the ones before it: all must be met (AND), or any group (OR). */
    enum Operation {
        AND, OR
    }

    UserGoalCriteriaBuilder setScope(String scope);

    UserGoalCriteriaBuilder includeDataFieldType(DataType dataType, DataField dataField);

    UserGoalCriteriaBuilder addThreshold(UserGoalMetric threshold, Operation operation);

    UserGoalCriteria build();
}
