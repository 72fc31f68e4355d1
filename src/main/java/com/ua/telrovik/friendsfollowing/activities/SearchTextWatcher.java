package com.ua.telrovik.friendsfollowing.activities;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * A search text cleared while results show: the suggestions come back.
 */
class SearchTextWatcher implements TextWatcher {

    private final SuggestedFriendsActivity activity;

    SearchTextWatcher(SuggestedFriendsActivity activity) {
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
        if (s.length() == 0 && activity.mSearchListView.getVisibility() == View.VISIBLE) {
            activity.hideSearchNoContent();
            activity.showSuggestedList();
        }
    }
}
