package com.ua.telrovik.challenges.activites;

import android.text.Editable;
import android.text.TextWatcher;

import com.ua.telrovik.R;

/**
 * Keeps the counter under the challenge name up to date: the name's length over the limit, as
 * "12/30".
 */
class ChallengeNameWatcher implements TextWatcher {

    private final NameYourChallengeActivity activity;

    ChallengeNameWatcher(NameYourChallengeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        int limit = activity.getResources().getInteger(R.integer.challenge_name_character_limit);
        activity.mNumCharsRemaining.setText(s.length() + "/" + limit);
    }
}
