package com.ua.telrovik.settings.fragments;

import com.ua.telrovik.settings.loaders.PrivacySettings;
import com.ua.telrovik.settings.loaders.PrivacySettingsGetLoader;

/**
 * Shows the loaded privacy levels in the three spinners. Each level is kept before its spinner
 * moves, so the move is not taken for a change by the user.
 */
class GetPrivacyLoaderCallbacksFactory implements PrivacySettingsGetLoader {

    private final PrivacyFragment fragment;

    GetPrivacyLoaderCallbacksFactory(PrivacyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoaded(PrivacySettings privacySettings) {
        fragment.hideSpinner();
        if (privacySettings == null) {
            return;
        }
        if (privacySettings.workoutPrivacy != null && privacySettings.workoutPrivacy.getLevel() != null) {
            fragment.stepsLevel = privacySettings.workoutPrivacy.getLevel();
            fragment.stepsSpinner.setSelection(fragment.levelToPosition(fragment.stepsLevel));
        }
        if (privacySettings.sleepPrivacy != null && privacySettings.sleepPrivacy.getLevel() != null) {
            fragment.sleepLevel = privacySettings.sleepPrivacy.getLevel();
            fragment.sleepSpinner.setSelection(fragment.levelToPosition(fragment.sleepLevel));
        }
        if (privacySettings.bodyMassPrivacy != null && privacySettings.bodyMassPrivacy.getLevel() != null) {
            fragment.weightLevel = privacySettings.bodyMassPrivacy.getLevel();
            fragment.weightSpinner.setSelection(fragment.levelToPosition(fragment.weightLevel));
        }
    }
}
