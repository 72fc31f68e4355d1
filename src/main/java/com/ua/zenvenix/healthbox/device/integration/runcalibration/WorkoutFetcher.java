package com.ua.zenvenix.healthbox.device.integration.runcalibration;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.ua.zenvenix.EntityList;
import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.healthbox.device.integration.runcalibration.data.RunCalibrationData;
import com.ua.zenvenix.healthbox.device.integration.runcalibration.data.WorkoutExtension;
import com.ua.zenvenix.premium.workout.WorkoutManager;
import com.ua.zenvenix.user.User;
import com.ua.zenvenix.workout.TimeSeries;
import com.ua.zenvenix.workout.Workout;
import com.ua.zenvenix.workout.WorkoutListRef;
import com.ua.zenvenix.workout.WorkoutPositionEntry;
import com.ua.zenvenix.workout.WorkoutRef;

import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.List;

/**
 * Fetches the user's latest band runs (those whose extension data holds the band's run
 * calibration), up to {@link RunCalibrationHelperImpl#MAX_WORKOUT_FETCH_COUNT}, with their
 * GPS tracks, on a background thread.
 */
public class WorkoutFetcher {

    /** Told on the main thread when a fetch ends. */
    public interface WorkoutFetchListener {

        void onFetched(WorkoutData workoutData);

        void onError(UaException e);
    }

    private final EntityRef<User> userRef;
    private final WorkoutManager workoutManager;
    private boolean fetchInProgress;

    public WorkoutFetcher(EntityRef<User> userRef, WorkoutManager workoutManager) {
        this.userRef = userRef;
        this.workoutManager = workoutManager;
    }

    public synchronized boolean isFetchInProgress() {
        return fetchInProgress;
    }

    public void fetchWorkouts(final Float calibration, final WorkoutFetchListener listener) {
        synchronized (this) {
            fetchInProgress = true;
        }
        new AsyncTask<Void, Void, Object>() {
            @Override
            protected Object doInBackground(Void... params) {
                try {
                    return fetch(calibration);
                } catch (UaException e) {
                    return e;
                }
            }

            @Override
            protected void onPostExecute(Object result) {
                synchronized (WorkoutFetcher.this) {
                    fetchInProgress = false;
                }
                if (result instanceof UaException) {
                    listener.onError((UaException) result);
                } else {
                    listener.onFetched((WorkoutData) result);
                }
            }
        }.execute();
    }

    private WorkoutData fetch(Float calibration) throws UaException {
        List<RunCalibrationValues> values = new ArrayList<>();
        List<TimeSeriesAggregate> aggregates = new ArrayList<>();
        EntityList<Workout> page = workoutManager.fetchWorkoutList(WorkoutListRef.getBuilder().setUser(userRef).build());
        while (page != null && values.size() < RunCalibrationHelperImpl.MAX_WORKOUT_FETCH_COUNT) {
            for (Workout listed : page.getAll()) {
                if (values.size() >= RunCalibrationHelperImpl.MAX_WORKOUT_FETCH_COUNT) {
                    break;
                }
                com.ua.zenvenix.premium.workout.Workout workout =
                        workoutManager.fetchWorkout(new WorkoutRef(listed.getRef().getHref()), true);
                RunCalibrationData data = calibrationOf(workout.getExtensionData());
                if (data == null || workout.getAggregates() == null || workout.getAggregates().getDistanceTotal() == null) {
                    continue;
                }
                double recorded = workout.getAggregates().getDistanceTotal();
                values.add(new RunCalibrationValues(workout.getStartTime(), recorded, data.getBaseDistance(), calibration));
                TimeSeries<WorkoutPositionEntry> positions = workout.getTimeSeriesData() == null ? null
                        : workout.getTimeSeriesData().getPositionTimeSeries();
                if (positions != null && positions.getSize() >= 2) {
                    aggregates.add(new TimeSeriesAggregate((double) data.getBaseDistance(), recorded, positions));
                }
            }
            page = page.hasNext() ? workoutManager.fetchWorkoutList(page.getNextPage()) : null;
        }
        return new WorkoutData(values, aggregates);
    }

    private static RunCalibrationData calibrationOf(String extensionData) {
        if (extensionData == null) {
            return null;
        }
        try {
            WorkoutExtension extension = new Gson().fromJson(extensionData, WorkoutExtension.class);
            return extension == null ? null : extension.getRunCalibration();
        } catch (JsonParseException e) {
            return null;
        }
    }
}
