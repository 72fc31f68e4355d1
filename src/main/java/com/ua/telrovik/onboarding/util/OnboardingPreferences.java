/*
 * Keeps onboarding flags in the app's default SharedPreferences, reached through the
 * @ForApplication Context that injection fills in and that stays null until then. Setters write
 * with apply(), so later reads in the process see the new value at once while the disk write
 * finishes in the background. A never-written incomplete-profile flag reads as false.
 */
package com.ua.telrovik.onboarding.util;

import android.content.Context;
import android.preference.PreferenceManager;

import com.ua.telrovik.config.qualifier.ForApplication;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class OnboardingPreferences {

    /**
     * These strings identify the stored entries, so renaming one leaves values saved under the old
     * name unread.
     */
    private static final String PREF_INCOMPLETE_PROFILE_FROM_SSO = "incompleteProfileFromSso";
    private static final String PREF_EXISTING_USER = "existingUser";

    @ForApplication
    @Inject
    Context context;

    @Inject
    public OnboardingPreferences() {}

    public void setIncompleteProfileFromSso(boolean incompleteProfile) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(PREF_INCOMPLETE_PROFILE_FROM_SSO, incompleteProfile).apply();
    }

    public boolean isIncompleteProfileFromSso() {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(PREF_INCOMPLETE_PROFILE_FROM_SSO, false);
    }

    /** Whether the signed-in user had an account before this sign-up. */
    public void setExistingUser(boolean existingUser) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(PREF_EXISTING_USER, existingUser).apply();
    }
}
