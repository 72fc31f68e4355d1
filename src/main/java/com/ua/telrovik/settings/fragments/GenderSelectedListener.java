package com.ua.telrovik.settings.fragments;

import android.view.View;
import android.widget.AdapterView;

/**
 * A gender picked in the edit profile screen may change the profile.
 */
class GenderSelectedListener implements AdapterView.OnItemSelectedListener {

    private final EditProfileFragment fragment;

    GenderSelectedListener(EditProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        fragment.notifyActivityOfChanges();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
