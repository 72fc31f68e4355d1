/*
 * Drives the paired band and related devices from the app side, wrapping the injected Petra
 * integration for pairing, profile, step goal, heart rate zones, body fat, HRM lists and the
 * device picker. Server data comes in through fetchHeartRateZones and fetchBodyMass, whose
 * callbacks push the first returned entry to the band and cache it in SharedPreferencesUtils,
 * where startOobe and the picker later read it. Bus subscriptions made in the constructor forward
 * unit changes, save profile edits and unpair on request. connectedHrms remembers the last HRM
 * list sent, so an unchanged list is not sent again.
 */
package com.ua.telrovik.petra;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import com.htc.lib1.cc.calypso.CalypsoConstants.Entrance;
import com.htc.lib1.cc.calypso.CalypsoConstants;
import com.htc.watch.companion.settings.AppSettings;
import com.squareup.otto.Subscribe;
import com.ua.dalvovex.scale.ui.util.SettingsManager;
import com.ua.dalnelia.Device;
import com.ua.dalnelia.DeviceManager;
import com.ua.ralteto.JblFilter;
import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.config.qualifier.ForApplication;
import com.ua.telrovik.dash.activities.DashboardActivity;
import com.ua.telrovik.dashboard.activities.events.DisplayMeasurementSystemEvent;
import com.ua.telrovik.login.navigation.ForgetDevicesEvent;
import com.ua.telrovik.otto.EventBus;
import com.ua.telrovik.petra.events.ProfileUpdateEvent;
import com.ua.telrovik.petra.cache.PetraOfflineCache;
import com.ua.telrovik.petra.listeners.UAPetraActivityListener;
import com.ua.telrovik.petra.listeners.UAPetraDeviceListener;
import com.ua.telrovik.petra.listeners.UAPetraWorkoutListener;
import com.ua.telrovik.petra.services.PetraSyncService;
import com.ua.telrovik.petra.util.PetraClock;
import com.ua.telrovik.util.SharedPreferencesUtils;
import com.ua.telrovik.util.sharedpref.UserUtils;
import com.ua.zenvenix.EntityList;
import com.ua.zenvenix.FetchCallback;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.UaLog;
import com.ua.zenvenix.actigraphy.datasource.DataSourceManager;
import com.ua.zenvenix.bodymass.BodyMass;
import com.ua.zenvenix.bodymass.BodyMassListRef;
import com.ua.zenvenix.healthbox.device.healthbox.UaDeviceType;
import com.ua.zenvenix.healthbox.device.integration.Petra;
import com.ua.zenvenix.healthbox.device.integration.PetraBandStatus;
import com.ua.zenvenix.healthbox.device.integration.UaDataProvider;
import com.ua.zenvenix.healthbox.device.integration.multiplehrm.MultipleHRMsInfo;
import com.ua.zenvenix.heartrate.HeartRateZones;
import com.ua.zenvenix.heartrate.HeartRateZonesListRef;
import com.ua.zenvenix.internal.Ua;
import com.ua.zenvenix.user.User;
import com.ua.zenvenix.user.UserBuilderImpl;
import com.ua.zenvenix.user.UserManager;
import com.ua.zenvenix.user.UserManagerImpl;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.joda.time.LocalDate;

public class PetraManager implements UaDataProvider {

    public static final String HRM_DEVICE_ID = "underarmour_hrm-v1";
    public static final String BAND_DEVICE_ID = "underarmour_band-v1";
    public static final String SCALE_DEVICE_ID = "underarmour_scale-v1";
    /**
     * Action set on the completion intents built by startOobe and startDevicePickerWithTarget; a
     * receiving activity can match on it.
     */
    public static final String OOBE_COMPLETE_ACTION = "petra_oobe_complete";

    public static final String VENDOR_NAME = "underarmour";
    public static final String BAND_DISPLAY_NAME = "Example Band";
    public static final String BAND_MODEL_ID = "band-v1";

    /* Shared Preferences */
    private static final String USER_CACHE_PREFS_NAME = "userCachePrefs";
    /**
     * Key under which setStepGoal stores the goal in cachePrefs; DEFAULT_STEP_GOAL of 10000 is
     * read back when nothing is stored, including right after clearPreferencesAndDevices.
     */
    private static final String STEP_GOAL_KEY = "stepGoal";
    /** The HRMs last sent to the band. */
    private ArrayList<MultipleHRMsInfo> connectedHrms;

    private static final int DEFAULT_STEP_GOAL = 10000;

    @Inject
    Petra petra;
    @Inject
    UserManager userManager;
    @Inject
    DeviceManager deviceManager;
    @Inject
    DataSourceManager dataSourceManager;
    @Inject
    PetraOfflineCache cache;
    @Inject
    Ua uaSdk;
    @Inject
    protected EventBus eventBus;
    @ForApplication
    @Inject
    Context context;
    @Inject
    SharedPreferencesUtils sharedPreferencesUtils;

    /**
     * Private preferences file opened in the constructor; in this class it holds only the step
     * goal, and clearPreferencesAndDevices wipes it.
     */
    private SharedPreferences cachePrefs;

    /**
     * Does nothing for a null context; otherwise it starts PetraSyncService with the poll intent
     * that the service builds.
     */
    public static void startSyncService(Context context) {
        if (context != null) {
            context.startService(PetraSyncService.createPollIntent(context));
        }
    }

    /**
     * Stored through SharedPreferencesUtils; unpairBand resets it to UNPAIRED, and nothing in this
     * class sets READY or FINISHED.
     */
    public enum OnboardingState {
        UNPAIRED, READY, FINISHED
    }

    public PetraManager() {
        BaseApplication.inject(this);
        eventBus.register(this);
        registerListeners();
        petra.disableFOTAUpdateNotification();
        cachePrefs = context.getSharedPreferences(USER_CACHE_PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Unpairs on the device side and records UNPAIRED locally in the same call, so the stored
     * onboarding state follows the band.
     */
    public void unpairBand() {
        petra.unpairBand();
        sharedPreferencesUtils.setOnboardingPetraState(OnboardingState.UNPAIRED);
    }

    public boolean isBandPaired() {
        return petra.isBandPaired();
    }

    public boolean isConnected() {
        return petra.isConnected();
    }

    /**
     * A negative goal means keep the current one: it is replaced by the stored goal, or 10000 if
     * none is stored. Example: with 8000 stored, setStepGoal(-1) sends 8000 to the band and stores
     * 8000 again, while setStepGoal(0) is not negative and sends 0.
     */
    public void setStepGoal(int goal) {
        if (goal < 0) {
            goal = cachePrefs.getInt(STEP_GOAL_KEY, DEFAULT_STEP_GOAL);
        }
        petra.setStepGoal(goal);
        cachePrefs.edit().putInt(STEP_GOAL_KEY, goal).apply();
    }

    public void updateProfile(User user) {
        petra.setProfile(user);
    }

    /**
     * Re-sends the stored goal, or the default, to the band; startOobe calls it, and so does the
     * picker when it is opened for a band.
     */
    private void applySavedStepGoal() {
        setStepGoal(cachePrefs.getInt(STEP_GOAL_KEY, DEFAULT_STEP_GOAL));
    }

    /**
     * Resets local device state in four places: this class's step goal file, the AppSettings
     * entries for the last band address (skipped when no address is stored), the SettingsManager
     * singleton and the HRM DeviceInfo. The heart rate zones and body fat cached in
     * SharedPreferencesUtils are left as they are.
     */
    public void clearPreferencesAndDevices() {
        cachePrefs.edit().clear().apply();

        String bandAddress = AppSettings.GetInstance().getLastDeviceAddress();
        if (!TextUtils.isEmpty(bandAddress)) {
            AppSettings.GetInstance().clearAllPreference(bandAddress);
        }

        SettingsManager.getInstance().clear();

        com.ua.dalvovex.hrm.ui.util.DeviceInfo.getInstance().clear();
    }

    public void applyHeartRateZones(HeartRateZones zones) {
        petra.setHeartRateZones(zones);
    }

    public void applyBodyFat(float bodyFat) {
        petra.setBodyFat(bodyFat);
    }

    /**
     * Sends the stored step goal first, then starts band setup with the current user and the body
     * fat and heart rate zones cached in SharedPreferencesUtils, which hold whatever the last
     * successful fetch stored. The completion intent opens DashboardActivity with
     * OOBE_COMPLETE_ACTION.
     */
    public void startOobe(Activity activity) {
        applySavedStepGoal();
        User currentUser = userManager.getCurrentUser();
        Intent intent = new Intent(activity, DashboardActivity.class);
        intent.setAction(OOBE_COMPLETE_ACTION);
        petra.startOOBEWithCompletion(currentUser, sharedPreferencesUtils.getBodyFatPercentage(),
                sharedPreferencesUtils.getHeartRateZones(), intent, null);
    }

    public void startPetraHome() {
        petra.startPetraHome(null);
    }

    /**
     * Formats the cache's last sync time with PetraClock and inserts it into the settings string
     * resource.
     */
    public String getLastSyncedText() {
        return BaseApplication.getInstance().getString(R.string.settings_petra_last_synced,
                PetraClock.formatTimestamp(cache.getLastSyncTime()));
    }

    /**
     * Answers the data provider interface from the local cache rather than the server, so it
     * returns what fetchHeartRateZones last stored.
     */
    @Override
    public HeartRateZones getHeartRateZones() {
        return sharedPreferencesUtils.getHeartRateZones();
    }

    /**
     * Asynchronous: returns at once, and the callback applies the zones later. Only the current
     * user's zones are requested.
     */
    public void fetchHeartRateZones() {
        HeartRateZonesListRef zonesListRef = HeartRateZonesListRef.getBuilder().setUser(
                userManager.getCurrentUserRef()).build();
        uaSdk.getHeartRateZonesManager().fetchHeartRateZonesList(zonesListRef,
                new FetchCallback<EntityList<HeartRateZones>>() {

                    @Override
                    public void onFetched(EntityList<HeartRateZones> result, UaException exception) {
                        handleHeartRateZones(result, exception);
                    }

                    protected void handleHeartRateZones(EntityList<HeartRateZones> result, UaException exception) {
                        // An error is logged but does not end the method: a non-empty result is
                        // still used, and a null or empty one only leads to the debug message.
                        if (exception != null) {
                            UaLog.error("Unable to fetch heart rate zones.", exception);
                        }
                        if (result != null && !result.isEmpty()) {
                            // Only the first zone set in the list is used; it goes to the band and
                            // into the cache that getHeartRateZones, startOobe and the picker
                            // read.
                            HeartRateZones zones = result.get(0);
                            applyHeartRateZones(zones);
                            sharedPreferencesUtils.setHeartRateZones(zones);
                        } else {
                            UaLog.debug("No heart rate zones retrieved from server.");
                        }
                    }
                });
    }

    public void fetchBodyMass() {
        // Asks for body mass entries from six calendar months before today onward; the callback
        // looks only at the first entry returned.
        LocalDate sixMonthsAgo = LocalDate.now().minusMonths(6);
        BodyMassListRef bodyMassListRef = BodyMassListRef.getBuilder().setStartDateTime(
                sixMonthsAgo.toDate()).build();
        uaSdk.getBodyMassManager().fetchBodyMassList(bodyMassListRef, new FetchCallback<EntityList<BodyMass>>() {

            @Override
            public void onFetched(EntityList<BodyMass> result, UaException exception) {
                handleBodyMass(result, exception);
            }

            protected void handleBodyMass(EntityList<BodyMass> result, UaException exception) {
                if (exception != null) {
                    UaLog.error("Unable to fetch body fat percentage.", exception);
                }
                if (result != null && !result.isEmpty()) {
                    BodyMass bodyMass = result.get(0);
                    // An entry without a fat percentage is logged and skipped rather than sent;
                    // nothing falls back to a later entry.
                    if (bodyMass.getFatPercent() != null) {
                        float fatPercent = bodyMass.getFatPercent().floatValue();
                        applyBodyFat(fatPercent);
                        sharedPreferencesUtils.setBodyFatPercentage(fatPercent);
                    } else {
                        UaLog.debug("No body fat percentage received from server.");
                    }
                } else {
                    UaLog.debug("No body fat percentage received from server.");
                }
            }
        });
    }

    /**
     * Reached through the event bus this instance registered with in its constructor; forwards the
     * new unit system to the band.
     */
    @Subscribe
    public void onDisplayMeasurementSystemChanged(DisplayMeasurementSystemEvent event) {
        petra.setMeasurementSystem(event.measurementSystem);
    }

    /**
     * Rebuilds the current user with the event's measurement system when one is given, then saves
     * the event's height and weight with that user through UserUtils; nothing is sent to the band
     * here.
     */
    @Subscribe
    public void onUserProfileUpdated(ProfileUpdateEvent event) {
        // Update User
        UserBuilderImpl userBuilder = UserManagerImpl.getUserBuilder(userManager.getCurrentUser());
        if (event.getMeasurementSystem() != null) {
            userBuilder.setDisplayMeasurementSystem(event.getMeasurementSystem());
        }
        UserUtils.saveHeightAndWeight(userBuilder.build(), (double)event.getHeight(), (double)event.getWeight());
    }

    /**
     * Unpairs the band, and so resets the stored onboarding state, only when the
     * ForgetDevicesEvent asks for it.
     */
    @Subscribe
    public void onUserLoggedInEvent(ForgetDevicesEvent event) {
        if (event.shouldUnpairBand()) {
            unpairBand();
        }
    }

    /**
     * Shortcut that returns to DashboardActivity with no extra data once the picker finishes.
     */
    public void startDevicePicker(Activity activity, UaDeviceType type, Entrance entrance) {
        startDevicePickerWithTarget(activity, type, entrance, DashboardActivity.class, null);
    }

    public void startDevicePickerWithTarget(Activity activity, UaDeviceType type, Entrance entrance,
                                            Class<?> targetClass, Bundle extras) {
        // Only for UA_BAND is the stored step goal sent before the picker opens.
        if (type == UaDeviceType.UA_BAND) {
            applySavedStepGoal();
        }
        User user = userManager.getCurrentUser();
        float bodyFat = sharedPreferencesUtils.getBodyFatPercentage();
        Intent callbackIntent = new Intent(activity, targetClass);
        // Caller extras are copied onto the completion intent, so they reach the target activity
        // together with OOBE_COMPLETE_ACTION.
        if (extras != null) {
            callbackIntent.putExtras(extras);
        }
        callbackIntent.setAction(OOBE_COMPLETE_ACTION);

        Bundle pickerExtras = new Bundle();
        // The picker receives the device kind and the entry point as ints under these two keys;
        // mapDeviceTypeToPickerType turns the app's device type into the picker's value.
        pickerExtras.putInt("3in1_calypso_type", mapDeviceTypeToPickerType(type));
        pickerExtras.putInt("calypso_entrance", entrance.getValue());
        petra.startCalypsoDevicePicker(user, bodyFat, sharedPreferencesUtils.getHeartRateZones(), callbackIntent,
                pickerExtras);
    }

    /**
     * UA_HEALTHBOX asks the picker for every device kind; any type without its own case falls back
     * to the generic PICKER value.
     */
    private int mapDeviceTypeToPickerType(UaDeviceType uaDeviceType) {
        int pickerDeviceType;
        switch (uaDeviceType) {
            case UA_BAND:
                pickerDeviceType = CalypsoConstants.DeviceType.BAND.getValue();
                break;
            case UA_SCALE:
                pickerDeviceType = CalypsoConstants.DeviceType.SCALE.getValue();
                break;
            case UA_HRM:
                pickerDeviceType = CalypsoConstants.DeviceType.HEART_RATE.getValue();
                break;
            case UA_HEALTHBOX:
                pickerDeviceType = CalypsoConstants.DeviceType.ALL.getValue();
                break;
            default:
                pickerDeviceType = CalypsoConstants.DeviceType.PICKER.getValue();
                break;
        }
        return pickerDeviceType;
    }

    /** The band's status is stale when it is paired and has not synced for fifteen minutes. */
    public boolean isRefreshNeeded() {
        // Example: a last sync at 1000 s and a current time of 1901 s give 1000 + 900 = 1900 <
        // 1901, so a refresh is needed; at 1900 s it is not. Both times must be in seconds for the
        // 15 * 60 offset to hold.
        return isBandPaired() && cache.getLastSyncTime() + 15 * 60 < PetraClock.currentTimeSeconds();
    }

    /**
     * Asks the sync service to poll the band, which posts its status again: an intent with no type
     * runs a sync cycle, as the service's alarm does (startSyncService's intent shuts it down).
     */
    public void refreshStatus() {
        context.startService(new Intent(context, PetraSyncService.class));
    }

    public PetraBandStatus getBandStatus() {
        return petra.getConnectedBandStatus();
    }

    /**
     * True when the HRM DeviceInfo lists at least one paired device.
     */
    public boolean hasConnectedHrm() {
        return !com.ua.dalvovex.hrm.ui.util.DeviceInfo.getInstance().getPairedDevices().isEmpty();
    }

    /**
     * True if any one of the three SettingsManager checks reports that setup is incomplete.
     */
    public boolean needsDeviceSetup() {
        SettingsManager settings = SettingsManager.getInstance();
        return settings.needsSetup() || !settings.isConfigured() || !settings.isRegistered();
    }

    public void startFotaCheck() {
        petra.startedFOTACheck();
    }

    /**
     * Detaches all three band listeners; registerListeners attaches fresh ones, but only while a
     * user is signed in.
     */
    public void clearListeners() {
        petra.setPetraDeviceListener(null);
        petra.setPetraWorkoutListener(null);
        petra.setPetraActivityTrackingListener(null);
    }

    /**
     * With no current user this leaves whatever listeners the band already has unchanged.
     */
    public void registerListeners() {
        if (uaSdk.getUserManager().getCurrentUser() != null) {
            petra.setPetraDeviceListener(new UAPetraDeviceListener());
            petra.setPetraWorkoutListener(new UAPetraWorkoutListener());
            petra.setPetraActivityTrackingListener(new UAPetraActivityListener());
        }
    }

    /**
     * Get the latest info on the paired HRMs and send it to the band.
     */
    public void refreshHrmInfo() {
        // Builds at most two entries in a fixed order, the stored HRM first and then the first
        // remembered JBL device; the order matters because hasHrmListChanged compares position by
        // position.
        ArrayList<MultipleHRMsInfo> hrmDevices = new ArrayList<>();

        // add the stored HRM, if any
        if (!TextUtils.isEmpty(com.ua.dalvovex.hrm.ui.util.DeviceInfo.getInstance().getDeviceAddress())) {
            hrmDevices.add(new MultipleHRMsInfo(com.ua.dalvovex.hrm.ui.util.DeviceInfo.getInstance().getDeviceAddress(),
                    com.ua.dalvovex.hrm.ui.util.DeviceInfo.getInstance().getDeviceName()));
        }

        // add JBL device
        List<Device> jblDevices = deviceManager.getRememberedDevices(new JblFilter());
        if (jblDevices != null && !jblDevices.isEmpty()) {
            Device jblDevice = jblDevices.get(0);
            hrmDevices.add(new MultipleHRMsInfo(jblDevice.getAddress(), jblDevice.getName()));
        }

        sendHrmsToBand(hrmDevices);
    }

    private void sendHrmsToBand(ArrayList<MultipleHRMsInfo> hrmDevices) {
        // An empty list is never sent and leaves connectedHrms as it was.
        if (hrmDevices == null || hrmDevices.isEmpty()) {
            return;
        }

        // only update the list if there has been a change since the last list of HRMs was sent
        if (hasHrmListChanged(hrmDevices)) {
            petra.sendHRMToBand(hrmDevices);
            // Recorded only after sending, so the next comparison is against what the band last
            // received.
            connectedHrms = hrmDevices;
        }
    }

    /**
     * Compares only the getBDA values, in order: the same two devices in swapped order count as a
     * change, while a device renamed at the same BDA does not.
     */
    private boolean hasHrmListChanged(ArrayList<MultipleHRMsInfo> latestHrmDevices) {
        // No list sent yet, or a different number of devices, always counts as a change.
        if (connectedHrms == null || connectedHrms.size() != latestHrmDevices.size()) {
            return true;
        }

        for (int i = 0; i < connectedHrms.size(); i++) {
            MultipleHRMsInfo latest = latestHrmDevices.get(i);
            MultipleHRMsInfo connected = connectedHrms.get(i);
            if (!latest.getBDA().equals(connected.getBDA())) {
                return true;
            }
        }

        return false;
    }

}
