package com.ua.telrovik.settings.fragments;

/**
 * The report screen's listener on the event bus while it is started.
 */
class ReportEventListener {

    private final ReportAProblemFragment fragment;

    ReportEventListener(ReportAProblemFragment fragment) {
        this.fragment = fragment;
    }
}
