package com.ua.telrovik.settings.fragments;

import android.util.Pair;

import com.ua.telrovik.util.UnitConverter;
import com.ua.telrovik.util.UserUtils;

/**
 * Takes the height picked in feet and inches into the profile being edited.
 */
class ImperialHeightCallback implements ImperialHeightDialogFragment.OnHeightSelectedListener {

    private final EditProfileFragment fragment;

    ImperialHeightCallback(EditProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onHeightSelected(int feet, int inches) {
        fragment.imperialHeight = new Pair<>(feet, inches);
        fragment.heightCm = (int) Math.round(UnitConverter.toMeters(fragment.imperialHeight) * 100);
        UserUtils.showImperialHeight(feet, inches, fragment.mHeightTextView);
        fragment.notifyActivityOfChanges();
    }
}
