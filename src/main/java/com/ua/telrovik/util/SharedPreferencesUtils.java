/*
 * Reads and writes the app's settings and small cached values in the default SharedPreferences of
 * the injected Context, mostly as getter and setter pairs on fixed string keys. Each getter passes
 * the default that applies when its key is absent, and each setter commits with apply(). Enums are
 * kept as text from toString() or name() and read back with valueOf, while the measurement system
 * is kept as an ordinal. Heart-rate zones and the step cache are kept as Gson JSON, and the
 * connected-apps list as comma-joined text. The injected fields must be set before any method
 * runs, and the steps-goal key and getUserRef also need the SDK's current user.
 */
package com.ua.telrovik.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;

import com.google.gson.reflect.TypeToken;
import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.config.qualifier.ForApplication;
import com.ua.telrovik.dashboard.loaders.forceupgrade.model.UpgradeLevel;
import com.ua.telrovik.logworkout.activities.WorkoutProgressState;
import com.ua.telrovik.onboarding.activities.ChooseInterestsTourState;
import com.ua.telrovik.onboarding.activities.OnboardingStep;
import com.ua.telrovik.petra.PetraManager;
import com.ua.telrovik.sensor.managers.SHealthConnectManager;
import com.ua.telrovik.sensor.model.StepData;
import com.ua.telrovik.settings.manager.DevOptionManager;
import com.ua.telrovik.social.privacy.PostPrivacyLevel;
import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.MeasurementSystem;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.UaLog;
import com.ua.zenvenix.heartrate.HeartRateZones;
import com.ua.zenvenix.heartrate.HeartRateZonesImpl;
import com.ua.zenvenix.internal.Ua;
import com.ua.zenvenix.net.json.GsonFactory;
import com.ua.zenvenix.recorder.data.BluetoothServiceType;
import com.ua.zenvenix.user.User;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

/**
 * Holds no settings in memory; every setting lives in the preferences file, so separate instances
 * read and write the same values.
 */
public class SharedPreferencesUtils {

    /**
     * Source of the current user, read by the measurement-system fallback, the per-user steps-goal
     * key and getUserRef.
     */
    @Inject Ua mUaSdk;
    /**
     * Used only to open the default SharedPreferences; the ForApplication qualifier picks the
     * binding the injection adapter requests under that name.
     */
    @ForApplication
    @Inject Context context;

    /**
     * Read only by isNagOneDayCheckDue, to choose between the short and the full interval.
     */
    @Inject DevOptionManager devOptionManager;

    /**
     * Runs BaseApplication.inject2 on every construction, including the one inside the injection
     * adapter's get(), which then assigns the three fields itself.
     */
    public SharedPreferencesUtils() {
        BaseApplication.inject2(this);
    }

    // Measurement system
    public MeasurementSystem getMeasurementSystem() {
        // Nothing stored yet: take the user's display system; IMPERIAL is the fallback
        MeasurementSystem measurementSystem;
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        // -1 is both the default for a missing key and the value resetMeasurementSystem writes, so
        // both cases reach the user-lookup branch.
        int measurementSystemOrdinal = pref.getInt("measurement_system_key", -1);
        // setMeasurementSystem writes ordinal(), so these fixed cases stay correct only while
        // MeasurementSystem keeps METRIC, IMPERIAL and HYBRID at positions 0, 1 and 2.
        switch (measurementSystemOrdinal) {
            case 0:
                measurementSystem = MeasurementSystem.METRIC;
                break;
            case 1:
                measurementSystem = MeasurementSystem.IMPERIAL;
                break;
            case 2:
                measurementSystem = MeasurementSystem.HYBRID;
                break;
            case -1:
                try {
                    measurementSystem = mUaSdk.getUserManager().getCurrentUser().getDisplayMeasurementSystem();
                    if (measurementSystem == null) {
                        measurementSystem = MeasurementSystem.IMPERIAL;
                    } else {
                        // Saving the user's value means later calls take a stored case and skip
                        // the SDK. For example, a user showing METRIC gets that ordinal stored,
                        // and the next call returns METRIC straight from the switch.
                        setMeasurementSystem(measurementSystem);
                    }
                } catch (UaException e) {
                    // A failed lookup stores nothing, so the next call asks the user again.
                    measurementSystem = MeasurementSystem.IMPERIAL;
                }
                break;
            default:
                // Any other stored number, for example 7, also reads as IMPERIAL and stays in the
                // preferences unchanged.
                measurementSystem = MeasurementSystem.IMPERIAL;
                break;
        }
        return measurementSystem;
    }

    public void setMeasurementSystem(MeasurementSystem measurementSystem) {
        // A null is ignored, so it cannot overwrite a stored choice.
        if (measurementSystem == null) {
            return;
        }
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt("measurement_system_key", measurementSystem.ordinal());
        editor.apply();
    }

    public void resetMeasurementSystem() {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = pref.edit();
        // Writes the same -1 that marks a missing key, so the next getMeasurementSystem call
        // consults the current user again.
        editor.putInt("measurement_system_key", -1);
        editor.apply();
    }

    public boolean isGoogleFitEnabled() {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        // Google Fit sync is off until setGoogleFitEnabled stores true; activity recording and
        // workout logging have their own keys and defaults.
        return pref.getBoolean("googleFitEnabled", false);
    }

    public boolean isGoogleFitActivityRecordingEnabled() {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        return pref.getBoolean("googleFitActivityRecordingEnabled", false);
    }

    public boolean isGoogleFitLogWorkoutsEnabled() {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        return pref.getBoolean("googleFitLogWorkoutsEnabled", false);
    }

    public long getGoogleFitStepsHistoryChecked() {
        // The default is recomputed on each call as today's local midnight. For example, a call at
        // 15:20 defaults to 00:00:00.000 of the same day, so before any save the returned value
        // moves forward each day.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        return pref.getLong("googleFitStepsHistoryChecked", calendar.getTimeInMillis());
    }

    public void setGoogleFitStepsHistoryChecked(long timestamp) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = pref.edit();
        // Stores whatever timestamp the caller gives; getGoogleFitStepsHistoryChecked returns it
        // unchanged from then on, instead of the midnight default.
        editor.putLong("googleFitStepsHistoryChecked", timestamp);
        editor.apply();
    }

    public void setGoogleFitEnabled(boolean enabled) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean("googleFitEnabled", enabled);
        editor.apply();
    }

    public void setGoogleFitActivityRecordingEnabled(boolean enabled) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean("googleFitActivityRecordingEnabled", enabled);
        editor.apply();
    }

    public void setGoogleFitLogWorkoutsEnabled(boolean enabled) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean("googleFitLogWorkoutsEnabled", enabled);
        editor.apply();
    }

    public ChooseInterestsTourState getChooseInterestsTourState() {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        String state = pref.getString("chooseInterestsTourState", ChooseInterestsTourState.UNKNOWN.toString());
        // valueOf accepts only an exact constant name; any other stored text throws
        // IllegalArgumentException.
        return ChooseInterestsTourState.valueOf(state);
    }

    public void setChooseInterestsTourState(ChooseInterestsTourState state) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = pref.edit();
        // The round trip through valueOf works only while toString() returns the constant's name.
        editor.putString("chooseInterestsTourState", state.toString());
        editor.apply();
    }

    public WorkoutProgressState getTrackWorkoutProgressState() {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        // ENDED is what a fresh install reports, before any workout state has been saved.
        String state = pref.getString("trackWorkoutProgressState", WorkoutProgressState.ENDED.toString());
        return WorkoutProgressState.valueOf(state);
    }

    public void setTrackWorkoutProgressState(WorkoutProgressState state) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("trackWorkoutProgressState", state.toString());
        editor.apply();
    }

    public int getTrackWorkoutSubtypeId() {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        // -1 is returned when no subtype id has been saved.
        return pref.getInt("trackWorkoutSubtypeId", -1);
    }

    public void setTrackWorkoutSubtypeId(int id) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt("trackWorkoutSubtypeId", id);
        editor.apply();
    }

    public boolean isTrackWorkoutTypeCanUseGps() {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        // GPS use is off until a workout type stores true.
        return pref.getBoolean("trackWorkoutTypeCanUseGps", false);
    }

    public void setTrackWorkoutTypeCanUseGps(boolean canUse) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean("trackWorkoutTypeCanUseGps", canUse);
        editor.apply();
    }

    public double getTrackWorkoutGoalDistance() {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        // The value is kept as a float, so a double passed to the setter comes back rounded to
        // about seven significant digits; for example, 12345.6789 returns as roughly 12345.679.
        return pref.getFloat("trackWorkoutGoalDistance", 0);
    }

    public void setTrackWorkoutGoalDistance(double distance) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = pref.edit();
        editor.putFloat("trackWorkoutGoalDistance", (float) distance);
        editor.apply();
    }

    public long getTrackWorkoutGoalDuration() {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        // 0 is returned when no goal duration has been saved.
        return pref.getLong("trackWorkoutGoalDuration", 0);
    }

    public void setTrackWorkoutGoalDuration(long duration) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = pref.edit();
        editor.putLong("trackWorkoutGoalDuration", duration);
        editor.apply();
    }

    public int getTrackWorkoutDeviceInt() {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        // -1 is returned when no device value has been saved.
        return pref.getInt("trackWorkoutDeviceInt", -1);
    }

    public void setTrackWorkoutDeviceInt(int device) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt("trackWorkoutDeviceInt", device);
        editor.apply();
    }

    public OnboardingStep getOnboardingTourState() {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        String state = pref.getString("onboardingTourState", OnboardingStep.UNKNOWN.toString());
        // UNKNOWN is the default, and it goes through valueOf like a stored value, so it must stay
        // a constant of OnboardingStep.
        return OnboardingStep.valueOf(state);
    }

    public void setOnboardingTourState(OnboardingStep state) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("onboardingTourState", state.toString());
        editor.apply();
    }

    public int getStepsGoal() {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        // 5000 is returned for a user who never set a goal.
        return pref.getInt(buildStepsGoalKey(), 5000);
    }

    public void setStepsGoal(int goal) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = pref.edit();
        // Writes under the current user's key, so a goal set for one user is not seen by another.
        editor.putInt(buildStepsGoalKey(), goal);
        editor.apply();
    }

    private String buildStepsGoalKey() {
        // The key is the prefix, a semicolon and the current user's id; for example, id 42 gives
        // stepsGoal;42. It is rebuilt on each call, so a change of current user changes which goal
        // is read.
        return "stepsGoal" + ";" + mUaSdk.getUserManager().getCurrentUserRef().getId();
    }

    public long getProfilePictureTimestamp() {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        // -1 is returned when no picture timestamp has been saved.
        return pref.getLong("profilePictureTimestamp", -1);
    }
    public void setProfilePictureTimestamp(long timestamp) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = pref.edit();
        editor.putLong("profilePictureTimestamp", timestamp);
        editor.apply();
    }

    public Uri getProfilePictureUri() {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        return Uri.parse(pref.getString("profilePictureUri", ""));
    }
    public void setProfilePictureUri(Uri uri) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = pref.edit();
        // uri must be non-null because toString() is called on it; getProfilePictureUri parses
        // this text back into a Uri.
        editor.putString("profilePictureUri", uri.toString());
        editor.apply();
    }

    public long getCheckForceUpdateTimestamp() {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        // Long.MIN_VALUE is below every real timestamp, so a missing key compares as older than
        // any saved time.
        return pref.getLong("checkForceUpdateTimestamp", Long.MIN_VALUE);
    }
    public void setCheckForceUpdateTimestamp(long timestamp) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = pref.edit();
        editor.putLong("checkForceUpdateTimestamp", timestamp);
        editor.apply();
    }

    public String getForceUpdateTimestampVersion() {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        // Returns null, not an empty string, when no version is stored.
        return pref.getString("forceUpdateTimestampVersion", null);
    }
    public void setForceUpdateTimestampVersion(String version) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("forceUpdateTimestampVersion", version);
        editor.apply();
    }

    public boolean isShouldForceUpdate() {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        // false until a check stores true; getForceUpdateUrl holds the matching link.
        return pref.getBoolean("shouldForceUpdate", false);
    }
    public void setShouldForceUpdate(boolean shouldForceUpdate) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean("shouldForceUpdate", shouldForceUpdate);
        editor.apply();
    }

    public String getForceUpdateUrl() {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        return pref.getString("forceUpdateUrl", null);
    }
    public void setForceUpdateUrl(String url) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("forceUpdateUrl", url);
        editor.apply();
    }

    public boolean isGooglePlayRating() {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        // Defaults to true, unlike most flags here, so this setting is on until something stores
        // false.
        return pref.getBoolean("googlePlayRating", true);
    }

    public void setGooglePlayRating(boolean googlePlayRating) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean("googlePlayRating", googlePlayRating);
        editor.apply();
    }

    public void setPostToFacebookEnabled(boolean postToFacebook) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean("postToFacebookEnabled", postToFacebook);
        editor.apply();
    }

    public void setPostToTwitterEnabled(boolean postToTwitter) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean("postToTwitterEnabled", postToTwitter);
        editor.apply();
    }

    public boolean isPostToFacebookEnabled() {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        // Facebook posting defaults to off, while isPostToTwitterEnabled defaults to on.
        return pref.getBoolean("postToFacebookEnabled", false);
    }

    public boolean isPostToTwitterEnabled() {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        return pref.getBoolean("postToTwitterEnabled", true);
    }

    public PostPrivacyLevel getPostPrivacySettings() {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        final String privacyString = pref.getString("postPrivacySettings",
                PostPrivacyLevel.PUBLIC.toString());
        // PUBLIC is the default level; stored text that is not a PostPrivacyLevel name throws
        // IllegalArgumentException in valueOf.
        return PostPrivacyLevel.valueOf(privacyString);
    }

    public void setPostPrivacySettings(PostPrivacyLevel privacyLevel) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("postPrivacySettings", privacyLevel.toString());
        editor.apply();
    }

    public Set<String> getBlockedEmails() {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        // A new empty set is returned when no set is stored.
        return pref.getStringSet("blockedEmails", new HashSet<String>());
    }

    public void setBlockedEmails(Set<String> emails) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = pref.edit();
        editor.putStringSet("blockedEmails", emails);
        editor.apply();
    }

    public void setActigraphySectionCollapsed(boolean isCollapsed) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean("actigraphySectionCollapsed", isCollapsed);
        editor.apply();
    }

    public boolean isActigraphySectionCollapsed() {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        // The section starts expanded (false) until a collapse is saved.
        return pref.getBoolean("actigraphySectionCollapsed", false);
    }

    public void setUpgradedWithNotifications(boolean isUpgraded) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean("upgradedWithNotifications", isUpgraded);
        editor.apply();
    }

    public boolean isUpgradedWithNotifications() {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        return pref.getBoolean("upgradedWithNotifications", false);
    }

    public void setLastSelectedFeedTab(int tab) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt("lastSelectedFeedTab", tab);
        editor.apply();
    }

    public int getLastSelectedFeedTab() {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        // Tab 0 is returned when no tab has been saved.
        return pref.getInt("lastSelectedFeedTab", 0);
    }

    public boolean checkAndMarkWhatsNew() {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        String lastWhatsNewVersion = pref.getString("lastWhatsNewVersion", "");
        // Compares against the fixed version string that setLastWhatsNewVersion writes. The first
        // call that finds a different or empty stored value returns true and records the string,
        // and later calls return false.
        if (!lastWhatsNewVersion.equals("2.2.1")) {
            setLastWhatsNewVersion();
            return true;
        }
        return false;
    }

    public void setLastWhatsNewVersion() {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = pref.edit();
        // Must match the literal in checkAndMarkWhatsNew, or every call there would return true.
        editor.putString("lastWhatsNewVersion", "2.2.1");
        editor.apply();
    }

    public void savePlayServicesDailyCheck() {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = pref.edit();
        Date date = Calendar.getInstance().getTime();
        UaLog.debug("Saving time: " + date.getTime());
        // Stores the current time as epoch milliseconds, which isPlayServicesCheckDue reads back.
        editor.putLong("playServicesDailyCheck", date.getTime());
        editor.apply();
    }

    public boolean isPlayServicesCheckDue() {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        // 0, the epoch, is used when no check has been saved.
        long lastTime = pref.getLong("playServicesDailyCheck", 0);
        DateFormatter dateFormatter = new DateFormatter(lastTime);
        // 86,400,000 ms is 24 hours; the check is due when isWithin reports that the saved time is
        // not within that span.
        return !dateFormatter.isWithin(86400000);
    }

    public void setDisplaySlideInHelperForDuration(boolean display) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean("displaySlideInHelperForDuration", display);
        editor.apply();
    }

    public boolean isDisplaySlideInHelperForDuration() {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        // The helper is shown by default, until something stores false.
        return pref.getBoolean("displaySlideInHelperForDuration", true);
    }

    public void setDisplayHeightWeightDialog(boolean display) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean("displayHeightWeightDialog", display);
        editor.apply();
    }

    public boolean isDisplayHeightWeightDialog() {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        // The dialog is shown by default, until something stores false.
        return pref.getBoolean("displayHeightWeightDialog", true);
    }

    public void setShouldLogUserOut(boolean logUserOut) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean("shouldLogUserOut", logUserOut);
        editor.apply();
    }

    public boolean isShouldLogUserOut() {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        // Set by setShouldLogUserOut; false until then.
        return pref.getBoolean("shouldLogUserOut", false);
    }

    /**
     * Saves the current time as the last nag check, so a later check can tell whether more than a day has passed since.
     */
    public void saveNagOneDayCheck() {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = pref.edit();
        Date date = Calendar.getInstance().getTime();
        UaLog.debug("Saving time: " + date.getTime());
        // Uses the nagOneDayCheck key, which isNagOneDayCheckDue reads.
        editor.putLong("nagOneDayCheck", date.getTime());
        editor.apply();
    }

    /**
     * Determines if we should check to nag or not based on how long it's been since the last nag date check. If more than one day
     * (30 seconds when the shortened nag developer option is on) has elapsed, it's time to check again.
     * @return  true if it's time to nag the user, false otherwise.
     */
    public boolean isNagOneDayCheckDue() {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        long lastTime = pref.getLong("nagOneDayCheck", 0);
        DateFormatter dateFormatter = new DateFormatter(lastTime);
        // The interval comes from devOptionManager on each call, so a change to the option applies
        // at the next check without clearing the saved time.
        return !dateFormatter.isWithin(devOptionManager.isShortenNagEnabled() ? 30000 : 86400000);
    }

    public void setBluetoothDevice(BluetoothServiceType type, String device) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = pref.edit();
        // The type's string form is appended to the key, so each BluetoothServiceType keeps its
        // own device; a type printing as X would use the key bluetoothDeviceX.
        editor.putString("bluetoothDevice" + type, device);
        editor.apply();
    }

    public String getBluetoothDevice(BluetoothServiceType type) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        // An empty string is returned when nothing has been saved for this type.
        return pref.getString("bluetoothDevice" + type, "");
    }

    public void setBluetoothDeviceAutoConnect(BluetoothServiceType type, boolean isEnabled) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean("bluetoothDeviceAutoConnect" + type, isEnabled);
        editor.apply();
    }

    public boolean isBluetoothDeviceAutoConnect(BluetoothServiceType type) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        // Auto-connect is off for each type until it is enabled for that type.
        return pref.getBoolean("bluetoothDeviceAutoConnect" + type, false);
    }

    public void setBluetoothDeviceConnected(BluetoothServiceType type, String gson) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = pref.edit();
        // Stores the caller's text unchanged under a per-type key; getBluetoothDeviceConnected
        // returns it, or an empty string if nothing was saved.
        editor.putString("bluetoothDeviceConnected" + type, gson);
        editor.apply();
    }

    public String getBluetoothDeviceConnected(BluetoothServiceType type) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        return pref.getString("bluetoothDeviceConnected" + type, "");
    }

    public void setLastWorkoutType(int workoutType) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt("LAST_WORKOUT_TYPE", workoutType);
        editor.apply();
    }

    public int getLastWorkoutType() {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        // 0 is returned when nothing has been saved, so a saved 0 cannot be told apart from no
        // value.
        return pref.getInt("LAST_WORKOUT_TYPE", 0);
    }

    public void setLastSubWorkoutType(int workoutType) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt("LAST_SUB_WORKOUT_TYPE", workoutType);
        editor.apply();
    }

    public int getLastSubWorkoutType() {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        return pref.getInt("LAST_SUB_WORKOUT_TYPE", 0);
    }


    public long getCheckPendingFriendsTimestamp() {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        // 0 is returned when no friends check has been saved.
        return pref.getLong("CHECK_PENDING_FRIENDS_TIMESTAMP", 0);
    }
    public void setCheckPendingFriendsTimestamp(long timestamp) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = pref.edit();
        editor.putLong("CHECK_PENDING_FRIENDS_TIMESTAMP", timestamp);
        editor.apply();
    }
    
    public void setHeartrateAutocalculate(boolean savePreference) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean("HEARTRATE_AUTOCALCULATE", savePreference);
        editor.apply();
    }

    public boolean isHeartrateAutocalculate() {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        // Auto-calculation defaults to on; isHeartRateAutoCalculate and setHeartRateAutoCalculate
        // read and write this same key.
        return pref.getBoolean("HEARTRATE_AUTOCALCULATE", true);
    }

    public void setCampaignTrackingId(String campaignId) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("campaignTrackingId", campaignId);
        editor.apply();
    }

    public String getCampaignTrackingId() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // An empty string is returned when no campaign id has been saved.
        return prefs.getString("campaignTrackingId", "");
    }

    private SharedPreferences prefs() {
        // Opens the same default preferences file as the methods above, so keys written in either
        // style are shared.
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    // The names that other generations of callers use for settings kept above.

    public MeasurementSystem getUserPreferredMeasurementSystem() {
        // Same result and side effect as getMeasurementSystem, including saving the user's system
        // when none was stored.
        return getMeasurementSystem();
    }

    public void setCampaign(String campaignId) {
        // Writes the campaignTrackingId key through setCampaignTrackingId.
        setCampaignTrackingId(campaignId);
    }

    public void setPostToFacebook(boolean postToFacebook) {
        setPostToFacebookEnabled(postToFacebook);
    }

    public boolean shouldDisplayHeightWeightDialog() {
        return isDisplayHeightWeightDialog();
    }

    public boolean shouldDisplaySlideInHelper() {
        // shouldDisplaySlideInHelper and shouldShowSlideInHelper both read the
        // displaySlideInHelperForDuration key.
        return isDisplaySlideInHelperForDuration();
    }

    public boolean shouldShowSlideInHelper() {
        return isDisplaySlideInHelperForDuration();
    }

    public void setShouldDisplaySlideInHelper(boolean display) {
        setDisplaySlideInHelperForDuration(display);
    }

    public boolean shouldShowWhatsNew() {
        // This call changes state: it records the current version, so a second call returns false.
        return checkAndMarkWhatsNew();
    }

    public EntityRef<User> getUserRef() {
        // Unlike the other methods here, this reads the SDK's user manager rather than the
        // preferences.
        return mUaSdk.getUserManager().getCurrentUserRef();
    }

    // Upgrades.

    /**
     * How strongly the last check asked this version to upgrade; NONE before any check.
     */
    public UpgradeLevel shouldUpdate() {
        // NONE is returned before any level is stored; text that is not an UpgradeLevel name
        // throws IllegalArgumentException in valueOf.
        return UpgradeLevel.valueOf(prefs().getString("shouldUpdate", UpgradeLevel.NONE.name()));
    }

    public void setShouldUpdate(UpgradeLevel upgradeLevel) {
        // Stored with name(), which valueOf in shouldUpdate reverses exactly.
        prefs().edit().putString("shouldUpdate", upgradeLevel.name()).apply();
    }

    public String getUpdateUrl() {
        // Returns null, not an empty string, when no URL is stored.
        return prefs().getString("updateUrl", null);
    }

    public void setUpdateUrl(String url) {
        prefs().edit().putString("updateUrl", url).apply();
    }

    /**
     * The version for which the user hid the recommended-upgrade dialog; empty when never hidden.
     */
    public String getHideUpdateDialogVersion() {
        return prefs().getString("hideUpdateDialogVersion", "");
    }

    public void setHideUpdateDialogVersion(String version) {
        prefs().edit().putString("hideUpdateDialogVersion", version).apply();
    }

    // Push registration, session, user.

    public boolean isGcmConnected() {
        return prefs().getBoolean("gcmConnected", false);
    }

    public void setGcmConnected(boolean connected) {
        prefs().edit().putBoolean("gcmConnected", connected).apply();
    }

    public long getLastCheckedForSessionStart() {
        // 0 is returned when no session check time has been saved.
        return prefs().getLong("lastCheckedForSessionStart", 0L);
    }

    public void setLastCheckedForSessionStart(long timestamp) {
        prefs().edit().putLong("lastCheckedForSessionStart", timestamp).apply();
    }

    public String getLastUserId() {
        // Returns null when no user id has been stored.
        return prefs().getString("lastUserId", null);
    }

    public void setLastUserId(String userId) {
        prefs().edit().putString("lastUserId", userId).apply();
    }

    // Badges and feed.

    public int getNumPendingFriendRequests() {
        return prefs().getInt("numPendingFriendRequests", 0);
    }

    public void setNumFriendRequests(int count) {
        // Writes the numPendingFriendRequests key that getNumPendingFriendRequests reads, despite
        // the different method name.
        prefs().edit().putInt("numPendingFriendRequests", count).apply();
    }

    public int getNumPendingChallenges() {
        // 0 is returned when no challenge count has been saved.
        return prefs().getInt("numPendingChallenges", 0);
    }

    public void setNumPendingChallenges(int count) {
        prefs().edit().putInt("numPendingChallenges", count).apply();
    }

    /**
     * The user's heart-rate zones as last fetched, or null before the first fetch.
     */
    public HeartRateZones getHeartRateZones() {
        String json = prefs().getString("heartRateZones", null);
        // Always reads back as HeartRateZonesImpl, whatever implementation was saved; a new Gson
        // instance is built on each call.
        return json == null ? null : GsonFactory.newInstance().fromJson(json, HeartRateZonesImpl.class);
    }

    public void setHeartRateZones(HeartRateZones zones) {
        // toJson serializes the zones' runtime class, and getHeartRateZones later reads that JSON
        // as HeartRateZonesImpl.
        prefs().edit().putString("heartRateZones", GsonFactory.newInstance().toJson(zones)).apply();
    }

    public int getSelectedFeedPosition() {
        return prefs().getInt("selectedFeedPosition", 0);
    }

    public void setSelectedFeedPosition(int position) {
        prefs().edit().putInt("selectedFeedPosition", position).apply();
    }

    public boolean hasSeenNag() {
        return prefs().getBoolean("hasSeenNag", false);
    }

    public void setHasSeenNag() {
        // Only ever stores true; no method in this class sets hasSeenNag back to false.
        prefs().edit().putBoolean("hasSeenNag", true).apply();
    }

    public boolean hasSeenNagUaShop() {
        return prefs().getBoolean("hasSeenNagUaShop", false);
    }

    public void setHasSeenNagUaShop() {
        prefs().edit().putBoolean("hasSeenNagUaShop", true).apply();
    }

    public void setShouldDisplayCoachmarks(boolean display) {
        prefs().edit().putBoolean("shouldDisplayCoachmarks", display).apply();
    }

    public boolean isSubscriptionCheckDone() {
        return prefs().getBoolean("subscriptionCheckDone", false);
    }

    public void setSubscriptionCheckDone() {
        // Like setHasSeenNag, this can only record true.
        prefs().edit().putBoolean("subscriptionCheckDone", true).apply();
    }

    public boolean getSleepFeaturesShown() {
        return prefs().getBoolean("sleepFeaturesShown", false);
    }

    public void setSleepFeaturesShown(boolean shown) {
        prefs().edit().putBoolean("sleepFeaturesShown", shown).apply();
    }

    public boolean getSleepInterstitialShown() {
        return prefs().getBoolean("sleepInterstitialShown", false);
    }

    public void setSleepInterstitialShown(boolean shown) {
        prefs().edit().putBoolean("sleepInterstitialShown", shown).apply();
    }

    // Connections and sensors.

    public boolean isSHealthEnabled() {
        // S Health is off until setSHealthEnabled stores true; the connection state is kept
        // separately under sHealthConnectionState.
        return prefs().getBoolean("sHealthEnabled", false);
    }

    public void setSHealthEnabled(boolean enabled) {
        prefs().edit().putBoolean("sHealthEnabled", enabled).apply();
    }

    public boolean isSHealthConnected() {
        // Derived from the stored state, so this is true only when sHealthConnectionState holds
        // Connected.
        return getSHealthConnectionState() == SHealthConnectManager.ConnectionState.Connected;
    }

    public SHealthConnectManager.ConnectionState getSHealthConnectionState() {
        // Disconnected is the state reported before anything has been stored.
        return SHealthConnectManager.ConnectionState.valueOf(prefs().getString("sHealthConnectionState",
                SHealthConnectManager.ConnectionState.Disconnected.name()));
    }

    public void setSHealthConnectionState(SHealthConnectManager.ConnectionState state) {
        prefs().edit().putString("sHealthConnectionState", state.name()).apply();
    }

    public boolean isAndroidSensorActivityRecordingEnabled() {
        return prefs().getBoolean("androidSensorActivityRecording", false);
    }

    public void setAndroidSensorActivityRecordingEnabled(boolean enabled) {
        prefs().edit().putBoolean("androidSensorActivityRecording", enabled).apply();
    }

    public int getCurrentSensorStepCount() {
        // 0 is returned before any steps have been added.
        return prefs().getInt("currentSensorStepCount", 0);
    }

    public void incrementCurrentSensorStepCount(int steps) {
        // Reads the count and writes back the sum; for example, 120 stored plus steps of 30 stores
        // 150, and a negative argument lowers the count.
        prefs().edit().putInt("currentSensorStepCount", getCurrentSensorStepCount() + steps).apply();
    }

    /**
     * The sensor's step counts not yet uploaded, by the time they were counted at.
     */
    public Map<Long, StepData> getStepTimesSeriesCache() {
        String json = prefs().getString("stepTimeSeriesCache", null);
        // The TypeToken keeps the Long and StepData types, which erasure would otherwise drop, so
        // the JSON object's string keys are converted back to Long.
        Map<Long, StepData> cache = json == null ? null
                : GsonFactory.newInstance().<Map<Long, StepData>>fromJson(json, new TypeToken<HashMap<Long, StepData>>() {}.getType());
        // Returns a map the caller can change, including a new empty HashMap when nothing is
        // stored or the JSON is the literal null.
        return cache != null ? cache : new HashMap<Long, StepData>();
    }

    public void addToStepTimeSeriesCache(long timeStamp, StepData stepData) {
        Map<Long, StepData> cache = getStepTimesSeriesCache();
        // The whole map is rewritten on each add, and adding at an existing timestamp replaces
        // that entry.
        cache.put(timeStamp, stepData);
        prefs().edit().putString("stepTimeSeriesCache", GsonFactory.newInstance().toJson(cache)).apply();
    }

    public void removeFromStepTimesSeriesCache(Set<Long> timeStamps) {
        Map<Long, StepData> cache = getStepTimesSeriesCache();
        // Timestamps that are not in the cache are ignored, and the map is written back even when
        // nothing was removed.
        cache.keySet().removeAll(timeStamps);
        prefs().edit().putString("stepTimeSeriesCache", GsonFactory.newInstance().toJson(cache)).apply();
    }

    /**
     * Whether the heart-rate zones are worked out from the user's age rather than a maximum the
     * user enters.
     */
    public boolean isHeartRateAutoCalculate() {
        return isHeartrateAutocalculate();
    }

    public void setHeartRateAutoCalculate(boolean autoCalculate) {
        setHeartrateAutocalculate(autoCalculate);
    }

    public long getLastStepsSyncedTimestamp() {
        // 0 is returned when no steps sync has been recorded.
        return prefs().getLong("lastStepsSyncedTimestamp", 0L);
    }

    public void setLastStepsSyncedTimestamp(long timestamp) {
        prefs().edit().putLong("lastStepsSyncedTimestamp", timestamp).apply();
    }

    public boolean isGoogleFitRecordSteps() {
        // Uses its own key, separate from googleFitActivityRecordingEnabled and
        // googleFitLogWorkoutsEnabled.
        return prefs().getBoolean("googleFitRecordSteps", false);
    }

    public void setGoogleFitRecordSteps(boolean record) {
        prefs().edit().putBoolean("googleFitRecordSteps", record).apply();
    }

    public boolean isGoogleFitSyncWorkouts() {
        return prefs().getBoolean("googleFitSyncWorkouts", false);
    }

    public void setGoogleFitSyncWorkouts(boolean sync) {
        prefs().edit().putBoolean("googleFitSyncWorkouts", sync).apply();
    }

    public boolean isUABandSuccessfullySaved() {
        return prefs().getBoolean("uaBandSuccessfullySaved", false);
    }

    public void setUABandSuccessfullySaved(boolean saved) {
        prefs().edit().putBoolean("uaBandSuccessfullySaved", saved).apply();
    }

    public PetraManager.OnboardingState getOnboardingPetraState() {
        // UNPAIRED is the state reported before anything is stored; it is read back with valueOf,
        // like the other enum settings.
        return PetraManager.OnboardingState.valueOf(prefs().getString("onboardingPetraState",
                PetraManager.OnboardingState.UNPAIRED.name()));
    }

    public void setOnboardingPetraState(PetraManager.OnboardingState state) {
        prefs().edit().putString("onboardingPetraState", state.name()).apply();
    }

    public boolean isContactsSyncEnabled() {
        // Reads the contactSyncEnabled key, the same key that setContactSyncEnabled writes.
        return prefs().getBoolean("contactSyncEnabled", false);
    }

    public void setContactSyncEnabled(boolean enabled) {
        prefs().edit().putBoolean("contactSyncEnabled", enabled).apply();
    }

    /**
     * The keys of the connected apps and devices, in the order they were saved.
     */
    public List<String> getConnectedAppsAndDevices() {
        String joined = prefs().getString("connectedAppsAndDevices", "");
        List<String> keys = new ArrayList<String>();
        // split drops trailing empty strings but not others; an empty stored value splits into one
        // empty string, and a,,b gives a, empty, b.
        for (String key : joined.split(",")) {
            // Skipping empty entries turns stored empty text into an empty list and a,,b into the
            // two keys a and b.
            if (!key.isEmpty()) {
                keys.add(key);
            }
        }
        return keys;
    }

    public void setConnectedAppsAndDevices(List<String> keys) {
        StringBuilder joined = new StringBuilder();
        for (String key : keys) {
            // Commas go only between keys, so the list a, b is stored as a,b; a key that contains
            // a comma reads back as two keys.
            if (joined.length() > 0) {
                joined.append(',');
            }
            joined.append(key);
        }
        prefs().edit().putString("connectedAppsAndDevices", joined.toString()).apply();
    }

    public void removeFromConnectedAppsAndDevices(String key) {
        List<String> keys = getConnectedAppsAndDevices();
        // List.remove(Object) drops only the first equal key, so if the key was saved twice, one
        // copy remains.
        keys.remove(key);
        setConnectedAppsAndDevices(keys);
    }

    // Goals and workouts.

    public float getBodyFatPercentage() {
        // 0 is returned when no percentage has been saved.
        return prefs().getFloat("bodyFatPercentage", 0f);
    }

    public void setBodyFatPercentage(float percentage) {
        prefs().edit().putFloat("bodyFatPercentage", percentage).apply();
    }

    public boolean isUserGoalToGainWeight() {
        return prefs().getBoolean("userGoalToGainWeight", false);
    }

    public void setIsUserGoalToGainWeight(boolean gain) {
        prefs().edit().putBoolean("userGoalToGainWeight", gain).apply();
    }

    public boolean getLastSubWorkoutGpsEnabled() {
        return prefs().getBoolean("lastSubWorkoutGpsEnabled", false);
    }

    public void setLastSubWorkoutGpsEnabled(boolean enabled) {
        prefs().edit().putBoolean("lastSubWorkoutGpsEnabled", enabled).apply();
    }

    public void setVoiceFeedbackLastSecond(long second) {
        prefs().edit().putLong("voiceFeedbackLastSecond", second).apply();
    }

    public long getVoiceFeedbackLastSecond() {
        // 0 is returned when no second has been saved.
        return prefs().getLong("voiceFeedbackLastSecond", 0L);
    }

    public void setVoiceFeedbackLastMeter(double meter) {
        // The double's raw 64 bits are stored in a long, so the value round-trips exactly, unlike
        // the float kept for trackWorkoutGoalDistance.
        prefs().edit().putLong("voiceFeedbackLastMeter", Double.doubleToRawLongBits(meter)).apply();
    }

    public double getVoiceFeedbackLastMeter() {
        // The default is the bit pattern of 0.0, so an unset key reads as 0.0.
        return Double.longBitsToDouble(prefs().getLong("voiceFeedbackLastMeter", Double.doubleToRawLongBits(0d)));
    }

    public void setWorkoutBaseballGameDrawerStates(boolean battingExpanded, boolean pitchingExpanded, boolean fieldingExpanded) {
        // All three flags go through one editor and one apply, so they are written together.
        prefs().edit()
                .putBoolean("baseballGameBattingDrawer", battingExpanded)
                .putBoolean("baseballGamePitchingDrawer", pitchingExpanded)
                .putBoolean("baseballGameFieldingDrawer", fieldingExpanded)
                .apply();
    }

    public boolean getWorkoutBaseballGameBattingDrawerState() {
        // Each drawer reads as expanded (true) until the drawer states are first saved.
        return prefs().getBoolean("baseballGameBattingDrawer", true);
    }

    public boolean getWorkoutBaseballGamePitchingDrawerState() {
        return prefs().getBoolean("baseballGamePitchingDrawer", true);
    }

    public boolean getWorkoutBaseballGameFieldingDrawerState() {
        return prefs().getBoolean("baseballGameFieldingDrawer", true);
    }
}
