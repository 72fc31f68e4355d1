package com.ua.telrovik.ui.widget;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Typing into a field that shows an error clears the error.
 */
class EditTextWatcher implements TextWatcher {

    private final EditText editText;

    EditTextWatcher(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable text) {
        editText.clearError();
    }
}
