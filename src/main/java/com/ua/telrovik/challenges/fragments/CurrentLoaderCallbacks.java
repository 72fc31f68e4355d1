package com.ua.telrovik.challenges.fragments;

import com.ua.telrovik.R;
import com.ua.telrovik.challenges.listItems.CurrentListItem;
import com.ua.telrovik.challenges.loaders.ChallengeLoaderCallbacks;
import com.ua.telrovik.challenges.loaders.ChallengeLoaderCallbacksBase;
import com.ua.zenvenix.EntityList;
import com.ua.zenvenix.group.Group;

/**
 * Adds each loaded page of challenges to the list, then lets the fragment page on.
 */
class CurrentLoaderCallbacks implements ChallengeLoaderCallbacksBase {

    private final ChallengesCurrentFragment fragment;

    CurrentLoaderCallbacks(ChallengesCurrentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoaded(EntityList<Group> groups) {
        // The first page starts the list afresh, as each start of the screen loads it again.
        if (!groups.hasPrevious()) {
            fragment.adapter.items.clear();
        }
        for (Group group : groups.getAll()) {
            fragment.adapter.items.add(new CurrentListItem(group));
        }
        fragment.adapter.notifyDataSetChanged();
        fragment.updateEmptyState();
        fragment.onGroupsLoaded(groups);
    }

    @Override
    public void onLoadFailed(Exception exception, ChallengeLoaderCallbacks callbacks) {
        fragment.initFooters();
        fragment.updateEmptyState();
        fragment.showToast(R.string.error);
    }
}
