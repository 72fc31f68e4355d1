package com.ua.telrovik.onboarding.activities;

import android.view.View;

import com.squareup.otto.Subscribe;
import com.ua.telrovik.onboarding.events.FriendsGridShownEvent;
import com.ua.telrovik.onboarding.events.OnboardingFriendsSyncedEvent;

/**
 * Once the user has synced contacts or Facebook friends, the screen is left with next rather
 * than skip.
 */
class ContactsEventSubscriber {
    private final OnboardingAddContactsActivity activity;

    ContactsEventSubscriber(OnboardingAddContactsActivity activity) {
        this.activity = activity;
    }

    @Subscribe
    public void onFriendsGridShown(FriendsGridShownEvent event) {
        activity.mSkipButton.setVisibility(View.GONE);
    }

    @Subscribe
    public void onFriendsSynced(OnboardingFriendsSyncedEvent event) {
        activity.mSkipButton.setVisibility(View.GONE);
    }
}
