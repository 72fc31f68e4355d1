/*
 * Implements Petra as a lazily created singleton. It relays profile, goal, heart-rate and data
 * requests to the band through a static ActiveCompanion, and it launches the companion's setup,
 * home, settings and device-picker screens. setCompanionInstance must run first: it looks up the
 * ActiveCompanion and SystemCompanion from CommonDispatcher, and until then every method that
 * needs the active companion only logs an error. Profile values are stored as strings in
 * AppSettings under user_profile_* keys, and setBodyFat and setMeasurementSystem read them back to
 * rebuild and resend the full profile. Listener setters forward to CompanionListenerManager, while
 * a 24/7 data request may trigger a reconnect and defer its send to a listener registered on
 * SystemCompanion.
 */
package com.htc.watch.companion;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;

import com.htc.comm.core.MessageChannel;
import com.htc.debug.DebugFlags;
import com.htc.logging.Logger;
import com.htc.watch.calypso.DevicePickerActivity;
import com.htc.watch.companion.apps.ActiveCompanion;
import com.htc.watch.companion.apps.SystemCompanion;
import com.htc.watch.companion.apps.base.CommonDispatcher;
import com.htc.watch.companion.apps.multiplehrm.RequestHRMFromBandImpl;
import com.htc.watch.companion.service.CheckFirmwareUpdateService;
import com.htc.watch.companion.settings.AppSettings;
import com.htc.watch.companion.ui.HomeActivity;
import com.htc.watch.companion.ui.OOBECBWizardActivity;
import com.htc.watch.companion.ui.WatchSettingCenterActivity;
import com.htc.watch.companion.utils.CommonUtils;
import com.htc.watch.companion.utils.ConnectionUtils;
import com.htc.watch.companion.utils.FirmwareUpdateUtils;
import com.htc.watch.companion.utils.PlatformVersionChecker;
import com.htc.watch.companion.utils.resetUtils;
import com.ua.dalvovex.hrm.ui.service.CheckFotaService;
import com.ua.dalvovex.hrm.ui.util.DeviceInfo;
import com.ua.dalvovex.hrm.ui.util.HrmDeviceUtils;
import com.ua.dalvovex.scale.ui.util.ForgetDeviceHelper;
import com.ua.zenvenix.LocalDate;
import com.ua.zenvenix.MeasurementSystem;
import com.ua.zenvenix.healthbox.device.integration.CalibrationCallback;
import com.ua.zenvenix.healthbox.device.integration.Petra;
import com.ua.zenvenix.healthbox.device.integration.PetraActivityTrackingListener;
import com.ua.zenvenix.healthbox.device.integration.PetraBandStatus;
import com.ua.zenvenix.healthbox.device.integration.PetraDevice;
import com.ua.zenvenix.healthbox.device.integration.PetraDeviceListener;
import com.ua.zenvenix.healthbox.device.integration.PetraListener;
import com.ua.zenvenix.healthbox.device.integration.PetraRecordingListener;
import com.ua.zenvenix.healthbox.device.integration.PetraRecordingState;
import com.ua.zenvenix.healthbox.device.integration.PetraWorkoutListener;
import com.ua.zenvenix.healthbox.device.integration.StepListener;
import com.ua.zenvenix.healthbox.device.integration.WorkoutStateListener;
import com.ua.zenvenix.healthbox.device.integration.WorkoutStatusCallback;
import com.ua.zenvenix.healthbox.device.integration.multiplehrm.MultipleHRMCallback;
import com.ua.zenvenix.healthbox.device.integration.multiplehrm.MultipleHRMsInfo;
import com.ua.zenvenix.heartrate.HeartRateZone;
import com.ua.zenvenix.heartrate.HeartRateZones;
import com.ua.zenvenix.user.Gender;
import com.ua.zenvenix.user.User;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

public class PetraImpl implements Petra {
    private static final String TAG = "PetraImpl";
    /**
     * Created on the first getPetra call and reused afterwards; the constructor is private, so
     * getPetra is the only way to get an instance.
     */
    private static Petra mInstance = null;
    /**
     * Fallback setup stage, used when the stored stage is missing, unreadable or negative, and
     * written back to reset the stored stage when it reads 300.
     */
    private static final int OOBE_STATUS = -1;

    /**
     * Divisor that turns System.currentTimeMillis into whole seconds; the timestamps compared here
     * and sent to the band are in seconds.
     */
    private static final long MILLIS_TIME = 1000l;

    /**
     * Static and shared by all calls; only setCompanionInstance fills it, and it stays null if
     * CommonDispatcher has no matching companion, so each band-bound method then logs and sends
     * nothing.
     */
    private static ActiveCompanion mActive;
    private static SystemCompanion mSysComp;

    /**
     * Shared listener registry; every set*Listener and callback method forwards here instead of
     * keeping its own reference.
     */
    private CompanionListenerManager mCompanionListenerManager;
    /**
     * Created lazily on the first registerHRMCallback; until then requestHRMSFromBand and
     * unregisterHRMCallback only log.
     */
    private RequestHRMFromBandImpl mRequestHRMList;

    private PetraImpl() {
        mCompanionListenerManager = CompanionListenerManager.getInstance();
    }

    /**
     * Lazy singleton accessor: the first call builds the instance and later calls return the same
     * one.
     */
    protected static Petra getPetra() {
        if (mInstance == null) {
            mInstance = new PetraImpl();
        }
        return mInstance;
    }

    @Override
    public void setCompanionInstance() {
        // Must run before any method that talks to the band, since both fields start null and
        // nothing else assigns them.
        mActive = getActiveCompanionInstance();
        mSysComp = getSystemCompanionInstance();
    }

    @Override
    public void setPetraListener(PetraListener listener) {
        mCompanionListenerManager.setPetraListener(listener);
    }

    @Override
    public boolean isConnected() {
        return ConnectionUtils.getInstance().isConnected();
    }

    @Override
    public void setProfile(User profile) {
        Logger.info(TAG, "setProfile");
        if (profile != null) {
            // Live update
            if (mActive != null) {
                // Body fat is not part of User, so the value last saved by setBodyFat is sent
                // along with the profile.
                float bodyFat = AppSettings.GetInstance().getBodyFat();
                com.ua.zenvenix.LocalDate date = profile.getBirthdate();

                // The band gets gender as the lowercased enum name and age in whole years from
                // getAge, which returns -1 when the birthdate is null.
                mActive.sendUserProfile(profile.getWeight(), profile.getHeight(), profile
                        .getGender().name().toLowerCase(),
                        getAge(date), profile.getDisplayMeasurementSystem(), bodyFat);
            } else {
                Logger.error(TAG, "[setProfile] the active companion is null");
            }
            float localHeight;
            float localWeight;
            // Height and weight are parsed from their string forms so they can be stored as plain
            // float text in the profile map.
            localHeight = Float.valueOf(profile.getHeight().toString());
            localWeight = Float.valueOf(profile.getWeight().toString());

            String unit = CommonUtils.getUnit(profile.getDisplayMeasurementSystem());

            // The profile is persisted even when the active companion is missing, so setBodyFat
            // and setMeasurementSystem can resend it later; the birthdate is stored through
            // toString and read back with LocalDate.fromString.
            setUserProfileData(localHeight, localWeight, profile.getBirthdate().toString(),
                    profile.getGender().name().toLowerCase(), unit);
            // Set only after the profile is stored; a null profile leaves both this flag and the
            // stored data unchanged.
            ForgetDeviceHelper.setProfileUpdated(true);
        } else {
            Logger.error(TAG, "set user profile data is null !");
        }
    }

    @Override
    public void setBodyFat(float fat) {
        Logger.info(TAG, "setBodyFat");
        // The new fat value is saved before the send, so setProfile and setMeasurementSystem pick
        // it up later even if the band cannot be reached now.
        AppSettings.GetInstance().setBodyFat(fat);
        HashMap<String, String> profileMap = AppSettings.GetInstance().getUserProfileData();
        // These defaults apply to any profile key that is missing or empty: zero height and
        // weight, an empty gender and age zero.
        double localHeight = 0;
        double localWeight = 0;
        String localGender = "";
        int localAge = 0;
        MeasurementSystem units = null;
        if (!TextUtils.isEmpty(profileMap.get("user_profile_height"))) {
            localHeight = Double.valueOf(profileMap.get("user_profile_height"));
        }
        if (!TextUtils.isEmpty(profileMap.get("user_profile_weight"))) {
            localWeight = Double.valueOf(profileMap.get("user_profile_weight"));
        }
        if (!TextUtils.isEmpty(profileMap.get("user_profile_gender"))) {
            localGender = profileMap.get("user_profile_gender");
        }

        if (!TextUtils.isEmpty(profileMap.get("user_profile_date_of_birth"))) {
            // Age is recomputed from the stored birthdate on every call instead of being stored,
            // so it advances with the calendar.
            localAge = getAge(LocalDate.fromString(profileMap.get("user_profile_date_of_birth")));
        }

        String unit = "";
        if (!TextUtils.isEmpty(profileMap.get("user_profile_units"))) {
            unit = profileMap.get("user_profile_units");
        }

        // Only the exact string Imperial selects IMPERIAL; an empty value, Metric, Hybrid or
        // anything else falls back to METRIC.
        if ("Imperial".equals(unit)) {
            units = MeasurementSystem.IMPERIAL;
        } else {
            units = MeasurementSystem.METRIC;
        }

        // set to Petra
        if (mActive != null) {
            // Weight comes before height in sendUserProfile, as in every call in this class.
            mActive.sendUserProfile(localWeight, localHeight, localGender.toLowerCase(), localAge,
                    units, fat);
        } else {
            Logger.error(TAG, "[setBodyFat] the active companion is null");
        }
    }

    @Override
    public void setStepListener(StepListener listener) {
        mCompanionListenerManager.setStepListener(listener);
    }

    @Override
    public void startWorkout(WorkoutStatusCallback listener) {
        // Start, pause and stop only register the callback with the listener manager; none of the
        // three sends anything to the band here.
        setWorkoutStatusCallback(listener);
    }

    @Override
    public void pauseWorkout(WorkoutStatusCallback listener) {
        setWorkoutStatusCallback(listener);
    }

    @Override
    public void stopWorkout(WorkoutStatusCallback listener) {
        setWorkoutStatusCallback(listener);
    }

    private void setWorkoutStatusCallback(WorkoutStatusCallback listener) {
        mCompanionListenerManager.setWorkoutStatusCallback(listener);
    }

    @Override
    public void setWorkoutStateListener(WorkoutStateListener listener) {
        mCompanionListenerManager.setWorkoutStateListener(listener);
    }

    @Override
    public void setPetraDeviceListener(PetraDeviceListener listener) {
        mCompanionListenerManager.setPetraDeviceListener(listener);
    }

    @Override
    public void setPetraRecordingListener(PetraRecordingListener listener) {
        mCompanionListenerManager.setPetraRecordingListener(listener);
    }

    @Override
    public void setPetraWorkoutListener(PetraWorkoutListener listener) {
        mCompanionListenerManager.setPetraWorkoutListener(listener);
    }

    @Override
    public void setPetraActivityTrackingListener(PetraActivityTrackingListener listener) {
        mCompanionListenerManager.setPetraActivityTrackingListener(listener);
    }

    @Override
    public PetraBandStatus getConnectedBandStatus() {
        // When Bluetooth is reported off, the status is LostConnection and SystemCompanion is not
        // consulted; otherwise SystemCompanion's static status is returned as is.
        boolean isBTOn = AppSettings.GetInstance().isBluetoothTurnOn();

        PetraBandStatus status;
        if (isBTOn) {
            status = SystemCompanion.getPetraStatus();
        } else {
            status = PetraBandStatus.LostConnection;
        }
        Logger.debug(TAG, "status:" + status + ", isBTOn : " + isBTOn);
        return status;
    }

    @Override
    public PetraDevice getCurrentDevice() {
        // Builds a new PetraDevice with its default constructor on each call.
        return new PetraDevice();
    }

    /** set user profile to petra */
    private void sendUserProfile2Petra(float localHeight, float localWeight, int localAge,
            com.ua.zenvenix.MeasurementSystem units, String localGender, float fat) {
        // Shared by setMeasurementSystem and setUserProfile2Petra; unlike setProfile, it takes the
        // unit as a MeasurementSystem and forwards the values unchanged.
        if (mActive != null) {
            mActive.sendUserProfile(localWeight, localHeight, localGender, localAge, units, fat);
        } else {
            Logger.error(TAG, "[sendUserProfile2Petra] the active companion is null");
        }
    }

    private void setUserProfileData(float localHeight, float localWeight, String birthdate,
            String gender, String unit) {
        // Replaces the whole stored profile map with these five keys, all as strings; gender is
        // lowercased so readers always see one case. A height of 175.0f is stored as the text
        // 175.0, which setBodyFat and setMeasurementSystem parse back.
        HashMap<String, String> profileMap = new HashMap<String, String>();
        profileMap.put("user_profile_date_of_birth", birthdate);
        profileMap.put("user_profile_gender", gender.toLowerCase());
        profileMap.put("user_profile_height", String.valueOf(localHeight));
        profileMap.put("user_profile_weight", String.valueOf(localWeight));
        profileMap.put("user_profile_units", unit);

        AppSettings.GetInstance().setUserProfileData(profileMap);
    }

    @Override
    public PetraRecordingState getRecordingStatus() {
        return null;
    }

    @Override
    public void setStepGoal(int stepGoal) {
        Logger.info(TAG, "setStepGoal : " + stepGoal);
        // The goal is saved first, so it persists even when the band cannot be reached.
        AppSettings.GetInstance().setStepGoal(stepGoal);

        if (mActive != null) {
            mActive.sendGoalAchievedStep(stepGoal);
        } else {
            Logger.error(TAG, "[setStepGoal] the active companion is null");
        }
    }

    @Override
    public void requestPetra247Data(long timeStamp) {
        boolean isConnected = ConnectionUtils.getInstance().isConnected();
        // Seconds since the epoch, the same unit as timeStamp.
        long currentTime = System.currentTimeMillis() / MILLIS_TIME;
        // A request time later than now is clamped to now; for example, a timeStamp 1000 seconds
        // ahead becomes currentTime before it is sent or passed to connectDevice.
        if (timeStamp > currentTime) {
            Logger.error(TAG, String.format(
                    "Requested timestamp is in the future. Requested timestamp: %s, Current time: %s", timeStamp, currentTime));
            timeStamp = currentTime;
        }
        Logger.warn(TAG, "requestPetra247Data : " + timeStamp + ", isConnected : " + isConnected);
        Logger.debug("DataCollectionFor247", "247 request time : " + getCurrentTime());
        // When connected, the request is sent at once. When not connected, only an enabled
        // auto-connect tries to reconnect to the last paired address and defers the send to
        // Request247DataListener; otherwise the request is dropped after logging.
        if (isConnected) {
            if (mActive != null) {
                mActive.sendReqCurrentTrackingData(timeStamp);
            } else {
                Logger.error(TAG, "[requestPetra247Data] the active companion is null");
            }
        } else {
            boolean autoConn = AppSettings.GetInstance().isAutoConnectEnable();
            if (autoConn) {
                connectDevice(AppSettings.GetInstance().getLastDeviceAddress(), timeStamp);
            } else {
                Logger.error(TAG, "auto connected is false : " + autoConn);
            }
        }
    }

    @Override
    public void setHeartRateZones(HeartRateZones zones) {
        Logger.info(TAG, "setHeartRateZones");
        // Only the top of the zones reaches the band, as the maximum heart rate.
        sendMaxHeartRate2Petra(zones);

    }
    @Override
    public void setUAHeartRateBDA(String address) {
    }

    private void sendMaxHeartRate2Petra(HeartRateZones zones) {
        // Takes the last zone's end as the maximum heart rate; for zones ending at 120, 140, 160,
        // 180 and 195 this sends 195. Precondition: the zone list has at least one entry.
        HeartRateZone heartRateZone = zones.getZones().get(zones.getZones().size() - 1);
        int heartRate = heartRateZone.getEnd();
        Logger.info(TAG, "Current heart rate is : " + heartRate);
        // Stored before the send, so the value persists when the active companion is missing.
        AppSettings.GetInstance().setMaxHeartRate(heartRate);
        if (mActive != null) {
            mActive.sendHeartRateZone(heartRate);
        } else {
            Logger.error(TAG, "[sendMaxHeartRate2Petra] the active companion is null");
        }
    }

    @Override
    public void setMeasurementSystem(MeasurementSystem measurementSystem) {
        Logger.info(TAG, "Measurement system set to: " + measurementSystem);
        HashMap<String, String> profileMap = AppSettings.GetInstance().getUserProfileData();
        float localHeight = 0;
        float localWeight = 0;
        String localGender = "";
        int localAge = 0;
        String localBirthdate = "";
        // Fat comes from AppSettings rather than a parameter, so it is the value last saved by
        // setBodyFat.
        float fat = AppSettings.GetInstance().getBodyFat();
        if (!TextUtils.isEmpty(profileMap.get("user_profile_height"))) {
            localHeight = Float.valueOf(profileMap.get("user_profile_height"));
        }
        if (!TextUtils.isEmpty(profileMap.get("user_profile_weight"))) {
            localWeight = Float.valueOf(profileMap.get("user_profile_weight"));
        }
        if (!TextUtils.isEmpty(profileMap.get("user_profile_gender"))) {
            localGender = profileMap.get("user_profile_gender");
        }

        if (!TextUtils.isEmpty(profileMap.get("user_profile_date_of_birth"))) {
            // The birthdate string is kept as stored so it can be written back unchanged; it is
            // turned into an age only for the band.
            localBirthdate = profileMap.get("user_profile_date_of_birth");
            localAge = getAge(LocalDate.fromString(localBirthdate));
        }

        String unit = "";
        if (!TextUtils.isEmpty(profileMap.get("user_profile_units"))) {
            unit = profileMap.get("user_profile_units");
        }

        // The unit read from the map is replaced by the new system's name for the three listed
        // systems; the stored value survives only if the argument matches none of these cases.
        switch (measurementSystem) {
        case METRIC:
            unit = "Metric";
            break;
        case HYBRID:
            unit = "Hybrid";
            break;
        case IMPERIAL:
            unit = "Imperial";
            break;
        }

        Logger.info(TAG, "localHeight : " + localHeight + ", localWeight : " + localWeight
                + ", localGender : " + localGender + ", localAge : " + localAge + ", unit : " + unit);

        // Persists first, then sends; the band receives the MeasurementSystem itself while the map
        // keeps the Metric, Hybrid or Imperial string.
        setUserProfileData(localHeight, localWeight, localBirthdate, localGender, unit);
        sendUserProfile2Petra(localHeight, localWeight, localAge, measurementSystem, localGender, fat);
    }

    @Override
    public void startUARHelp(Bundle settings) {
        Context context = CompanionApplication.getContext();
        Intent intent = new Intent();
        // The target activity is named by a class string, so it is resolved only at launch; if it
        // is absent, startActivity throws and the exception is only logged.
        intent.setClassName(context, "com.ua.telrovik.settings.activities.HelpActivity");
        // NEW_TASK is needed because the launch comes from the application context, not from an
        // activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The start state is put first, so a caller bundle that contains key_start_state overrides
        // it through putExtras.
        intent.putExtra("key_start_state", "HELP_SCREEN");
        if (settings != null) {
            intent.putExtras(settings);
        }
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            Logger.warn(TAG, "cannot find help page.");
        }
    }
    @Override
    public void requestSleepWithResponse() {
        Logger.info(TAG, "requestSleepWithResponse");
        Logger.debug("DataCollection4Sleep", "sleep request time : " + getCurrentTime());
        if (mActive != null) {
            // The request goes out without a connection check here, unlike requestPetra247Data.
            mActive.requestSleepData();
        } else {
            Logger.error(TAG, "[requestSleepWithResponse] the active companion is null");
        }
    }
    @Override
    public void requestWorkoutData() {
        Logger.info(TAG, "requestWorkoutData");
        Logger.debug("DataCollection4Workout", "workout request time : " + getCurrentTime());
        if (mActive != null) {
            ConnectionUtils connection = ConnectionUtils.getInstance();

            // The sync flag for the last paired device is set first; then the companion is told
            // syncing has started, the current connection status is reported, and the sync message
            // is sent last.
            String lastDevice = AppSettings.GetInstance().getLastDeviceAddress();
            AppSettings.GetInstance().setIsWorkoutSync(lastDevice, true);
            mActive.onWorkoutIsSyncing();
            mActive.sendPetraStatusCallback2UAR(connection);
            mActive.sendGetWorkoutSyncingMSG();
        } else {
            Logger.error(TAG, "[requestWorkoutData] the active companion is null");
        }
    }

    @Override
    public void startPetraHome(Bundle oobeCompleteIntent) {
        Context context = CompanionApplication.getContext();
        // CLEAR_TOP with NEW_TASK brings an existing HomeActivity forward instead of stacking
        // another; the caller's bundle travels nested under oobe_complete_intent.
        Intent intent = new Intent(context, HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("oobe_complete_intent", oobeCompleteIntent);
        context.startActivity(intent);
    }

    @Override
    public boolean isBandPaired() {
        String address = AppSettings.GetInstance().getLastDeviceAddress();
        // Pairing is inferred only from a non-empty last device address; no connection check is
        // made.
        return (!TextUtils.isEmpty(address)) ? true : false;
    }

    @Override
    public void unpairBand() {
        Logger.warn(TAG, "unpairBand");
        try {
            // Unlike unPairBandWithoutDialog, this runs resetUtils.resetDevice on the calling
            // thread; any exception is logged and swallowed.
            Context context = CompanionApplication.getContext();
            // will unpair device
            resetUtils.resetDevice(context);
        } catch (Exception e) {
            Logger.error(TAG, "", e);
        }
    }

    @Override
    public void unPairBandWithoutDialog() {
        Logger.warn(TAG, "unPairBandWithoutDialog");
        // The reset runs on an AsyncTask worker thread, so this method returns before the reset
        // finishes; the try covers only clearing the flags and scheduling the task, not failures
        // inside the task.
        try {
            // clear notification flags from local.
            AppSettings.GetInstance().removeFirmwareUpdateAndOOBENotification();
            // will unpair device
            new ResetTask().execute();
        } catch (Exception e) {
            Logger.error(TAG, "", e);
        }
    }

    @Override
    public void startOOBEWithCompletion(User user, float fat, HeartRateZones zones,
            Intent completionIntent, Bundle bundle) {
        // Pairing is read before anything else, so the profile writes below cannot change which
        // branch is taken.
        boolean isBandPaired = isBandPaired();

        // A fresh bundle is created so the completion intent can always be attached.
        if (bundle == null) {
            bundle = new Bundle();
        }
        // set user profile data
        if (user != null) {
            // The profile and maximum heart rate are stored and sent before any screen launches; a
            // null user skips this step, but the flow still goes on.
            setUserProfile2Petra(user, zones, fat);
        } else {
            Logger.error(TAG, "startOOBEWithCompletion user is null !");
        }
        // set completed intent data
        bundle.putParcelable("oobe_complete_intent", completionIntent);

        Logger.warn(TAG, "isBandPaired : " + isBandPaired);
        // A band that is already paired goes straight to HomeActivity; otherwise the stored setup
        // stage picks the value passed to runSetupWizard.
        if (!isBandPaired) {
            int status = getStatus();
            Logger.debug(TAG, "status : " + status);
            // Stages 200 and 300 both launch with OOBE_STATUS, and 300 first rewrites the stored
            // stage to OOBE_STATUS. Any other stage of zero or more is passed on as is, and
            // negative values fall back to OOBE_STATUS; for example, a stored 5 launches with 5
            // and a stored -1 with -1.
            switch (status) {
            case 200:
                runSetupWizard(OOBE_STATUS, bundle);
                break;
            case 300:
                // reset the stored OOBE stage before starting the wizard
                PlatformVersionChecker.setOOBEStauts(CompanionApplication.getContext(),
                        OOBE_STATUS);
                runSetupWizard(OOBE_STATUS, bundle);
                break;
            default:
                if (status >= 0) {
                    runSetupWizard(status, bundle);
                } else {
                    runSetupWizard(OOBE_STATUS, bundle);
                }
            }
        } else {
            startPetraHome(bundle);
        }
    }

    private int getStatus() {
        int status = OOBE_STATUS;
        try {
            // Reads oobe_status from the wardrobe_oobe_stage preferences in private mode (0); a
            // missing key or any exception yields OOBE_STATUS.
            SharedPreferences ota_oobe_stage = CompanionApplication.getContext().getSharedPreferences(
                    "wardrobe_oobe_stage", 0);
            status = ota_oobe_stage.getInt("oobe_status", OOBE_STATUS);
        } catch (Exception ex) {
            Logger.error(TAG, "", ex);
        }
        return status;
    }

    private void runSetupWizard(int launchMode, Bundle extras) {
        Intent intent = new Intent(CompanionApplication.getContext(), OOBECBWizardActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The extras bundle is nested as a single Bundle extra under oobe_complete_intent rather
        // than merged into the intent; a failed launch is only logged.
        intent.putExtra("oobe_complete_intent", extras);
        try {
            CompanionApplication.getContext().startActivity(intent);
        } catch (Exception e) {
            Logger.error(TAG, "", e);
        }
    }

    @Override
    public void startPetraSetting(Bundle bundle) {
        // Settings open only for a paired band; otherwise the call returns after a warning.
        if (!isBandPaired()) {
            Logger.warn(TAG, "is unpaired, cannot enter setting page.");
            return;
        }
        Context context = CompanionApplication.getContext();
        Intent settingCenter = new Intent(context, WatchSettingCenterActivity.class);
        settingCenter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (bundle != null) {
            settingCenter.putExtras(bundle);
        }
        try {
            context.startActivity(settingCenter);
        } catch (Exception e) {
            Logger.error(TAG, "", e);
        }
    }

    /**
     * Gets age from a LocalDate object
     * 
     * @return The age from a LocalDate object or -1 if the LocalDate object is
     *         null
     */
    public static int getAge(LocalDate localDate) {
        // A null date returns -1, which setProfile and setUserProfile2Petra pass to the band
        // unchanged.
        if (localDate != null) {
            Calendar today = Calendar.getInstance();
            Calendar birthDate = Calendar.getInstance();

            birthDate.set(localDate.getYear(), localDate.getMonth(), localDate.getDayOfMonth());
            // Starts from the difference in calendar years, then subtracts one when this year's
            // birthday has not come yet. A year difference of 30 with a birth month later than
            // today's gives 29, the same month with a later day also gives 29, and on the birthday
            // itself the age stays 30.
            int age = today.get(Calendar.YEAR) - birthDate.get(Calendar.YEAR);

            if (birthDate.get(Calendar.MONTH) > today.get(Calendar.MONTH)
                    || (birthDate.get(Calendar.MONTH) == today.get(Calendar.MONTH) && birthDate
                            .get(Calendar.DAY_OF_MONTH) > today.get(Calendar.DAY_OF_MONTH))) {
                age--;
            }

            return age;
        }

        return -1;
    }

    /**
     * Reconnects for a deferred 24/7 request and registers a listener that carries timeStamp; it
     * returns early without registering when the connection helper is missing or the address is
     * empty.
     */
    private void connectDevice(String address, long timeStamp) {
        ConnectionUtils connection = ConnectionUtils.getInstance();
        if (connection == null || TextUtils.isEmpty(address)) {
            Logger.debug(TAG, "connection is null or address is null.");
            return;
        }
        try {
            MessageChannel.State state = connection.getConnectionState();

            if (DebugFlags.DEBUG) {
                Logger.debug(TAG, "connect ChannelState :" + state);
            }

            // When connected to a different saved device, it disconnects and then connects to the
            // given address; when connected to the same device, or with no saved device, the
            // connection is left as it is.
            if (state == MessageChannel.State.Connected) {
                String lastDevice = AppSettings.GetInstance().getLastDeviceAddress();
                if (!TextUtils.isEmpty(lastDevice)) {
                    // connected to another device: switch to the requested one
                    if (!address.equals(lastDevice)) {
                        connection.disconnect();
                        connection.connectPeer(address);
                    }
                }
            } else if (state == MessageChannel.State.Disconnected) {
                // From Disconnected, it connects only when Bluetooth is on; any other channel
                // state leaves the connection alone.
                if (AppSettings.GetInstance().isBluetoothTurnOn()) {
                    connection.connectPeer(address);
                }
            }

            // Registered on SystemCompanion in every channel state, including when no reconnect
            // was started, and it keeps the clamped timeStamp for the later send.
            Request247DataListener listener = new Request247DataListener();
            listener.mTimeStamp = timeStamp;
            if(mSysComp != null){
                mSysComp.setRequest247DataListener(listener);
            }else{
                Logger.error(TAG, "[connectDevice] the system companion is null");
            }
        } catch (Exception ex) {
            Logger.error(TAG, "", ex);
        }
    }

    @Deprecated
    @Override
    public void disableFOTAUpdateNotification() {
        // Only turns off the firmware-update notification setting in FirmwareUpdateUtils;
        // startedFOTACheck's own time checks here do not read it.
        FirmwareUpdateUtils.getInstance().setFirmwareUpdateNotificationEnabled(false);
    }

    @Override
    public void startUarBtSettings(Bundle bundle) {

    }

    @Override
    public void startUarLearnMore(Bundle settings) {

    }

    @Override
    public void startCalypsoDevicePicker(User userInfo, float fat, HeartRateZones zones, Intent completionIntent,
            Bundle bundle) {
        // A fresh bundle is created so the extras below always have a container.
        if (bundle == null) {
            bundle = new Bundle();
        }
        // set user data
        if (userInfo != null) {
            // The inputs reach DevicePickerActivity as extras under user, body_fat,
            // heart_rate_zone and skip_action; null zones or a null completion intent are left
            // out, while body_fat is always set.
            bundle.putParcelable("user", userInfo);
        } else {
            Logger.warn(TAG, "user is null, abnormal case.");
        }
        bundle.putFloat("body_fat", fat);
        // set heart rate zone
        if (zones != null) {
            bundle.putParcelable("heart_rate_zone", zones);
        }
        // set completed intent data
        if (completionIntent != null) {
            bundle.putParcelable("skip_action", completionIntent);
        }
        
        // The application context launches this activity, so NEW_TASK is required; a failed launch
        // is only logged.
        Intent btIntent = new Intent(CompanionApplication.getContext(), DevicePickerActivity.class);
        btIntent.putExtras(bundle);
        btIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            CompanionApplication.getContext().startActivity(btIntent);
        } catch (Exception e) {
            Logger.error(TAG, "", e);
        }
    }

    @Override
    public void requestRestHeartRate() {
        Logger.info(TAG, "requestRestHeartRate");
        if(mActive != null){
            mActive.requestRHR();
        }else{
            Logger.error(TAG, "[requestRestHeartRate] active companion is null");
        }
    }

    /**
     * Holds the timestamp for one deferred 24/7 request. When invoked, it sends only if connected
     * and then unregisters itself from SystemCompanion; while still disconnected, it stays
     * registered and does nothing.
     */
    private class Request247DataListener implements PetraUtil.Request247DataListener{
        /**
         * Assigned by connectDevice right after construction; it is in seconds, like
         * requestPetra247Data's timestamp.
         */
        public long mTimeStamp = 0;

        @Override
        public void sendRequest247Data2Petra() {
            boolean isConnected = ConnectionUtils.getInstance().isConnected();
            Logger.info(TAG, "sendRequest247Data2Petra : " + isConnected + ", timeStamp : "
                    + mTimeStamp);
            if (isConnected) {
                if(mActive != null){
                    mActive.sendReqCurrentTrackingData(mTimeStamp);
                }else{
                    Logger.error(TAG, "[Request247DataListener] active companion is null");
                }
                
                if(mSysComp != null){
                    // Clearing the listener after sending limits each registration to one send.
                    mSysComp.setRequest247DataListener(null);
                }else{
                    Logger.error(TAG, "[Request247DataListener] the system companion is null");
                }
                
            }
        }
    }

    @Override
    public void startedFOTACheck() {
        Logger.info(TAG, "started background check");

        // Both checks compare times in seconds, and 86400 seconds is one day.
        long curTime = System.currentTimeMillis() / MILLIS_TIME;
        // Check Petra
        long lastTime = AppSettings.GetInstance().getLastFOTACheckTime();
        Logger.info(TAG, "current time : " + curTime + ", last check time : " + lastTime);
        // The check time is updated before the service starts, so a second call within a day is
        // skipped even if the service fails. For example, a last time of 1000 and a current time
        // of 87400 differ by exactly 86400, so the check runs; a current time of 87399 would not.
        if ((curTime - lastTime) >= 86400L) {
            AppSettings.GetInstance().setLastFOTACheckTime(curTime);

            Intent serviceIntent = new Intent();
            serviceIntent.putExtra("start_from_alarm", true);
            serviceIntent.setClass(CompanionApplication.getContext(), CheckFirmwareUpdateService.class);
            CompanionApplication.getContext().startService(serviceIntent);
        } else {
            Logger.error(TAG, "The background FOTA check will be execute every day once.");
        }

        // Check Chest Strap HRM
        String chestBDA = HrmDeviceUtils.getPairedAddress();
        // The chest strap check runs only when a strap address is paired, independent of the band
        // check above.
        boolean isPaired = !TextUtils.isEmpty(chestBDA);
        if (isPaired) {
            DeviceInfo devInfo = DeviceInfo.getInstance();

            // DeviceInfo keeps milliseconds, so the value is divided down to seconds; this branch
            // does not write a new check time itself.
            lastTime = devInfo.getLastFotaCheckTime() / MILLIS_TIME;
            Logger.info(TAG, "CH current time : " + curTime + ", last check time : " + lastTime);
            if ((curTime - lastTime) >= 86400L) {
                Intent serviceIntent = new Intent();
                serviceIntent.putExtra("start_from_alarm", true);
                serviceIntent.setClass(CompanionApplication.getContext(), CheckFotaService.class);
                CompanionApplication.getContext().startService(serviceIntent);
            } else {
                Logger.error(TAG,
                        "CH The background FOTA check will be execute every day once.");
            }

        }
    }

    /**
     * Builds the profile from User for the setup flow: a null weight or height becomes 0, and any
     * gender other than MALE or FEMALE, including null, becomes notSpecified.
     */
    private void setUserProfile2Petra(User user_info, HeartRateZones zones, float fat) {
        Logger.info(TAG, "setUserProfileWithHeightWeightAndUnits with heart rate zone");
        float localHeight = 0;
        float localWeight = 0;
        int localAge = 0;
        String localSex = "";
        // get unit
        String unit = CommonUtils.getUnit(user_info.getDisplayMeasurementSystem());
        // get weight
        if (user_info.getWeight() != null) {
            localWeight = user_info.getWeight().floatValue();
        }
        // get height
        if (null != user_info.getHeight()) {
            localHeight = user_info.getHeight().floatValue();
        }
        // get age
        localAge = getAge(user_info.getBirthdate());
        // get sex
        if (user_info.getGender() == Gender.MALE) {
            localSex = "male";
        } else if (user_info.getGender() == Gender.FEMALE) {
            localSex = "female";
        } else {
            localSex = "notSpecified";
        }
        Logger.info(TAG, "height : " + localHeight + ", weight : " + localWeight + ", sex : "
                + localSex + ", age : " + localAge + ", unit : " + unit);
        // set max heart rate
        if (zones != null) {
            // The maximum heart rate is sent before the profile; null zones skip only this step.
            sendMaxHeartRate2Petra(zones);
        } else {
            Logger.error(TAG, "heart rate zone is null !");
        }
        // set user profile data
        setUserProfileData(localHeight, localWeight, user_info.getBirthdate().toString(), localSex, unit);
        // set user profile data to petra.
        sendUserProfile2Petra(localHeight, localWeight, localAge, user_info
                .getDisplayMeasurementSystem(), localSex, fat);
    }

    private String getCurrentTime() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        // This timestamp is only for logs, in local time; creating a new SimpleDateFormat per call
        // avoids sharing a formatter, which is not thread-safe.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd HHmmss");
        return dateFormat.format(calendar.getTime());
    }

    @Override
    public void requestDistanceFactor(CalibrationCallback callback) {
        // The callback is registered before the calibration command so that a reply has a
        // receiver; a null callback is not registered, but the command is still sent with 0.
        if(callback != null){
            CompanionListenerManager.getInstance().registerCalibrationCallback(callback);
        }else{
            Logger.error(TAG, "[requestDistanceFactor] callback is null");
        }
        
        if(mActive != null){
            mActive.sendCalibrateStride(0);
        }else{
            Logger.error(TAG, "[requestDistanceFactor] active companion is null");
        }
    }

    @Override
    public void unregisterCalibrationCallback(CalibrationCallback callbak) {
        if(callbak != null){
            CompanionListenerManager.getInstance().unregisterCalibrationCallback(callbak);
        }else{
            Logger.error(TAG, "[unregisterCalibrationCallback] callback is null");
        }
    }

    @Override
    public void requestHRMSFromBand() {
        Logger.info(TAG, "[requestMultipleHRMS]");
        // Requests go through the requester created by registerHRMCallback, not through the active
        // companion.
        if(mRequestHRMList != null){
            mRequestHRMList.requestHRMList();
        }else{
            Logger.error(TAG, "[requestHRMSFromBand] no HRM callback registered");
        }
        
    }

    @Override
    public void registerHRMCallback(MultipleHRMCallback callback) {
        Logger.info(TAG, "[registerMultipleHRMCallback]");
        // Creates the requester on the first registration and reuses it afterwards; a later
        // registration hands the new callback to the same requester.
        if(mRequestHRMList == null){
            mRequestHRMList = new RequestHRMFromBandImpl();
        }
        mRequestHRMList.registerHRMCallback(callback);        
    }

    @Override
    public void unregisterHRMCallback() {
        Logger.info(TAG, "[unregisterMultipleHRMCallback]");
        if(mRequestHRMList != null){
            // Unregistering keeps the requester instance, so later requestHRMSFromBand calls still
            // reach requestHRMList.
            mRequestHRMList.unregisterHRMCallback();
        }else{
            Logger.error(TAG, "[unregisterHRMCallback] no HRM callback registered");
        }
    }

    @Override
    public void sendHRMToBand(ArrayList<MultipleHRMsInfo> list) {
        Logger.info(TAG, "[sendHRMToBand]");
        // A null list is rejected before the companion is checked.
        if(list != null){
            if(mActive != null){
                mActive.sendHRMToBand(list);
            }else{
                Logger.error(TAG,"[sendHRMToBand] active companion is null");
            }
            
        }else{
            Logger.error(TAG,"HRMs list is the null !");
        }
        
    }
    
    private ActiveCompanion getActiveCompanionInstance(){
        // Looks up the companion registered under the key active and returns it only if it is an
        // ActiveCompanion; a missing dispatcher or a wrong type yields null, which leaves mActive
        // null.
        CommonDispatcher dispatcher = CommonDispatcher.getInstance();
        if (dispatcher != null) {
            Object compan = dispatcher.getCompanion("active");
            if (compan != null && compan instanceof ActiveCompanion) {
                return (ActiveCompanion) compan;
            } else {
                Logger.error(TAG,
                        "[getActiveCompanionInstance] the active is null or not belong ActiveCompanion!");
                return null;
            }
        } else {
            Logger.error(TAG, "[getActiveCompanionInstance] the dispatcher is null !");
            return null;
        }
    }
    
    private SystemCompanion getSystemCompanionInstance(){
        CommonDispatcher dispatcher = CommonDispatcher.getInstance();
        if (dispatcher != null) {
            // Same lookup as for the active companion, under the key system, for SystemCompanion.
            Object compan = dispatcher.getCompanion("system");
            if(compan != null && compan instanceof SystemCompanion){
                return ((SystemCompanion)compan);
            }else{
                Logger.error(TAG, "[getSystemCompanionInstance] SystemCompanion is null or not belong SystemCompanion");
                return null;
            }
        } else {
            Logger.error(TAG, "[getSystemCompanionInstance] CommonDispatcher is null");
            return null;
        }
    }
    
    /**
     * Runs resetDevice off the main thread; onPostExecute does nothing with the result, which is
     * always true.
     */
    private class ResetTask extends AsyncTask<Void, Void, Boolean> {
        @Override
        protected Boolean doInBackground(Void... params) {
            Context context = CompanionApplication.getContext();
            // will unpair device
            resetUtils.resetDevice(context);
            return true;
        }

        @Override
        protected void onPostExecute(Boolean result) {
        }
    }
}
