package com.ua.telrovik.settings.fragments;

import android.view.KeyEvent;
import android.view.View;

/**
 * The personal statement is one line: the enter key is swallowed.
 */
class PersonalStatementKeyListener implements View.OnKeyListener {

    PersonalStatementKeyListener(EditProfileFragment fragment) {
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_ENTER;
    }
}
