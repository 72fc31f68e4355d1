package com.ua.telrovik.ui;

import android.view.View;

/**
 * The reset button of the storage error screen: wipes the app's data.
 */
class ResetButtonListener implements View.OnClickListener {

    private final FatalError activity;

    ResetButtonListener(FatalError activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.wipeAppData();
    }
}
