package com.ua.telrovik.settings.loaders;

import com.ua.zenvenix.privacy.Privacy;

/**
 * Who may see the user's weight, sleep and workouts (null where the level could not be read).
 */
public class PrivacySettings {

    public Privacy bodyMassPrivacy;
    public Privacy sleepPrivacy;
    public Privacy workoutPrivacy;
}
