package com.ua.zenvenix.internal.usergoal;

import com.ua.zenvenix.datapoint.DataField;
import com.ua.zenvenix.datapoint.DataType;

import java.util.ArrayList;

/**
 * Builds criteria: an AND threshold joins the last group, an OR threshold starts a new one.
 */
public class UserGoalCriteriaBuilderImpl implements UserGoalCriteriaBuilder {

    private final UserGoalCriteriaImpl criteria = new UserGoalCriteriaImpl();

    @Override
    public UserGoalCriteriaBuilder setScope(String scope) {
        criteria.scope = scope;
        return this;
    }

    @Override
    public UserGoalCriteriaBuilder includeDataFieldType(DataType dataType, DataField dataField) {
        UserGoalMetricImpl metric = new UserGoalMetricImpl();
        metric.dataTypeId = dataType == null ? null : dataType.getId();
        metric.dataField = dataField;
        criteria.included.add(metric);
        return this;
    }

    @Override
    public UserGoalCriteriaBuilder addThreshold(UserGoalMetric threshold, Operation operation) {
        if (criteria.thresholds.isEmpty() || operation == Operation.OR) {
            criteria.thresholds.add(new ArrayList<UserGoalMetricImpl>());
        }
        criteria.thresholds.get(criteria.thresholds.size() - 1).add((UserGoalMetricImpl) threshold);
        return this;
    }

    @Override
    public UserGoalCriteria build() {
        return criteria;
    }
}
