package com.ua.telrovik.settings.fragments;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * An edited text field of the edit profile screen may change the profile.
 */
class FieldTextWatcher implements TextWatcher {

    private final EditProfileFragment fragment;

    FieldTextWatcher(EditProfileFragment fragment) {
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
        fragment.notifyActivityOfChanges();
    }
}
