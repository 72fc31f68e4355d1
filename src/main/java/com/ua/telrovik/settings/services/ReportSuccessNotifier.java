package com.ua.telrovik.settings.services;

import android.widget.Toast;

import com.ua.telrovik.R;

/**
 * Tells the user, on the main thread, that the report was sent.
 */
class ReportSuccessNotifier implements Runnable {

    private final ReportAProblemService service;

    ReportSuccessNotifier(ReportAProblemService service) {
        this.service = service;
    }

    @Override
    public void run() {
        Toast.makeText(service.getApplicationContext(), R.string.report_problem_sent, Toast.LENGTH_LONG).show();
    }
}
