package com.ua.telrovik.dashboard.fragments;

import com.ua.telrovik.settings.fragments.ImperialWeightDialogFragment;
import com.ua.telrovik.util.UserUtils;

/**
 * Takes the weight picked in pounds into the height and weight dialog.
 */
class ImperialWeightSelectedListener implements ImperialWeightDialogFragment.OnWeightSelectedListener {

    private final HeightWeightDialogFragment dialog;

    ImperialWeightSelectedListener(HeightWeightDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onWeightSelected(double weightPounds) {
        dialog.imperialWeight = weightPounds;
        UserUtils.setImperialWeightText(weightPounds, dialog.mWeightText);
        dialog.updateDoneButton();
    }
}
