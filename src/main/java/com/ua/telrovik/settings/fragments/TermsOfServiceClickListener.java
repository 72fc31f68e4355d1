package com.ua.telrovik.settings.fragments;

import android.view.View;

/**
 * Passes a click to HelpFragment.onTermsOfServiceClicked.
 */
class TermsOfServiceClickListener implements View.OnClickListener {

    private final HelpFragment target;

    TermsOfServiceClickListener(HelpFragment target) {
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        target.onTermsOfServiceClicked();
    }
}
