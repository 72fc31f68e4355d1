package com.ua.telrovik.settings.fragments;

import android.widget.Toast;

import com.ua.telrovik.R;
import com.ua.telrovik.settings.loaders.PrivacyListener;
import com.ua.telrovik.settings.loaders.PrivacyResult;

/**
 * Ends the wait for a saved privacy level, and says so when it could not be saved.
 */
class SetPrivacyLoaderCallbacksFactory implements PrivacyListener {

    private final PrivacyFragment fragment;

    SetPrivacyLoaderCallbacksFactory(PrivacyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPrivacyResult(PrivacyResult result) {
        fragment.hideSpinner();
        if (result == null || !result.isSuccess()) {
            Toast.makeText(fragment.getContext(), R.string.cannot_edit_privacy, Toast.LENGTH_SHORT).show();
        }
    }
}
