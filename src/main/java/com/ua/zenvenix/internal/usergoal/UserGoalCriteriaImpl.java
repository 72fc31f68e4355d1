package com.ua.zenvenix.internal.usergoal;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * A goal's criteria: {"scope", "include": [metric], "thresholds": [[metric]]}.
 */
public class UserGoalCriteriaImpl implements UserGoalCriteria {

    @SerializedName("scope")
    String scope;
    @SerializedName("include")
    List<UserGoalMetricImpl> included = new ArrayList<>();
    @SerializedName("thresholds")
    List<List<UserGoalMetricImpl>> thresholds = new ArrayList<>();

    @Override
    public String getScope() {
        return scope;
    }

    @Override
    public List<UserGoalMetric> getIncludedMetrics() {
        return new ArrayList<UserGoalMetric>(included);
    }

    @Override
    public List<List<UserGoalMetric>> getThresholdMetrics() {
        List<List<UserGoalMetric>> groups = new ArrayList<>();
        for (List<UserGoalMetricImpl> group : thresholds) {
            groups.add(new ArrayList<UserGoalMetric>(group));
        }
        return groups;
    }
}
