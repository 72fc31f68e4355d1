package com.ua.telrovik.dashboard.fragments;

import android.text.Editable;
import android.text.TextWatcher;

import com.ua.telrovik.dashboard.activities.AboutActivity;

/**
 * An edit to any about text: the about screen's menu switches between cancel and save.
 */
class DescriptionTextWatcher implements TextWatcher {

    private final AboutFragment fragment;

    DescriptionTextWatcher(AboutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (fragment.mUser != null && fragment.getActivity() instanceof AboutActivity) {
            ((AboutActivity) fragment.getActivity()).updateEditMode();
        }
    }
}
