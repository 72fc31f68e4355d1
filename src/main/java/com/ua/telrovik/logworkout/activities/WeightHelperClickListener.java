package com.ua.telrovik.logworkout.activities;

import android.view.View;

/**
 * Tapping the weight shows how to slide its dial.
 */
class WeightHelperClickListener implements View.OnClickListener {

    private final LogWeightActivity activity;

    WeightHelperClickListener(LogWeightActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.displayWeightSlideInHelper();
    }
}
