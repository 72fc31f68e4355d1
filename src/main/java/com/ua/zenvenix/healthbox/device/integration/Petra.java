package com.ua.zenvenix.healthbox.device.integration;

import android.content.Intent;
import android.os.Bundle;

import com.ua.zenvenix.MeasurementSystem;
import com.ua.zenvenix.healthbox.device.integration.multiplehrm.MultipleHRMCallback;
import com.ua.zenvenix.healthbox.device.integration.multiplehrm.MultipleHRMsInfo;
import com.ua.zenvenix.heartrate.HeartRateZones;
import com.ua.zenvenix.user.User;

import java.util.ArrayList;

public interface Petra {

    /**
     * Sets up a listener for activity or sleep events coming from the band
     *
     * @param listener
     */
    void setPetraActivityTrackingListener(PetraActivityTrackingListener listener);

    /**
     * Sets up a listener for band state changes
     *
     * @param listener
     */
    void setPetraDeviceListener(PetraDeviceListener listener);

    /**
     * Sets the current profile to the Petra Library. This allows the library to have
     * a copy of any user information needed to perform its functions
     *
     * @param profile is a User that represents the currently associated user
     */
    void setProfile(User profile);

    /**
     * Sets the current measurement system to the Petra Library. This allows the library to know how the current
     * data should be displayed.
     *
     * @param measurementSystem is a (@link MeasurementSystem enum) that is representative of either metric (0) or imperial (1)
     */
    void setMeasurementSystem(MeasurementSystem measurementSystem);


    /**
     * Sets the Heart Rate zones used in the Petra library. These are used with activity sessions that are recorded
     * on the band. This allows a user heart rate zones to be set and seen throughout the app.
     *
     * @param heartRateZones (@link HeartRateZones) used between the library and the band.
     */
    void setHeartRateZones(HeartRateZones heartRateZones);

    /**
     * Sets a listener for Recording state changes. This contains callbacks relating to the recording states,
     * updates for each state, and error checking
     *
     * @param listener  (@link PetraRecordingListener) used to receive callbacks from the library
     */
    void setPetraRecordingListener(PetraRecordingListener listener);


    /**
     * Sets a new Petra Listener. This listener is called when Petra connects, disconnects, and when an activity has been
     * generated from a downloaded activity file
     *
     * @param listener (@link PetraListener) used to receive callbacks from the library
     */
    void setPetraListener(PetraListener listener);

    /**
     * Sets a {@link PetraWorkoutListener} that allows the app to listen for callbacks when a workout is completed on the band
     * and allow for an incoming URI to be used to launch a screen in the app to handle it.
     * @param listener
     */
    void setPetraWorkoutListener(PetraWorkoutListener listener);

    /**
     * Requests a set Of data from Petra. The method returns using a {@link PetraListener#onActivityDownloadedFromDevice} callback.
     *
     * @param startTime time since the epoch that we are retrieving activity Information From
     */
    void requestPetra247Data(long startTime);


    /**
     * Sets an object to listen for changes to the Heart Rate Monitor that can be paired with Petra
     *
     * @param listener an object to be notified on Heart Rate Monitor Changes
     */
    void registerHRMCallback(MultipleHRMCallback listener) throws IllegalArgumentException;

    /**
     * Unregisters a {@link MultipleHRMCallback}
     */
    void unregisterHRMCallback();

    /**
     * Requests a {@link ArrayList<MultipleHRMsInfo>} object from Petra that contains the connected HRM/s
     */
    void requestHRMSFromBand() throws IllegalStateException;

    /**
     * Disable sensor mode and use HRM instead
     * @param hrmsInfo a {@link ArrayList<MultipleHRMsInfo>} array used to switch to HRM mode
     */
    void sendHRMToBand(ArrayList<MultipleHRMsInfo> hrmsInfo);


    /**
     * Enables Companion mode for use with Petra and C2 devices.
     */
    void setCompanionInstance();

    /**
     * Used for Fire/Titan devices to set their body fat values for us in scale calculations
     * @param value a float that represents the users current body fat.
     */
    void setBodyFat(float value);

    /**
     * Sets the current {@link WorkoutStateListener} for Petra to know the status of activities happening on the device.
     * @param workoutStateListener a {@link WorkoutStateListener} to notify on workout state changes
     */
    void setWorkoutStateListener(WorkoutStateListener workoutStateListener);

    /**
     * Retrieves the connected bands status
     * @return the current status of Band as a {@link PetraBandStatus}.
     */
    PetraBandStatus getConnectedBandStatus();

    /**
     * Sets a UAR BDA address that denotes that an HRM is connected to the band.
     * @param bdaAddress a String denoted as the Bluetooth MAC address of a connected HRM (TYPE == 21).
     */
    void setUAHeartRateBDA(String bdaAddress);

    /**
     * Command sent to ask the band to enter its sleep state if it is currently tracking activity.
     */
    void requestSleepWithResponse();

    /**
     * Requests an up-to-date resting heart rate value from a current HRM
     */
    public void requestRestHeartRate();

    /**
     * Requests an object from Petra that denotes the set distance factor.
     * @param calibrationCallback a {@link CalibrationCallback} that requests the set Calibration from Platform
     */
    void requestDistanceFactor(CalibrationCallback calibrationCallback);

    /**
     * Unregisters a {@link CalibrationCallback} set through {@link #requestDistanceFactor(CalibrationCallback)}.
     * @param calibrationCallback the {@link CalibrationCallback} to remove
     */
    void unregisterCalibrationCallback(CalibrationCallback calibrationCallback);

    /**
     * Used to detect whether the current app is connected to the band
     * @return a boolean that represents if the band is connected to this app. if the objects don't match it is
     * considered that they are connected to separate apps.
     */
    boolean isConnected();

    /**
     * Used to detect whther the current band in use is the associated band for this app
     * @return a boolean that represents if the band in use is the associated band.
     */
    boolean isBandPaired();

    /**
     * Sets the user's daily step goal.
     */
    void setStepGoal(int stepGoal);

    /**
     * Sets a {@link StepListener} that notifies the app when the user has synced a day to the UAR BTSW. This will be called
     * when a user has walked too much, too little, or has reached their goal.
     *
     * @param stepListener a {@link StepListener} used to notify a user when they have synced a day with UAR BTSW.
     */
    void setStepListener(StepListener stepListener);

    /**
     * Gets a {@link PetraDevice} associated with the current Petra object.
     * @return a {@link PetraDevice} entity.
     */
    PetraDevice getCurrentDevice();

    /**
     * Retrieves the PetraRecordingState for Petra to be aware of the state it is in
     * @return
     */
    PetraRecordingState getRecordingStatus();

    /**
     * Disables the firmware update notification.
     */
    void disableFOTAUpdateNotification();

    /**
     * Used to delete the current FOTA file from local storage when not needed.
     */
    void startedFOTACheck();

    /**
     * Unpairs bands without sending a I3 Command. This is done to just tell the app to ignore the band
     * it is currently paired with, and remove any data objects associated with it.
     */
    void unPairBandWithoutDialog();

    /**
     * Unpairs bands with sending a I3 Command. This is done to tell the Activity that this band should be forgotten about.
     * If another application is connected to the same band, this will ultimately close the connection for that app.
     */
    void unpairBand();

    /**
     * Starts the Pair Activity. This view is designed to take care of a new pairing to the phone, using UAR-BT, and UAR-BTSW.
     * @param bundle a Bundle relating to options taken from the app and transferred into the library.
     */
    void startOOBEWithCompletion(User user, float height, HeartRateZones heartRateZones, Intent parent, Bundle bundle);

    /**
     * Starts a custom device picker with the body fat percentage included that will search for a new device only when using a Calypso HRM
     * @param bundle a Bundle relating to options taken from the app and transferred into the library.
     */
    void startCalypsoDevicePicker(User user, float bodyFatPercentage, HeartRateZones heartRateZones, Intent parent, Bundle bundle);


    /**
     * Starts the UA Bluetooth Settings View. This view is designed to take care of scanning and connection to other HRM devices.
     * This screen is either started or returned to from the setPetraDeviceListener class.
     * @param bundle a Bundle relating to options taken from the app and transferred into the library.
     */
    void startUarBtSettings(Bundle bundle);

    /**
     * Launches the PetraSync Activity. This view is designed to take care of syncing platform data and band data together.
     * This screen is either started or returned to from the setPetraDeviceListener class.
     * @param bundle a Bundle relating to options taken from the app and transferred into the library.
     */
    void startPetraSetting(Bundle bundle);

    /**
     * Launches the Petra Home Activity. This view is designed to take care of any current on-band information such as battery, firmware update,
     * and find my band mode. This screen is either started or returned to from the setPetraDeviceListener class.
     * @param bundle a Bundle relating to options taken from the app and transferred into the library.
     */
    void startPetraHome(Bundle bundle);

    /**
     * Launches the Help Activity. This view is where users can get more helpful tips and helpful tidbits about Petra and the band that they are using.
     * This screen is either started or returned to from the setPetraDeviceListener class.
     * @param bundle a Bundle relating to options taken from the app and transferred into the library.
     */
    void startUARHelp(Bundle bundle);

    /**
     * Launches the Learn More Activity. This view is designed to take care of on-device activity statistics and highlights.
     * This screen is either started or returned to from the setPetraDeviceListener class.
     * @param bundle a Bundle relating to options taken from the app and transferred into the library.
     */
    void startUarLearnMore(Bundle bundle);

    /**
     * Sets up a new workout from information passed in by the app. This method will launch a Customization screen to start a new activity
     * on the band, and notify the calling activity when data is available from the band.
     * @param workoutStatusCallback a {@link WorkoutStatusCallback} to notify the calling action when a new activity has started and the current state of the band.
     */
    void startWorkout(WorkoutStatusCallback workoutStatusCallback);

    /**
     * Request a workout data set to harvest the current workout that is displayed on the band in a new progress screen.
     */
    void requestWorkoutData();

    /**
     * Pauses the current workout on the band.
     * @param workoutStatusCallback a {@link WorkoutStatusCallback} to notify the calling action when a new activity has started.
     */
    void pauseWorkout(WorkoutStatusCallback workoutStatusCallback);

    /**
     * Stops the current workout on the band.
     * @param workoutStatusCallback a {@link WorkoutStatusCallback} to notify the calling action when a new activity has started.
     */
    void stopWorkout(WorkoutStatusCallback workoutStatusCallback);

}
