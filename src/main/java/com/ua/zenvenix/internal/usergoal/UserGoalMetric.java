package com.ua.zenvenix.internal.usergoal;

import com.ua.zenvenix.datapoint.DataField;
import com.ua.zenvenix.datapoint.DataType;

/**
 * A data type's field that a goal counts, and, for a threshold, how it compares to a value.
 */
public interface UserGoalMetric {

    DataType getDataType();

    DataField getDataField();

    /**
     * @return how the value compares, as the operator's symbol (">=", ...)
     */
    String getOperator();

    Double getValue();
}
