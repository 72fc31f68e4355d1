package com.ua.telrovik.settings.fragments;

import android.view.View;

/**
 * Hides the keyboard when the report text loses the focus.
 */
class ReportFocusListener implements View.OnFocusChangeListener {

    private final ReportAProblemFragment fragment;

    ReportFocusListener(ReportAProblemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (!hasFocus) {
            fragment.hideSoftKeyboard(view);
        }
    }
}
