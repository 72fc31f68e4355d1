package com.ua.telrovik.challenges.fragments;

import com.ua.telrovik.R;
import com.ua.telrovik.challenges.loaders.ChallengeLeaderboardLoaderCallbacks;
import com.ua.telrovik.challenges.loaders.LeaderboardLoaderCallbacks;
import com.ua.telrovik.challenges.loaders.results.ChallengeLeaderboardResult;
import com.ua.telrovik.challenges.models.LeaderboardPageState;

/**
 * Shows a loaded iteration on its page and makes the iteration before it fetchable.
 */
class LeaderboardLoaderCallbacksImpl implements LeaderboardLoaderCallbacks {

    private final ChallengesLeaderboardFragment fragment;

    LeaderboardLoaderCallbacksImpl(ChallengesLeaderboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoaded(ChallengeLeaderboardResult result) {
        int page = result.iteration;
        if (page > 0 && result.previousRef != null
                && fragment.leaderboardPages.get(page - 1).getState() == LeaderboardPageState.EMPTY) {
            fragment.leaderboardPages.get(page - 1).setRef(result.previousRef);
        }
        fragment.pagerAdapter.setEntries(page, result.items);
    }

    @Override
    public void onLoadFailed(Exception exception, ChallengeLeaderboardLoaderCallbacks callbacks) {
        for (int i = 0; i < fragment.leaderboardPages.size(); i++) {
            if (fragment.leaderboardPages.get(i).getState() == LeaderboardPageState.FETCHING) {
                fragment.leaderboardPages.get(i).setState(LeaderboardPageState.REF);
            }
        }
        fragment.showToast(R.string.error);
    }
}
