package com.ua.telrovik.login.fragments;

import android.view.View;

/**
 * The save button: saves the photo and goes on to choosing interests.
 */
class SavePressedListener implements View.OnClickListener {
    private final PersonalizeFragment fragment;

    SavePressedListener(PersonalizeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.onDonePressed();
    }
}
