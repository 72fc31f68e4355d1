package com.ua.telrovik.settings.fragments;

import android.content.Intent;
import android.view.View;

/**
 * Opens the gallery to pick a screenshot for the report.
 */
class ScreenshotClickListener implements View.OnClickListener {

    private final ReportAProblemFragment fragment;

    ScreenshotClickListener(ReportAProblemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        fragment.startActivityForResult(intent, ReportAProblemFragment.screenshotRequestCode);
    }
}
