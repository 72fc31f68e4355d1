package com.ua.telrovik.settings.services;

import android.widget.Toast;

import com.ua.telrovik.R;

/**
 * Tells the user, on the main thread, that the report was not sent.
 */
class ReportFailureNotifier implements Runnable {

    private final ReportAProblemService service;

    ReportFailureNotifier(ReportAProblemService service) {
        this.service = service;
    }

    @Override
    public void run() {
        Toast.makeText(service.getApplicationContext(), R.string.report_problem_failed, Toast.LENGTH_LONG).show();
    }
}
