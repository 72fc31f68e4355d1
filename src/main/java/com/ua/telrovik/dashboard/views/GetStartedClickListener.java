package com.ua.telrovik.dashboard.views;

import android.view.View;

import com.ua.telrovik.challenges.activites.NameYourChallengeActivity;
import com.ua.telrovik.dashboard.model.ChallengeNagFeedItem;

/**
 * "Get started" opens the creation of the suggested challenge, filled in from the nag.
 */
class GetStartedClickListener implements View.OnClickListener {

    private final FeedChallengeSuggestNagView nagView;
    private final ChallengeNagFeedItem item;

    GetStartedClickListener(FeedChallengeSuggestNagView nagView, ChallengeNagFeedItem item) {
        this.nagView = nagView;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        NameYourChallengeActivity.start(nagView.getContext(), item.toBundle());
    }
}
