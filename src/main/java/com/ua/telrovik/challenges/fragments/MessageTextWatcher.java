package com.ua.telrovik.challenges.fragments;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * The chat's post button is enabled only while there is text to post.
 */
class MessageTextWatcher implements TextWatcher {

    private final ChallengesTalkbackFragment fragment;

    MessageTextWatcher(ChallengesTalkbackFragment fragment) {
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
        fragment.mPostButton.setEnabled(s.length() > 0);
    }
}
