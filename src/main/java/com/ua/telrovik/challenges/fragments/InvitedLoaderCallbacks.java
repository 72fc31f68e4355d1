package com.ua.telrovik.challenges.fragments;

import com.ua.telrovik.R;
import com.ua.telrovik.challenges.listItems.InvitedListItem;
import com.ua.telrovik.challenges.loaders.ChallengeInviteLoaderCallbacks;
import com.ua.telrovik.challenges.loaders.ChallengeInviteLoaderCallbacksBase;
import com.ua.telrovik.challenges.loaders.results.ChallengeInviteResult;
import com.ua.telrovik.challenges.models.ChallengeInvite;

/**
 * Adds the open invites to the list, then lets the fragment page on.
 */
class InvitedLoaderCallbacks implements ChallengeInviteLoaderCallbacksBase {

    private final ChallengesInvitedFragment fragment;

    InvitedLoaderCallbacks(ChallengesInvitedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoaded(ChallengeInviteResult result) {
        // The first page starts the list afresh, as each start of the screen loads it again.
        if (result.groups == null || !result.groups.hasPrevious()) {
            fragment.adapter.items.clear();
        }
        for (ChallengeInvite invite : result.invites) {
            fragment.adapter.items.add(new InvitedListItem(invite));
        }
        fragment.adapter.notifyDataSetChanged();
        fragment.initFooters();
        fragment.updateEmptyState();
        fragment.onGroupsLoaded(result.groups);
    }

    @Override
    public void onLoadFailed(Exception exception, ChallengeInviteLoaderCallbacks callbacks) {
        fragment.initFooters();
        fragment.updateEmptyState();
        fragment.showToast(R.string.error);
    }
}
