package com.ua.telrovik.dashboard.activities;

import android.content.DialogInterface;

/**
 * The about screen's discard question: yes leaves without saving, no stays on the edits.
 */
class DiscardChangesListener implements DialogInterface.OnClickListener {

    private final AboutActivity activity;

    DiscardChangesListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            activity.finish();
        } else {
            dialog.dismiss();
        }
    }
}
