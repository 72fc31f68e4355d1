package com.ua.telrovik.onboarding.fragments;

import android.view.View;

/**
 * The sync button: finds friends among the phone's contacts.
 */
class SyncClickListener implements View.OnClickListener {
    private final OnboardingEmailContactsFragment fragment;

    SyncClickListener(OnboardingEmailContactsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.onSyncClicked();
    }
}
