package com.ua.telrovik.logworkout.activities;

import com.ua.telrovik.logworkout.model.ToggleWorkoutCell;
import com.ua.telrovik.logworkout.model.WillPowerWorkoutCell;
import com.ua.telrovik.logworkout.model.WorkoutCell;
import com.ua.zenvenix.datapoint.DataFrame;
import com.ua.zenvenix.datapoint.DataTypeRef;
import com.ua.zenvenix.datasourceidentifier.DataSourceIdentifier;
import com.ua.zenvenix.recorder.data.DataFrameObserver;

/**
 * Shows each new recorder value in the cell of its metric on the progress screen; distance also
 * moves the pace and what is left of the distance goal.
 */
class DataFrameListener implements DataFrameObserver {

    private final TrackWorkoutProgressActivity activity;

    DataFrameListener(TrackWorkoutProgressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDataFrameUpdated(DataSourceIdentifier dataSourceIdentifier, DataTypeRef dataTypeRef, DataFrame dataFrame) {
        for (WorkoutMetric metric : WorkoutMetric.values()) {
            DataTypeRef metricType = metric.getDataTypeRef();
            WorkoutCell cell = activity.cellModels.get(metric);
            if (metricType == null || cell == null || metric == WorkoutMetric.PACE
                    || !metricType.getId().equals(dataTypeRef.getId())) {
                continue;
            }
            if (metric == WorkoutMetric.DISTANCE) {
                DataFrame.DistanceDataPoint point = dataFrame.getDistanceDataPoint(activity.distanceSource);
                if (point == null || point.getDistance() == null) {
                    continue;
                }
                activity.distanceMeters = point.getDistance();
                ((ToggleWorkoutCell) cell).setAlternateValue(TrackWorkoutProgressActivity.formatDistance(
                        Math.max(0d, activity.goalDistance - activity.distanceMeters), activity.metricUnits));
                activity.updatePace();
            } else if (metric == WorkoutMetric.WILLPOWER) {
                DataFrame.WillPowerDataPoint point = dataFrame.getWillPowerDataPoint(activity.armourSource);
                if (point == null || point.getWillPower() == null) {
                    continue;
                }
                ((WillPowerWorkoutCell) cell).setWillPower(point.getWillPower());
            } else if (metric == WorkoutMetric.INTENSITY && dataFrame.getIntensityDataPoint(dataSourceIdentifier) == null) {
                continue;
            }
            cell.setValue(activity.formatCellValue(dataFrame, metric));
            activity.refreshCell(metric);
        }
    }
}
