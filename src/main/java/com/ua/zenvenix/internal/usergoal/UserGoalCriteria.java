package com.ua.zenvenix.internal.usergoal;

import java.util.List;

/**
 * What a goal asks: within a scope, the fields it counts and the thresholds to reach. The
 * thresholds are alternatives, each a list of thresholds that must all be met.
 */
public interface UserGoalCriteria {

    String getScope();

    List<UserGoalMetric> getIncludedMetrics();

    List<List<UserGoalMetric>> getThresholdMetrics();
}
