package com.ua.telrovik.onboarding.fragments;

import com.ua.telrovik.onboarding.items.OnboardingUserItem;
import com.ua.telrovik.onboarding.loader.GetOnboardingSuggestedFriendsLoaderCallbacks;
import com.ua.telrovik.onboarding.loader.SuggestedFriendsLoaderListener;
import com.ua.telrovik.onboarding.loader.result.FriendLoadResult;
import com.ua.zenvenix.UaLog;
import com.ua.zenvenix.user.User;

import java.util.ArrayList;
import java.util.List;

/**
 * Adds the users found for a batch of contacts to the grid, then asks for the next batch.
 */
class SuggestedFriendsCallbacks implements SuggestedFriendsLoaderListener {
    private final OnboardingEmailContactsFragment fragment;

    SuggestedFriendsCallbacks(OnboardingEmailContactsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuggestedFriendsLoaded(FriendLoadResult result) {
        List<OnboardingUserItem> items = new ArrayList<OnboardingUserItem>();
        for (User user : result.users) {
            items.add(new OnboardingUserItem(user));
        }
        fragment.adapter.addUsers(items, !fragment.pendingContactBatches.isEmpty());
        fragment.loadNextSuggestedBatch();
    }

    @Override
    public void onSuggestedFriendsLoadFailed(Exception exception, GetOnboardingSuggestedFriendsLoaderCallbacks callbacks) {
        UaLog.error("Finding friends among contacts failed", exception);
        fragment.loadNextSuggestedBatch();
    }
}
