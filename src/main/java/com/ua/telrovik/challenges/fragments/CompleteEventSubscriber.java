package com.ua.telrovik.challenges.fragments;

import com.squareup.otto.Subscribe;
import com.ua.telrovik.challenges.activites.ChallengeLeaderboardActivity;
import com.ua.telrovik.challenges.listItems.CompletedListItem;

/**
 * Opens the leaderboard of the tapped challenge.
 */
class CompleteEventSubscriber {

    private final ChallengesCompleteFragment fragment;

    CompleteEventSubscriber(ChallengesCompleteFragment fragment) {
        this.fragment = fragment;
    }

    @Subscribe
    public void onCompletedClicked(CompletedListItem item) {
        ChallengeLeaderboardActivity.start(fragment.getActivity(), item.getGroup());
    }
}
