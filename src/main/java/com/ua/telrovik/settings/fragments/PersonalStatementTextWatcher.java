package com.ua.telrovik.settings.fragments;

import android.text.Editable;

/**
 * The personal statement is one line: a pasted line break is dropped.
 */
class PersonalStatementTextWatcher extends FieldTextWatcher {

    PersonalStatementTextWatcher(EditProfileFragment fragment) {
        super(fragment);
    }

    @Override
    public void afterTextChanged(Editable s) {
        for (int i = s.length() - 1; i >= 0; i--) {
            if (i < s.length() && s.charAt(i) == '\n') {
                s.delete(i, i + 1);
            }
        }
        super.afterTextChanged(s);
    }
}
