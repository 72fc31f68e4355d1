package com.ua.zenvenix.healthbox.device.integration.runcalibration;

import android.location.Location;
import android.os.AsyncTask;

import com.ua.zenvenix.workout.WorkoutPositionEntry;

import java.util.List;

/**
 * Averages the GPS-to-base distance ratios of several runs on a background thread and delivers the
 * result on the main thread.
 */
class SuggestedCalibrationHelper {

    /**
     * The minimum bound to suggest another calibration.
     */
    private final static float MIN_SUGGESTED_CALIBRATION_BOUND = 0.7f;

    /**
     * The maximum bound to suggest another calibration.
     */
    private final static float MAX_SUGGESTED_CALIBRATION_BOUND = 1.3f;

    /**
     * The suggested calibration listener
     */
    public static interface SuggestedCalibrationListener {

        /**
         * Called when a suggested calibration has been calculated
         *
         * @param calibration The calibration calculated.
         */
        void onCalculated(Float calibration);
    }


    /**
     * Calculated suggested calibration based off of the provided {@link TimeSeriesAggregate}s.
     *
     * @param aggregates The aggregates (time series) need to calculate the calibration.
     * @param listener   The listener to be notified on the calculated value.
     * @throws IllegalArgumentException if the aggregates are null or empty or if the listener is null.
     */
    public void calculateSuggestedCalibration(List<TimeSeriesAggregate> aggregates, SuggestedCalibrationListener listener) {
        // Validation happens on the calling thread, so bad input throws before any background work
        // starts.
        if (aggregates == null || aggregates.isEmpty()) {
            throw new IllegalArgumentException("aggregates must contain at least 1 aggregate");
        } else if (listener == null) {
            throw new IllegalArgumentException("listener must not be null");
        }

        // The whole list becomes one array passed as the single varargs element, which
        // doInBackground requires.
        TimeSeriesAggregate[] params = new TimeSeriesAggregate[aggregates.size()];
        aggregates.toArray(params);
        // AsyncTask.execute must be called on the main thread, and onPostExecute then runs there
        // too.
        new FetchSuggestedTask(listener).execute(params);
    }

    /**
     * The suggested calibration data.  This is used to calculated the suggested
     * calibration value.
     */
    private static class SuggestedCalibrationData {
        /**
         * The number of values in the set.
         */
        private int count;

        /**
         * The total calibration.
         */
        private float calibration;

        /**
         * Adds a percentages to the calibration set.
         *
         * @param percentage
         */
        public void addCalibration(float percentage) {
            this.calibration += percentage;
            this.count++;
        }

        /**
         * Gets the average calibration, or 1.0 if no values were added.
         *
         * @return The average calibration
         */
        public Float getTotal() {
            // With no valid ratio the result is 1.0, so the listener never receives null from this
            // path.
            if (count == 0) {
                return 1.0f;
            } else {
                // Float average, for example ratios 0.9 and 1.1 give 2.0 / 2 = 1.0.
                return calibration / (float) count;
            }
        }

    }

    /**
     * The async task to calculate the suggested calibration.
     */
    private class FetchSuggestedTask extends AsyncTask<TimeSeriesAggregate[], Void, Float> {

        /**
         * The listener to publish to.
         */
        private SuggestedCalibrationListener listener;

        /**
         * Creates a new task.
         *
         * @param listener The listener
         */
        public FetchSuggestedTask(SuggestedCalibrationListener listener) {
            this.listener = listener;
        }

        @Override
        protected Float doInBackground(TimeSeriesAggregate[]... aggregates) {
            // execute passes exactly one array, so any other length means a different caller.
            if (aggregates == null || aggregates.length != 1) {
                throw new IllegalArgumentException("params must contain 1 element");
            }
            TimeSeriesAggregate[] params = aggregates[0];
            SuggestedCalibrationData data = new SuggestedCalibrationData();
            for (TimeSeriesAggregate aggregate : params) {

                // Runs without a usable ratio are skipped and do not count toward the average.
                Float calibration = getCalibration(aggregate);
                if (calibration != null) {
                    data.addCalibration(calibration);
                }
            }

            return data.getTotal();
        }

        @Override
        protected void onPostExecute(Float calibration) {
            super.onPostExecute(calibration);
            listener.onCalculated(calibration);
        }

        /**
         * Calculates the individual calibration for a specific {@link TimeSeriesAggregate}.
         *
         * @param aggregate The aggregate
         * @return The calibration (or null if one was not found).
         */
        private Float getCalibration(TimeSeriesAggregate aggregate) {
            Double gpsDistance = getGpsDistance(aggregate);
            Double uncalibratedDistance = getUncalibratedDistance(aggregate);
            if (gpsDistance != null && uncalibratedDistance != null) {

                // Both values are above zero here, so there is no division by zero. For example,
                // 4800 / 5000 = 0.96 is kept, while 3000 / 5000 = 0.6 is dropped.
                Double calibrationRatio = gpsDistance.doubleValue() / uncalibratedDistance.doubleValue();
                if (isValid(calibrationRatio)) {
                    return calibrationRatio.floatValue();
                }
            }
            return null;
        }

        /**
         * This will get the base distance for the respective aggregate.
         *
         * @param aggregate The aggregate
         * @return The base distance, or null if the value was not greater than 0.
         */
        private Double getUncalibratedDistance(TimeSeriesAggregate aggregate) {
            // Falls back to the recorded distance when the base distance is null. A result of zero
            // or below yields null, so that run is skipped.
            double baseDistance = aggregate.getBaseDistance() != null ? aggregate.getBaseDistance() : aggregate.getRecordedDistance();
            return (baseDistance > 0) ? baseDistance : null;
        }

        /**
         * Gets the GPS distance for a specified {@link TimeSeriesAggregate}.
         *
         * @param aggregate The aggregate to calculate.
         * @return The gps distance as a Double or null if 0.
         */
        private Double getGpsDistance(TimeSeriesAggregate aggregate) {
            // Adds the straight-line segments between consecutive points. Fewer than two points,
            // or only pairs with a null entry, give null.
            int positionCount = aggregate.getTimeSeries().getSize();
            double gpsDistance = 0;
            for (int index = 1; index < positionCount; index++) {
                Location location1 = locationFromPosition(aggregate.getTimeSeries().get(index - 1));
                Location location2 = locationFromPosition(aggregate.getTimeSeries().get(index));
                // A pair with a missing entry adds nothing, which leaves a gap instead of joining
                // the points around it.
                gpsDistance = (location2 != null && location1 != null) ? gpsDistance + location1.distanceTo(location2) : gpsDistance;
            }
            return (gpsDistance > 0) ? gpsDistance : null;
        }

        /**
         * Gets a {@link Location} from a {@link WorkoutPositionEntry}.
         *
         * @param positionEntry The position entry.
         * @return The location or null if no entry is given.
         */
        private Location locationFromPosition(WorkoutPositionEntry positionEntry) {
            Location location = null;

            if (positionEntry != null) {
                // Only latitude and longitude are set, which is all distanceTo needs.
                location = new Location("");
                location.setLatitude(positionEntry.getLatitude());
                location.setLongitude(positionEntry.getLongitude());
            }
            return location;
        }

        /**
         * Checks if the percentage is valid.
         *
         * @param percentage The percentage
         * @return True if the percentage is  valid otherwise, false.
         */
        private boolean isValid(double percentage) {
            // Both ends are inclusive, so 0.7 and 1.3 count, while 0.69 and 1.31 do not.
            return percentage >= MIN_SUGGESTED_CALIBRATION_BOUND && percentage <= MAX_SUGGESTED_CALIBRATION_BOUND;
        }
    }
}
