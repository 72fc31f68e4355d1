package com.ua.telrovik.settings.fragments;

import android.view.View;

/**
 * Passes a click to HelpFragment.onReportAProblemClicked.
 */
class ReportAProblemClickListener implements View.OnClickListener {

    private final HelpFragment target;

    ReportAProblemClickListener(HelpFragment target) {
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        target.onReportAProblemClicked();
    }
}
