package com.ua.telrovik.settings.fragments;

import android.view.View;

/**
 * Passes a click to ImperialWeightDialogFragment.onOkay.
 */
class ImperialWeightOkayListener implements View.OnClickListener {

    private final ImperialWeightDialogFragment target;

    ImperialWeightOkayListener(ImperialWeightDialogFragment target) {
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        target.onOkay();
    }
}
