/*
 * Reads the current user's body mass, sleep and workout privacy levels into a PrivacySettings and
 * assigns and saves defaults for any level that is unset. Each read is guarded separately, so one
 * failing getter leaves only that field null. Missing levels are then set on the user object and
 * written back with a single updateUser call.
 */
package com.ua.telrovik.settings.loaders;

import android.content.Context;

import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.loaders.BaseLoader;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.UaLog;
import com.ua.zenvenix.internal.Ua;
import com.ua.zenvenix.privacy.Privacy;
import com.ua.zenvenix.user.User;

import javax.inject.Inject;

public class GetPrivacySettingsLoader extends BaseLoader {

    @Inject
    Ua mUaSdk;

    public GetPrivacySettingsLoader(Context context) {
        super(context);
        BaseApplication.getInstance().getObjectGraph().inject(this);
    }

    @Override protected Object loadData() throws UaException {
        return fetchPrivacySettings();
    }

    protected PrivacySettings fetchPrivacySettings() throws UaException {
        PrivacySettings privacySettings = new PrivacySettings();
        // Any default assignment sets this flag, which lets up to three changes share one save.
        boolean wasUpdated = false;

        // Load the users current privacy settings
        User currentUser = mUaSdk.getUserManager().getCurrentUser();
        try {
            privacySettings.bodyMassPrivacy = currentUser.getBodyMassPrivacy();
        } catch (Exception e) {
            privacySettings.bodyMassPrivacy = null;
            UaLog.error("Could not retrieve weight privacy level");
        }

        try {
            privacySettings.sleepPrivacy = currentUser.getSleepPrivacy();
        } catch (Exception e) {
            privacySettings.sleepPrivacy = null;
            UaLog.error("Could not retrieve sleep privacy level");
        }

        try {
            privacySettings.workoutPrivacy = currentUser.getWorkoutPrivacy();
        } catch (Exception e) {
            privacySettings.workoutPrivacy = null;
            UaLog.error("Could not retrieve workout privacy level");
        }

        // Missing privacy levels on the user are replaced with defaults and saved
        if (currentUser.getBodyMassPrivacy() == null) {
            // Example: for a user with sleep set but body mass and workout null, this block and
            // the workout block assign PRIVATE and FRIENDS, wasUpdated becomes true, and one
            // updateUser call saves both.
            currentUser.setBodyMassPrivacy(Privacy.Level.PRIVATE);
            wasUpdated = true;
            privacySettings.bodyMassPrivacy = currentUser.getBodyMassPrivacy();
        }

        if (currentUser.getSleepPrivacy() == null) {
            currentUser.setSleepPrivacy(Privacy.Level.PRIVATE);
            wasUpdated = true;
            privacySettings.sleepPrivacy = currentUser.getSleepPrivacy();
        }

        if (currentUser.getWorkoutPrivacy() == null) {
            // Workout is the one level that defaults to FRIENDS rather than PRIVATE.
            currentUser.setWorkoutPrivacy(Privacy.Level.FRIENDS);
            wasUpdated = true;
            privacySettings.workoutPrivacy = currentUser.getWorkoutPrivacy();
        }

        if (wasUpdated) {
            // The save sits outside any try, so whatever updateUser throws leaves this method and
            // the loader.
            mUaSdk.getUserManager().updateUser(currentUser);
        }

        // The result holds the levels in force: those read, and the defaults saved for unset ones.
        return privacySettings;
    }
}
