package com.ua.telrovik.settings.fragments;

import android.view.View;

/**
 * Passes a click to ConnectionDetailsFragment.onDisconnectClicked.
 */
class DisconnectClickListener implements View.OnClickListener {

    private final ConnectionDetailsFragment target;

    DisconnectClickListener(ConnectionDetailsFragment target) {
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        target.onDisconnectClicked();
    }
}
