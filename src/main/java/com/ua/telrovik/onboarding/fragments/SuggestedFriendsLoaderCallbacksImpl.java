package com.ua.telrovik.onboarding.fragments;

import com.ua.telrovik.onboarding.items.OnboardingUserItem;
import com.ua.telrovik.onboarding.loader.FacebookFriendsLoaderListener;
import com.ua.telrovik.onboarding.loader.GetOnboardingSuggestedFacebookFriendsLoaderCallbacks;
import com.ua.telrovik.onboarding.loader.result.FriendLoadResult;
import com.ua.zenvenix.UaLog;
import com.ua.zenvenix.user.User;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the Facebook friends who use the app in the grid.
 */
class SuggestedFriendsLoaderCallbacksImpl implements FacebookFriendsLoaderListener {
    private final OnboardingFacebookFriendsFragment fragment;

    SuggestedFriendsLoaderCallbacksImpl(OnboardingFacebookFriendsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFacebookFriendsLoaded(FriendLoadResult result) {
        List<OnboardingUserItem> items = new ArrayList<OnboardingUserItem>();
        for (User user : result.users) {
            items.add(new OnboardingUserItem(user));
        }
        fragment.adapter.addUsers(items, false);
    }

    @Override
    public void onFacebookFriendsLoadFailed(Exception exception,
                                            GetOnboardingSuggestedFacebookFriendsLoaderCallbacks callbacks) {
        UaLog.error("Finding Facebook friends failed", exception);
        fragment.adapter.addUsers(new ArrayList<OnboardingUserItem>(), false);
    }
}
