package com.ua.zenvenix.healthbox.device.integration.runcalibration;

import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.premium.workout.WorkoutManager;
import com.ua.zenvenix.user.User;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Caches the fetched values and the suggested calibration. requestData answers from this cache
 * when both are present and otherwise starts a fetch.
 */
public class RunCalibrationHelperImpl implements RunCalibrationHelper {

    /**
     * The minimum calibration value.
     */
    private static final float MIN_CALIBRATION_VALUE = 0.1f;

    /**
     * The maximum calibration value.
     */
    private static final float MAX_CALIBRATION_VALUE = 2.01f;

    /**
     * The maximum amount of times to fetch workout data from the platform.
     */
    static final int MAX_WORKOUT_FETCH_COUNT = 4;

    /**
     * The workout fetcher used to fetch and filter data from.
     */
    private WorkoutFetcher workoutFetcher;

    /**
     * The user selected calibration value;
     */
    private Float calibration;

    /**
     * Listener to be notifed when new data is available.
     */
    private RunCalibrationObserver observer;

    /**
     * The suggested calibration value based off workout data.
     */
    private Float suggestedCalibration;

    /**
     * The list of {@link RunCalibrationValues}. {@link #updateValues(float)} is to updated when the
     * calibration changes.
     */
    private ArrayList<RunCalibrationValues> values = new ArrayList<>();

    /**
     * Calibration calculation helper.
     */
    private SuggestedCalibrationHelper calibrationHelper;

    /**
     * Creates a new {@link RunCalibrationHelper} with a workout fetcher.
     *
     * @param userRef The userRef ref to fetch and filter workout data from.
     * @param workoutManager The workout manager
     * @throws IllegalArgumentException If any parameters are null
     */
    public RunCalibrationHelperImpl(EntityRef<User> userRef, WorkoutManager workoutManager) {
        // Both collaborators are checked here, so later code never tests them for null.
        if (userRef == null) {
            throw new IllegalArgumentException("userRef must not be null");
        } else if (workoutManager == null) {
            throw new IllegalArgumentException("workoutManager must not be null");
        }
        this.workoutFetcher = new WorkoutFetcher(userRef, workoutManager);
        this.calibrationHelper = new SuggestedCalibrationHelper();
    }

    @Override
    public void registerObserver(RunCalibrationObserver listener) {
        if (listener == null) {
            throw new IllegalArgumentException("observer must not be null");
        }
        this.observer = listener;
    }

    @Override
    public void unregisterObserver(){
        this.observer = null;
    }

    @Override
    public void requestData() throws IllegalStateException {
        // Fails before any fetch, because updateValues and the fetcher both need a calibration.
        if (this.calibration == null) {
            throw new IllegalStateException("calibration can not be null.  call setCalibration() before calling this method");
        }
        validateListener();
        // The cache is used only when both parts exist. When a fetch yields no aggregates,
        // suggestedCalibration becomes null and every later call fetches again.
        if (values.isEmpty() || suggestedCalibration == null) {
            requestWorkoutData();
        } else {
            observer.onDataUpdated(values);
            observer.onSuggestedCalibrationUpdated(suggestedCalibration);
        }
    }

    @Override
    public float getCalibration() {
        // Auto-unboxing throws NullPointerException if setCalibration was never given a non-null
        // value.
        return this.calibration;
    }

    @Override
    public void setCalibration(Float calibration) throws IllegalArgumentException {
        // A null argument is ignored and the previous calibration is kept.
        if (calibration != null) {
            validateCalibration(calibration);
            this.calibration = calibration;
            // Recalibrates and notifies only when values exist. An absent observer is allowed
            // here, unlike in requestData.
            if (!values.isEmpty()) {
                updateValues(calibration);
                if (this.observer != null) {
                    observer.onDataUpdated(values);
                }
            }
        }
    }

    @Override
    public float getMinCalibration() {
        return MIN_CALIBRATION_VALUE;
    }

    @Override
    public float getMaxCalibration() {
        return MAX_CALIBRATION_VALUE;
    }

    @Override
    public void setValues(List<RunCalibrationValues> list) {
        // A null list is ignored. The elements are not recalibrated here, so they keep whatever
        // adjusted distance they already had.
        if (list != null) {
            values.clear();
            values.addAll(list);
        }
    }

    @Override
    public void setSuggestedCalibration(Float suggestedCalibration) {
        this.suggestedCalibration = suggestedCalibration;
    }

    /**
     * This will return the current {@link RunCalibrationObserver}.
     *
     * @return The observer
     * @see #registerObserver(RunCalibrationObserver)
     */
    public RunCalibrationObserver getObserver() {
        return observer;
    }

    /**
     * Validates the proposed calibration.
     *
     * @param calibration The proposed calibration
     */
    private void validateCalibration(Float calibration) {
        // Both bounds are inclusive: 0.1 and 2.01 pass, while 0.09 and 2.02 throw.
        if (calibration < MIN_CALIBRATION_VALUE) {
            // Locale.US keeps a decimal point in the message, so it reads "0.05" rather than
            // "0,05" on devices using other locales.
            String format = String.format(Locale.US, "value %.2f is less than the min required %.2f", calibration, MIN_CALIBRATION_VALUE);
            throw new IllegalArgumentException(format);
        } else if (calibration > MAX_CALIBRATION_VALUE) {
            String format = String.format(Locale.US, "value %.2f is greater than the max required %.2f", calibration, MAX_CALIBRATION_VALUE);
            throw new IllegalArgumentException(format);
        }
    }

    /**
     * Validates that the listener is not null.
     *
     * @throws IllegalStateException If the listener is null.
     */
    private void validateListener() {
        if (observer == null) {
            throw new IllegalStateException("you must set a observer before calling this method");
        }
    }

    /**
     * Requests all workouts for a specified user and date range.
     */
    private void requestWorkoutData() {
        // A fetch already running is not restarted; its callback serves this request too.
        if (!workoutFetcher.isFetchInProgress()) {
            workoutFetcher.fetchWorkouts(calibration, new MyWorkoutFetchListener());
        }
    }

    /**
     * Notify the listener on updates to the Calibration data.
     *
     * @param data The workout data fetched.
     */
    private void notifyObserverOnDataUpdated(WorkoutData data) {
        // The old values are dropped before refilling, so the observer never sees a mix of two
        // fetches.
        values.clear();

        if (!data.getValues().isEmpty()) {
            values.addAll(data.getValues());
        }

        // Fetched entries get the current user calibration before the observer sees them.
        updateValues(calibration);

        // The observer may have been unregistered while a fetch was running, so it is checked
        // before every notification.
        if (this.observer != null) {
            observer.onDataUpdated(values);
        }
    }

    /**
     * Notify the listener of an error while fetching the Calibration data.
     *
     * @param exception The error that occurred.
     */
    private void notifyObserverOnDataUpdateError(UaException exception) {
        if (this.observer != null) {
            observer.onDataError(exception);
        }
    }

    /**
     * Notify the listener on updates to the suggested calibration.
     *
     * @param suggestedCalibration The suggested calibration value.
     */
    private void notifyObserverOnSuggestedCalibrationUpdated(Float suggestedCalibration) {
        // Stored before notifying, so a later requestData can answer from the cache.
        this.suggestedCalibration = suggestedCalibration;
        if (this.observer != null) {
            observer.onSuggestedCalibrationUpdated(suggestedCalibration);
        }
    }

    /**
     * Applies the user selected calibration to all values.
     *
     * @param calibration The user selected calibration
     */
    private void updateValues(float calibration) {
        // applyCalibration changes the objects in place. Objects passed to setValues are shared,
        // so the caller's instances change too.
        if (!this.values.isEmpty()) {
            for (RunCalibrationValues value : this.values) {
                value.applyCalibration(calibration);
            }
        }
    }

    /**
     * The listener to be notifed when a {@link WorkoutFetcher.WorkoutFetchListener#onError(UaException)} or
     * {@link WorkoutFetcher.WorkoutFetchListener#onFetched(WorkoutData)} has been called.
     */
    private class MyWorkoutFetchListener implements WorkoutFetcher.WorkoutFetchListener {
        @Override
        public void onFetched(WorkoutData workoutData) {
            // Values are delivered first and the suggestion follows.
            notifyObserverOnDataUpdated(workoutData);
            // calculateSuggestedCalibration throws on null or empty aggregates, so it is called
            // only when aggregates are reported.
            if (workoutData.hasAggregates()) {
                calibrationHelper.calculateSuggestedCalibration(workoutData.getAggregates(), new MySuggestedCalibrationListener());
            } else {
                // An explicit null tells the observer that no suggestion could be made.
                notifyObserverOnSuggestedCalibrationUpdated(null);
            }
        }

        @Override
        public void onError(UaException e) {
            // The cached values and suggestion stay as they were when a fetch fails.
            notifyObserverOnDataUpdateError(e);
        }

    }

    /**
     * The listener to be notifed when a {@link SuggestedCalibrationHelper.SuggestedCalibrationListener#onCalculated(Float)}
     * has been called.
     */
    private class MySuggestedCalibrationListener implements SuggestedCalibrationHelper.SuggestedCalibrationListener {

        @Override
        public void onCalculated(Float suggestedCalibration) {
            notifyObserverOnSuggestedCalibrationUpdated(suggestedCalibration);
        }
    }
}
