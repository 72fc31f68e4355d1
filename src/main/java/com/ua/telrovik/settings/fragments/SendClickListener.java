package com.ua.telrovik.settings.fragments;

import android.content.Intent;
import android.view.View;

import com.ua.telrovik.settings.services.ReportAProblemService;

/**
 * Sends the report, with its screenshot if one is attached, and leaves the screen.
 */
class SendClickListener implements View.OnClickListener {

    private final ReportAProblemFragment fragment;

    SendClickListener(ReportAProblemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        String text = fragment.mReportText.getText().toString().trim();
        if (text.isEmpty()) {
            return;
        }
        Intent intent = new Intent(fragment.getActivity(), ReportAProblemService.class)
                .putExtra("REPORT_TEXT", text);
        if (fragment.screenshotFile != null) {
            intent.putExtra("IMAGE_ATTACHMENT", fragment.screenshotFile);
        }
        fragment.getActivity().startService(intent);
        fragment.hideSoftKeyboard(view);
        fragment.getActivity().onBackPressed();
    }
}
