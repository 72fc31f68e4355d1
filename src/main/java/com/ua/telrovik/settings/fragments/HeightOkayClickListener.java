package com.ua.telrovik.settings.fragments;

import android.view.View;

/**
 * Passes a click to ImperialHeightDialogFragment.onResumeBase.
 */
class HeightOkayClickListener implements View.OnClickListener {

    private final ImperialHeightDialogFragment target;

    HeightOkayClickListener(ImperialHeightDialogFragment target) {
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        target.onResumeBase();
    }
}
