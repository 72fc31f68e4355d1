package com.ua.zenvenix.healthbox.device.integration.runcalibration;

import com.ua.zenvenix.UaException;

import java.util.List;

/**
 * The helper class used to perform and manage Run Calibration.
 * <p/>
 * <p>In order to use this class, one must implement the {@link RunCalibrationHelper.RunCalibrationObserver}
 * and regsiter it using {@link #registerObserver(RunCalibrationObserver)}.  Once setup, a user
 * can request the data using {@link #requestData()}
 * <p/>
 * <p>The main functionality here is to define a user's specific run calibration and then partition and filter
 * that data based upon that information.  Set a calibration using {@link #setCalibration(Float)} and request
 * {@link RunCalibrationValues} using {@link #requestData()}.
 * <p/>
 * <p>NOTE: when making changes to the respective calibration, notice that the {@link RunCalibrationValues}
 * will concurrently be updated for that calibration.  Also, since the data list may be large,
 * you can set a new calibration and force and update to the
 * {@link RunCalibrationObserver#onDataUpdated(java.util.List)} using {@link #setCalibration(Float)}
 * to force an update of the data.
 */
public interface RunCalibrationHelper {

    /**
     * Additional data retrieved with {@link #requestData()}.  This is used wherever
     * a platform run calibration feature display calibration values.
     */
    public static interface RunCalibrationObserver {

        /**
         * Updated when large operations to build additional information about the base calibration are requested off the UI thread.
         *
         * @param values Calibration values of the fetched workouts.
         */
        void onDataUpdated(List<RunCalibrationValues> values);

        /**
         * This is trigger off the UI thread if the platform call fails to get a result.
         *
         * @param exception The exception that occurred.
         */
        void onDataError(UaException exception);

        /**
         * If there was enough suitable data then the suggest calibration value will be updated.
         *
         * @param calibrationValue The newly calibrated value.
         */
        void onSuggestedCalibrationUpdated(Float calibrationValue);

    }

    /**
     * Gets the currently calibration value set by the user.
     *
     * @return The currently calibration value set by the user.
     */
    float getCalibration();

    /**
     * Set the base calibration value used to calibration all {@link RunCalibrationValues}.
     *
     * @param calibration The calibration Value
     */
    void setCalibration(Float calibration) throws IllegalArgumentException;

    /**
     * Gets the minimum calibration value. The min value is {@value CalibrationConstants#MIN_CALIBRATION_VALUE}.
     *
     * @return The minimum calibration value ({@value CalibrationConstants#MIN_CALIBRATION_VALUE}).
     */
    float getMinCalibration();

    /**
     * Gets the maximum calibration value. The max value is {@value CalibrationConstants#MAX_CALIBRATION_VALUE}.
     *
     * @return The maximum calibration value ({@value CalibrationConstants#MAX_CALIBRATION_VALUE}).
     */
    float getMaxCalibration();

    /**
     * Set the {@link RunCalibrationValues} this object and calibration the data provided.
     *
     * @param values The {@link RunCalibrationValues}.
     */
    void setValues(List<RunCalibrationValues> values);

    /**
     * Set the suggested calibration.  <b>NOTE: </b>this will not automatically update the calibration
     * value and will have to be set through {@link #setCalibration(Float)}.
     *
     * @param suggestedCalibration The suggested calibration.
     */
    void setSuggestedCalibration(Float suggestedCalibration);

    /**
     * Starts the request for the {@link RunCalibrationValues}.
     *
     * @see RunCalibrationObserver#onDataUpdated(java.util.List)
     */
    void requestData() throws IllegalStateException;

    /**
     * Registers an observer to be notified when new data is available
     *
     * @param observer The observer to notified.
     * @see RunCalibrationObserver
     */
    void registerObserver(RunCalibrationObserver observer) throws IllegalArgumentException;

    /**
     * Removes a previously registered an observer that was notified when new data is available
     *
     */
    void unregisterObserver();




}
