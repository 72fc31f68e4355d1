package com.ua.telrovik.social.fragment;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Recounts the post's characters, and with them the post button's state, on every edit.
 */
class StatusTextWatcher implements TextWatcher {

    private final CreatePostFragment fragment;

    StatusTextWatcher(CreatePostFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        fragment.updateCharacterCount();
    }
}
