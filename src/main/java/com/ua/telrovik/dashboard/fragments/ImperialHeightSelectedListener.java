package com.ua.telrovik.dashboard.fragments;

import android.util.Pair;

import com.ua.telrovik.settings.fragments.ImperialHeightDialogFragment;
import com.ua.telrovik.util.UserUtils;

/**
 * Takes the height picked in feet and inches into the height and weight dialog.
 */
class ImperialHeightSelectedListener implements ImperialHeightDialogFragment.OnHeightSelectedListener {

    private final HeightWeightDialogFragment dialog;

    ImperialHeightSelectedListener(HeightWeightDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onHeightSelected(int feet, int inches) {
        dialog.imperialHeight = new Pair<Integer, Integer>(feet, inches);
        UserUtils.setImperialHeightText(feet, inches, dialog.mHeightText);
        dialog.updateDoneButton();
    }
}
