package com.ua.telrovik.logworkout.activities;

import com.ua.telrovik.logworkout.model.ToggleWorkoutCell;
import com.ua.zenvenix.datapoint.DataFrame;
import com.ua.zenvenix.recorder.RecorderObserver;

/**
 * Follows the recording's segments (the pause and resume controls) and its clock (the duration,
 * what is left of the duration goal, and the pace).
 */
class RecorderListener implements RecorderObserver {

    private final TrackWorkoutProgressActivity activity;

    RecorderListener(TrackWorkoutProgressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSegmentStateUpdated(DataFrame dataFrame) {
        activity.segmentStarted = dataFrame.isSegmentStarted();
        activity.updateControls(dataFrame);
    }

    @Override
    public void onTimeUpdated(double totalSeconds, double deltaSeconds) {
        activity.elapsedSeconds = totalSeconds;
        ToggleWorkoutCell duration = (ToggleWorkoutCell) activity.cellModels.get(WorkoutMetric.DURATION);
        duration.setValue(TrackWorkoutProgressActivity.formatDuration(totalSeconds));
        duration.setAlternateValue(TrackWorkoutProgressActivity.formatDuration(
                Math.max(0d, activity.goalDuration - totalSeconds)));
        activity.refreshCell(WorkoutMetric.DURATION);
        activity.updatePace();
    }
}
