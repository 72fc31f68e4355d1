package com.ua.telrovik.friendsfollowing.activities;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * The keyboard's search action runs a search for the typed name.
 */
class SearchEditorActionListener implements TextView.OnEditorActionListener {

    private final SuggestedFriendsActivity activity;

    SearchEditorActionListener(SuggestedFriendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            activity.searchFriends(view.getText().toString());
            return true;
        }
        return false;
    }
}
