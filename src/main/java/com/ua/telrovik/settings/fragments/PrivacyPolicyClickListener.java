package com.ua.telrovik.settings.fragments;

import android.view.View;

/**
 * Passes a click to PrivacyFragment.onPrivacyPolicyClicked.
 */
class PrivacyPolicyClickListener implements View.OnClickListener {

    private final PrivacyFragment target;

    PrivacyPolicyClickListener(PrivacyFragment target) {
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        target.onPrivacyPolicyClicked();
    }
}
