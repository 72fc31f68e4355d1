package com.ua.telrovik.challenges.activites;

import android.view.View;

/**
 * The close button of the friend picker's search.
 */
class SearchCloseListener implements View.OnClickListener {

    private final ChallengeSelectFriendsActivity activity;

    SearchCloseListener(ChallengeSelectFriendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.closeSearch();
    }
}
