package com.ua.telrovik.challenges.fragments;

import com.squareup.otto.Subscribe;
import com.ua.telrovik.challenges.activites.ChallengeLeaderboardActivity;
import com.ua.telrovik.challenges.listItems.CurrentListItem;

/**
 * Opens the leaderboard of the tapped challenge.
 */
class CurrentEventSubscriber {

    private final ChallengesCurrentFragment fragment;

    CurrentEventSubscriber(ChallengesCurrentFragment fragment) {
        this.fragment = fragment;
    }

    @Subscribe
    public void onCurrentClicked(CurrentListItem item) {
        ChallengeLeaderboardActivity.start(fragment.getActivity(), item.getGroup());
    }
}
