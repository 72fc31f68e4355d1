package com.ua.telrovik.settings.fragments;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Lets the report be sent only once it has some text.
 */
class ReportTextListener implements TextWatcher, View.OnFocusChangeListener {

    private final ReportAProblemFragment fragment;

    ReportTextListener(ReportAProblemFragment fragment) {
        this.fragment = fragment;
        fragment.mSendButton.setEnabled(fragment.mReportText.getText().toString().trim().length() > 0);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        fragment.mSendButton.setEnabled(s.toString().trim().length() > 0);
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        afterTextChanged(fragment.mReportText.getText());
    }
}
