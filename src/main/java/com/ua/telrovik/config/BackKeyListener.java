package com.ua.telrovik.config;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * The back key dismisses the spring dialog the same way a tap outside it does.
 */
class BackKeyListener implements DialogInterface.OnKeyListener {

    private final BaseSpringDialogFragment fragment;

    BackKeyListener(BaseSpringDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        if (event.getAction() == KeyEvent.ACTION_UP) {
            fragment.dismissDialog();
        }
        return true;
    }
}
