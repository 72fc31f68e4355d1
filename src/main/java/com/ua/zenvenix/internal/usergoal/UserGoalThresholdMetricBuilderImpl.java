package com.ua.zenvenix.internal.usergoal;

import com.ua.zenvenix.Operator;
import com.ua.zenvenix.datapoint.DataField;
import com.ua.zenvenix.datapoint.DataType;

/**
 * Builds a threshold: a field compared to a value, as "steps_sum >= 10000".
 */
public class UserGoalThresholdMetricBuilderImpl {

    private final UserGoalMetricImpl metric = new UserGoalMetricImpl();

    public UserGoalThresholdMetricBuilderImpl setOperator(Operator operator) {
        metric.operator = operator == null ? null : operator.toString();
        return this;
    }

    public UserGoalThresholdMetricBuilderImpl setDataTypeField(DataType dataType, DataField dataField) {
        metric.dataTypeId = dataType == null ? null : dataType.getId();
        metric.dataField = dataField;
        return this;
    }

    public UserGoalThresholdMetricBuilderImpl setValue(Double value) {
        metric.value = value;
        return this;
    }

    public UserGoalMetric build() {
        return metric;
    }
}
