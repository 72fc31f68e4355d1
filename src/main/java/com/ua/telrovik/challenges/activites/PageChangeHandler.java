package com.ua.telrovik.challenges.activites;

import com.squareup.otto.Subscribe;
import com.ua.telrovik.dashboard.activities.events.ShareEvent;
import com.ua.telrovik.util.ShareUtils;

/**
 * Shares the challenge when the share action is chosen.
 */
class PageChangeHandler {

    private final ChallengeLeaderboardActivity activity;

    PageChangeHandler(ChallengeLeaderboardActivity activity) {
        this.activity = activity;
    }

    @Subscribe
    public void onShare(ShareEvent event) {
        ShareUtils.shareChallenge(activity, activity.group);
    }
}
