package com.ua.telrovik.login.fragments;

import android.view.View;

/**
 * A tap on the profile photo offers where to take it from.
 */
class PhotoClickListener implements View.OnClickListener {
    private final PersonalizeFragment fragment;

    PhotoClickListener(PersonalizeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.onChoosePhotoClicked();
    }
}
