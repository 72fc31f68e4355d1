package com.ua.telrovik.logworkout.activities;

import com.ua.telrovik.graph.loaders.AggregateLoaderCallbacks;
import com.ua.telrovik.graph.loaders.AggregatesLoaderCallbacks;
import com.ua.telrovik.logworkout.utils.BodyMassUtils;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.UaLog;
import com.ua.zenvenix.aggregate.Aggregate;
import com.ua.zenvenix.aggregate.AggregateSummary;
import com.ua.zenvenix.datapoint.BaseDataTypes;
import com.ua.zenvenix.user.User;

import java.util.List;

/**
 * Draws the last month of weights on the weight screen and starts its dial at the weight it was
 * opened with, else the latest one logged, else the profile's weight.
 */
class AggregatesLoaderCallbacksImpl implements AggregateLoaderCallbacks {

    private final LogWeightActivity activity;

    AggregatesLoaderCallbacksImpl(LogWeightActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAggregatesLoaded(List<Aggregate> aggregates) {
        activity.hideSpinner();
        Aggregate aggregate = aggregates == null || aggregates.isEmpty() ? null : aggregates.get(0);
        activity.mLineGraph.setGraphData(activity.mGraphConversionUtils.buildGraph(aggregate, activity.mStartDate,
                activity.mEndDate));
        LogWeightActivity.callSetupDial(activity, latestWeight(aggregate));
    }

    @Override
    public void onAggregatesLoadError(Exception exception, AggregatesLoaderCallbacks callbacks) {
        activity.hideSpinner();
        UaLog.error("Unable to load the weights", exception);
        LogWeightActivity.callSetupDial(activity, latestWeight(null));
    }

    private double latestWeight(Aggregate aggregate) {
        if (activity.getIntent().hasExtra("weight_kg")) {
            return activity.getIntent().getDoubleExtra("weight_kg", 0d);
        }
        if (aggregate != null && aggregate.getPeriods() != null) {
            List<AggregateSummary> periods = aggregate.getPeriods();
            for (int i = periods.size() - 1; i >= 0; i--) {
                Double weight = BodyMassUtils.normalizeWeight(periods.get(i).getValueDouble(BaseDataTypes.FIELD_MASS_END));
                if (weight > 0d) {
                    return weight;
                }
            }
        }
        try {
            User user = activity.mUserManager.getCurrentUser();
            if (user != null && user.getWeight() != null) {
                return user.getWeight();
            }
        } catch (UaException e) {
            UaLog.error("Unable to read the user's weight", e);
        }
        return 0d;
    }
}
